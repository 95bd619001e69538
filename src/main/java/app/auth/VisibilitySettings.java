package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's product visibility settings: one entry per product.
 */
public class VisibilitySettings {

    @SerializedName("items")
    private List<ProductItem2> items;

    public VisibilitySettings() {
    }

    public VisibilitySettings(List<ProductItem2> items) {
        this.items = items;
    }

    /** Same as {@link #getItems()}. */
    public List<ProductItem2> getProducts() {
        return getItems();
    }

    public List<ProductItem2> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
