package app.auth;

/**
 * A stored item that statements are shown for (a card, a contract or a statement row): its name,
 * currency and last update time, and whether it was loaded from the local cache.
 */
public interface StatementInfo {

    String getName();

    String getCurrency();

    Long getLastUpdatedTime();

    void setLoadedFromCash(boolean loadedFromCash);
}
