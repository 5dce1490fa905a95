/*
 * A LinearLayout that stores the device's scaled touch slop when constructed and an open flag set
 * through setIsOpen. Its layout and touch handling are those of LinearLayout.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class MenuLinearLayout extends LinearLayout {
    int pendingValue;
    private int touchSlop;
    private boolean isOpen=false;
    public MenuLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The touch slop is in pixels for this display density and is the distance a finger must
        // move before a drag counts.
        this.touchSlop= ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public MenuLinearLayout(Context context) {
        this(context, null);
    }
    public MenuLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public void setIsOpen(boolean isOpen){
        this.isOpen=isOpen;
    }

}
