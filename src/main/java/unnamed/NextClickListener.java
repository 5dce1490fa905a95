package unnamed;

import android.view.View;

import com.milelia.www.recorder.widget.Topbar;

/**
 * Click on the top bar's next image: passed on to the bar's listener when one is set.
 */
public class NextClickListener implements View.OnClickListener {
    private final Topbar topbar;

    public NextClickListener(Topbar topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onClick(View v) {
        // Goes to onRightClick, as NextTextClickListener does, so the image and the text act
        // alike.
        if (topbar.clickListener != null) topbar.clickListener.onRightClick();
    }
}
