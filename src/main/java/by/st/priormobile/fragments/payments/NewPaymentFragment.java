/*
 * Lets the user choose a service to pay. If the session has a card that qualifies (see
 * checkCards), the search menu is enabled and the card's own service list fills the adapter;
 * otherwise an empty screen offers to order a product. A submitted search clears the list and
 * pages results twenty at a time, appending them as the user scrolls, and builds them against a
 * full service list fetched once. Closing the search restores the card's list. Tapping a service
 * starts a PaymentActivity for the stored card id.
 */
package by.st.priormobile.fragments.payments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceList;
import by.st.priormobile.beans.payment.search.BSServiceSearch;
import by.st.priormobile.items.payments.PaymentServiceListItem;
import by.st.priormobile.items.payments.PaymentServiceListSwipeItem;

import app.auth.AttributeColorResolver;
import app.auth.BaseActivity2;
import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.CurrencyRateApi;
import app.auth.DrawableResolver;
import common.EndlessScrollListener;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import common.MenuItemHelper;
import app.auth.PaymentRequests;
import app.auth.PermissionUtils;
import app.auth.ResultCallback;
import common.ServiceRequest;
import common.ServicesPage;
import app.auth.SwipeableListItem;
import app.auth.UserSession;

import java.util.Collections;
import java.util.List;

import selmenix.MBankCard;

public class NewPaymentFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, GeoObjectsListener {

    public static final String TAG = NewPaymentFragment.class.getName();

    @BindView(R.id.fpn_recycler)
    public RecyclerView recyclerView;

    @BindView(R.id.fpn_progress)
    public View progress;

    @BindView(R.id.fpn_empty_screen)
    public View emptyScreen;

    public SearchView searchView = null;
    public BaseActivity2 host;
    public CurrencyCashAdapter servicesAdapter;
    public ServiceRequest serviceRequest;
    public Uri contactUri;
    /**
     * Set by pickContact and called once the picked contact's number has been read.
     */
    public PaymentActivity.ContactNumberCallback contactCallback;
    /**
     * Set only by checkCards when a qualifying card exists, and onCreateOptionsMenu adds the
     * search menu only while it is true.
     */
    public boolean hasCards = false;
    /**
     * Full service list, loaded on the first search and reused for every later page; it stays null
     * until that request succeeds.
     */
    public BSServiceList cachedServices;
    /**
     * page counts search pages and starts at 1, while offset is taken from each search response;
     * resetPaging returns both to these start values, and an offset of 0 also stops
     * scroll-triggered loading.
     */
    public int page = 1;
    public int offset = 0;
    /**
     * The card's own service items, kept so onClose can restore them after a search; empty until
     * loadServicesForCard succeeds.
     */
    public List<SwipeableListItem> items = Collections.emptyList();
    /**
     * Last submitted search text, reused when scrolling loads later pages.
     */
    private String currentQuery;

    public static NewPaymentFragment newInstance() {
        return newInstanceForCard(null);
    }

