package unnamed;

import android.view.View;

import com.milelia.www.recorder.widget.SimpleViewPagerIndicator;

/**
 * Tap on a title: the indicator moves to that title.
 */
public class TitleClickListener implements View.OnClickListener {
    private final SimpleViewPagerIndicator indicator;

    public TitleClickListener(SimpleViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        // The titles must be the indicator's only children, in page order, since the child index
        // is used as the position.
        indicator.scroll(indicator.indexOfChild(v), 0);
    }
}
