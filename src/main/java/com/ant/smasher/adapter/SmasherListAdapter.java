/*
 * Keeps a private copy of the rows, refilled by addAll, and shows each as a centered TextView
 * built in code, so no layout file is inflated.
 */
package com.ant.smasher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.smasher.gson.SmasherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of stored smashers, one cell each with its name. Each addAll replaces what it held.
 */
public class SmasherListAdapter extends RecyclerView.Adapter<SmasherListAdapter.Holder> {

    private final Context context;
    private final ArrayList<SmasherInfo> smashers = new ArrayList<>();

    public SmasherListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<SmasherInfo> list) {
        // Clears before copying, so passing the same rows again does not double them; a null list
        // makes addAll throw NullPointerException.
        smashers.clear();
        smashers.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Pixel values: 8 left and right, 24 top and bottom.
        text.setPadding(8, 24, 8, 24);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(smashers.get(position).name);
    }

    @Override
    public int getItemCount() {
        return smashers.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter, only the TextView that
     * onBindViewHolder refills.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
