/*
 * A horizontal scroller that holds a menu and a main panel side by side and slides the menu in
 * from the left. The first measure sizes the menu to the screen width minus menuOffset and the
 * main panel to the full screen width, and each changed layout scrolls to scrollRange, which hides
 * the menu. Releasing a drag, openMenu, closeMenu and toggle snap to 0 (open) or scrollRange
 * (closed) and pass that state on to the ContentRelativeLayout. Each scroll change rescales and
 * fades the menu and scales the main panel, and onDraw paints a themed bitmap before the children
 * are drawn. The only child must be a LinearLayout whose second child is a ContentRelativeLayout.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;
import com.milelia.www.recorder.R;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.utils.DensityUtils;
import com.milelia.www.recorder.utils.ScreenUtils;

public class SlidingMenu extends HorizontalScrollView {

    private boolean opened;
    private boolean laidOut;
    private ViewGroup mainView, menuView;
    /**
     * Computed once when the class loads and passed as the height of the scaled background bitmap.
     */
    private static final int MENU_WIDTH = DensityUtils.dp2px(152);
    private int menuOffset;//menu屏幕边缘偏移量
    private int scrollRange;//当前测量的menu的最大滚动范围
    private int halfRange;//一半
    private int screenWidth;
    private Paint paint;
    private Bitmap backgroundBitmap;

    private ContentRelativeLayout contentLayout;

    /**
     * Uses the same color keys as BmiView.setUnit. An unlisted color keeps the current bitmap.
     * The bitmap is scaled to 1.7 screen widths by MENU_WIDTH.
     */
    public void setBgImageResource(int fatColor) {
        switch (fatColor) {
            case Theme.BLUE:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_silding_blue_menu);
                break;
            case Theme.CYAN:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_silding_cyan_menu);
                break;
            case Theme.GREEN:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_silding_green_menu);
                break;

            case Theme.PURPLE:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_silding_purple_menu);
                break;
            case Theme.ORAGE:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_silding_orange_menu);
                break;
            case Theme.PINK:
                backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_silding_pink_menu);
                break;
            default:
        }
        // For a listed color this scales the freshly decoded bitmap, while an unlisted color
        // rescales the bitmap already held. screenWidth must be set before this runs.
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, (int) (screenWidth * 1.7), MENU_WIDTH, false);
        invalidate();
    }
    public SlidingMenu(Context context) {
        this(context, null, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must precede setBgImageResource, which scales the bitmap to this width.
        screenWidth = ScreenUtils.getScreenWidth(context);
        paint = new Paint();
        setBgImageResource(Theme.PINK);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SlidingMenu, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // Index 0 is the first attribute of the SlidingMenu styleable, read in pixels with
                // 50dp as the fallback. getIndexCount covers only attributes present in the XML,
                // so if it is absent, menuOffset stays 0.
                case 0:
                    menuOffset = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f,
                            getResources().getDisplayMetrics()));// 默认为50
                    break;
            }
        }
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child widths are set only while laidOut is false, and onLayout sets it after the
        // first changed layout.
        if (!laidOut) {// 避免重复初始化
            LinearLayout container = (LinearLayout) getChildAt(0);
            menuView = (ViewGroup) container.getChildAt(0);
            mainView = (ViewGroup) container.getChildAt(1);

            // Example: on a 1080 px screen with a 150 px offset, scrollRange is 930 and halfRange
            // is 465.
            scrollRange =screenWidth- menuOffset;//测量可滚动的距离
            halfRange = scrollRange / 2;
            // 将菜单的宽度设置为屏幕宽度减去menuOffset
            menuView.getLayoutParams().width = scrollRange;
            // 将主layout的宽度设置为手机屏幕的宽度
            this.mainView.getLayoutParams().width = screenWidth;

        }
        // 设置完自己的测量模式后，调用super重新测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // x is relative to this view. While open, touches on the visible menu strip (0 < x <
        // scrollRange) are left to the menu's children, and touches to the right of it go to
        // HorizontalScrollView's interception so it can drag the menu closed. While closed, this
        // method never intercepts.
        float x = ev.getX();
        if (!opened) {
            return false;
        } else if (x > 0 && x < scrollRange) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }

    /**
     * 通过设置偏移量，将menu隐藏
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a layout whose bounds changed resets the scroll to the closed position.
        if (changed) {
            this.scrollTo(scrollRange, 0);
            laidOut = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast relies on the main panel being a ContentRelativeLayout in the second slot of
        // the container.
        contentLayout = (ContentRelativeLayout) ((ViewGroup) this.getChildAt(0)).getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
    }

    /**
     * 手指抬起时
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean result = true;
        switch (action) {
            case MotionEvent.ACTION_UP:
                // 判断是否显示menu
                // 	获取隐藏的宽度 scrollX
                int scrollX = getScrollX();
                // halfRange / 2 / 2 is about an eighth of scrollRange: 930 gives 465, then 232,
                // then 116. Release therefore leaves the menu open only if it was within 116 px of
                // fully open, and otherwise closes it.
                if (scrollX > halfRange / 2 / 2) {// 关闭
                    this.smoothScrollTo(scrollRange, 0);
                    opened = false;
                    setIsOpen(opened);
                } else {// 打开
                    this.smoothScrollTo(0, 0);
                    opened = true;
                    setIsOpen(opened);
                }
                break;
            default:
                // ACTION_UP never reaches super, so HorizontalScrollView's own release fling is
                // replaced by the snap above.
                result = super.onTouchEvent(ev);
        }
        return result;
    }

    /**
     * 打开菜单
     */
    public void openMenu() {
        if (opened) {
            return;
        }
        this.smoothScrollTo(0, 0);
        opened = true;
        setIsOpen(opened);
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (opened) {
            this.smoothScrollTo(scrollRange, 0);
            opened = false;
            setIsOpen(opened);
        }
    }

    private void setIsOpen(boolean isOpen) {
        contentLayout.setIsOpen(isOpen);
    }

    /**
     * toggleMenu
     */
    public void toggle() {
        if (opened)
            closeMenu();
        else
            openMenu();
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * 填充效果：
     * 随着主界面滑动，菜单界面的缩放，透明度，左右滑动，以及主界面的缩放
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // scale runs from 0 when fully open to 1 when closed. Example: l = 465 of 930 gives scale
        // 0.5, menu scale 0.85, menu alpha 0.8, menu translation 325.5 and main scale 0.9.
        float scale = l * 1.0f / scrollRange;
        float menuScale = 1 - 0.3f*scale;
        float rightScale=0.8f+0.2f*scale;
        float menuAlpha=0.6f+0.4f*(1-scale);

        ViewHelper.setScaleX(menuView, menuScale);
        ViewHelper.setScaleY(menuView, menuScale);
        ViewHelper.setAlpha(menuView, menuAlpha);
        // The translation is 0.7 of the scroll distance, so the menu moves at only 0.3 of the
        // scroll speed.
        ViewHelper.setTranslationX(menuView, scrollRange*scale*0.7f);

        // With the pivot at the left middle, the main panel shrinks toward its left edge, which
        // keeps it against the menu.
        ViewHelper.setPivotX(mainView, 0);
        ViewHelper.setPivotY(mainView, mainView.getHeight() / 2);
        ViewHelper.setScaleX(mainView,rightScale);
        ViewHelper.setScaleY(mainView,rightScale);
    }
}
