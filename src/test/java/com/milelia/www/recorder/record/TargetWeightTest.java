/*
 * Checks the target-weight screen under Robolectric: an empty target is refused, and a valid one
 * is stored together with a start weight. The home screen, built beforehand from two seeded
 * records, must then show the target and a predicted finish. The seeded weights and the 170 cm
 * stature fix the numbers that the prediction text is compared with.
 */
package com.milelia.www.recorder.record;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.activity.TargetWeightActivity;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.dao.WeightProvider;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TargetWeightTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void targetIsStoredAndHomeShowsItWithPrediction() {
        Context ctx = RuntimeEnvironment.getApplication();
        UserUtils.setStature(ctx, "170");
        // Both dates come from one clock reading, so the seeded records fall exactly one day
        // apart, yesterday and today.
        long now = System.currentTimeMillis();
        WeightProvider provider = WeightProvider.getInstance(ctx);
        // 24.2 and 23.9 are 70 and 69 kg over 2.89 (1.70 m squared), rounded to one decimal.
        provider.insertData(new WeightFailBean("", "70", "24.2", null, WeightState.STATE_UNLOGIN,
                DateUtils.formatDate(now - 24 * 60 * 60 * 1000L)));
        provider.insertData(new WeightFailBean("", "69", "23.9", null, WeightState.STATE_UNLOGIN,
                DateUtils.formatDate(now)));
        // Home is built before the target is set and never rebuilt, so its target and prediction
        // texts must update from the save alone.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        TargetWeightActivity target = Robolectric.buildActivity(TargetWeightActivity.class).setup().get();
        EditText field = (EditText) target.findViewById(R.id.et_target);
        // The field is cleared explicitly, so the refusal case doesn't depend on what the screen
        // may prefill; nothing may be stored for it.
        field.setText("");
        target.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入目标体重", ShadowToast.getTextOfLatestToast());
        assertFalse(target.isFinishing());
        assertEquals("", UserUtils.getTarWeight(ctx));

        field.setText("60");
        target.findViewById(R.id.btn_save).performClick();
        // Drain the main looper so that whatever the save queued, including the home screen's
        // update, has run before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(target.isFinishing());
        // The start weight is expected to be today's 69, the latest record, not yesterday's 70.
        assertEquals("69", UserUtils.getStartWeight(ctx));
        assertEquals("60", ((TextView) home.findViewById(R.id.tv_tar_data)).getText().toString());
        // (70 - 69) / 2 records = 0.5 kg a record; (69 - 60) / 0.5 = 18
        assertEquals("当前的减重速度0.5kg/天，预计18天后可完成目标",
                ((TextView) home.findViewById(R.id.tv_predict)).getText().toString());
    }
}
