// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve.
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations. */
public class Easing {

    /** The curves by name; each maps animation progress 0..1 to eased progress 0..1. */
    public enum EasingOption {
        EaseInOutQuad,
        EaseInOutQuart;

        public float getInterpolation(float input) {
            float t = input * 2f;
            switch (this) {
                case EaseInOutQuad:
                    if (t < 1f) {
                        return 0.5f * t * t;
                    }
                    t -= 1f;
                    return -0.5f * (t * (t - 2f) - 1f);
                case EaseInOutQuart:
                default:
                    if (t < 1f) {
                        return 0.5f * t * t * t * t;
                    }
                    t -= 2f;
                    return -0.5f * (t * t * t * t - 2f);
            }
        }
    }
}
