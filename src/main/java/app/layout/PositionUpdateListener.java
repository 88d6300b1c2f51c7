package app.layout;

import android.animation.ValueAnimator;

/**
 * Stores the animated end of the indicator line on the owner and redraws it.
 */
public class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PositionLayout owner;
    public final ValueAnimator animator;

    public PositionUpdateListener(PositionLayout owner, ValueAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.currentY = (Float) animator.getAnimatedValue();
        owner.invalidate();
    }
}
