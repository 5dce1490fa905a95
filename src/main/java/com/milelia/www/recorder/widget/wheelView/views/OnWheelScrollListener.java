package com.milelia.www.recorder.widget.wheelView.views;

/**
 * Told when a drag on the wheel starts and when it ends.
 */
public interface OnWheelScrollListener {
    /**
     * Started on the first move of a touch; finished on lift, even when no move came.
     */
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
