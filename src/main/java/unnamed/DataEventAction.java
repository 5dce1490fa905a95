package unnamed;

import com.milelia.www.recorder.activity.HomeActivity;

import rx.functions.Action1;

/**
 * Data changed (a record saved, a sync ended, a log-out): reloads the shown records and redraws
 * the header, the curve, the target and prediction and the BMI. The event carries nothing.
 */
public class DataEventAction implements Action1<Object> {
    private final HomeActivity activity;

    public DataEventAction(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The argument is never read, so callers may pass null, as LogoutConfirmListener does.
     */
    @Override
    public void call(Object o) {
        HomeActivity.doRefreshHeader(activity);
        // The curve gets the new list before the target refresh, which may then swap in the sample
        // curve.
        HomeActivity.getCurveAdapter(activity).setData(HomeActivity.getDataList(activity));
        // With no records and no target this puts the sample curve in instead.
        HomeActivity.doRefreshTarget(activity);
        HomeActivity.doRefreshBmi(activity);
    }
}
