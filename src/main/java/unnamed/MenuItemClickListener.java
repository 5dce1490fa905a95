package unnamed;

import android.view.View;

import com.milelia.www.recorder.activity.HomeActivity;

/**
 * A click on an arc menu button: opens its screen and closes the menu.
 */
public class MenuItemClickListener implements View.OnClickListener {
    private final HomeActivity activity;
    private final Class<?> cls;

    public MenuItemClickListener(HomeActivity activity, Class<?> cls) {
        this.activity = activity;
        this.cls = cls;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(cls);
        HomeActivity.doCloseActionMenu(activity);
    }
}
