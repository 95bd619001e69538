/*
 * Shows a check list of geo object types followed by a currency section, and turns the checked
 * rows into a GeoFilterCriteriaHolder and a composite filter over MBankGeoObject items.
 * newInstance packs the type list, the currency list and the prior holder into arguments.
 * onActivityCreated sets the toolbar, then initViews unpacks the arguments, builds header and
 * check rows and hands them to the adapter. The first layout and every object type toggle call
 * rebuildItems, which shows the currency rows only while an ATM or payment point type is checked.
 * The toolbar tick reloads and leaves the screen; getCriteria and getQuery read the current check
 * states.
 */
package by.st.priormobile.fragments.geo.filter;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.priormobile.R;
import by.st.priormobile.enumes.map.GeoType;
import by.st.priormobile.items.BaseHeaderListItem;
import by.st.priormobile.network.beans.geo.filter.GeoObjectType;
import by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency;

import app.auth.ArrayFilter;
import app.auth.BaseCriteriaFragment;
import app.auth.BaseListItem;
import app.auth.CheckModel;
import app.auth.CurrencyCashAdapter;
import app.auth.DefaultFilter;
import app.auth.GeoCheckItem;
import app.auth.IconFactory;
import app.auth.ItemFilter;
import app.auth.ObjectTypeFilter;
import app.auth.Preconditions2;
import app.auth.CompositeFilter;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankGeoObject;

