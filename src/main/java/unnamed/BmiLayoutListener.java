package unnamed;

import android.view.ViewTreeObserver;

import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.widget.BmiView;

/**
 * After the layout that follows a BMI refresh, runs the marker over the BMI view's width once:
 * it removes itself, and refreshBmi adds it again.
 */
public class BmiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final HomeActivity activity;

    public BmiLayoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        BmiView bmiView = HomeActivity.getBmiView(activity);
        // Removed before starting, so a layout during the animation cannot start the marker a
        // second time.
        bmiView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The width is read here because it is zero until the view's first layout.
        bmiView.startMarkerAnimation(bmiView.getWidth());
    }
}
