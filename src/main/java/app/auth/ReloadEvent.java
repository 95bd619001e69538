package app.auth;

/**
 * Tells the product list whether its next load must ask the bank again instead of showing the products
 * the session holds.
 */
public class ReloadEvent {

    private final boolean reload;

    public ReloadEvent(boolean reload) {
        this.reload = reload;
    }

    public boolean shouldReload() {
        return reload;
    }
}
