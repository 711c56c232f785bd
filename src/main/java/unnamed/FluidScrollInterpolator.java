/*
 * Eases animation progress along a viscous-fluid curve: a slow start over the first eighth of the
 * input, then an exponential approach to 1. The normalizer scales the curve so that an input of 1
 * maps to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class FluidScrollInterpolator implements Interpolator {

    private static final float normalizer = 1.0f / viscousFluid(1.0f);
    /**
     * This works out to zero apart from float rounding, because it subtracts normalizer times the
     * very value normalizer was built from. It is added only to positive results, so an input of 0
     * still maps to 0.
     */
    private static final float offset = 1.0f - normalizer * viscousFluid(1.0f);

    private static float viscousFluid(float input) {
        float x = input * 8.0f;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            // This is e^-1, the value the first branch tends to at x = 1 (1 - (1 - e^-1)), so the
            // two pieces of the curve meet without a jump.
            float start = 0.36787945f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + (1.0f - start) * x;
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolated = normalizer * viscousFluid(input);
        if (interpolated > 0) {
            interpolated += offset;
        }
        return interpolated;
    }
}
