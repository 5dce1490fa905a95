package com.milelia.www.recorder.widget.arcMenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A button laid over the activity's content (the android.R.id.content FrameLayout) in one of its
 * corners; a FloatingActionMenu attached to it opens and closes on its clicks.
 */
public class FloatingActionButton extends FrameLayout {

    // Gravity for setPosition's corner, 1 to 4 clockwise from the top left. HomeActivity passes 2,
    // the top right corner its icon margins are made for.
    private static final int[] GRAVITIES = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT};

    private FloatingActionButton(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final FloatingActionButton button;
        private FrameLayout.LayoutParams params;
        private int position = 3; // bottom right

        public Builder(Activity activity) {
            this.activity = activity;
            button = new FloatingActionButton(activity);
        }

        /**
         * Each call adds one more child view inside the button.
         */
        public Builder setContentView(View contentView, FrameLayout.LayoutParams params) {
            button.addView(contentView, params);
            return this;
        }

        public Builder setBackgroundDrawable(int resId) {
            button.setBackgroundResource(resId);
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.params = params;
            return this;
        }

        public FloatingActionButton build() {
            // position must be 1 to 4, and setLayoutParams must come before build; the gravity is
            // written into that params object itself.
            params.gravity = GRAVITIES[position - 1];
            ((FrameLayout) activity.findViewById(android.R.id.content)).addView(button, params);
            return button;
        }
    }
}
