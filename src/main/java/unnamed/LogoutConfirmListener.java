package unnamed;

import android.content.DialogInterface;

import com.milelia.www.recorder.activity.HomeActivity;

/**
 * 确定 in the log-out dialog: clears the profile and the local records, then home shows the
 * signed-out state and the curve without them, and the side menu closes.
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    public LogoutConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Data is cleared first, so the login state and the reload below see the signed-out user
        // and no records.
        HomeActivity.doClearUserData(activity);
        HomeActivity.doRefreshLoginState(activity);
        // Reuses the data-changed refresh with no payload.
        new DataEventAction(activity).call(null);
        HomeActivity.getSlidingMenu(activity).closeMenu();
    }
}
