package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.milelia.www.recorder.activity.FeedBackActivity;

/**
 * Measures the keyboard as the part of the window below the visible frame: when it grows the
 * keyboard opened and the list scrolls to the last reply; when it shrinks the input loses focus.
 */
public class InputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private FeedBackActivity activity;

	public InputLayoutListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		LinearLayout inputLayout = FeedBackActivity.getInputLayout(activity);
		Rect frame = new Rect();
		inputLayout.getWindowVisibleDisplayFrame(frame);
		// The previous height is saved before the new one is measured, so the comparison is
		// between two successive layouts.
		int last = FeedBackActivity.setLastKeyboardHeight(activity,
				FeedBackActivity.getKeyboardHeight(activity));
		// Window bottom minus visible bottom: for example, 1920 - 1100 = 820 px of keyboard; 0
		// when it is closed.
		int height = FeedBackActivity.setKeyboardHeight(activity,
				inputLayout.getRootView().getHeight() - frame.bottom);
		// Equal heights (layouts without a keyboard change) do nothing.
		if (height > last) {
			ListView replyList = FeedBackActivity.getReplyList(activity);
			replyList.setSelection(replyList.getCount() - 1);
		} else if (height < last) {
			FeedBackActivity.getSendContent(activity).clearFocus();
		}
	}
}
