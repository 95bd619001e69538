package app.auth;

import java.util.List;

/**
 * Callback of a request that loads a list (checks, statements, cards): a subclass takes the list
 * either in onSuccess or, by default, in onLoaded.
 */
public abstract class ChecksCallback<T> implements ResultCallback<List<T>> {

    @Override
    public void onSuccess(List<T> result) {
        onLoaded(result);
    }

    public void onLoaded(List<T> result) {
    }
}
