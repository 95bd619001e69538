/*
 * Immutable pair of int dimensions with value equality, a hash that swaps the width's 16-bit
 * halves before XOR with height, and WxH text.
 */
package app.auth;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Size)) {
            Size size = (Size)obj;
            if (width == size.width && height == size.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Rotating width keeps swapped sizes apart: Size(1,2) gives 65536^2 = 65538, Size(2,1)
        // gives 131072^1 = 131073.
        return height ^ (width << 16 | width >>> 16);
    }

    @Override
    public final String toString() {
        // The capacity 23 fits two 11-character ints such as -2147483648 plus the x.
        StringBuilder stringBuilder = new StringBuilder(23);
        stringBuilder.append(width);
        stringBuilder.append("x");
        stringBuilder.append(height);
        return stringBuilder.toString();
    }
}
