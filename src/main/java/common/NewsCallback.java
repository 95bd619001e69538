/*
 * Adapts the generic result callback to news: onSuccess passes the list on to onNewsLoaded, and
 * subclasses supply both onNewsLoaded and onError. The context is kept for subclasses to use.
 */
package common;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.News;

import app.auth.ResultCallback;

import java.util.List;

/**
 * Receives the bank's news list, or the error that ended its request.
 */
public abstract class NewsCallback implements ResultCallback<List<News>> {

    public final Context context;

    public NewsCallback(Context context) {
        this.context = context;
    }

    public abstract void onNewsLoaded(List<News> news);

    @Override
    public abstract void onError(MBNetworkException error);

    @Override
    public void onSuccess(List<News> news) {
        onNewsLoaded(news);
    }
}
