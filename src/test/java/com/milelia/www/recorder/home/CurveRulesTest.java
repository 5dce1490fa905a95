/*
 * Checks date arithmetic and curve-building rules without opening any screen: day counts from
 * midnight and between yyyyMMdd dates, the date labels, how CurveAdapter fills gaps and pads
 * records to seven days with labels only on real records, and that both record comparators treat
 * two records of the same day as equal.
 */
package com.milelia.www.recorder.home;

import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.bean.WeightSuccBean;
import com.milelia.www.recorder.utils.DateUtils;
import com.milelia.www.recorder.widget.scrollweightview.CalanderUtil;
import com.milelia.www.recorder.widget.scrollweightview.CurveAdapter;
import com.milelia.www.recorder.widget.scrollweightview.WeightBeanCompare;
import com.milelia.www.recorder.widget.scrollweightview.WeightBeanDescCompare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CurveRulesTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static WeightSuccBean bean(String date, String weight) {
        // Only the weight and the date string are set; the other constructor arguments are null.
        return new WeightSuccBean(null, weight, null, null, date);
    }

    @Test
    public void daysAreCountedBetweenCalendarDates() throws Exception {
        // Today's local midnight counts as 0 days ago and one millisecond before it counts as 1,
        // so getDiffOfDay counts calendar-day boundaries rather than 24-hour spans.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(0, CalanderUtil.getDiffOfDay(midnight.getTimeInMillis()));
        assertEquals(1, CalanderUtil.getDiffOfDay(midnight.getTimeInMillis() - 1));
        // A timestamp from today is labelled with the today string instead of a date.
        assertEquals("今天", CalanderUtil.getDateStr(System.currentTimeMillis()));
        // 2024 is a leap year, so going from 28 February to 1 March crosses 29 February: two days.
        assertEquals(2, CalanderUtil.getDiffOfDay(bean("20240301", "1"), bean("20240228", "1")));
        // The default time zone is process-wide; it is saved here and restored in finally so that
        // Berlin time cannot leak into later tests if an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        try {
            // The night the clocks go forward has 23 hours; it is still one day.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            assertEquals(1, CalanderUtil.getDiffOfDay(bean("20240401", "1"), bean("20240331", "1")));
            Calendar date = Calendar.getInstance();
            date.set(2024, Calendar.MARCH, 7, 15, 0);
            // Other days are labelled MM/dd; Calendar months are zero-based, which is why
            // Calendar.MARCH gives 03.
            assertEquals("03/07", CalanderUtil.getDateStr(date.getTimeInMillis()));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // Days between two records get values on the straight line between them, days before the
    // oldest repeat it so a week shows, and only real records get a value label.
    @Test
    public void curveFillsGapsAndPadsToAWeek() {
        List<WeightSuccBean> records = new ArrayList<>();
        long now = System.currentTimeMillis();
        records.add(bean(DateUtils.formatDate(now), "57"));
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -3);
        records.add(bean(DateUtils.formatDate(calendar.getTimeInMillis()), "60"));
        CurveAdapter adapter = new CurveAdapter(RuntimeEnvironment.getApplication(), records);
        // Records run newest first: index 0 is today and index 3 is three days ago. From 57 to 60
        // over three days the step is 1, giving 58.0 and 59.0 as formatted numbers, while real
        // records keep their original strings; indexes 4 to 6 repeat the oldest value, 60.
        List<WeightSuccBean> days = adapter.getWeightSuccBeans();
        assertEquals(7, days.size());
        String[] values = {"57", "58.0", "59.0", "60", "60", "60", "60"};
        String[] labels = {"57", "", "", "60", "", "", ""};
        for (int i = 0; i < 7; i++) {
            assertEquals(values[i], days.get(i).getSys_data());
            // getCurveItemBeans is static and takes the adapter; a filled or padded day has an
            // empty label.
            assertEquals(labels[i], CurveAdapter.getCurveItemBeans(adapter).get(i).data);
        }
    }

    // Both date orders hold two records of the same day as equal.
    @Test
    public void sameDayRecordsCompareEqual() {
        WeightSuccBean first = bean("20240301", "60");
        WeightSuccBean second = bean("20240301", "61");
        // Both comparators return 0 for two different weights that share one date.
        assertEquals(0, new WeightBeanCompare().compare(first, second));
        assertEquals(0, new WeightBeanDescCompare().compare(first, second));
    }
}
