/*
 * Shows a list of transfer kinds and opens the matching transfer screen when one is tapped.
 * newInstance stores a card id and a menu flag in the arguments, and each tap reads the card id
 * back and hands it to the chosen screen. onActivityCreated sets the title, fills the recycler
 * from createTypeItems, then starts two background loads. Those loads only raise the hasCards and
 * hasAccounts flags or show an error, so the list never changes after it is built. typesRecycler
 * must be bound by the ButterKnife binding before setupRecycler runs.
 */
package by.st.priormobile.fragments.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.transfer.by_card.TransferByCardFragment;
import by.st.priormobile.fragments.transfer.by_foreign_number.TransferByForeignNumberFragment;
import by.st.priormobile.fragments.transfer.by_number.TransferByNumberFragment;
import by.st.priormobile.fragments.transfer.installment.TransferToInstallmentFragment;
import by.st.priormobile.items.transfer.TransferTypeItem;

import app.auth.BaseFragment;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.ResultCallback;
import app.auth.ScreenAnalytics;
import app.auth.TransferRequestHelper;
import app.auth.ProductsInfo;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class TransferTypeFragment extends BaseFragment{

    public static final String className = TransferTypeFragment.class.getName();
    public static final String TAG = className;

    /**
     * Raised to true by loadUserData once at least one card arrives. It is never reset, and it
     * stays false after a load error.
     */
    public boolean hasCards;
    /**
     * Raised to true once the accounts response holds at least one contract. It is never reset to
     * false.
     */
    public boolean hasAccounts;

    @BindView(R.id.ftt_recycler)
    public RecyclerView typesRecycler;

    /**
     * Both values go into the arguments bundle. A null card id is stored as is, and the
     * destination screens then receive null.
     */
    public static TransferTypeFragment newInstance(String mbCardId, boolean bKeyFromMenu){
        Bundle args = new Bundle();
        args.putString("card_id", mbCardId);
        args.putBoolean("bKeyFromMenu", bKeyFromMenu);

        TransferTypeFragment fragment = new TransferTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadUserData() {
        // The card load and the account load run independently, in no fixed order, and each sets
        // only its own flag.
        CardLoader.load(getActivity(), new CardListCallback<MBankCard>() {
            @Override
            public void onError(MBNetworkException e) {
                getHostActivity().showError(e);
            }

            @Override
            public void onCardsLoaded(List<MBankCard> cards) {
                // An empty list leaves the flag as it was, so a true value from an earlier load
                // survives.
                if (!cards.isEmpty()) hasCards = true;
            }
        }, true);

        CardLoader.loadAccounts(requireContext(), new ResultCallback<ProductsInfo>() {

            @Override
            public void onError(MBNetworkException e) {
                getHostActivity().showError(e);
            }

            @Override
            public void onSuccess(ProductsInfo productsResponse) {
                if (!productsResponse.getContracts().isEmpty()) {
                    hasAccounts = true;
                }
            }
        });
    }

    /**
     * Each constant pairs a string resource for the title with a drawable for the icon. The click
     * handler in setupRecycler branches on these constants, so a new constant also needs a branch
     * there, or tapping it does nothing.
     */
    public enum TransferType {
        ON_CARD(R.string.transfer_on_card, R.drawable.ic_transfer_my_cards),
        BY_NUMBER(R.string.transfer_by_number, R.drawable.ic_transfer_number),
        ON_FOREIGN_CARD(R.string.transfer_on_foreign_card, R.drawable.ic_transfer_world),
        INSTALLMENT(R.string.transfer_installment, R.drawable.ic_transfer_to_installment),
        TRANSFER_REQUEST(R.string.payments_item_transfer_request, R.drawable.ic_transfer_request);

        public int nameId;

        public int iconId;

        TransferType(int nameId, int iconId) {
            this.nameId = nameId;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        public int getNameId() {
            return nameId;
        }
    }

    /**
     * Returns an empty list when no session is active, which leaves the screen without rows.
     * Otherwise it returns all five types in declaration order, and that is the on-screen order.
     */
    public final List<ListItem> createTypeItems() {
        List<ListItem> items = new ArrayList<>();

        UserSession mbSession = PriorMobileApp.getInstance().getActiveSession();
        if (mbSession != null) {
            items.add(new TransferTypeItem(TransferType.ON_CARD));
            items.add(new TransferTypeItem(TransferType.BY_NUMBER));
            items.add(new TransferTypeItem(TransferType.ON_FOREIGN_CARD));
            items.add(new TransferTypeItem(TransferType.INSTALLMENT));
            items.add(new TransferTypeItem(TransferType.TRANSFER_REQUEST));
        }

        return items;
    }

    public final void showTitle() {
        getHostActivity().setTitle(R.string.payments_item_transfers_on_cards, true);
    }

    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        typesRecycler.setLayoutManager(layoutManager);
        CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity(), createTypeItems(), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                // The cast holds because every row comes from createTypeItems as a
                // TransferTypeItem.
                TransferTypeItem transferItem = (TransferTypeItem) item;
                if (transferItem.getType().equals(TransferType.ON_CARD)) {
                    // replaceFragment swaps this screen out of amaz_content_frame. The tapped
                    // type's title resource and the card id from the arguments go to the new
                    // screen.
                    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(),
                            R.id.amaz_content_frame,
                            TransferByCardFragment.create(transferItem.getType().getNameId(), getArguments().getString("card_id")),
                            TransferByCardFragment.FRAGMENT_TAG);
                } else if (transferItem.getType().equals(TransferType.BY_NUMBER)) {
                    final UserSession session = PriorMobileApp.getInstance().getActiveSession();
                    // With no session, or with neither own cards nor foreign cards, the add card
                    // flow opens instead of the by-number screen.
                    if (session == null || (session.getCards().isEmpty() && !session.hasForeignCards()))
                        new AddCardAction(getHostActivity(), new VisibilitySettingsAction(true,
                                true, true), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET,
                                R.string.product_add_card_title).execute();
                    else {
                        FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(),
                                R.id.amaz_content_frame,
                                TransferByNumberFragment.newInstance(transferItem.getType().getNameId(),
                                        getArguments().getString("card_id")),
                                TransferByNumberFragment.TAG);
                    }
                } else if (transferItem.getType().equals(TransferType.ON_FOREIGN_CARD)) {
                    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(),
                            R.id.amaz_content_frame,
                            TransferByForeignNumberFragment.newInstance(transferItem.getType().getNameId(),
                                    getArguments().getString("card_id")), TransferByForeignNumberFragment.TAG);
                } else if (transferItem.getType().equals(TransferType.INSTALLMENT)) {
                    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(),
                            R.id.amaz_content_frame,
                            TransferToInstallmentFragment.newInstance(transferItem.getType().getNameId(),
                                    getArguments().getString("card_id")), TransferToInstallmentFragment.TAG);
                } else if (transferItem.getType().equals(TransferType.TRANSFER_REQUEST)) {
                    // This type logs a screen event, then launches its flow through the fragment
                    // manager instead of placing a fragment into amaz_content_frame.
                    new ScreenAnalytics(AnalyticsUISources.TRANSFERS_MENU_SCREEN).send();
                    TransferRequestHelper.Companion.launch(getFragmentManager());
                }
            }
        });

        typesRecycler.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title and the recycler are set up before the loads start. The loads do not touch the
        // list, so their order relative to setupRecycler does not matter.
        showTitle();
        setupRecycler();
        loadUserData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_transfer_type, container, false);
    }
}
