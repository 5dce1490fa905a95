/*
 * Exercises home under Robolectric. It covers the empty first-run state; today's weight, BMI and
 * curve built from stored records; the weight-loss prediction under a comma-decimal locale; the
 * side and arc menus; logging out; and the recommend entry. Each test stores a stature of 170 in
 * setUp, and records are inserted through WeightProvider before home is built. Helpers turn a
 * days-ago count into the stored date string, build home and drain the main looper, and collect
 * views of one type that sit directly in the activity's content frame.
 */
package com.milelia.www.recorder.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.activity.RecordWeightActivity;
import com.milelia.www.recorder.activity.TargetWeightActivity;
import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.BmiView;
import com.milelia.www.recorder.widget.SlidingMenu;
import com.milelia.www.recorder.widget.arcMenu.FloatingActionButton;
import com.milelia.www.recorder.widget.arcMenu.SubActionButton;
import com.milelia.www.recorder.widget.scrollweightview.CurveAdapter;
import com.milelia.www.recorder.widget.scrollweightview.CurveItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Application context, set before each test and shared by the record helper and the UserUtils
     * calls.
     */
    private Context ctx;

    @Before
    public void setUp() {
        TestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
        UserUtils.setStature(ctx, "170");
    }

    /**
     * The date daysAgo days before now, in DateUtils.formatDate's format, so it matches the dates
     * the app writes.
     */
    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return DateUtils.formatDate(calendar.getTimeInMillis());
    }

    /**
     * Stores the record as a WeightFailBean with STATE_UNLOGIN; the logout test counts these
     * records in the fail-bean table.
     */
    private void record(int daysAgo, String weight) {
        WeightProvider.getInstance(ctx).insertData(
                new WeightFailBean(null, weight, null, null, WeightState.STATE_UNLOGIN, day(daysAgo)));
    }

    /**
     * Builds home through setup, then drains the main looper so that work posted during creation
     * has run.
     */
    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Looks only at direct children of android.R.id.content, not deeper; the arc button and its
     * sub-buttons are looked up here, and an empty list means none are attached at that level.
     */
    private static <T extends View> List<T> children(HomeActivity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<T> found = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++)
            if (type.isInstance(content.getChildAt(i))) found.add(type.cast(content.getChildAt(i)));
        return found;
    }

    // A new install shows today's date, the tip and the seven-day sample curve.
    @Test
    public void newInstallShowsDateTipAndSampleCurve() {
        HomeActivity activity = start();
        // The header shows the today prefix followed by MM月dd日, formatted in the default locale.
        assertEquals("今天" + new SimpleDateFormat("MM月dd日").format(new Date()),
                text(activity.findViewById(R.id.tv_date)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tip).getVisibility());
        // With no records, the data block is INVISIBLE (still taking its space) while both tips
        // are shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_widget_tip).getVisibility());
        RecyclerView list = activity.findViewById(R.id.scrollWeightView);
        assertEquals(7, list.getChildCount());
        // Seven sample columns share the list width equally by integer division; for example, 320
        // pixels gives 45 each.
        assertEquals(list.getWidth() / 7, list.getChildAt(0).getWidth());
        assertEquals("今天", text(list.getChildAt(0).findViewById(R.id.tv_date)));
    }

    // Records on earlier days and one today: today's weight, its BMI and marker, a column per
    // day (gaps filled) at its weight's height and the month of the first visible day after a scroll.
    @Test
    public void recordsShowTodaysWeightBmiColumnsAndMonth() {
        // Three records: 40 days ago, yesterday and today; the 38 empty days in between are
        // filled, giving the 41 columns checked below.
        record(40, "72.0");
        record(1, "69.0");
        record(0, "68.0");
        HomeActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_data).getVisibility());
        assertEquals("68.0", text(activity.findViewById(R.id.tv_weight)));
        // BMI = 68 / 1.7² = 68 / 2.89 ≈ 23.53, shown to one decimal as 23.5.
        assertEquals("23.5", text(activity.findViewById(R.id.tv_bmi)));
        // Advances the main looper's clock by two seconds so that posted or delayed work, such as
        // the marker move, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BmiView bmiView = activity.findViewById(R.id.view_bmi);
        // The marker offset is expected at (BMI − 10) / 30 of the view's width, a scale from 10 to
        // 40; for 23.53 that is about 45% of the width, within one pixel.
        assertEquals(bmiView.getWidth() * (68 / 2.89f - 10) / 30,
                BmiView.getMarkerView(bmiView).getTranslationX(), 1);
        RecyclerView list = activity.findViewById(R.id.scrollWeightView);
        assertEquals(41, list.getChildCount());
        // The curve has room to spread: today's 68.0 stands lower than yesterday's 69.0.
        List<CurveItemBean> beans = CurveAdapter.getCurveItemBeans((CurveAdapter) list.getAdapter());
        assertTrue(beans.get(0).centerPoint[1] > beans.get(1).centerPoint[1]);
        // A large negative horizontal scroll brings the oldest days into view, so the first
        // visible position is beyond 30, where 0 is today.
        list.scrollBy(-100000, 0);
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(position > 30);
        String date = ((CurveAdapter) list.getAdapter()).getWeightSuccBeans().get(position).getSys_date();
        // The month label is the first visible day's month, taken from characters 4–5 of the
        // yyyyMMdd date without a leading zero; for example, 20240307 gives 3月.
        assertEquals(Integer.parseInt(date.substring(4, 6)) + "月", text(activity.findViewById(R.id.tv_month)));
    }

    // A target with the first and last sampled weights equal, on a device that writes decimal
    // commas: the rate shows as 0.0 and no day count is given.
    @Test
    public void steadyWeightPredictsNoDaysUnderCommaLocale() {
        // The default locale is process-wide, so it is restored in finally whatever the outcome.
        Locale locale = Locale.getDefault();
        try {
            // The German locale writes 0,0 for zero, yet the rate must still read 0.0 with a dot.
            Locale.setDefault(Locale.GERMANY);
            UserUtils.setTarWeight(ctx, "60");
            // Weights of 70, 69 and 70 over three days: the first and last are equal, so the rate
            // is zero despite the dip in between.
            record(2, "70");
            record(1, "69");
            record(0, "70");
            HomeActivity activity = start();
            assertEquals("当前的减重速度0.0kg/天", text(activity.findViewById(R.id.tv_predict)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    // The menu icon opens the side menu, a tap on the content closes it; the arc button opens
    // and closes its two buttons, which open the target and record screens.
    @Test
    public void menusOpenCloseAndOpenTheirScreens() {
        HomeActivity activity = start();
        SlidingMenu slidingMenu = activity.findViewById(R.id.slidingMenu);
        // Each click runs its listener directly, and isOpen reflects the new state right away,
        // without draining the looper.
        activity.findViewById(R.id.iv_sliding_menu).performClick();
        assertTrue(slidingMenu.isOpen());
        activity.findViewById(R.id.ll_content).performClick();
        assertFalse(slidingMenu.isOpen());

        // The first FloatingActionButton directly under the content frame is the arc button.
        View arcButton = children(activity, FloatingActionButton.class).get(0);
        arcButton.performClick();
        idle();
        List<SubActionButton> buttons = children(activity, SubActionButton.class);
        assertEquals(2, buttons.size());
        for (SubActionButton button : buttons) {
            assertTrue(button.isShown());
            // Each sub-button's right edge is left of the arc button's right edge and its top is
            // below the arc button's top, so the buttons open to the left without rising above the
            // arc button.
            assertTrue(button.getRight() < arcButton.getRight() && button.getTop() > arcButton.getTop());
        }
        arcButton.performClick();
        // A second tap removes the sub-buttons from the content frame at once, without idling.
        assertEquals(0, children(activity, SubActionButton.class).size());

        Class<?>[] screens = {TargetWeightActivity.class, RecordWeightActivity.class};
        // On each pass the arc is reopened and the sub-button at index i is tapped; index 0 must
        // launch the target screen and index 1 the record screen, and the sub-buttons must be
        // removed afterwards.
        for (int i = 0; i < 2; i++) {
            arcButton.performClick();
            idle();
            children(activity, SubActionButton.class).get(i).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, children(activity, SubActionButton.class).size());
        }
    }

    // 退出 -> dialog; cancel keeps profile and records, confirm clears them and shows the
    // signed-out state with the sample curve.
    @Test
    public void logoutCancelKeepsConfirmClears() {
        // Logged in, with one record in the success table and one in the fail table, so both can
        // be checked as kept or cleared.
        UserUtils.setLoginState(ctx, true);
        BaseDao.getInstance(ctx).getSuccBeanDao().insert(new WeightSuccBean(null, "68.0", null, null, day(0)));
        record(1, "69.0");
        HomeActivity activity = start();
        assertEquals("68.0", text(activity.findViewById(R.id.tv_weight)));
        // Opens the side menu, where the logout entry sits; the last assertion expects the menu
        // closed again after the logout.
        activity.findViewById(R.id.iv_sliding_menu).performClick();

        activity.findViewById(R.id.ll_login_out).performClick();
        // The negative button cancels: the login flag and both tables stay unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(UserUtils.getIsLogin(ctx));
        assertEquals(1, BaseDao.getInstance(ctx).getSuccBeanDao().count());
        assertEquals(1, BaseDao.getInstance(ctx).getFailBeanDao().count());

        activity.findViewById(R.id.ll_login_out).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button clears the login flag, the stature and both tables; the screen falls
        // back to the signed-out, no-data state with seven sample columns.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(UserUtils.getIsLogin(ctx));
        assertEquals("", UserUtils.getStature(ctx));
        assertEquals(0, BaseDao.getInstance(ctx).getSuccBeanDao().count());
        assertEquals(0, BaseDao.getInstance(ctx).getFailBeanDao().count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_avatar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login_out).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_widget_tip).getVisibility());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.scrollWeightView)).getChildCount());
        assertFalse(((SlidingMenu) activity.findViewById(R.id.slidingMenu)).isOpen());
    }

    // With no store app, 推荐 shows a toast.
    @Test
    public void recommendWithoutStoreAppToasts() {
        HomeActivity activity = start();
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the entry takes its no-store path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ll_recommend).performClick();
        assertEquals("您有手机助手吗？", ShadowToast.getTextOfLatestToast());
    }

    // A tap on a day's column marks it, a long press hides the mark.
    @Test
    public void tapMarksDayColumnLongPressHidesIt() {
        // Records two days ago and today; the day between them is filled, so position 2 holds the
        // 69.0 record.
        record(2, "69.0");
        record(0, "68.0");
        HomeActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.scrollWeightView);
        List<CurveItemBean> beans = CurveAdapter.getCurveItemBeans((CurveAdapter) list.getAdapter());
        View column = list.getChildAt(2).findViewById(R.id.curve_item);
        // Clicking column 2 marks only that bean; the beans are read through the adapter's static
        // accessor rather than from the views.
        column.performClick();
        assertTrue(beans.get(2).isCircle);
        assertFalse(beans.get(0).isCircle);
        // A real record keeps its value label.
        assertEquals("69.0", beans.get(2).data);
        // A long press on the same column clears its mark.
        column.performLongClick();
        assertFalse(beans.get(2).isCircle);
    }
}
