/*
 * Every message, whatever its what value, makes the feedback reply adapter redraw;
 * FeedbackSyncListener sends message 0 after a sync that has replies.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.milelia.www.recorder.activity.FeedBackActivity;

/**
 * Refreshes the reply list on the main thread.
 */
public class FeedbackHandler extends Handler {
	private FeedBackActivity activity;

	public FeedbackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		FeedBackActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
