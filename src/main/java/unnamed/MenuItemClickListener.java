package unnamed;

import android.view.View;

import com.milelia.www.recorder.activity.HomeActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * A click on an arc menu button: logs its event, opens its screen and closes the menu.
 */
public class MenuItemClickListener implements View.OnClickListener {
    private final HomeActivity activity;
    private final Class<?> cls;
    private final String event;

    public MenuItemClickListener(HomeActivity activity, Class<?> cls, String event) {
        this.activity = activity;
        this.cls = cls;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // Each button passes its own event id; the click is logged before the screen opens.
        MobclickAgent.onEvent(activity, event);
        activity.openActivity(cls);
        // Closed here, so the menu is already shut when home is shown again.
        HomeActivity.doCloseActionMenu(activity);
    }
}
