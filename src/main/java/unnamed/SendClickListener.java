package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.milelia.www.recorder.activity.FeedBackActivity;

/**
 * Adds the typed text to the conversation as the user's reply and requests a sync, which also
 * refreshes the list; an empty field sends nothing.
 */
public class SendClickListener implements View.OnClickListener {
	private FeedBackActivity activity;

	public SendClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText sendContent = FeedBackActivity.getSendContent(activity);
		String content = sendContent.getText().toString();
		// Empty means null or zero length; whitespace alone is still sent.
		if (TextUtils.isEmpty(content))
			return;
		FeedBackActivity.getConversation(activity).addUserReply(content);
		// The field is cleared only after the reply has been added.
		sendContent.setText("");
		FeedBackActivity.requestSync(activity);
	}
}
