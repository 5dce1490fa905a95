package com.milelia.www.recorder.widget.wheelView.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Makes the wheel's item views from an item layout whose text view shows getItemText(index).
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;
    private int currentItem;
    private int minTextSize;
    private int maxTextSize;
    /**
     * Every text view made so far; the wheel reuses its item views, so each is listed once.
     */
    private ArrayList<View> textViews = new ArrayList<View>();

    /**
     * Text sizes are in pixels. currentItem is fixed here, so the large size stays on that index
     * as the wheel moves.
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int minTextSize, int maxTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /**
     * A null cachedView inflates a new item view; otherwise that view is refilled and returned.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (cachedView == null) {
            cachedView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // itemTextResource must name a TextView in the item layout.
        TextView textView = (TextView) cachedView.findViewById(itemTextResource);
        textView.setText(getItemText(index));
        // The item the adapter was made with gets the larger size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == currentItem ? maxTextSize : minTextSize);
        // The list is searched first, so a reused view is added only once.
        if (!textViews.contains(textView)) textViews.add(textView);
        return cachedView;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * The live list, not a copy.
     */
    public ArrayList<View> getTestViews() {
        return textViews;
    }
}
