package unnamed;

import com.milelia.www.recorder.activity.FeedBackActivity;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Asks the activity's handler to refresh the list when a sync sent replies or received new ones.
 */
public class FeedbackSyncListener implements SyncListener {
	private FeedBackActivity activity;

	public FeedbackSyncListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveDevReply(List<Reply> replies) {
		refresh(replies);
	}

	@Override
	public void onSendUserReply(List<Reply> replies) {
		refresh(replies);
	}

	private void refresh(List<Reply> replies) {
		// The refresh goes through the handler, so the adapter is updated on its thread; a null or
		// empty list skips it.
		if (replies != null && replies.size() > 0)
			FeedBackActivity.getHandler(activity).sendEmptyMessage(0);
	}
}
