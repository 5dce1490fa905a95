package unnamed;

import com.milelia.www.recorder.activity.HomeActivity;

import rx.functions.Action1;

/**
 * A colour from RxColorBus recolours home's side menu, line, BMI images and curve.
 */
public class ColorEventAction implements Action1<Object> {
    private final HomeActivity activity;

    public ColorEventAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The cast assumes the bus only carries Integer colours; another type throws
        // ClassCastException.
        HomeActivity.doApplyTint(activity, (int) o);
    }
}
