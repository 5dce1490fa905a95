/*
 * When the push library reports a custom-action click, the message text is shown as a toast
 * through the application held since construction, not through the context passed in.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.milelia.www.recorder.utils.ToastUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Push click handler: a clicked notification shows its text as a toast.
 */
public class MyNotificationClickHandler extends UmengNotificationClickHandler {
    private final Application application;

    public MyNotificationClickHandler(Application application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        ToastUtils.showToast(application, msg.text);
    }
}
