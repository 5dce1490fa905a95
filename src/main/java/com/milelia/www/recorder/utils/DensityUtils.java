package com.milelia.www.recorder.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * sp/dp to px with the system display metrics, so no context is needed.
 */
public class DensityUtils {

    /**
     * The result is truncated, not rounded: 14 sp at a scale of 2.625 is 36.75, returned as 36.
     */
    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
