/*
 * Runs the first-start flow under Robolectric: the application's startup wiring (push
 * registration, notification handling, the theme colour bus), then the sex step and the height
 * step that lead on to the home screen. After each click that finishes or starts an activity,
 * idle() drains the main looper before the asserts. The height test drives a WheelView with
 * synthetic touch events built by drag().
 */
package com.milelia.www.recorder.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.activity.ChooseHeightActivity;
import com.milelia.www.recorder.activity.ChooseSexActivity;
import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.app.MyApplication;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.wheelView.views.WheelView;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work such as finishing or starting
        // activities completes before the assertions read the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** App start, the launcher screen, a pushed notification, a new colour. */
    @Test
    public void startOpensSexStepAndWiresPushAndColour() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // MyApplication is expected to publish itself and a non-null mController in static fields
        // during startup, before any activity is built.
        assertSame(app, MyApplication.myApplication);
        assertTrue(MyApplication.mController != null);
        // A non-empty registration id is expected as soon as the application exists, so startup
        // must have enabled push; PushAgent.enable() stores a random UUID once under
        // UmengRegistrar.SP_NAME.
        assertFalse(UmengRegistrar.getRegistrationId(app).isEmpty());

        // The package's launcher intent must resolve to the sex step, and building the activity
        // from that intent mirrors a real launch; the title marks it as step one of two.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ChooseSexActivity.class.getName(), launch.getComponent().getClassName());
        ChooseSexActivity activity = Robolectric.buildActivity(ChooseSexActivity.class, launch).setup().get();
        assertEquals("(1/2)", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Opening a notification hands it to the click handler set on the PushAgent, so the
        // handler that the application installed at startup is expected to toast the message text.
        PushAgent.getInstance(app).openNotification(new UMessage("新消息"));
        assertEquals("新消息", ShadowToast.getTextOfLatestToast());

        // No idle() follows the send, so the colour bus must deliver to the activity synchronously
        // for defColor to change from pink to blue.
        assertEquals(Theme.PINK, activity.defColor);
        RxColorBus.getInstance().send(Theme.BLUE);
        assertEquals(Theme.BLUE, activity.defColor);
    }

    /** The girl image takes the selection; Next goes to the height step, or home when a height is stored. */
    @Test
    public void sexStepSwapsImagesAndMovesOn() {
        ChooseSexActivity activity = Robolectric.buildActivity(ChooseSexActivity.class).setup().get();
        ImageView boy = (ImageView) activity.findViewById(R.id.iv_boy);
        ImageView girl = (ImageView) activity.findViewById(R.id.iv_gril);
        // Clicking the girl image must switch both drawables; the shadow's created-from resource
        // id tells which drawable each ImageView was set from.
        girl.performClick();
        assertEquals(R.drawable.img_boy_unselected, shadowOf(boy.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_gril_selected, shadowOf(girl.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.btn_next_step).performClick();
        idle();
        // The girl selection is stored as sex "2"; with no stored height, Next opens the height
        // step and leaves this screen open.
        assertEquals("2", UserUtils.getSex(activity));
        assertEquals(ChooseHeightActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // Once a height is stored, a fresh sex step's Next goes straight home and finishes itself
        // instead.
        UserUtils.setStature(activity, "165");
        ChooseSexActivity again = Robolectric.buildActivity(ChooseSexActivity.class).setup().get();
        again.findViewById(R.id.btn_next_step).performClick();
        idle();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The wheel shows 170 cm; drags move it (wrapping past the first item); Finish stores it and opens home. */
    @Test
    public void heightStepDragsWheelAndFinishes() {
        ChooseHeightActivity activity = Robolectric.buildActivity(ChooseHeightActivity.class).setup().get();
        // Idle first, so anything the wheel queued while being set up has run before its value is
        // read.
        idle();
        WheelView wheel = (WheelView) activity.findViewById(R.id.wheel);
        TextView value = (TextView) wheel.findViewById(R.id.tempValue);
        assertEquals("170", value.getText().toString());
        // A Canvas that records every string passed to drawText captures what the wheel draws as
        // text itself; only the unit "cm" is expected.
        final StringBuilder drawn = new StringBuilder();
        wheel.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        assertEquals("cm", drawn.toString());

        // The wheel must have been laid out with a height, since the drag distances below are
        // multiples of it.
        int h = wheel.getHeight();
        assertTrue(h > 0);
        drag(wheel, MotionEvent.ACTION_DOWN, 0);
        // Moving up by just over two heights steps the value from 170 to 172, so one wheel height
        // is one step here.
        drag(wheel, MotionEvent.ACTION_MOVE, -2 * h - 1);
        assertEquals("172", value.getText().toString());
        // After the drag, the centre value is expected in the white colour resource.
        assertEquals(activity.getResources().getColor(R.color.white), value.getCurrentTextColor());
        // The next move lies 123 and a half heights plus one pixel below the previous one. That
        // takes the value back past the first item, so the wheel wraps, and the release at the
        // same point is expected to leave 249.
        drag(wheel, MotionEvent.ACTION_MOVE, 121 * h + h / 2);
        drag(wheel, MotionEvent.ACTION_UP, 121 * h + h / 2);
        assertEquals("249", value.getText().toString());

        activity.findViewById(R.id.btn_finish).performClick();
        idle();
        // Finish stores the wheel's 249 as the stature and replaces this step with home.
        assertEquals("249", UserUtils.getStature(activity));
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends one touch event at x 10 and the given y, with down and event time both now; the event
     * is recycled after dispatch because MotionEvent.obtain takes it from a shared pool.
     */
    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
