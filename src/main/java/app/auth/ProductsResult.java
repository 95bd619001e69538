package app.auth;

import java.util.List;

/**
 * The user's products as {@link CardLoader#loadProducts(android.content.Context, ResultCallback)} gives them:
 * the entries of the visibility settings, each with its product type.
 */
public class ProductsResult extends VisibilitySettings {

    public ProductsResult(List<ProductVisibility> items) {
        super(items);
    }
}
