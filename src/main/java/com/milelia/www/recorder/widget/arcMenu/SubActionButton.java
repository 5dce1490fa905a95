package com.milelia.www.recorder.widget.arcMenu;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One button of a FloatingActionMenu's arc: a frame of the builder's size around its content.
 */
public class SubActionButton extends FrameLayout {

    private SubActionButton(Activity activity) {
        super(activity);
    }

    /**
     * Keeps its settings between builds, so one builder makes several buttons of the same size.
     */
    public static class Builder {
        private final Activity activity;
        private View contentView;
        private FrameLayout.LayoutParams contentParams, params;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.params = params;
            return this;
        }

        /**
         * A view can have only one parent, so set a new content view before each further build.
         */
        public Builder setContentView(View contentView, FrameLayout.LayoutParams params) {
            this.contentView = contentView;
            this.contentParams = params;
            return this;
        }

        public SubActionButton build() {
            SubActionButton button = new SubActionButton(activity);
            // FloatingActionMenu reads the button's width and height from these params.
            button.setLayoutParams(params);
            button.addView(contentView, contentParams);
            return button;
        }
    }
}
