package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * A 0-to-1 float animation whose fraction drives the dot burst that CircularProgressDrawable.draw
 * paints. This class only holds the particle state.
 */
public class DotBurstAnimator extends ValueAnimator {

    /**
     * A single dot of the burst.
     */
    public class Particle {
        /**
         * x and y are the current position. The origin fields are the burst center, and dirX/dirY
         * are a unit direction.
         */
        public float x;
        public float y;
        public float radius;
        public float maxRadius;
        public float originX;
        public float originY;
        public float dirY;
        public float dirX;
    }
    /**
     * Constructing a new <b>DotBurstAnimator</b> instance
     * @param owner An instance of the CircularProgressDrawable class
     *              that is redrawn while the burst runs
     * @see CircularProgressDrawable for further information
     * @param bounds Boundaries of the animated area
     * @param color Dot bursting color
     * @param dotCount Number of dots
     * @param radius Distance the dots travel from the center
     * @param maxRadius Starting radius of dots
     */
    public DotBurstAnimator(CircularProgressDrawable owner,
                     Rect bounds,
                     int color,
                     int dotCount,
                     int radius,
                     int maxRadius) {
        super();
        // The radius argument is stored as spread, the travel distance. maxRadius is the starting
        // dot size.
        this.maxRadius=maxRadius;
        this.spread = radius;
        this.paint = new Paint();
        // Copied so that later bound changes of the drawable do not move a running burst.
        this.bounds = new Rect(bounds);
        this.color =color;
        this.particles = new Particle[dotCount];
        // dotCount must be between 1 and 360. Zero divides by zero, and above 360 nextInt gets 0
        // and throws.
        final Random rand = new Random(System.currentTimeMillis());
        angleOffset = 50/dotCount;
        for (int i = 0; i < dotCount; i++) {
            final Particle particle = new Particle();
            // Random jitter inside each dot's sector, clamped to at least 0. With 8 dots each
            // sector is 45 degrees.
            final int divAngle = Math.max(rand.nextInt(360/dotCount) - angleOffset, 0);
            final int angle = 360/dotCount * i + angleOffset + divAngle;
            particle.dirX = (float)Math.cos(Math.toRadians(angle));
            // Negated because screen y grows downward, so positive angles point up.
            particle.dirY = -(float)Math.sin(Math.toRadians(angle));
            particle.originX = this.bounds.centerX();
            particle.x = particle.originX;
            particle.originY = this.bounds.centerY();
            particle.y = particle.originY;
            particle.maxRadius = particle.radius = this.maxRadius;
            this.particles[i] = particle;
        }
        this.owner = owner;
        // Draw reads getAnimatedValue as a Float in the range 0 to 1.
        setFloatValues(0.0F, 1.0F);

    }

    @Override
    public void start() {
        super.start();
        // Forces the first frame. Later frames are requested by draw itself while the burst runs.
        owner.invalidateSelf();
    }

    public CircularProgressDrawable owner;
    public Paint paint;
    public Rect bounds;

    public Particle[] particles;
    public int angleOffset = 10;
    public int spread = 10;
    public int color;
    public int maxRadius = 10;

}
