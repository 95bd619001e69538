/*
 * Blends two packed ARGB colours for animations. Each RGB channel is turned into linear light with
 * a 2.2 power, the two colours are interpolated there, and the result is turned back with the
 * inverse power. Alpha is interpolated directly, and a shared static instance is exposed.
 */
package app.auth;

import android.animation.TypeEvaluator;

public class ArgbGammaEvaluator implements TypeEvaluator {
    public static final ArgbGammaEvaluator instance = new ArgbGammaEvaluator();

    public static ArgbGammaEvaluator getInstance() {
        return instance;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        int endInt = (Integer) endValue;
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);
        // 0.4545… is 1/2.2 and undoes the decoding power. For example, at fraction 0.5 from
        // channel 0 to 255, the linear values 0 and 1 give 0.5, then 0.5^0.4545 ≈ 0.7297, and
        // times 255 that rounds to 186 rather than 128.
        float red = (float) Math.pow(startR + (endR - startR) * fraction, 0.45454545454545453) * 255.0f;
        float green = (float) Math.pow(startG + (endG - startG) * fraction, 0.45454545454545453) * 255.0f;
        float blue = (float) Math.pow(startB + fraction * (endB - startB), 0.45454545454545453) * 255.0f;
        // Alpha stays linear and is shifted into the top byte before being OR-ed with the rounded
        // channels.
        int alpha = Math.round((startA + (((endInt >> 24) & 0xff) / 255.0f - startA) * fraction) * 255.0f) << 24;
        return Math.round(red) << 16 | alpha | Math.round(green) << 8 | Math.round(blue);
    }
}
