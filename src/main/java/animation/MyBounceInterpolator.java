/*
 * Maps animation progress to a value that overshoots 1 and settles there: a cosine that shrinks by
 * e^(-t/amplitude).
 */
package animation;

import android.view.animation.Interpolator;

/**
 * A damped bounce for the cards' press animation.
 */
public final class MyBounceInterpolator implements Interpolator {

    public final double amplitude = 0.2;
    public final double frequency = 20;

    @Override
    public float getInterpolation(float time) {
        // At t = 0 this gives 0. At t = 1 it gives 1 - e^-5 (about 0.0067) times cos 20 (about
        // 0.41), which is about 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
