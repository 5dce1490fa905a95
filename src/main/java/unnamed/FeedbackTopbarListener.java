package unnamed;

import com.milelia.www.recorder.activity.FeedBackActivity;
import com.milelia.www.recorder.widget.Topbar;

/**
 * Back on the feedback screen's top bar closes the screen.
 */
public class FeedbackTopbarListener implements Topbar.onTopbarClick {
	private FeedBackActivity activity;

	public FeedbackTopbarListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	/**
	 * Nothing on the right; only the bar's left click closes the feedback screen.
	 */
	@Override
	public void onRightClick() {

	}
}
