/*
 * Drawing data for one column, filled by CurveAdapter.convertData: the fill path, three points as
 * {x, y}, the stroke mode isLine, a label and the day's timestamp.
 */
package com.milelia.www.recorder.widget.scrollweightview;

import android.graphics.Path;

public class CurveItemBean {
    public Path path;
    public boolean isCircle;
    public long timeStamp;
    public  float[] leftPoint;
    public  float[] centerPoint;
    public float[]  rightPoint;
    public int isLine;
    public String data;
    public static final int NOT_DASH=1;
    public static final int RIGHT_DASH=2;
    public static final int ALL_DASH=3;
}
