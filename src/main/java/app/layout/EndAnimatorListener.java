package app.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Starts the handed animator once the animation it listens to has ended.
 */
public class EndAnimatorListener extends AnimatorListenerAdapter {
    public final PositionLayout owner;
    public final ValueAnimator next;

    public EndAnimatorListener(PositionLayout owner, ValueAnimator next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        next.start();
    }
}
