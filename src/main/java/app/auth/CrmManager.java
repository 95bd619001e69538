/*
 * Builds and shows a form session. It fetches form data over the network, fetches card lists for
 * each item whose type is "3", then builds a FormViewCollection and hands it to a CrmCallback
 * listener. One shared instance from getInstance holds the current session and listener.
 * setListener must therefore run before any loading method, since these methods call listener
 * methods directly. Page loads by type go through loadByType, which routes each type to a
 * save-and-reload path, a load-then-refresh path or a grid path. Page responses from
 * fetchPageWithKey pass through SessionRetryCallback, which can renew credentials and repeat the
 * request.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.crm.CrmInitializationField;
import by.st.priormobile.beans.crm.forms.items.CrmGridBean;

import java.util.List;

public class CrmManager {
    /**
     * The current session: null until openSession runs and again after reset. fetchPageWithKey,
     * loadGridPage and the type 4, 6 and 9 branches of loadByType read it without a null check, so
     * a session must have been opened first.
     */
    public FormViewCollection crmSession;
    public CrmCallback listener;
    public static CrmManager instance;

    /**
     * Creates a manager on the first call, or the first call after reset, and returns that same
     * object on later calls.
     */
    public static CrmManager getInstance() {
        if (instance == null)
            instance = new CrmManager();
        return instance;
    }

    /**
     * Writes to the shared instance rather than to this object, so it needs getInstance to have
     * run since the last reset.
     */
    public void setListener(CrmCallback listener) {
        instance.listener = listener;

    }

    /**
     * Opens a session from form data already in hand, with no completion callback.
     */
    public final void loadPageDataNoCheck(Context context, CrmFormData result, int type) {
        syncAndLoad(context, result, type, null);
    }

    /**
     * Validates the items, then starts one card fetch per eligible item. The session opens only
     * after the last fetch answers, whether it succeeded or failed. Example: with two items of
     * type "3" the counter starts at 2, and openSession runs on the second response, whichever
     * request it belongs to.
     */
    public final void syncAndLoad(Context context, CrmFormData data, int type, ResultCallback<Boolean> callback) {
        FormValidator.validate(data.getItems());
        int eligible = countAcceptedCards(data.getItems());
        // The session is opened once every eligible item has been fetched
        PendingCounter counter = new PendingCounter(eligible);
        // Zero eligible items take the else branch, because no request would ever count the
        // counter down. In that case loading is not switched on here.
        if (eligible > 0) {
            listener.setLoading(true);
            for (CrmFormItem item : data.getItems()) {
                if (isEligible(item))
                    CardRequests.fetch(context, item, data.getFormCode(), new CardListCallback<Card>() {
                        @Override
                        public void onSuccess(List<Card> cards) {
                            counter.decrement();
                            if (counter.isDone())
                                openSession(context, data, type, callback);
                        }

                        @Override
                        public void onError(MBNetworkException error) {
                            counter.decrement();
                            listener.onError(error);
                            if (counter.isDone())
                                openSession(context, data, type, callback);
                        }
                    });
            }
        } else
            openSession(context, data, type, callback);
    }

    /**
     * Compares with the literal first, so an item with a null type counts as ineligible instead of
     * throwing.
     */
    public final boolean isEligible(CrmFormItem item) {
        return "3".equals(item.getType());
    }

    /**
     * Gives the counter its start value. It must use the same test as the loop in syncAndLoad, or
     * the counter would finish early or never finish.
     */
    public final int countAcceptedCards(List<CrmFormItem> items) {
        int count = 0;
        for (CrmFormItem item : items) {
            if (isEligible(item))
                count++;
        }
        return count;
    }

    /**
     * Replaces any earlier session, then answers the optional callback, then shows the session and
     * clears the loading state. The back flag is true only for types 4, 5 and 9, and it reaches
     * the listener as isDoneSession.
     */
    public final void openSession(Context context, CrmFormData result, int type, ResultCallback<Boolean> callback) {
        this.crmSession = new FormViewCollection(context, result);
        boolean canBack = (type == 4 ||
                type == 5 ||
                type == 9
        );
        if (callback != null)
            callback.onSuccess(true);
        this.listener.showSession(crmSession, canBack);
        listener.setLoading(false);

    }

    /**
     * Routes the type with no completion callback.
     */
    public void loadPageType(Context context, int type) {
        loadByType(context, type, null);
    }

    /**
     * Types 4, 6 and 9 load only while the current session is active: 4 saves and reloads, 6 loads
     * then refreshes, and 9 shows a grid. Types 7, 5 and 10 save and reload without that check,
     * and 3 loads then refreshes. Any other type does nothing, and the callback is then never
     * answered.
     */
    public void loadByType(Context context, int type, ResultCallback<Boolean> callback) {
        if (type == 4) {
            if (crmSession.isActive())
                fetchPageAndSave(context, type, callback);
        } else if (type == 6) {
            if (crmSession.isActive())
                loadAndFinish(context, type);
        } else if (type == 9) {
            if (crmSession.isActive())
                loadGridPage(context, type);
        } else if (type == 7 ||
                type == 5 ||
                type == 10
                ) {
            fetchPageAndSave(context, type, callback);
        } else if (type == 3) {
            loadAndFinish(context, type);
        }
    }

    /**
     * Feeds the fetched page back through syncAndLoad. On success, openSession answers the
     * callback. On failure, it is answered here, before loading is cleared.
     */
    public final void fetchPageAndSave(final Context context, final int type, final ResultCallback<Boolean> callback) {
        listener.setLoading(true);
        fetchPage(context, type, new ResultCallback<CrmFormData>() {
            @Override
            public void onSuccess(CrmFormData result) {
                syncAndLoad(context, result, type, callback);
            }

            @Override
            public void onError(MBNetworkException error) {
                if (callback != null)
                    callback.onError(error);
                listener.setLoading(false);
                listener.onError(error);
            }
        });
    }

    /**
     * Sends no key. A key is only set when ResultRetryCallback repeats a request after a session
     * refresh.
     */
    public final void fetchPage(Context context, int type, ResultCallback<CrmFormData> callback) {
        fetchPageWithKey(context, type, null, callback);
    }

    public final void fetchPageWithKey(Context context, int type, String key, ResultCallback<CrmFormData> callback) {
        // With no active user session, nothing is sent and no callback runs.
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            CrmFormRequest request = crmSession.createRequest();
            request.setFormType(type);
            SecureStorage storage = PriorMobileApp.getAppFromCompanion().getSecureStorage();
            // SessionRetryCallback handles the response. If the server reports an expired session,
            // it renews credentials and repeats this call. Otherwise it passes the result on.
            CrmNetworkRequests.fetchPageRequest(context, session.getServerId(), request, key,
                    storage.getLocale(), new SessionRetryCallback(this, context, type, callback));
        }
    }

    /**
     * Fetches grid data directly, not through SessionRetryCallback, and acts on each item that
     * carries a grid.
     */
    public final void loadGridPage(final Context context, final int type) {
        listener.setLoading(true);
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            CrmFormRequest request = crmSession.createRequest();
            request.setFormType(type);
            CrmNetworkRequests.fetchGrid(context, session.getServerId(), request, new ResultCallback<CrmFormData>() {
                @Override
                public void onSuccess(CrmFormData result) {
                    listener.setLoading(false);
                    for (CrmFormItem item : result.getItems()) {
                        if (item.hasGrid()) {
                            // A non-empty status message wins over the rows. The message is shown
                            // in a dialog, and the grid is not shown even if it has rows. With no
                            // message, an empty grid gets a fixed error text.
                            if (result.getStatus().getMessage().isEmpty()) {
                                if (item.getGrid().getRows().size() > 0)
                                    listener.showGrid(item.getGrid());
                                else
                                    new ErrorDialog(context, context.getString(R.string.crm_grid_empty_error)).show();
                            } else
                                new ErrorDialog(context, result.getStatus().getMessage()).show();
                        }
                    }
                }

                @Override
                public void onError(MBNetworkException error) {
                    listener.setLoading(false);
                    listener.onError(error);
                }
            });
        }
    }

    /**
     * The fetched form data is not used. On success the listener is only told to refresh.
     */
    public final void loadAndFinish(Context context, int page) {
        this.listener.setLoading(true);
        fetchPage(context, page, new ResultCallback<CrmFormData>() {
            @Override
            public void onSuccess(CrmFormData result) {
                listener.setLoading(false);
                listener.onRefresh();
            }

            @Override
            public void onError(MBNetworkException error) {
                listener.setLoading(false);
                listener.onError(error);
            }
        });
    }

    /**
     * Resets the item with prepare and fetches its cards with no form code. The returned cards are
     * not used here; only the loading state and any error reach the listener.
     */
    public void refreshContracts(Context context, CrmFormItem item) {
        item.prepare();
        listener.setLoading(true);
        CardRequests.fetch(context, item, null, new CardListCallback<Card>() {
            @Override
            public void onSuccess(List<Card> records) {
                listener.setLoading(false);
            }

            @Override
            public void onError(MBNetworkException error) {
                listener.setLoading(false);
                listener.onError(error);
            }
        });
    }

    public void refreshCard(Context context, CrmFormItem item) {
        refreshCardWithCallback(context, item, null);
    }

    /**
     * Resets the item, then loads type 7. That path saves and reloads without checking whether the
     * session is active.
     */
    public void refreshCardWithCallback(final Context context, CrmFormItem item, final ResultCallback<Boolean> callback) {
        item.prepare();
        loadByType(context, 7, callback);
    }

    public FormViewCollection getSession() {
        return crmSession;
    }

    /**
     * True only when a session object exists and reports itself loaded.
     */
    public boolean hasSession () {
        return crmSession != null && crmSession.isLoaded();
    }

    /**
     * Type -10 matches no back case in openSession, so the reloaded session is shown with
     * isDoneSession false.
     */
    public void reloadPage(Context context, CrmFormData data) {
        listener.setLoading(true);
        loadPageDataNoCheck(context, data, -10);
    }


    /**
     * Fetches a form by code, method and card number for the active user and opens it as a new
     * session of type -10. With no active user, nothing happens and loading stays as it was.
     */
    public void loadRemote(final Context context, String formCode, final int method, String cardNumber) {
        UserSession user = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (user != null) {
            listener.setLoading(true);
            CrmNetworkRequests.fetchRemoteForm(context,
                    user.getServerId(), formCode, method, cardNumber,
                    new ResultCallback<CrmFormData>() {
                        @Override
                        public void onSuccess(CrmFormData result) {
                            loadPageDataNoCheck(context, result, -10);
                        }

                        @Override
                        public void onError(MBNetworkException error) {
                            listener.setLoading(false);
                            listener.onError(error);
                        }
                    });
        }
    }

    /**
     * Same path as loadRemote, but the form is requested by code and card number without a method.
     */
    public void loadRemoteByString(final Context context, String formCode, String cardNumber) {
        UserSession user = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (user != null) {
            listener.setLoading(true);
            CrmNetworkRequests.fetchRemoteByString(context,
                    user.getServerId(), formCode, cardNumber,
                    new ResultCallback<CrmFormData>() {
                        @Override
                        public void onSuccess(CrmFormData result) {
                            loadPageDataNoCheck(context, result, -10);
                        }

                        @Override
                        public void onError(MBNetworkException error) {
                            listener.setLoading(false);
                            listener.onError(error);
                        }
                    });
        }
    }

    /**
     * Same path as loadRemote, but the form is requested with a list of initialization fields.
     */
    public void loadRemoteWithFields(final Context context, String formCode, List<CrmInitializationField> value) {
        UserSession user = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (user != null) {
            listener.setLoading(true);
            CrmNetworkRequests.fetchRemoteWithFields(context,
                    user.getServerId(), formCode, value,
                    new ResultCallback<CrmFormData>() {
                        @Override
                        public void onSuccess(CrmFormData result) {
                            loadPageDataNoCheck(context, result, -10);
                        }

                        @Override
                        public void onError(MBNetworkException error) {
                            listener.setLoading(false);
                            listener.onError(error);
                        }
                    });
        }
    }

    /**
     * After this, getInstance builds a fresh manager with no listener, so setListener must run
     * again before any loading.
     */
    public void reset() {
        this.crmSession = null;
        this.listener = null;
        CrmManager.instance = null;

    }

    public CrmCallback getListener() {
        return listener;
    }

    /**
     * Receives what the manager produces: sessions, grids, loading state, refresh requests and
     * errors.
     */
    public interface CrmCallback {
        void showSession(FormViewCollection session, boolean isDoneSession);
        void showGrid(CrmGridBean grid);
        void setLoading(boolean mode);
        void onRefresh();
        void onError(MBNetworkException error);
        void showMessage(String error);
    }
}
