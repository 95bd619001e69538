package app;

/**
 * The list item tap listener of the adapters, under the name some screens implement it by.
 */
public interface ItemClickListener extends app.auth.ItemClickListener {
}
