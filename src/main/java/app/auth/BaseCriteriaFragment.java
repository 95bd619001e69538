/*
 * Fragment base whose reload sends the subclass's query and criteria, as one CriteriaChangedEvent,
 * through the application's shared CrmActionDispatcher.
 */
package app.auth;

import android.os.Bundle;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.priormobile.PriorMobileApp;

public abstract class BaseCriteriaFragment<T> extends BaseFragment {
    public CrmActionDispatcher dataSource;

    public abstract CriteriaHolder getCriteria();

    public abstract ItemFilter<T> getQuery();

    public abstract boolean isPaginated();

    /**
     * The dispatcher is set in onCreate, so calling reload before then dereferences a null
     * dataSource.
     */
    public void reload() {
        dataSource.dispatch(new CriteriaChangedEvent(getQuery(), getCriteria()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dataSource = PriorMobileApp.getInstance().getCrmActionDispatcher();
    }
}
