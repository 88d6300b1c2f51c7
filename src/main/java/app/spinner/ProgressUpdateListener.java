/*
 * Feeds the progress animator's value, 0 to 1 over half the bounce duration, into the drawable's
 * progress and redraws, growing and lowering the checked dot.
 */
package app.spinner;

import android.animation.ValueAnimator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable owner;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.progress = (Float) valueAnimator.getAnimatedValue();
        owner.invalidateSelf();
    }

    public ProgressUpdateListener(CircularProgressDrawable owner) {
        this.owner = owner;
    }
}
