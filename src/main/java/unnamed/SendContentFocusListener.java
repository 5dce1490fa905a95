package unnamed;

import android.view.View;
import android.widget.ListView;

import com.milelia.www.recorder.activity.FeedBackActivity;

/**
 * When the input gains focus the list scrolls to the last reply, so it stays above the keyboard.
 */
public class SendContentFocusListener implements View.OnFocusChangeListener {
	private FeedBackActivity activity;

	public SendContentFocusListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does nothing here; InputLayoutListener clears focus when the keyboard
		// closes.
		if (hasFocus) {
			ListView replyList = FeedBackActivity.getReplyList(activity);
			// getCount() - 1 is the last reply.
			replyList.setSelection(replyList.getCount() - 1);
		}
	}
}
