/*
 * Copies each frame of the bounce animator into the drawable's bounceScale and asks it to redraw;
 * draw uses that value to scale the canvas.
 */
package app.spinner;

import android.animation.ValueAnimator;

public class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable owner;
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.bounceScale = (Float) valueAnimator.getAnimatedValue();
        owner.invalidateSelf();
    }

    public BounceUpdateListener(CircularProgressDrawable owner) {
        this.owner = owner;
    }
}
