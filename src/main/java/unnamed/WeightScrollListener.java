/*
 * Keeps home's saved scroll position and month label in step with the curve list. On each scroll
 * it stores the first visible item's index and its offset, and it shows that item's month.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milelia.www.recorder.activity.HomeActivity;

/**
 * On scroll, saves the first visible day (from the right edge) and its offset, and shows that
 * day's month, e.g. "3月".
 */
public class WeightScrollListener extends RecyclerView.OnScrollListener {
    private final HomeActivity activity;
    private final LinearLayoutManager layoutManager;

    public WeightScrollListener(HomeActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int position = layoutManager.findFirstVisibleItemPosition();
        View item = layoutManager.findViewByPosition(position);
        HomeActivity.setScrollPosition(activity, position);
        // The offset is the distance from the item's right edge to the list's right edge: with a
        // list 1080 wide and a right edge at 300 it is 780. WeightLayoutListener passes this
        // offset back to scrollToPositionWithOffset.
        HomeActivity.setScrollOffset(activity, recyclerView.getWidth() - item.getRight());
        String date = HomeActivity.getCurveAdapter(activity).getWeightSuccBeans().get(position).getSys_date();
        // Characters 4 and 5 of the date are parsed as an int, so "03" there gives 3, with no
        // leading zero.
        HomeActivity.getMonthText(activity).setText(Integer.parseInt(date.substring(4, 6)) + "月");
    }
}
