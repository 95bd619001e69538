/*
 * Gson-mapped holder of the product list under the JSON key "items", created empty on first read
 * when missing.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's product visibility settings: one entry per product.
 */
public class VisibilitySettings {

    @SerializedName("items")
    private List<ProductVisibility> items;

    public VisibilitySettings() {
    }

    public VisibilitySettings(List<ProductVisibility> items) {
        this.items = items;
    }

    /** Same as {@link #getItems()}. */
    public List<ProductVisibility> getProducts() {
        return getItems();
    }

    public List<ProductVisibility> getItems() {
        // Null when the JSON lacked "items" or the no-argument constructor was used; the new list
        // is kept, so later adds persist.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
