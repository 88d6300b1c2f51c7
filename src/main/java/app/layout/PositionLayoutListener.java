/*
 * Positions its PositionLayout owner after the first layout pass and animates it into place. It
 * applies the stored layout state, measures the floating view on screen, and sets the owner's
 * vertical start and end values. Unless animation is skipped, it then runs a 700 ms translate
 * animator whose end listener receives the elevation animator.
 */
package app.layout;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

public class PositionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    @Override
    public void onGlobalLayout() {
        // Removed first, so the positioning and the animations run once per overlay.
        owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        PositionLayout.applyLayoutState(owner, PositionLayout.readLayoutState(owner));
        int[] flaotingViewPos = new int[2];
        owner.floatingView.getLocationOnScreen(flaotingViewPos);

        // Screen coordinates; endY below is derived from this rectangle.
        owner.floatingViewBounds = new RectF(flaotingViewPos[0], flaotingViewPos[1], flaotingViewPos[0] + owner.floatingView.getWidth(), flaotingViewPos[1] + owner.floatingView.getHeight());
        owner.contentBounds.set(owner.getPaddingLeft(), owner.getPaddingTop(), owner.getWidth() - owner.getPaddingRight(), owner.getHeight() - owner.getPaddingBottom());

        // The offset's sign follows the side: an offset of 12 with showBelow false becomes -12, so
        // endY lands 12 px above the floating view's top.
        owner.offset = (int) (owner.showBelow ? owner.offset : -owner.offset);
        owner.endY = (owner.showBelow ? owner.floatingViewBounds.bottom : owner.floatingViewBounds.top) + owner.offset;

        owner.startY = owner.initialY + owner.startOffset;

        if (!owner.skipAnimation) {
            ValueAnimator elevateAnimator = ValueAnimator.ofFloat(0, owner.targetElevation);
            elevateAnimator.addUpdateListener(new OffsetUpdateListener(owner, elevateAnimator));
            ValueAnimator translateAnimator = ValueAnimator.ofFloat(owner.startY, owner.endY);

            translateAnimator.addUpdateListener(new PositionUpdateListener(owner, translateAnimator));
            translateAnimator.setDuration(700L);
            translateAnimator.start();
            // elevateAnimator is not started here; it is only handed to EndAnimatorListener.
            translateAnimator.addListener(new EndAnimatorListener(owner, elevateAnimator));

        }
    }

    public PositionLayoutListener(PositionLayout owner) {
        this.owner = owner;

    }
    public final PositionLayout owner;
}
