package app.auth;

import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Receives a loaded list (cards, contracts, statement records ...) or the network error. The list is delivered
 * through {@link #onSuccess(List)}; implementers override the one hook they need, and each hook passes the
 * list on to the next one when it is not overridden.
 */
public interface CardListCallback<T> {

    void onError(MBNetworkException exception);

    default void onSuccess(List<T> result) {
        onLoaded(result);
    }

    default void onLoaded(List<T> result) {
        onResult(result);
    }

    default void onResult(List<T> result) {
        onCardsLoaded(result);
    }

    default void onCardsLoaded(List<T> result) {
        onSuccess2(result);
    }

    default void onSuccess2(List<T> result) {
    }
}
