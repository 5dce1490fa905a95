package unnamed;

import android.app.Activity;

import com.milelia.www.recorder.widget.Topbar;

/**
 * Top bar of the sex step: the left button closes the screen.
 */
public class ChooseSexTopbarListener implements Topbar.onTopbarClick {
    private final Activity activity;

    public ChooseSexTopbarListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Left is the bar's back button (see BackClickListener).
     */
    @Override
    public void onLeftClick() {
        activity.finish();
    }

    /**
     * The right button does nothing on this step.
     */
    @Override
    public void onRightClick() {
    }
}
