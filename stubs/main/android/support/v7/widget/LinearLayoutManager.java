// Stand-in for the support library's LinearLayoutManager: tells the RecyclerView stand-in the
// orientation and direction of its list and answers position questions from its laid-out items.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Adapter position of the first item visible from the start edge (the right one when reversed). */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.findFirstVisibleItemPosition();
    }

    /**
     * Gives off-screen items too; the library gives null for items not laid out.
     */
    public View findViewByPosition(int position) {
        return recyclerView == null ? null : recyclerView.getChildAt(position);
    }

    /** The offset is the distance from the list's start edge to the item's start edge. */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null)
            recyclerView.scrollToPositionWithOffset(position, offset);
    }
}
