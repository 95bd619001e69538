package app.auth;

import by.st.priormobile.beans.MBProduct;

/**
 * A list row that shows one of the user's products.
 */
public interface ProductDataItem extends ListItem {

    MBProduct getProduct();
}
