package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.milelia.www.recorder.activity.HomeActivity;

/**
 * Home's main-thread handler: runs the posted header refresh, and refreshes the header on any
 * message sent to it.
 */
public class HomeHandler extends Handler {
    private final HomeActivity activity;

    public HomeHandler(HomeActivity activity) {
        // Bound to the main looper whatever thread builds it, so header refreshes always touch
        // views there.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HomeActivity.doRefreshHeader(activity);
    }
}
