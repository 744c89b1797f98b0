/*
 * Reuses SpinnerAdapter's list, ids and views and changes only the label, so every item handed to
 * addAll must be a CollegeInfo.
 */
package com.ant.smasher.adapter;

import android.content.Context;

import com.ant.smasher.utils.CollegeInfo;

/**
 * The college picker's items, by name. Each addAll replaces what it held.
 */
public class CollegeSpinnerAdapter extends SpinnerAdapter {

    public CollegeSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(Object item) {
        return ((CollegeInfo) item).name;
    }
}
