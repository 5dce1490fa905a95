/*
 * A vertical layout that scrolls itself by up to scrollRange to collapse a top view down to its
 * week pager's height, and then leaves scrolling to an inner scrolling child. onMeasure sizes the
 * content area and derives scrollRange from topHeight, which onSizeChanged stores after a measure,
 * so a measure pass uses the previous size. Interception claims vertical drags while the top is
 * not fully collapsed, or while it is collapsed with the inner view at its start and the finger
 * moving down. onTouchEvent follows the finger and, on release, starts a 660 px scroller run that
 * computeScroll feeds through scrollTo. scrollTo clamps to 0..scrollRange, shifts the week pager
 * and updates atTop.
 */
package com.milelia.www.recorder.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.milelia.www.recorder.R;

public class StickyNavLayout extends LinearLayout {

    private View topView;
    private ViewPager monthPager;
    private ViewPager weekPager;
    View contentView;
    private int topHeight;
    private int weekHeight;
    private int scrollRange;

    private ViewGroup innerScrollView;

    private boolean atTop = false;
    private boolean scrollLocked = false;

    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private float lastY;
    private float deltaY;
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        monthPager=(ViewPager)topView.findViewById(R.id.month);
        weekPager = (ViewPager)topView.findViewById(R.id.week);
        contentView = findViewById(R.id.ll_content);
        // scrollRange is still 0 at inflation, so this sets a translation of 0.
        weekPager.setTranslationY(-(scrollRange*2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // resize
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The content gets this layout's height less the week pager's, the band of the top that
        // stays in view once the top is collapsed, so the content then ends at the bottom edge.
        params.height = getMeasuredHeight() - weekPager.getMeasuredHeight();
        // Example: a top view of 600 px and a week pager of 120 px give a scrollRange of 480.
        weekHeight = weekPager.getMeasuredHeight();
        scrollRange = topHeight - weekHeight;
     }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topHeight = topView.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y=ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY=y;
                break;
            case MotionEvent.ACTION_MOVE:
              // Positive means the finger moved down.
              float detlaY = y - lastY;
                // The inner view is looked up again on every move, so the content can swap it at
                // any time.
                getCurrentScrollView();
                if (Math.abs(detlaY) > touchSlop) {

                    dragging=true;

                    if(innerScrollView instanceof ScrollView){

                        // Intercept while not collapsed, whatever the direction. Once collapsed,
                        // intercept only when the inner view is at its top and the finger moves
                        // down, so that the top view can reopen; otherwise the inner view scrolls.
                        if(!atTop || (((ScrollView)innerScrollView).getScrollY() == 0&&atTop && detlaY > 0)){
                            initVelocityTracker();
                            velocityTracker.addMovement(ev);
                            // lastY is reset so that the first move handled in onTouchEvent
                            // measures from the intercepted point.
                            lastY = y;

                            return true;
                        }

                    }else if(innerScrollView instanceof ListView){
                        ListView lv = ((ListView)innerScrollView);
                        View c = lv.getChildAt(lv.getFirstVisiblePosition());
                        if(!atTop || (c!=null && c.getTop() == 0&& atTop && detlaY > 0)){
                            initVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;

                            return true;
                        }
                    }
                    else if(innerScrollView instanceof RecyclerView ){
                        RecyclerView rv = ((RecyclerView)innerScrollView);
                        // canScrollVertically with -1 is false when the RecyclerView cannot scroll
                        // further up, that is, when it is at its start.
                        if(!atTop || (!ViewCompat.canScrollVertically(rv, -1)&& atTop && detlaY > 0)){
                            initVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;

                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging=false;
                recycleVelocityTracker();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void getCurrentScrollView() {
        innerScrollView = (ViewGroup)contentView.findViewById(R.id.id_stickynavlayout_innerscrollview);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTracker();
        velocityTracker.addMovement(event);
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                // Consuming ACTION_DOWN makes the rest of the gesture come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                deltaY = y - lastY;
                if (!dragging && Math.abs(deltaY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A downward finger scrolls toward 0 and expands the top view. scrollBy goes
                    // through the clamping scrollTo override.
                    scrollBy(0, (int) -deltaY);
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The sign of the last move decides the direction: the scroller runs 660 px over
                // 1000 ms toward 0 or toward scrollRange, and scrollTo clamps any overshoot.
                if (deltaY > 0) {
                    scroller.startScroll(0, getScrollY(), 0, -660, 1000);
                    invalidate();
                } else {

                    scroller.startScroll(0, getScrollY(), 0, 660, 1000);
                    invalidate();
                }

                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public void fling(int velocityY) {
        // The fling is bounded to 0..scrollRange vertically.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, scrollRange);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > scrollRange) {
            y = scrollRange;
        }

        // super is skipped when nothing changes, but the translation and atTop are still refreshed
        // on every call.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }

        // The week pager moves twice the scroll distance, so a scroll of 100 px shifts it 200 px
        // down.
        weekPager.setTranslationY(getScrollY()*2);
        // atTop is true only at full collapse, which is the state the interception rules test.
        atTop = getScrollY() == scrollRange;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the scroller and posts another invalidate until computeScrollOffset
        // reports that the run has ended.
        if (scroller.computeScrollOffset()) {

            scrollTo(0, scroller.getCurrY());

            postInvalidate();
        }
    }

    private void initVelocityTracker() {
        // The tracker is obtained lazily and recycled on up or cancel, so each gesture gets at
        // most one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

}
