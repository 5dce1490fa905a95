/*
 * Draws one column of the weight curve from a CurveItemBean: a gradient-filled polygon, then solid
 * or dashed segments through its edge and center points, and a marker bitmap with a value label
 * when isCircle is set. The marker bitmaps and current_bmp are static; the first view created
 * loads them and every instance shares them, so a theme change in one view changes the marker that
 * all views draw. changeThemeColor recolors the paints and picks the marker from BmpMap by color,
 * and onMeasure rebuilds the fill gradient once the height is known. Nothing is drawn until
 * setCurveItemBean supplies a bean.
 */
package com.milelia.www.recorder.widget.scrollweightview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.milelia.www.recorder.R;

import java.util.HashMap;

public class CurveItemView extends View {
    Paint fillPaint;
    Paint circleStrokePaint;
    Paint bitmapPaint;
    Paint linePaint;
    Paint dashPaint;
    Paint textPaint;
    private float textHeight;
    /**
     * Decoded in initBitmap; a null BMP_PURPLE tells the constructors they are not loaded yet.
     */
    public static Bitmap BMP_BLUE;
    public static Bitmap BMP_CYAN;
    public static Bitmap BMP_GREEN;
    public static Bitmap BMP_ORAGE;
    public static Bitmap BMP_PINK;
    public static Bitmap BMP_PURPLE;
    /**
     * Maps each supported theme color to its marker; changeThemeColor looks markers up here.
     */
    public static HashMap<Integer ,Bitmap> BmpMap=new HashMap<>();
    /**
     * Taken from BMP_BLUE and used to center whichever marker is drawn.
     */
    public static int bmpHeight;
    public static int bmpWidth;
    CurveItemBean itemBean;
    private final int defaultColor = 0xffff6b7b;
    int themeColor = 0xffff6b7b;
    /**
     * Marker drawn by every view; initBitmap sets it to BMP_PINK, the entry for the default theme
     * color.
     */
    public static Bitmap current_bmp;

    public CurveItemView(Context context) {
        super(context);
        initPaints();
        // Only the first view decodes bitmaps; later views reuse the static ones.
        if(BMP_PURPLE==null){
            initBitmap(context);
        }
    }

