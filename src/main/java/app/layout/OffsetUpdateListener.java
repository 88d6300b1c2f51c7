package app.layout;

import android.animation.ValueAnimator;

/**
 * Stores the animated elevation on the owner and lifts its message box to it.
 */
public class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PositionLayout owner;
    public final ValueAnimator animator;

    public OffsetUpdateListener(PositionLayout owner, ValueAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.currentElevation = (Float) animator.getAnimatedValue();
        owner.messageView.setElevation(owner.currentElevation);
    }
}
