package unnamed;

import android.animation.ValueAnimator;

import com.milelia.www.recorder.widget.BmiView;

/**
 * Moves the BMI marker right by the animated distance in pixels.
 */
public class MarkerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BmiView view;

    public MarkerUpdateListener(BmiView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; the translation is relative to the marker's
        // laid-out position.
        BmiView.getMarkerView(view).setTranslationX((Float) animation.getAnimatedValue());
    }
}