    public CurveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        if(BMP_PURPLE==null){
            initBitmap(context);
        }
    }

    public CurveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        if(BMP_PURPLE==null){
            initBitmap(context);
        }
    }

    void initPaints() {
        fillPaint = new Paint();
        // Paints start with the default theme color, and changeThemeColor updates them later.
        fillPaint.setColor(themeColor);
        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        circleStrokePaint = new Paint();
        circleStrokePaint.setColor(themeColor);
        circleStrokePaint.setStrokeWidth(5);
        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setColor(0xffffffff);
        bitmapPaint.setStrokeWidth(5);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(themeColor);
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);

        textPaint=new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(40);
        textPaint.setStyle(Paint.Style.FILL);
        textHeight = textPaint.getFontMetrics().bottom-textPaint.getFontMetrics().top;
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(themeColor);
        dashPaint.setStrokeWidth(5);
        // Dashes of 8 pixels on and 8 off, shifted by a phase of 1.
        DashPathEffect effects = new DashPathEffect(new float[]{8,8,8,8},1);
        dashPaint.setPathEffect(effects);
    }

    public static void initBitmap(Context context){
        // Clearing first lets a repeat call rebuild the map without stale entries.
        BmpMap.clear();
        BMP_PINK = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_orange_circle);
        BMP_BLUE = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_blue_circle);
        BMP_CYAN  = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_black_circle);
        BMP_GREEN = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_green_circle);
        BMP_PURPLE = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_purple_circle);
        BMP_ORAGE = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_red_circle);
        bmpHeight = BMP_BLUE .getHeight();
        bmpWidth = BMP_BLUE .getWidth();
        BmpMap.put(0xff00bdf3,BMP_BLUE);
        BmpMap.put(0xff2a435a,BMP_CYAN);
        BmpMap.put(0xff7ac270,BMP_GREEN);
        BmpMap.put(0xfff25e41,BMP_ORAGE);
        BmpMap.put(0xffff6b7b,BMP_PINK);
        BmpMap.put(0xff8b83ba,BMP_PURPLE);
        current_bmp=BMP_PINK;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fill gradient depends on the measured height, so it is rebuilt on each measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each known theme color pairs with its own end color; any other color keeps this default.
        int c2=0xfff7ecee;
        switch (themeColor) {
            case 0xff00bdf3:
                c2=buildColorPair(themeColor, 0xffecf3f7)[1];
                break;
            case 0xff2a435a:
                c2=buildColorPair(themeColor, 0xffeceff7)[1];
                break;
            case 0xff7ac270:
                c2=buildColorPair(themeColor, 0xfff1f7ec)[1];
                break;
            case 0xfff25e41:
                c2=buildColorPair(themeColor, 0xfff7f0ec)[1];
                break;
            case 0xffff6b7b:
                c2=buildColorPair(themeColor, 0xfff7ecee)[1];
                break;
            case 0xff8b83ba:
                c2=buildColorPair(themeColor, 0xfff5ecf7)[1];
                break;
        }
        // A vertical gradient from the theme color at y 0 to c2 at the bottom; MIRROR only matters
        // outside that range.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, getMeasuredHeight(),
                themeColor,
                c2,
                Shader.TileMode.MIRROR
        );
        fillPaint .setShader(gradient);
    }

    /**
     * Fills the first half of the array with startColor and the rest with endColor; with size 2, 2
     * >> 1 is 1, so the result is {startColor, endColor} and index 1 is endColor.
     */
    private int[] buildColorPair(int startColor, int endColor) {
        int size = 2;
        int[] colors = new int[size];
        for (int i = 0; i < colors.length; i++) {
            if (i < size >> 1) {
                colors[i] = startColor;
            } else
                colors[i] = endColor;
        }
        return colors;
    }


    public void setCurveItemBean(CurveItemBean bean) {
        this.itemBean = bean;
        // invalidate schedules a redraw with the new bean, and a null bean draws nothing.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemBean != null) {
            // The fill goes first so that the lines and marker paint over it.
            canvas.drawPath(itemBean.path, fillPaint);
            switch (itemBean.isLine){
                // NOT_DASH draws two solid segments: left edge to center, and center to right
                // edge.
                case CurveItemBean.NOT_DASH:
                    canvas.drawLine(itemBean.leftPoint[0], itemBean.leftPoint[1], itemBean.centerPoint[0],
                            itemBean.centerPoint[1], linePaint);
                    canvas.drawLine(itemBean.centerPoint[0], itemBean.centerPoint[1], itemBean.rightPoint[0],
                            itemBean.rightPoint[1], linePaint);
                    break;
                // RIGHT_DASH keeps the left half solid and dashes the right half.
                case CurveItemBean.RIGHT_DASH:
                    canvas.drawLine(itemBean.leftPoint[0], itemBean.leftPoint[1], itemBean.centerPoint[0],
                            itemBean.centerPoint[1], linePaint);
                    Path path=new Path();
                    path.moveTo(itemBean.centerPoint[0], itemBean.centerPoint[1]);
                    path.lineTo(itemBean.rightPoint[0],itemBean.rightPoint[1]);
                    canvas.drawPath(path, dashPaint);
                    break;
                // ALL_DASH skips the center and dashes one straight line between the two edge
                // points.
                case CurveItemBean.ALL_DASH:
                    Path path1=new Path();
                    path1.moveTo(itemBean.leftPoint[0], itemBean.leftPoint[1]);
                    path1.lineTo(itemBean.rightPoint[0],itemBean.rightPoint[1]);
                    canvas.drawPath(path1, dashPaint);
                    break;
            }


            if (itemBean.isCircle) {
                // bmpWidth / 2 and bmpHeight / 2 are int divisions, so the marker is centered on
                // centerPoint to within a pixel.
                canvas.drawBitmap(current_bmp, itemBean.centerPoint[0] - bmpWidth / 2, itemBean.centerPoint[1] - bmpHeight / 2, bitmapPaint);
                String measureStr=""+itemBean.data;
                float width=textPaint.measureText(measureStr);
                // The label is centered horizontally, with its baseline at the top edge of the
                // marker, so it sits just above it.
                canvas.drawText(measureStr, itemBean.centerPoint[0] - width / 2, itemBean.centerPoint[1] - bmpHeight / 2, textPaint);
            }
        }
    }

    public void changeThemeColor(int color) {
        // The marker is looked up by exact color, so only the six colors in BmpMap have one.
        current_bmp=BmpMap.get(color);
        themeColor = color;
        fillPaint.setColor(themeColor);
        dashPaint.setColor(themeColor);
        dashPaint.setColor(themeColor);
        linePaint.setColor(themeColor);
        // Same color pairing as onMeasure.
        int c2=0xfff7ecee;
        switch (themeColor) {
            case 0xff00bdf3:
                c2=buildColorPair(themeColor, 0xffecf3f7)[1];
                break;
            case 0xff2a435a:
                c2=buildColorPair(themeColor, 0xffeceff7)[1];
                break;
            case 0xff7ac270:
                c2=buildColorPair(themeColor, 0xfff1f7ec)[1];
                break;
            case 0xfff25e41:
                c2=buildColorPair(themeColor, 0xfff7f0ec)[1];
                break;
            case 0xffff6b7b:
                c2=buildColorPair(themeColor, 0xfff7ecee)[1];
                break;
            case 0xff8b83ba:
                c2=buildColorPair(themeColor, 0xfff5ecf7)[1];
                break;
        }
        // getMeasuredHeight is 0 before the first measure; onMeasure then builds the gradient
        // again with the real height.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, getMeasuredHeight(),
                themeColor,
                c2,
                Shader.TileMode.MIRROR
        );
        fillPaint.setShader(gradient);
    }
}
