package unnamed;

import android.view.View;

import com.milelia.www.recorder.widget.Topbar;

/**
 * Click on the top bar's next text: passed on to the bar's listener when one is set.
 */
public class NextTextClickListener implements View.OnClickListener {
    private final Topbar topbar;

    public NextTextClickListener(Topbar topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onClick(View v) {
        // The same right click as the next image; with no listener set, the tap does nothing.
        if (topbar.clickListener != null) topbar.clickListener.onRightClick();
    }
}
