/*
 * Base adapter for the pickers: it keeps items of any type and asks nameOf for each row's label,
 * which subclasses override.
 */
package com.ant.smasher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.smasher.utils.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker's items, by name. Each addAll replaces what it held.
 */
public class SpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Object> items = new ArrayList<>();

    public SpinnerAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<?> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The default label assumes CityInfo items; any other item type needs an override, or getView
     * throws ClassCastException.
     */
    protected String nameOf(Object item) {
        return ((CityInfo) item).city;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across addAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, else inflates the platform dropdown row, whose
        // root is a TextView.
        TextView text = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        text.setText(nameOf(items.get(position)));
        return text;
    }
}
