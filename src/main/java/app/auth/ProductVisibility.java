package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * One product in the user's visibility settings: which product, its names, and whether it is shown in the
 * product lists. Products that can't be hidden (the main card) are not switchable.
 */
public class ProductVisibility {

    @SerializedName("id")
    private String id;

    @SerializedName("productType")
    private int productType;

    @SerializedName("name")
    private String name;

    @SerializedName("customName")
    private String customName;

    @SerializedName("switchable")
    private boolean switchable;

    @SerializedName("visible")
    private boolean visible;

    public ProductVisibility() {
    }

    /** A copy of the given entry. */
    public ProductVisibility(ProductVisibility source) {
        id = source.id;
        productType = source.productType;
        name = source.name;
        customName = source.customName;
        switchable = source.switchable;
        visible = source.visible;
    }

    /** @return the product's id */
    public String getId() {
        return id;
    }

    /** @return the product's type (cards 5, 6, 8; deposits 1, 4, 7; credits 3) */
    public int getProductType() {
        return productType;
    }

    /** Same as {@link #getProductType()}. */
    public int getTypeCode() {
        return productType;
    }

    /** Same as {@link #getProductType()}. */
    public int getType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    /** @return the name the user gave the product, or null */
    public String getCustomName() {
        return customName;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    public boolean isVisible() {
        return visible;
    }

    /** @return true when the product is left out of the product lists */
    public boolean isHidden() {
        return !visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
