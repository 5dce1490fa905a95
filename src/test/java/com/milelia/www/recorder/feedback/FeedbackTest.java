/*
 * Opens the feedback screen from home's feedback entry and checks the greeting row and that an
 * empty send adds nothing. A sent message must clear the input and show a row with a progress bar,
 * and that bar is gone once the main looper runs. A newly built feedback screen must list the same
 * message. Rows are read by asking the list's adapter for a fresh view of its last item, so no
 * layout pass is needed.
 */
package com.milelia.www.recorder.feedback;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.milelia.www.recorder.R;
import com.milelia.www.recorder.TestSupport;
import com.milelia.www.recorder.activity.FeedBackActivity;
import com.milelia.www.recorder.activity.HomeActivity;
import com.milelia.www.recorder.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void sendShowsMessageSendingThenSentAndReopenKeepsIt() {
        UserUtils.setStature(RuntimeEnvironment.getApplication(), "170");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_feedback).performClick();
        // The intent that home started is reused to build the feedback screen, so the screen
        // receives whatever extras home put into it.
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class, next).setup();
        FeedBackActivity feedback = controller.get();
        // Activity-level findViewById returns the first view with this id in the hierarchy, which
        // here is expected to hold the greeting text.
        assertEquals("嘿，记体重的过程体验还好吗，如果遇到什么问题随时告诉我哦，我们会尽快回复你的",
                text(feedback.findViewById(R.id.fb_reply_content)));
        ListView list = (ListView) feedback.findViewById(R.id.fb_reply_list);
        EditText input = (EditText) feedback.findViewById(R.id.fb_send_content);

        feedback.findViewById(R.id.fb_send_btn).performClick();
        // A click with empty input adds no row to the list.
        assertEquals(0, list.getAdapter().getCount());

        input.setText("称不准");
        feedback.findViewById(R.id.fb_send_btn).performClick();
        assertEquals("", input.getText().toString());
        View row = row(list);
        assertEquals("称不准", text(row.findViewById(R.id.fb_reply_content)));
        // Before the main looper runs, the new row shows its progress bar, which is the sending
        // state.
        assertEquals(View.VISIBLE, row.findViewById(R.id.fb_reply_progressBar).getVisibility());
        // Running the queued main-looper tasks completes the send; a freshly built row then has
        // its bar GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(list).findViewById(R.id.fb_reply_progressBar).getVisibility());
        controller.pause().stop().destroy();

        // This screen is built without an intent and after the first one was destroyed, so the
        // message must come from somewhere other than the first screen's in-memory list.
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ListView againList = (ListView) again.findViewById(R.id.fb_reply_list);
        assertEquals(1, againList.getAdapter().getCount());
        assertEquals("称不准", text(row(againList).findViewById(R.id.fb_reply_content)));
    }

    /**
     * Builds a new view, with no recycled view passed in, for the adapter's last item; the adapter
     * needs at least one item.
     */
    private static View row(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
