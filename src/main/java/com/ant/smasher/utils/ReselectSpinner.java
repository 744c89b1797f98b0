/*
 * Only setSelection changes; the platform still reports a different position as usual.
 */
package com.ant.smasher.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * A Spinner that reports a pick of the item already selected too: after each task SmasherActivity
 * puts its picker labels back to their placeholders, and the same city or college must fill them again.
 */
public class ReselectSpinner extends AppCompatSpinner {

    public ReselectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        // Read before super moves the selection. Example: with item 2 selected, setSelection(2)
        // calls the listener directly, while setSelection(3) leaves the report to the spinner,
        // which reports only changes.
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position);
        if (unchanged && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }
}
