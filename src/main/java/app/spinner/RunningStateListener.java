/*
 * Clears the drawable's running flag when the bounce animator ends or is cancelled, so draw shows
 * the settled ring and full dot.
 */
package app.spinner;

import android.animation.Animator;

public class RunningStateListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable owner;

    public RunningStateListener(CircularProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.running = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // start cancels the old bounce before setting running, so this reset runs first.
        owner.running = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
