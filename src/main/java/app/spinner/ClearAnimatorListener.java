/*
 * Clears the drawable's burst reference when the burst animator ends, so draw stops painting
 * particles until burstStarted is reset.
 */
package app.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ClearAnimatorListener extends AnimatorListenerAdapter {
    public final CircularProgressDrawable owner;
    @Override
    public void onAnimationEnd(Animator animation) {
        owner.burst = null;
    }

    public ClearAnimatorListener(CircularProgressDrawable owner) {
        this.owner = owner;
    }

}
