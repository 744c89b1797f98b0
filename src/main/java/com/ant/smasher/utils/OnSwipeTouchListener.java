/*
 * Every touch goes to a GestureDetector, and onTouch returns whatever the detector returns, so a
 * hook that returns true consumes the fling.
 */
package com.ant.smasher.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on the view into one of the four swipe calls, by its longer axis.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Pixels of travel; SWIPE_VELOCITY is in pixels per second.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes the view deliver the rest of the gesture; without it,
            // onFling never runs.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
            float diffX = end.getX() - start.getX();
            float diffY = end.getY() - start.getY();
            // Equal travel on both axes goes to the vertical branch. Example: 150 px right and 40
            // px up at 800 px/s calls onSwipeRight, while 90 px right calls nothing and returns
            // false.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    return diffX > 0 ? onSwipeRight() : onSwipeLeft();
                }
            } else if (Math.abs(diffY) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                return diffY > 0 ? onSwipeBottom() : onSwipeTop();
            }
            return false;
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The defaults return false, which leaves the fling unconsumed; subclasses override the ones
     * they use.
     */
    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeTop() {
        return false;
    }

    public boolean onSwipeBottom() {
        return false;
    }
}
