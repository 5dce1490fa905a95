package unnamed;

import com.milelia.www.recorder.activity.HomeActivity;

/**
 * Posted when home stops: refreshes the header (date, today's weight or the tip).
 */
public class HeaderRefreshTask implements Runnable {
    private final HomeActivity activity;

    public HeaderRefreshTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does what any HomeHandler message does, but through a posted Runnable.
        HomeActivity.doRefreshHeader(activity);
    }
}
