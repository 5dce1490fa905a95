package unnamed;

import com.milelia.www.recorder.app.BaseActivity;

import rx.Subscriber;

/**
 * A colour from RxColorBus becomes the activity's colour and re-tints its bars.
 */
public class ColorBusSubscriber extends Subscriber<Object> {
    private final BaseActivity activity;

    public ColorBusSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The bus must carry Integer colours; any other payload throws ClassCastException here.
        activity.defColor = (int) o;
        BaseActivity.doApplyTint(activity, activity.defColor);
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are ignored; after onError this subscriber receives no further colours.
     */
    @Override
    public void onError(Throwable e) {
    }
}
