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
        List<ProductVisibility> items = new ArrayList<>();
        for (ProductVisibility item : source.getItems()) {
            items.add(new ProductVisibility(item));
        }
        return new VisibilitySettings(items);
    }

    /** @return true when both hold the same products in the same order with the same visibility */
    public static boolean isEqual(VisibilitySettings first, VisibilitySettings second) {
        List<ProductVisibility> a = first.getItems();
        List<ProductVisibility> b = second.getItems();
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            ProductVisibility x = a.get(i);
            ProductVisibility y = b.get(i);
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
