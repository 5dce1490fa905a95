/*
 * Drives the weight-recording flow under Robolectric: from the home screen's tip to the record
 * screen and back. It checks that bad input is refused, which record is stored, and that the home
 * screen refreshes. setUp runs TestSupport.reset() and stores a stature of 170 cm before the test.
 * The home activity is built first and kept alive, so its views after the save show whether it
 * picks up the new record without being recreated.
 */
package com.milelia.www.recorder.record;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.activity.RecordWeightActivity;
import com.milelia.www.recorder.app.BaseDao;
import com.milelia.www.recorder.bean.WeightFailBean;
import com.milelia.www.recorder.constant.WeightState;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordWeightTest {
    private Context ctx;

    @Before
    public void setUp() {
        TestSupport.reset();
        ctx = RuntimeEnvironment.getApplication();
        // The BMI values asserted later are derived from this stored height of 170.
        UserUtils.setStature(ctx, "170");
    }

    @Test
    public void recordFromHomeTipSavesWeightWithMarkAndHomeShowsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_tip).performClick();
        // Clicking the tip is expected to start the record screen, and that intent is then used to
        // build the screen, as a real start would.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RecordWeightActivity.class.getName(), next.getComponent().getClassName());
        RecordWeightActivity record = Robolectric.buildActivity(RecordWeightActivity.class, next).setup().get();
        EditText weight = (EditText) record.findViewById(R.id.et_weight);
        assertEquals("70.0", weight.getText().toString());

        // Both an empty field and a lone decimal point must give the same toast, keep the screen
        // open and leave the fail-bean table empty.
        for (String refused : new String[]{"", "."}) {
            weight.setText(refused);
            record.findViewById(R.id.btn_save).performClick();
            assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(record.isFinishing());
        assertEquals(0, BaseDao.getInstance(ctx).getFailBeanDao().loadAll().size());

        weight.setText("68.5");
        // Marking sport before saving is what the sys_info of "1" and the single visible sport
        // icon below check.
        record.findViewById(R.id.civ_sport).performClick();
        record.findViewById(R.id.btn_save).performClick();
        // The main looper is drained so that any work queued by the save runs before the screen's
        // finishing and the stored rows are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(record.isFinishing());
        List<WeightFailBean> saved = BaseDao.getInstance(ctx).getFailBeanDao().loadAll();
        assertEquals(1, saved.size());
        WeightFailBean bean = saved.get(0);
        assertEquals("68.5", bean.getSys_data());
        // 68.5 kg over 1.70 m squared (2.89) is 23.70..., kept to one decimal as "23.7".
        assertEquals("23.7", bean.getBmi());
        assertEquals("1", bean.getSys_info());
        assertEquals(WeightState.STATE_UNLOGIN, bean.getState());
        // The record must carry today's date, formatted by the same DateUtils.formatDate.
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()), bean.getSys_date());

        // The home screen built at the start is read again without being recreated, so it must
        // have refreshed itself from the new record.
        assertEquals("68.5", ((TextView) home.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("23.7", ((TextView) home.findViewById(R.id.tv_bmi)).getText().toString());
        // Only curve items whose sport icon is visible are counted; since the table holds a single
        // record, exactly one may show it.
        RecyclerView curve = HomeActivity.getWeightList(home);
        int sportColumns = 0;
        for (int i = 0; i < curve.getChildCount(); i++) {
            if (curve.getChildAt(i).findViewById(R.id.iv_sport).getVisibility() == View.VISIBLE)
                sportColumns++;
        }
        assertEquals(1, sportColumns);
    }
}