public class GeoFilterFragment
        extends BaseCriteriaFragment<MBankGeoObject> {

    public static final String TAG = GeoFilterFragment.class.getName();
    /**
     * Ids of the two object types that carry currencies; rebuildItems compares row codes against
     * them.
     */
    public static final int atmTypeId = GeoType.ATM_PRIOR.getId();
    public static final int ppsTypeId = GeoType.PPS_PRIOR.getId();
    @BindView (R.id.faf_recycle_view)
    public RecyclerView recyclerView;
    public CurrencyCashAdapter adapter;
    /**
     * What the adapter shows: the object type rows, plus the currency rows when rebuildItems
     * allows.
     */
    public List<BaseListItem> displayItems;
    /**
     * A header followed by one check row per object type, in argument order.
     */
    public List<BaseListItem> objectTypeItems;
    /**
     * A header followed by one check row per offered currency.
     */
    public List<BaseListItem> currencyItems;
    /**
     * Seeds the initial check states; each getCriteria call replaces it, so a rebuilt view keeps
     * the last choice read.
     */
    public GeoFilterCriteriaHolder criteriaHolder;
    /**
     * Every offered currency; getQuery compares its size with the number of checked currencies.
     */
    public List<GeoObjectUsedCurrency> currencies;
    /**
     * Whether getQuery may add the currency filter; rebuildItems sets it to whether currencies are
     * shown, and getQuery updates it too.
     */
    public boolean pristine;

    public GeoFilterFragment() {
        displayItems = new ArrayList<>();
        objectTypeItems = new ArrayList<>();
        currencyItems = new ArrayList<>();
        pristine = true;
    }

    /**
     * Shared entry point for the listeners below to redraw the list.
     */
    public static void refreshList(GeoFilterFragment fragment) {
        fragment.rebuildItems();
    }

    /**
     * These keys must match the ones initViews reads; a null argument fails before the bundle is
     * built.
     */
    public static GeoFilterFragment newInstance(List<GeoObjectType> objectTypes, List<GeoObjectUsedCurrency> objectCurrencies, GeoFilterCriteriaHolder holder) {
        Preconditions2.checkNotNull(objectTypes, "Object types must not be null");
        Preconditions2.checkNotNull(objectCurrencies, "Currency types must not be null");
        Preconditions2.checkNotNull(holder, "Criteria holder must not be null");
        Bundle args = new Bundle();
        args.putParcelable("objectTypesBundleKey", Parcels.wrap(objectTypes));
        args.putParcelable("objectCurrenciesBundleKey", Parcels.wrap(objectCurrencies));
        args.putSerializable("filterCriteriaBundleKey", holder);
        GeoFilterFragment fragment = new GeoFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CriteriaHolder getCriteria() {
        // Only checked rows count; getCheckedItems skips the headers. Example: types 1 and 3
        // checked and no currency checked gives a holder with [1, 3] and [].
        List<Integer> geoTypes = new ArrayList<>();
        for (GeoCheckItem geoCheckItem : getCheckedItems(objectTypeItems)) {
            geoTypes.add(geoCheckItem.getModel().getObjectTypeCode());
        }
        List<Integer> geoCurrencies = new ArrayList<>();
        for (GeoCheckItem geoCheckItem : getCheckedItems(currencyItems)) {
            // Currency rows expose their code through the same getObjectTypeCode accessor.
            geoCurrencies.add(geoCheckItem.getModel().getObjectTypeCode());
        }
        // Stored in the field as well, so a later initViews presets the same checks.
        return criteriaHolder = new GeoFilterCriteriaHolder(geoTypes, geoCurrencies);
    }

    @Override
    public boolean isPaginated() {
        return true;
    }

    /**
     * Needs initViews to have run first, because currencies and the row lists are filled there.
     */
    @Override
    public ItemFilter<MBankGeoObject> getQuery() {
        CompositeFilter.Builder<MBankGeoObject> queryBuilder = new CompositeFilter.Builder<>();
        GeoFilterCriteriaHolder criteria = (GeoFilterCriteriaHolder) getCriteria();

        List<Integer> currencyCodes = criteria.getCurrencyCodes();
        List<Integer> objectTypes = criteria.getObjectTypes();

        // Keeps items whose typeId is among the checked type codes.
        ArrayFilter<MBankGeoObject, Integer> typeFilter = new ArrayFilter<>("typeId", objectTypes.toArray(new Integer[objectTypes.size()]));
        // With no currency checked, a DefaultFilter stands in; it is added only when the condition
        // below holds.
        ItemFilter<MBankGeoObject> currencyFilter = currencyCodes.isEmpty()
                ? new DefaultFilter<MBankGeoObject>()
                : new ObjectTypeFilter(currencyCodes);
        queryBuilder.add(typeFilter);

        // The currency filter applies only while pristine holds and not every offered currency is
        // checked. Example: 4 currencies with 2 checked and pristine true adds the filter and
        // keeps pristine; all 4 checked adds none and sets pristine false until the next
        // rebuildItems.
        boolean objectFilter = pristine && currencyCodes.size() != currencies.size();
        pristine = objectFilter;
        if (objectFilter)
            queryBuilder.add(currencyFilter);
        return queryBuilder.build();
    }

    /**
     * Needs criteriaHolder to be set; a row starts checked when its code is in the holder's type
     * list.
     */
    public final void addObjectTypeItems(List<GeoObjectType> objectType) {
        List<Integer> checkedTypes = criteriaHolder.getObjectTypes();
        objectTypeItems.add(new BaseHeaderListItem(R.string.geo_filter_categoty_object_type));
        for (int i = 0; i < objectType.size(); i++) {
            boolean state = checkedTypes.contains(objectType.get(i).getObjectTypeCode());
            CheckModel<GeoObjectType> model = new CheckModel<>(objectType.get(i).getTextDescription(), state, objectType.get(i));
            // Each type row gets a listener that rebuilds the list on toggle, which can show or
            // hide the currency section.
            objectTypeItems.add(new GeoCheckItem(model, new CheckChangeListener(this), true));
        }
    }

    public final void addCurrencyItems(List<GeoObjectUsedCurrency> currency) {
        List<Integer> checkedCurrencies = criteriaHolder.getCurrencyCodes();
        currencyItems.add(new BaseHeaderListItem(R.string.geo_filter_categoty_currency));
        for (int i = 0; i < currency.size(); i++) {
            boolean state = checkedCurrencies.contains(currency.get(i).getObjectTypeCode());
            CheckModel<GeoObjectUsedCurrency> model = new CheckModel<>(currency.get(i).getTextDescription(), state, currency.get(i));
            // Currency rows get no listener, so toggling one changes only its own state.
            currencyItems.add(new GeoCheckItem(model, null, true));
        }
    }

    /**
     * Returns the checked GeoCheckItem rows in list order, skipping headers and other kinds of
     * row; an empty list gives an empty result.
     */
    public final List<GeoCheckItem> getCheckedItems(List<BaseListItem> items) {
        List<GeoCheckItem> checkedItems = new ArrayList<>();
        for (BaseListItem item : items) {
            if (!(item instanceof GeoCheckItem)) {
                continue;
            }
            GeoCheckItem checkItem = (GeoCheckItem) item;
            if (checkItem.isChecked()) {
                checkedItems.add(checkItem);
            }
        }
        return checkedItems;
    }

    /**
     * The tick action confirms the filter through NavigateBackListener.
     */
    public final void setupToolbar() {
        getBaseActivity()
                .setToolbarTitle(R.string.checks_filter_title, true);
        getBaseActivity()
                .setToolbarAction(IconFactory.createIcon(getBaseActivity(),
                R.drawable.ic_tick,
                new NavigateBackListener(this)));
    }

    public final void initViews() {
        // The argument holder is read only once; after getCriteria replaces the field, a recreated
        // view keeps the user's latest checks.
        if (criteriaHolder == null) {
            criteriaHolder = (GeoFilterCriteriaHolder) getArguments().getSerializable("filterCriteriaBundleKey");
        }
        // Clearing first stops rows from doubling when the view is built again.
        objectTypeItems.clear();
        currencyItems.clear();
        displayItems.clear();
        List<GeoObjectType> objectTypes = (List<GeoObjectType>) Parcels.unwrap(getArguments().getParcelable("objectTypesBundleKey"));
        currencies = (List<GeoObjectUsedCurrency>) Parcels.unwrap(getArguments().getParcelable("objectCurrenciesBundleKey"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CurrencyCashAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        addObjectTypeItems(objectTypes);
        addCurrencyItems(currencies);
        // Both sections show at first; after the first layout this listener runs rebuildItems
        // once, which can hide the currency rows.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRefreshListener(this));
        displayItems.addAll(objectTypeItems);
        displayItems.addAll(currencyItems);
        adapter.setItems(displayItems);
        adapter.notifyDataSetChanged();
    }

    public final void rebuildItems() {
        // Currency items are shown only when a checked ATM or payment point type exists
        boolean obtainCurrencies = false;
        for (BaseListItem objectTypeItem : objectTypeItems) {
            if (!(objectTypeItem instanceof GeoCheckItem))
                continue;
            GeoCheckItem checkItem = (GeoCheckItem) objectTypeItem;
            int id = checkItem.getModel().getObjectTypeCode();
            // Once true the flag stays true; a checked row whose code is the ATM or payment point
            // id sets it.
            if (obtainCurrencies || (id == atmTypeId || id == ppsTypeId) && checkItem.isChecked())
                obtainCurrencies = true;
        }
        displayItems.clear();
        displayItems.addAll(objectTypeItems);
        if (obtainCurrencies) {
            if (objectTypeItems != null && !objectTypeItems.isEmpty()) {
                ((GeoCheckItem) objectTypeItems.get(objectTypeItems.size() - 1)).setDividerVisible(true);
            }
            displayItems.addAll(currencyItems);
        }
        adapter.clear();
        adapter.setItems(displayItems);
        adapter.notifyDataSetChanged();
        // Re-arms the currency filter in getQuery whenever the currency section is visible.
        pristine = obtainCurrencies;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_filter, container, false);
    }

    /**
     * Forwards every check change on an object type row to rebuildItems; the new state is read
     * back from the rows, not from the callback's arguments.
     */
    public static class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        public final GeoFilterFragment fragment;

        private CheckChangeListener(GeoFilterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            refreshList(fragment);
        }
    }

    /**
     * Runs rebuildItems after the first layout pass, then unregisters, so it fires once per
     * initViews call.
     */
    public static class LayoutRefreshListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public GeoFilterFragment fragment;

        public LayoutRefreshListener(GeoFilterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            refreshList(fragment);
            fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Handles the toolbar tick for any criteria fragment.
     */
    public static class NavigateBackListener implements View.OnClickListener {
        public BaseCriteriaFragment fragment;

        public NavigateBackListener(BaseCriteriaFragment fragment) {
            Preconditions2.checkNotNull(fragment, "Fragment reference must not be null");
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Nothing happens for a fragment that is not paginated; this fragment always reports
            // that it is.
            if (fragment.isPaginated()) {
                fragment.reload();
                // With one back stack entry or none there is nothing to pop back to, so the
                // activity closes instead.
                if (fragment.getFragmentManager()
                            .getBackStackEntryCount() <= 1) {
                    fragment.getActivity()
                            .finish();
                } else {
                    fragment.getFragmentManager()
                            .popBackStack();
                }
            }
        }
    }
}
