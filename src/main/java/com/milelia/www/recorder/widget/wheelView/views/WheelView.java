/*
 * A vertical picker that lays out visibleItems item views from an AbstractWheelTextAdapter, with
 * the current item in the middle. setViewAdapter, setCurrentItem and setCyclic refill the views
 * through updateItems. In onTouchEvent a vertical drag turns into single steps, each going through
 * setCurrentItem, so changing listeners hear every step, while scrolling listeners hear the start
 * and end of the drag. When enabled, a unit label is drawn beside the centre value.
 */
package com.milelia.www.recorder.widget.wheelView.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.milelia.www.recorder.utils.DensityUtils;
import com.milelia.www.recorder.widget.wheelView.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing visibleItems item views around the current item; a vertical drag moves
 * the current item by one per item height dragged.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    /**
     * setVisibleItems does not refresh the views; a new count applies at the next updateItems,
     * which fills child views by position up to this count.
     */
    private int visibleItems = 1;
    private int currentItem;
    private boolean cyclic;
    private boolean showUnit;
    private String unitString;
    private Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A LinearLayout skips onDraw by default; without this call the unit label would never be
        // drawn.
        setWillNotDraw(false);
        unitPaint.setColor(Color.WHITE);
        unitPaint.setTextSize(DensityUtils.sp2px(14f));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        updateItems();
    }

    public void setCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        updateItems();
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) listener.onChanged(this, old, index);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        updateItems();
    }

    public void showUnit(boolean show) {
        showUnit = show;
        invalidate();
    }

    public void setUnitString(String unit) {
        unitString = unit;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Fills the item views (made once, then reused) for the items around the current one; items
     * before the first or after the last are hidden unless the wheel is cyclic.
     */
    private void updateItems() {
        // Needs an adapter with at least one item, so setViewAdapter must come before
        // setCurrentItem or setCyclic.
        int count = adapter.getItemsCount();
        for (int i = 0; i < visibleItems; i++) {
            // Five visible items around item 0 of 10 ask for indices -2 to 2, which wrap to 8, 9,
            // 0, 1 and 2; a non-cyclic wheel hides the first two.
            int index = currentItem - visibleItems / 2 + i;
            View child = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getItem((index % count + count) % count, child, this);
            if (child == null) addView(view);
            view.setVisibility(cyclic || index >= 0 && index < count ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming the down event is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingStarted(this);
                }
                // A height of 300 with 5 visible items gives 60 pixels per item; a 130-pixel drag
                // up makes two steps and keeps the 10 pixels left over in lastY for the next move.
                int itemHeight = getHeight() / visibleItems;
                // Dragging up shows the next item, dragging down the previous one.
                while (lastY - event.getY() >= itemHeight) {
                    lastY -= itemHeight;
                    step(1);
                }
                while (event.getY() - lastY >= itemHeight) {
                    lastY += itemHeight;
                    step(-1);
                }
                return true;
            case MotionEvent.ACTION_UP:
                scrolling = false;
                // This runs on every up event, so a tap with no move also reports a finished
                // scroll.
                for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingFinished(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void step(int delta) {
        int count = adapter.getItemsCount();
        int index = currentItem + delta;
        // A cyclic wheel wraps, so stepping back from item 0 of 10 gives 9; other wheels clamp,
        // and a step past either end changes nothing and fires no listener.
        setCurrentItem(cyclic ? (index + count) % count : Math.max(0, Math.min(count - 1, index)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showUnit && unitString != null) {
            // Placed right of the centred value text.
            float x = (getWidth() + unitPaint.measureText(adapter.getItemText(currentItem).toString())) / 2 + unitPaint.getTextSize() / 2;
            canvas.drawText(unitString, x, getHeight() / 2 + unitPaint.getTextSize() / 2, unitPaint);
        }
    }
}
