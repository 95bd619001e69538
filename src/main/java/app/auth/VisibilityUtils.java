package app.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies and compares product visibility settings, so that a screen can edit a copy and tell whether it
 * differs from the saved settings.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /** A copy whose entries can be changed without touching the source's entries. */
    public static VisibilitySettings copy(VisibilitySettings source) {
        List<ProductItem2> items = new ArrayList<>();
        for (ProductItem2 item : source.getItems()) {
            items.add(new ProductItem2(item));
        }
        return new VisibilitySettings(items);
    }

    /** @return true when both hold the same products in the same order with the same visibility */
    public static boolean isEqual(VisibilitySettings first, VisibilitySettings second) {
        List<ProductItem2> a = first.getItems();
        List<ProductItem2> b = second.getItems();
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            ProductItem2 x = a.get(i);
            ProductItem2 y = b.get(i);
            if (!equal(x.getId(), y.getId()) || x.getProductType() != y.getProductType()
                    || x.isVisible() != y.isVisible()) {
                return false;
            }
        }
        return true;
    }

    private static boolean equal(String x, String y) {
        return x == null ? y == null : x.equals(y);
    }
}
