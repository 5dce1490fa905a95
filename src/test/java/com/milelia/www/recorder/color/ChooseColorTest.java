/*
 * Drives the real screens under Robolectric from home, through the settings screen, into the
 * colour picker. It then taps the second swatch and checks that the stored theme, the picker's
 * ring, the preview curve and the settings icon turn blue. Once home is brought back to the
 * foreground, its side menu, BMI images and curve must be blue as well. Every screen reached
 * through follow is kept in opened and destroyed at the end, after which neither bus may have
 * observers and the application's activity list must be empty. The drawing helpers read colours
 * and bitmaps by drawing a view onto a Canvas subclass that records the first drawPath paint
 * colour or the first drawBitmap argument.
 */
package com.milelia.www.recorder.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.activity.CharacterSetActivity;
import com.milelia.www.recorder.activity.ChooseColorActivity;
import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.app.MyApplication;
import com.milelia.www.recorder.app.Theme;
import com.milelia.www.recorder.rxBus.RxBusData;
import com.milelia.www.recorder.rxBus.RxColorBus;
import com.milelia.www.recorder.utils.DensityUtils;
import com.milelia.www.recorder.utils.UserUtils;
import com.milelia.www.recorder.widget.scrollweightview.CurveAdapter;
import com.milelia.www.recorder.widget.scrollweightview.CurveItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.Subject;

@RunWith(RobolectricTestRunner.class)
public class ChooseColorTest {
    /**
     * Controllers of the screens opened through follow, in opening order; the final loop destroys
     * each one before the observer and exit-list checks, so a screen left out here would still
     * hold its subscriptions.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Runs every task already queued on the main looper, so work the screens posted there has
     * finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent the given screen started (Robolectric removes it from the queue, so
     * each call consumes one launch), checks that it targets type, builds that screen from the
     * same intent through setup and records its controller in opened.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here if the tap launched a different screen; if nothing was started, the intent is
        // null and getComponent throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        idle();
        return activity;
    }

    private static int imageRes(Activity activity, int id) {
        // Compares resource ids rather than pixels: Robolectric's shadow remembers which drawable
        // resource the ImageView's current drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The colour the first column of a curve list fills with. */
    private static int curveColor(RecyclerView list) {
        // A one-element array because the anonymous Canvas can only capture effectively final
        // locals; 0 also means "not yet set", so only the first path colour is kept.
        final int[] color = {0};
        // The Canvas has no bitmap and its drawPath only records the paint colour, so nothing is
        // rendered; any other draw calls go to the plain Canvas.
        list.getChildAt(0).findViewById(R.id.curve_item).draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                if (color[0] == 0)
                    color[0] = paint.getColor();
            }
        });
        // Stays 0 if the item drew no path.
        return color[0];
    }

    /** The bitmap the side menu draws first: its background, behind its children. */
    private static Bitmap menuBackground(View slidingMenu) {
        // Stays null if the menu drew no bitmap, and then the getWidth call in the test would
        // throw.
        final Bitmap[] drawn = {null};
        slidingMenu.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                if (drawn[0] == null)
                    drawn[0] = bitmap;
            }
        });
        return drawn[0];
    }

    /**
     * Assumes at least six swatches are laid out; only the one at position may show its ring, and
     * the others must be INVISIBLE, not GONE.
     */
    private static void assertRing(RecyclerView colors, int position) {
        for (int i = 0; i < 6; i++)
            assertEquals(i == position ? View.VISIBLE : View.INVISIBLE,
                    colors.getChildAt(i).findViewById(R.id.iv_ring).getVisibility());
    }

    /** Home's 个性设置 -> 个性颜色, tap blue: stored, ring moved, every open screen recoloured. */
    @Test
    public void tappingBlueRecoloursPreviewIndicatorAndHome() {
        // A stature of 170 is stored before home is built, as in every test here that opens home.
        UserUtils.setStature(RuntimeEnvironment.getApplication(), "170");
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        idle();
        home.findViewById(R.id.ll_setting).performClick();
        // Stops home as if another screen covered it, so the colour change below reaches it while
        // it is in the background; restart brings it back further down.
        homeController.pause().stop();
        CharacterSetActivity setting = follow(home, CharacterSetActivity.class);
        // Before any choice is made, the settings icon shows the pink circle.
        assertEquals(R.drawable.circle_color_pink, imageRes(setting, R.id.iv_color));

        setting.findViewById(R.id.ll_color).performClick();
        ChooseColorActivity choose = follow(setting, ChooseColorActivity.class);
        RecyclerView colors = (RecyclerView) choose.findViewById(R.id.rv_colors);
        RecyclerView preview = (RecyclerView) choose.findViewById(R.id.scrollWeightView);
        // Six swatches, with the ring on the first one, which matches the pink preview curve.
        assertEquals(6, colors.getChildCount());
        assertRing(colors, 0);
        assertEquals(Theme.PINK, curveColor(preview));
        // The sample curve spreads: today's 73.8 stands lower than the 78.2 of six days ago.
        List<CurveItemBean> beans = CurveAdapter.getCurveItemBeans((CurveAdapter) preview.getAdapter());
        // Index 0 is today and index 6 is six days ago; Android's y axis grows downward, so the
        // larger y means today's point is drawn lower.
        assertTrue(beans.get(0).centerPoint[1] > beans.get(6).centerPoint[1]);

        // Taps the second swatch; idle lets the change reach the other open screens before they
        // are checked.
        colors.getChildAt(1).findViewById(R.id.ll_color).performClick();
        idle();
        assertEquals(Theme.BLUE, Theme.getThemeColor(choose));
        assertRing(colors, 1);
        assertEquals(Theme.BLUE, curveColor(preview));
        // The settings screen, still open behind the picker, has already swapped its icon to blue.
        assertEquals(R.drawable.circle_color_blue, imageRes(setting, R.id.iv_color));

        // Home's colours are checked only after restart, start and resume, so it must have taken
        // up blue by the time it is resumed.
        homeController.restart().start().resume();
        idle();
        assertEquals(Theme.BLUE, ((ColorDrawable) home.findViewById(R.id.slidingMenu).getBackground()).getColor());
        assertEquals(R.drawable.img_bmi_unit_blue, imageRes(home, R.id.iv_unit));
        assertEquals(R.drawable.img_bmi_marker_blue, imageRes(home, R.id.iv_marker));
        assertEquals(Theme.BLUE, curveColor((RecyclerView) home.findViewById(R.id.scrollWeightView)));
        // The recoloured side-menu background keeps its scaled size.
        Bitmap background = menuBackground(home.findViewById(R.id.slidingMenu));
        // The width is 1.7 times the screen width, truncated to int; for example, a 320-pixel-wide
        // screen gives 544. The height is 152 dp converted to pixels.
        assertEquals((int) (home.getResources().getDisplayMetrics().widthPixels * 1.7), background.getWidth());
        assertEquals(DensityUtils.dp2px(152), background.getHeight());

        // Closing the screens releases their bus subscriptions and their places in the exit list.
        homeController.pause().stop().destroy();
        for (ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
        // The casts rely on toObserverable returning an rx Subject; hasObservers being false means
        // each screen unsubscribed during its teardown.
        assertFalse(((Subject<?, ?>) RxColorBus.getInstance().toObserverable()).hasObservers());
        assertFalse(((Subject<?, ?>) RxBusData.getInstance().toObserverable()).hasObservers());
        assertTrue(MyApplication.activities.isEmpty());
    }
}
