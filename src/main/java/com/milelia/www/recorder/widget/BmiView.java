/*
 * Shows a BMI scale as an inflated layout holding a scale image and a marker image, and slides the
 * marker along the scale to the current value. Callers pick the color pair with setUnit, set the
 * range with setBmi, then pass the value to setCurBmi, which turns it into a fraction of the
 * range. startMarkerAnimation then animates a distance derived from that fraction, and the update
 * listener can reach the marker through the static getMarkerView. setBmi must come before
 * setCurBmi, because the fraction is computed only in setCurBmi and is not recomputed when the
 * range changes.
 */
package com.milelia.www.recorder.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.Theme;

import unnamed.MarkerUpdateListener;

public class BmiView extends LinearLayout {

    private View contentView;
    private ImageView markerView;

    private int bmiMax;
    private int bmiMin;

    /**
     * Position of curBmi within bmiMin..bmiMax as a fraction. It is 0 below the minimum and above
     * 1 past the maximum, because only the lower end is clamped.
     */
    private float markerRatio;
    private float curBmi;
    float width;
    private ImageView unitView;

    // 供外部的动画监听器访问标记图片
    public static ImageView getMarkerView(BmiView view) {
        return view.markerView;
    }

    public BmiView(Context context) {
        this(context, null);
    }

    public BmiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();

    }

    private void initView(Context context) {
        contentView = inflate(context, R.layout.view_bmi, this);

        markerView = (ImageView) contentView.findViewById(R.id.iv_marker);
        unitView = (ImageView) contentView.findViewById(R.id.iv_unit);

    }

    // 按主题颜色选择刻度和标记图片
    public void setUnit(int bmiBgColor) {
        // For a color with no case, both ids stay 0 and that 0 is what the two image views
        // receive.
        int bgUnitResourceId = 0;
        int markerImgResourceId = 0;
        switch (bmiBgColor) {
            case Theme.BLUE:
                bgUnitResourceId = R.drawable.img_bmi_unit_blue;
                markerImgResourceId = R.drawable.img_bmi_marker_blue;
                break;
            case Theme.CYAN:
                bgUnitResourceId = R.drawable.img_bmi_unit_cyan;
                markerImgResourceId = R.drawable.img_bmi_marker_cyan;
                break;
            case Theme.GREEN:
                bgUnitResourceId = R.drawable.img_bmi_unit_green;
                markerImgResourceId = R.drawable.img_bmi_marker_green;
                break;

            case Theme.PURPLE:
                bgUnitResourceId = R.drawable.img_bmi_unit_purple;
                markerImgResourceId = R.drawable.img_bmi_marker_purplr;
                break;
            case Theme.ORAGE:
                bgUnitResourceId = R.drawable.img_bmi_unit_orange;
                markerImgResourceId = R.drawable.img_bmi_marker_orange;
                break;
            case Theme.PINK:
                bgUnitResourceId = R.drawable.img_bmi_unit_pink;
                markerImgResourceId = R.drawable.img_bmi_marker_pink;
                break;
            default:
        }
        unitView.setImageResource(bgUnitResourceId);
        markerView.setImageResource(markerImgResourceId);
    }

    public void setBmi(int bmiMax, int bmiMin) {
        this.bmiMax = bmiMax;
        this.bmiMin = bmiMin;
    }

    /**
     * Stores the value and recomputes markerRatio at once against whatever range is set at that
     * moment.
     */
    public void setCurBmi(float title_left) {
        this.curBmi=title_left;
        updateMarkerRatio();
    }

    private void updateMarkerRatio() {
        // Below the minimum, the marker stays at the left edge.
        if(curBmi<bmiMin)
        {
            markerRatio = 0;
            return;
        }
        // If bmiMax equals bmiMin, the range is 0 and the float division gives Infinity, or NaN
        // when curBmi equals bmiMin, rather than an exception.
        float rangeTemp = (bmiMax - bmiMin) * 1.0f;
        // Example: with min 18, max 28 and a value of 21.5, the result is 3.5 / 10 = 0.35.
        markerRatio = (curBmi - bmiMin) * 1.0f / rangeTemp;
    }

    public void startMarkerAnimation(int width) {

        // This is 0 until the marker has been measured, in which case the cap below becomes the
        // full width.
        int w = markerView.getMeasuredWidth();

        // The marker travels width * ratio, 0.35 of 600 px is 210 px, but stops at width minus its
        // own width, so it stays inside at and above the maximum.
        ValueAnimator markerAnim = ValueAnimator.ofFloat(0f, Math.min(width * markerRatio, width - w));
        markerAnim.setDuration(1000);
        // Over the 1000 ms the marker starts slowly and speeds up toward its stop.
        markerAnim.setInterpolator(new AccelerateInterpolator());
        markerAnim.addUpdateListener(new MarkerUpdateListener(this));
        markerAnim.start();
    }


}