    /**
     * With a null or empty card id the session's main card is used; with no session the given
     * value is stored as is, so bCardId may be null or empty.
     */
    public static NewPaymentFragment newInstanceForCard(String userCardId) {
        NewPaymentFragment fragment = new NewPaymentFragment();
        Bundle args = new Bundle();
        String cardId = userCardId;
        if (TextUtils.isEmpty(userCardId)) {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                cardId = session.getMainCardId();
            }
        }
        args.putString("bCardId", cardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_new, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupList();
        setupToolbar();
        setupEmptyScreen();
        checkCards();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (serviceRequest != null) {
            serviceRequest.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result with request code 1001, the code pickContact uses, leads to
            // reading the contact's number.
            if (requestCode == 1001 && data != null) {
                contactUri = data.getData();
                readContactNumber();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity2, or this cast throws.
        host = (BaseActivity2) context;
    }

    public void pickContact(PaymentActivity.ContactNumberCallback callback) {
        contactCallback = callback;

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Setting the phone content type makes the picker return a phone-data URI, which
        // readContactNumber queries for its NUMBER column.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

        startActivityForResult(intent, 1001);
    }

    public void showEmptyScreen() {
        emptyScreen.setVisibility(View.VISIBLE);
    }

    public final void checkCards() {
        boolean withoutExternalProductCardsOnly = true;
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            // Any card of a type other than 8 makes payments available
            for (MBankCard mBankCard: session.getCards()) {
                if (mBankCard.getType() != 8) {
                    withoutExternalProductCardsOnly = false;
                    break;
                }
            }
        }

        // With no active session the flag stays true, so the empty screen is shown.
        if (withoutExternalProductCardsOnly) {
            showEmptyScreen();
        } else {
            // The card's service list is requested only while items is still empty.
            if (items.isEmpty()) {
                loadServicesForCard();
            }
            hasCards = true;
        }
    }

    public final void setupEmptyScreen() {
        ImageView warningImageView = emptyScreen.findViewById(R.id.warningView);
        TextView warningTextView = emptyScreen.findViewById(R.id.warningHintView);
        Button addProposalButton = emptyScreen.findViewById(R.id.addProposalButton);

        Drawable image = DrawableResolver.resolveDrawable(getContext(), R.attr.drawableEmptyScreenNewPayment);

        warningImageView.setImageDrawable(image);
        addProposalButton.setOnClickListener(v -> {
            VisibilitySettingsAction action = new VisibilitySettingsAction(true, false, true);
            AddCardAction addCardAction = new AddCardAction(getBaseActivity(), action, AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET);
            addCardAction.execute();
        });

        warningTextView.setText(R.string.screen_empty_new_payment);
    }

    public final void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.payments_item_new_payment, true);
        setHasOptionsMenu(true);
    }

    public final void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        servicesAdapter = new CurrencyCashAdapter(getActivity(), itemClickListener);
        recyclerView.setAdapter(servicesAdapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int firstVisibleItem, int visibleItemCount) {
                // Before any search page has loaded (offset 0) null is passed, so loadServices
                // returns at once and scrolling the card's own list triggers no search.
                loadServices(offset == 0 ? null : currentQuery);
            }
        });
    }

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            String cardId = getArguments().getString("bCardId");

            BSService service = null;
            if (item instanceof PaymentServiceListItem) {
                service = ((PaymentServiceListItem) item).getService();
            } else if (item instanceof PaymentServiceListSwipeItem) {
                service = ((PaymentServiceListSwipeItem) item).getService();
            }

            if (service != null) {
                boolean isSpecialPlaceholder = false;

                String id = service.getId();
                // Id "-10" marks the placeholder that fetchPage inserts when a search finds
                // nothing, and tapping it starts no payment.
                switch (id) {
                    case "-10" : isSpecialPlaceholder = true; break;
                }

                if (!isSpecialPlaceholder) {
                    startActivity(PaymentActivity.createNewPaymentIntent(host, service, cardId));
                }
            }

            // The keyboard is hidden on every tap, whether or not a payment was started.
            hideKeyboard();
        }
    };

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling, so searching happens
        // only on submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Empty submissions are ignored. Otherwise a running search is cancelled, paging restarts
        // and the list is cleared before the first page for the new query is loaded.
        if (!TextUtils.isEmpty(query)) {
            if (serviceRequest != null) {
                serviceRequest.cancel();
            }
            currentQuery = query;
            resetPaging();
            servicesAdapter.clear();
            loadServices(query);
        }

        return false;
    }

    @Override
    public boolean onClose() {
        // Cancels a running search and puts back the card's own list from items; paging is reset
        // so the next search starts from page 1.
        if (serviceRequest != null) {
            serviceRequest.cancel();
        }
        resetPaging();
        setLoading(false);
        servicesAdapter.setItems(items);
        servicesAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (hasCards) {
            inflater.inflate(R.menu.search_payment_menu, menu);

            searchView = (SearchView) MenuItemHelper.getActionView(menu.findItem(R.id.spm_action_search));
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(this);

            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setTextColor(AttributeColorResolver.resolveColor(getActivity(), R.attr.colorPriorBlack));
            searchEditText.setHintTextColor(AttributeColorResolver.resolveColor(getActivity(), R.attr.colorPriorSecondaryText));

            View searchPlate = searchView.findViewById(R.id.search_plate);
            searchPlate.setBackgroundResource(R.drawable.ic_under_line);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // progress is null once the view bindings are cleared, so a callback arriving after the
        // view is gone touches no views here.
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final void loadServicesForCard() {
        setLoading(true);
        CurrencyRateApi.getCardServices(host, getArguments().getString("bCardId"), "", new ResultCallback<BSServiceList>() {
            @Override
            public void onError(MBNetworkException error) {
                setLoading(false);
                handleNetworkError(error);
            }

            @Override
            public void onSuccess(BSServiceList response) {
                if (getActivity() == null) return;

                // The result replaces items, which onClose later restores after a search.
                items = PaymentServiceListItem.fromServices(response, itemClickListener);
                servicesAdapter.setItems(items);
                servicesAdapter.notifyDataSetChanged();
                setLoading(false);
            }
        });
    }

    public final void readContactNumber() {
        if (contactUri == null) return;

        Cursor cursor = null;
        try {
            cursor = requireContext().getContentResolver().query(contactUri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Non-digits are stripped and at most the last nine digits are kept:
                // "12-34-567-890-12" becomes "123456789012" (12 digits) and then "456789012".
                String number = cursor.getString(0).replaceAll("\\D+", "");
                if (number.length() > 9) {
                    number = number.substring(number.length() - 9, number.length());
                }

                if (contactCallback != null) {
                    contactCallback.onNumberPicked(number);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            // If the read was refused because the contacts permission is missing, the permission
            // is requested, and the picked number is not delivered in that case.
            if (!PermissionUtils.isContactsPermissionGranted(requireContext())) {
                PermissionUtils.requestContactsPermission(requireContext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void loadServices(String query) {
        // Returns without a request when there is no query and no search page has loaded yet.
        if (TextUtils.isEmpty(query) && offset == 0) return;
        // The full service list is loaded on first use and then cached, and both branches fetch
        // one page of search results with it.
        if (cachedServices == null) {
            PaymentRequests.loadServiceList(getActivity(), new ResultCallback<BSServiceList>() {
                @Override
                public void onError(MBNetworkException error) {
                    BaseActivity2 activity = getBaseActivity();
                    if (activity != null) {
                        activity.showError(error);
                    }
                    setLoading(false);
                }

                @Override
                public void onSuccess(BSServiceList response) {
                    cachedServices = response;
                    fetchPage(query, response);
                }
            });
        } else {
            fetchPage(query, cachedServices);
        }
    }

    public final void resetPaging() {
        offset = 0;
        page = 1;
    }

    public final void fetchPage(String query, BSServiceList cached) {
        setLoading(true);

        // Requests 20 services at the current page and offset. The request is kept so a new
        // search, closing the search or destroying the view can cancel it.
        serviceRequest = CurrencyRateApi.searchServices(getActivity(), query, page, offset, 20, new ResultCallback<ServicesPage>() {
            @Override
            public void onError(MBNetworkException error) {
                BaseActivity2 host = getBaseActivity();
                if (host != null) {
                    host.showError(error);
                }
                setLoading(false);
            }

            @Override
            public void onSuccess(ServicesPage response) {
                setLoading(false);

                // The next request continues from the server's offset and the following page
                // number; after the first page, page goes from 1 to 2.
                offset = response.getOffset();
                page++;

                // When the first page comes back empty and nothing is shown, a single "-10" entry
                // with the no-results text is shown instead, and paging is reset so scrolling asks
                // for no more.
                if (servicesAdapter.getItemCount() == 0 && response.getServices().size() == 0) {
                    response.setServices(Collections.singletonList(
                            new BSServiceSearch(
                                    "-10",
                                    getString(R.string.payments_item_search_empty)
                            )
                    ));
                    resetPaging();
                }

                // Results are matched against the cached full list to build swipeable items, which
                // are appended to the items already shown rather than replacing them.
                List<SwipeableListItem> linkedServices = PaymentServiceListItem.createItems(response.getServices(), cached, itemClickListener);

                servicesAdapter.addItems(linkedServices);
                servicesAdapter.notifyDataSetChanged();
            }
        });
    }
}
