/*
 * Measures a size by asking the wrapped provider and adding a fixed offset, clamping the result at
 * zero; nested offsets are merged into one wrapper when constructed.
 */
package app.auth;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link SizeProvider} that wraps another one and adds a fixed offset, never going below zero.
 */
public final class OffsetDimension implements SizeProvider {

    public final SizeProvider wrapped;
    public final float offset;

    public OffsetDimension(float offset, SizeProvider wrapped) {
        // Flattens chains, so an offset of -5 wrapped in an offset of +3 becomes one offset of -2,
        // and for a wrapped size of 4 measure returns max(0, 2) = 2 because the clamp is applied
        // once to the sum.
        while (wrapped instanceof OffsetDimension) {
            OffsetDimension offsetDimension = (OffsetDimension) wrapped;

            offset += offsetDimension.offset;
            wrapped = offsetDimension.wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override public float measure(RectF bounds) {
        return Math.max(0, wrapped.measure(bounds) + offset);
    }

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof OffsetDimension)) {
            return false;
        }
        OffsetDimension that = (OffsetDimension) object;
        return wrapped.equals(that.wrapped) && offset == that.offset;
    }

    @Override public int hashCode() {
        // Hashes the same two fields that equals compares, with offset boxed as a Float.
        return Arrays.hashCode(new Object[] { wrapped, offset });
    }
}
