/*
 * A row of equal-width title tabs with a colored bar under the current one. setTitles rebuilds one
 * weighted TextView per title and records the count, and onSizeChanged makes the bar one tab wide.
 * scroll takes a pager's position and offset and moves the bar, and dispatchDraw paints the bar
 * over the children. Titles must be set before the view is sized or scrolled, because both steps
 * divide an int by titleCount, which is 0 until then and would throw ArithmeticException.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TitleClickListener;

public class SimpleViewPagerIndicator extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF000000;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF00FF00;

    private int indicatorColor = DEFAULT_INDICATOR_COLOR;

    private Paint paint;

    private String[] titles;
    private int titleCount;
    private float offset;
    private int indicatorWidth;


    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(9);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: 1000 px over 3 titles gives a bar 333 px wide.
        indicatorWidth = w / titleCount;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        this.titleCount = titles.length;
        populateTitles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        paint.setColor(indicatorColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // The line starts at offset and sits 2 px above the bottom edge. restore undoes the
        // translate so that later drawing on this canvas is not shifted.
        canvas.translate(offset, getHeight() - 2);
        canvas.drawLine(0, 0, indicatorWidth, 0, paint);
        canvas.restore();
    }

    public void scroll(int position, float positionOffset) {
        // The width is divided by the count before multiplying. Example: a width of 900 with 3
        // titles gives 300 per tab, and position 1 with offset 0.5 puts the bar at 450.
        offset = (getWidth() / titleCount * (position + positionOffset));
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private void populateTitles() {
        if (getChildCount() > 0) {
            // Old tabs are removed first, so a repeated setTitles replaces the tabs instead of
            // appending to them.
            removeAllViews();
        }
        final int N = titles.length;
        // A weight sum of N, a weight of 1 per tab and a width of 0 give each tab exactly 1/N of
        // the row.
        setWeightSum(N);
        for (int i = 0; i < N; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);

            tv.setTextColor(TEXT_COLOR);
            tv.setText(titles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setLayoutParams(lp);
            // Each tab gets its own listener instance holding this indicator.
            tv.setOnClickListener(new TitleClickListener(this));
            addView(tv);
        }
    }

}
