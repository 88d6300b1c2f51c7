package app.spinner;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A radio-style ring. When checked it shows a dot that bounces in. When unchecked it plays a dot
 * burst once per state change.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    /**
     * Construction parameters of the drawable.
     */
    public static class Params {

        public int strokeWidth;
        public int dotRadius;
        public int radius;
        public int dotCount;
        public int duration;
        public int startDelay;
        public int burstDuration;
        public int cornerRadius;
        public int padding;
        public ColorStateList colors;
    }

/**
 * Sets the alpha of the paint.
 * @param alpha - Set the alpha component of paint to this value.
 */
    @Override
    public void setAlpha(int alpha) {

        paint.setAlpha(alpha);

    }

/**
 * Sets the color filter of the paint.
 * @param colorFilter the filter to apply
 */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

        paint.setColorFilter(colorFilter);

    }

    /**
     * @return always true, the drawable reacts to the checked state
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Updates the checked state and the color; a change of the checked state
     * starts the bounce animation.
     *
     * @param state the set of state of the current view
     * @return true if the checked state or the color changed
     */

    @Override
    public boolean onStateChange(int[] state) {

        // A null state array counts as not checked.
        final boolean checked = DrawUtils.containsState(state, android.R.attr.state_checked);
        // The current color is the fallback for states the list does not cover.
        final int color = colors.getColorForState(state, this.color);
        boolean hasChanged = false;

        if (this.checked != checked) {
            this.checked = checked;
            // Re-arms the burst, so the next unchecked draw starts a new one.
            burstStarted = Boolean.FALSE;
            // Start is skipped while suppressStart is set or autoStart is off. The state still
            // changes.
            if(!suppressStart && autoStart) {
                start();
            }
            hasChanged = true;
        }

        if (this.color != color) {
            this.color = color;
            hasChanged = true;
        }

        return hasChanged;

    }

    /**
     * Draws the ring and, when checked, the dot inside it; otherwise the dot burst.
     * @param canvas Space to draw the circles on
     */

    @Override
    public void draw(Canvas canvas) {
        if (checked) {
            final int saveCount = canvas.save();
            final float centerX = getBounds().exactCenterX();
            float centerY = getBounds().exactCenterY();
            final float dotDrawRadius;
            if (running) {
                final float bounceScale = this.bounceScale;
                // Squashes horizontally and stretches vertically by the same amount. A bounce
                // value of 0.1 gives 0.9 by 1.1, and negative values reverse this.
                canvas.scale(1-bounceScale, bounceScale+1, centerX, centerY);
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX,centerY, this.radius, paint); // Draw the ring
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                // The dot rises from above the ring into the center while growing
                centerY -= (1-progress)*(this.radius+this.strokeWidth);
                // Grows from 0 to the full dotRadius as progress goes from 0 to 1.
                dotDrawRadius = dotRadius*progress;
            } else {
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX,centerY, this.radius, paint); // Draw the ring
                paint.setStyle(Paint.Style.FILL);
                dotDrawRadius = dotRadius;
            }
            canvas.drawCircle(centerX,centerY, dotDrawRadius, paint);
            canvas.restoreToCount(saveCount);
        } else {
            final float centerX = getBounds().exactCenterX();
            final float centerY = getBounds().exactCenterY();
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, radius, paint); // Draw the ring
            // Only one burst is created per unchecked transition. Draw calls after that reuse it
            // until the listener clears it.
            if (!burstStarted) {
                burstStarted = Boolean.TRUE;
                // Here the ring radius is used as the travel distance and dotRadius as the
                // starting dot size.
                burst = new DotBurstAnimator(this, getBounds(), color, dotCount, radius, dotRadius);
                burst.addListener(new ClearAnimatorListener(this));
                burst.setDuration(burstDuration);
                burst.start();

            }
            final DotBurstAnimator activeBurst = burst;
            if (activeBurst != null) {

                if (activeBurst.isRunning()) {

                    for (DotBurstAnimator.Particle particle : activeBurst.particles) {
                        // At a burst fraction of 0.8 the first piece gives 1 - 0.8 *
                        // 0.98765 = 0.21 of maxRadius.
                        float fraction = (Float)activeBurst.getAnimatedValue();
                        if (fraction <= 0.8) {
                        particle.radius =
                                particle.maxRadius * (1 - fraction * 0.98765F);
                        } else if (fraction > 0.8) {
                            if (fraction <= 0.99)
                                particle.radius =
                                        particle.maxRadius * (0.19F + fraction * 0.2020202F);
                        }
                        // The last piece reaches 0 exactly at f = 1, so the dots vanish at the
                        // end.
                        if (fraction > 0.99 ) {
                                particle.radius =
                                        particle.maxRadius * (0.21F - fraction * 0.21F);
                        }
                        // The distance from the center is the fraction times spread, so the dots
                        // reach spread at the end.
                        particle.x = particle.originX + particle.dirX * fraction * activeBurst.spread;
                        particle.y = particle.originY + particle.dirY * fraction * activeBurst.spread;
                        activeBurst.paint.setColor(activeBurst.color);
                        canvas.drawCircle(particle.x, particle.y, particle.radius, activeBurst.paint);
                    }
                    // Keeps requesting frames while the burst runs, because the animator has no
                    // update listener.
                    activeBurst.owner.invalidateSelf();
                }
            }

        }
    }

    /**
     * @return {@link PixelFormat#TRANSLUCENT}
     */

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Returns this drawable's intrinsic width.
     *
     * @return twice the sum of padding and radius
     */
    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    /**
     *Returns this drawable's intrinsic height.
     *
     * @return twice the sum of padding and radius
     */
    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    /**
     * Returns the drawable's minimum width.
     * @return the intrinsic width
     */

    @Override
    public int getMinimumWidth() {
        return intrinsicWidth;
    }

    /**
     * Returns the drawable's minimum height.
     * @return the intrinsic height
     */

    @Override
    public int getMinimumHeight() {
        return intrinsicHeight;
    }

    /**
     * Returns whether the bounce animation is running
     * @return true while the bounce animation runs
     */

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Starts the bounce and the dot progress animations.
     */

    @Override
    public void start() {
        progress = 0;
        if (burstAnimator != null) burstAnimator.cancel();
        // Keyframes 0, 0.1, 0, -0.1, 0, 0.04, 0 give a damped wobble that ends unscaled.
        burstAnimator = ValueAnimator
                .ofFloat(0, 0.1F, 0, -0.1F, 0, 0.04F, 0)
                .setDuration(duration);
        burstAnimator.addUpdateListener(new BounceUpdateListener(this));
        burstAnimator.addListener(new RunningStateListener(this));
        burstAnimator.start();
        // Set after start(), so the flag is true on return even though the listener may clear it
        // later.
        running = true;
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0,1);
        // The dot finishes growing in the first half of the bounce.
        progressAnim.setDuration(duration/2);
        progressAnim.addUpdateListener(new ProgressUpdateListener(this));
        progressAnim.start();
        invalidateSelf();
    }


    /**
     * Marks the drawable as not running and redraws it.
     */

    @Override
    public void stop() {

        running = false;
        invalidateSelf();
    }


    public CircularProgressDrawable(Params params,ClearAnimatorListener listener) {
        this.duration = params.duration;
        this.burstDuration = params.burstDuration;

        this.dotCount = params.dotCount;
        this.strokeWidth = params.strokeWidth;
        final int radius = params.radius;
        // With padding 4 and radius 10 this gives 28 for both width and height.
        this.intrinsicWidth = this.intrinsicHeight = (params.padding + radius) * 2;
        this.radius = radius;
        this.dotRadius = params.dotRadius;
        this.colors = params.colors;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public Paint paint;
    public DotBurstAnimator burst;
    public int color;
    public int strokeWidth;
    public int dotRadius;
    public int radius;
    public int intrinsicWidth;
    public int intrinsicHeight;
    public int duration;
    public int burstDuration;
    public ColorStateList colors;
    public int dotCount;
    public float progress;
    public ValueAnimator burstAnimator;
    public boolean running = false;

    public float bounceScale = 1.0f;
    public boolean checked = false;
    public boolean suppressStart = false;
    public boolean autoStart = true;
    /**
     * Starts as TRUE, so no burst plays before the first state change.
     */
    public Boolean burstStarted = Boolean.TRUE;

}
