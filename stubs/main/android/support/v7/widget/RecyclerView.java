// Stand-in for the support library's RecyclerView: a working list without view recycling. It makes
// one holder per item from the adapter, lays the items out as its layout manager says (a linear
// list, optionally reversed, or a vertical grid) and scrolls them by touch drags and scrollBy.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * Only idle and dragging exist in this stub; the support library also has
     * SCROLL_STATE_SETTLING, which is never reported here because nothing flings.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;
    private LayoutManager layout = new LayoutManager() {
    };
    private Adapter adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    // Distance the content has moved from its start edge towards its end, and the items' length.
    private int scroll, contentLength;
    private int pendingPosition = -1, pendingOffset;
    private float lastTouch;
    private boolean dragging;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        holders.clear();
        scroll = 0;
        this.adapter = adapter;
        adapter.recyclerView = this;
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    void dataChanged() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                holders.add(holder);
                addView(holder.itemView);
            }
            // Every position is bound again on each data change, whereas the support library binds
            // only the items it lays out.
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
    }

    void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        requestLayout();
    }

    int findFirstVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (vertical() ? child.getBottom() > 0 && child.getTop() < getHeight()
                    : child.getRight() > 0 && child.getLeft() < getWidth())
                return i;
        }
        return -1;
    }

    private boolean vertical() {
        return layout.orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Item views inflated without a parent take their share of the width and wrap their height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        boolean vertical = vertical();
        int thickness = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int across = spec(vertical ? lp.width : lp.height,
                    vertical ? width / layout.spanCount : height, MeasureSpec.AT_MOST);
            int along = spec(vertical ? lp.height : lp.width, vertical ? height : width,
                    MeasureSpec.UNSPECIFIED);
            child.measure(vertical ? across : along, vertical ? along : across);
            thickness = Math.max(thickness, vertical ? child.getMeasuredWidth() : child.getMeasuredHeight());
        }
        contentLength = arrange(false, -1);
        setMeasuredDimension(resolveSize(vertical ? width : contentLength, widthSpec),
                resolveSize(vertical ? contentLength : thickness, heightSpec));
    }

    private static int spec(int size, int available, int wrapMode) {
        if (size >= 0)
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == LayoutParams.MATCH_PARENT)
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(available, wrapMode);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (pendingPosition >= 0 && pendingPosition < getChildCount())
            scroll = arrange(false, pendingPosition) - pendingOffset;
        pendingPosition = -1;
        scroll = clamp(scroll);
        arrange(true, -1);
        // As in Android, a layout tells the scroll listeners too, with no distance.
        if (getChildCount() > 0)
            for (OnScrollListener listener : new ArrayList<>(scrollListeners))
                listener.onScrolled(this, 0, 0);
    }

    /**
     * Walks the items in adapter order (rows of spanCount in a grid); places them when asked, and
     * returns the start of item {@code stop} along the scroll axis, or the length of all items.
     */
    private int arrange(boolean place, int stop) {
        boolean vertical = vertical();
        int span = layout.spanCount, along = 0, row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (i % span == 0) {
                along += row;
                row = 0;
            }
            if (i == stop)
                return along;
            int start = along - scroll;
            if (place && vertical) {
                int left = i % span * getWidth() / span;
                child.layout(left, start, left + w, start + h);
            } else if (place && layout.reverseLayout) {
                child.layout(getWidth() - start - w, 0, getWidth() - start, h);
            } else if (place) {
                child.layout(start, 0, start + w, h);
            }
            row = Math.max(row, vertical ? h : w);
        }
        return along + row;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, contentLength - (vertical() ? getHeight() : getWidth())));
    }

    @Override
    public void scrollBy(int x, int y) {
        int old = scroll, delta = vertical() ? y : x;
        scroll = clamp(scroll + (layout.reverseLayout ? -delta : delta));
        if (scroll == old)
            return;
        arrange(true, -1);
        invalidate();
        int moved = layout.reverseLayout ? old - scroll : scroll - old;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners))
            listener.onScrolled(this, vertical() ? 0 : moved, vertical() ? moved : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    private boolean drag(MotionEvent event) {
        float at = vertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = at;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(at - lastTouch) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    stateChanged(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int delta = (int) (lastTouch - at);
                    lastTouch -= delta;
                    scrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
                }
                break;
            // A release only ends the drag here; the support library may fling on ACTION_UP and
            // keep scrolling in the settling state.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging)
                    stateChanged(SCROLL_STATE_IDLE);
                dragging = false;
                break;
        }
        return dragging;
    }

    private void stateChanged(int state) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners))
            listener.onScrollStateChanged(this, state);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null && recyclerView.adapter == this)
                recyclerView.dataChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    /**
     * In the support library the LayoutManager measures and lays out the children itself; here it
     * only holds the orientation, the reverse flag and the span count, and RecyclerView does the
     * layout.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = LinearLayoutManager.VERTICAL;
        boolean reverseLayout;
        int spanCount = 1;
    }
}
