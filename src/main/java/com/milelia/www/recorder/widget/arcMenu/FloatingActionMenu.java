/*
 * Shows a set of sub-views on an arc around a main view and hides them again. The Builder fills in
 * the items, radius and angles, and build makes the menu the main view's click listener, replacing
 * any earlier one. Each click then toggles between two states: open computes each item's position
 * and adds it to the main view's parent, and close removes the items again.
 */
package com.milelia.www.recorder.widget.arcMenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-buttons on an arc around the button they are attached to: a click on that button adds them
 * to its parent, another removes them. Angles are degrees clockwise from the right in screen
 * coordinates (90 points down), spread evenly from the start to the end angle.
 */
public class FloatingActionMenu implements View.OnClickListener {

    public static class Item {
        public View view;

        Item(View view) {
            this.view = view;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private View mainButton;
    private int radius, startAngle, endAngle;
    /**
     * Tracks whether the items are currently added, so a click never adds a view that still has a
     * parent.
     */
    private boolean open;

    @Override
    public void onClick(View v) {
        if (open) {
            close(true);
        } else {
            open();
        }
    }

    private void open() {
        // The main view must already be laid out inside a FrameLayout, since its bounds give the
        // centre of the arc.
        FrameLayout content = (FrameLayout) mainButton.getParent();
        int centerX = mainButton.getLeft() + mainButton.getWidth() / 2;
        int centerY = mainButton.getTop() + mainButton.getHeight() / 2;
        for (int i = 0; i < items.size(); i++) {
            View view = items.get(i).view;
            // Integer division spreads the angles: from 180 to 270 with three items gives 180, 225
            // and 270, and a single item sits at the start angle.
            double angle = Math.toRadians(items.size() < 2 ? startAngle
                    : startAngle + (endAngle - startAngle) * i / (items.size() - 1));
            // Each item's own layout params give its size in pixels, so every item needs fixed
            // layout params set before the menu opens.
            int width = view.getLayoutParams().width, height = view.getLayoutParams().height;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
            // The position is the centre plus the radius vector, less half the item's size: a
            // radius of 100 at 180 degrees puts an item's centre 100 pixels left of the main
            // view's centre.
            params.leftMargin = centerX + (int) Math.round(radius * Math.cos(angle)) - width / 2;
            params.topMargin = centerY + (int) Math.round(radius * Math.sin(angle)) - height / 2;
            content.addView(view, params);
        }
        open = true;
    }

    /**
     * The sub-buttons come and go at once, so animated changes nothing.
     */
    public void close(boolean animated) {
        for (Item item : items) {
            ((FrameLayout) mainButton.getParent()).removeView(item.view);
        }
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public List<Item> getSubActionItems() {
        return items;
    }

    public static class Builder {
        private final FloatingActionMenu menu = new FloatingActionMenu();

        public Builder(Activity activity) {
        }

        public Builder addSubActionView(View view) {
            menu.items.add(new Item(view));
            return this;
        }

        public Builder setRadius(int radius) {
            menu.radius = radius;
            return this;
        }

        public Builder setStartAngle(int startAngle) {
            menu.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            menu.endAngle = endAngle;
            return this;
        }

        public Builder attachTo(View mainButton) {
            menu.mainButton = mainButton;
            return this;
        }

        public FloatingActionMenu build() {
            menu.mainButton.setOnClickListener(menu);
            return menu;
        }
    }
}
