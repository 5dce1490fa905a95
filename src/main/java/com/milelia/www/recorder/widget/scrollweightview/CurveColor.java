/*
 * Holds three fixed ARGB colors for the curve widget.
 */
package com.milelia.www.recorder.widget.scrollweightview;

public class CurveColor {

    public static final int backColor = 0xfff5a9b7;
    public static final int circleColor = 0xfff8d7db;
    public static final int pointColor = 0xffdc5f6e;
}
