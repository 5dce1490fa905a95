/*
 * A FrameLayout that, while flagged open, intercepts every touch before its children see it.
 * SlidingMenu sets the flag whenever its menu opens or closes.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ContentRelativeLayout extends FrameLayout {

    private boolean isOpen = false;

    public ContentRelativeLayout(Context context) {
        super(context);
    }

    public ContentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes each gesture away from the child views, so while open they get no
        // touches and the events go to this layout's own onTouchEvent.
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

}
