/*
 * A ListView whose measure pass ignores the parent's height limit, so it sizes itself to all of
 * its rows.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在ScrollView中使用，测量时展开全部高度
 */
public class ReCanvasListView extends ListView {
    public ReCanvasListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReCanvasListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReCanvasListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 bits a MeasureSpec keeps for
        // size, since the top two bits hold the mode. AT_MOST with that bound lets ListView
        // measure every row and report their summed height, so the list itself never needs to
        // scroll.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
