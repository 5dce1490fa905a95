package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.widget.scrollweightview.CurveAdapter;

/**
 * When the curve list gets a size (or a new one), gives the adapter the list's bounds, converts
 * the shown data with them, sets the adapter and goes back to the saved scroll position. Layouts
 * that keep the size do nothing, so setting the adapter does not start it over again.
 */
public class WeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HomeActivity activity;
    /**
     * Both start at 0, so the first layout with a real size always runs; a 0 by 0 list is skipped.
     */
    private int width, height;

    public WeightLayoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        RecyclerView list = HomeActivity.getWeightList(activity);
        if (list.getWidth() == width && list.getHeight() == height) return;
        width = list.getWidth();
        height = list.getHeight();
        CurveAdapter adapter = HomeActivity.getCurveAdapter(activity);
        // Bounds are set before setData, because the data is converted using them.
        adapter.setBound(height, width);
        adapter.setData(HomeActivity.getDataList(activity));
        // Setting the adapter causes another layout; the size check above stops that from
        // repeating this work.
        list.setAdapter(adapter);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(
                HomeActivity.getScrollPosition(activity), HomeActivity.getScrollOffset(activity));
    }
}
