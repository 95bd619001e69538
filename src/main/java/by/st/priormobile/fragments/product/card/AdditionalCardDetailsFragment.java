/*
 * Shows one additional card of a primary card together with a three-column grid of actions for it.
 * newInstance packs the primary card number and the card into the arguments, and onCreate reads
 * them back into fields. onActivityCreated then sets the toolbar title and builds the grid from
 * those fields. buildActions decides which actions appear. Tapping the limits action replaces the
 * content frame with the limits pager for the same primary number and card.
 */
package by.st.priormobile.fragments.product.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.ACTION;
import by.st.priormobile.fragments.product.limits.ProductLimitsPagerFragment;
import by.st.priormobile.items.ProductActionItem;
import by.st.priormobile.views.AdditionalCardView;

import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankAdditionalCard;

/**
 * Screen for one additional card of a primary card: shows the card and a grid of actions for it.
 * Arguments must be set through newInstance, since onCreate reads them back by key.
 */
public class AdditionalCardDetailsFragment extends BaseFragment {
    public static final String TAG = AdditionalCardDetailsFragment.class.getName();

    /**
     * Keys shared by newInstance and onCreate; both sides must use the same key for each value, or
     * onCreate reads null.
     */
    private static final String ADDITIONAL_CARD_ARGUMENT_KEY = "additionalCardArgumentKey";
    private static final String PRIMARY_CARD_ARGUMENT_KEY = "primaryCardArgumentKey";

    public String primaryCardNumber;
    public MBankAdditionalCard additionalCard;
    public CurrencyCashAdapter adapter;

    @BindView(R.id.additionalCardView)
    public AdditionalCardView additionalCardView;

    @BindView(R.id.actionList)
    public RecyclerView actionList;

    /**
     * The card goes into the bundle through putSerializable, so the fragment gets the card back
     * from its arguments rather than sharing the caller's field.
     */
    public static AdditionalCardDetailsFragment newInstance(String primaryCardNumber, MBankAdditionalCard additionalCard) {
        Bundle bundle = new Bundle();
        bundle.putString(PRIMARY_CARD_ARGUMENT_KEY, primaryCardNumber);
        bundle.putSerializable(ADDITIONAL_CARD_ARGUMENT_KEY, additionalCard);
        AdditionalCardDetailsFragment fragment = new AdditionalCardDetailsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public final void setTitle() {
        // The pattern is filled by getString with the card name; the result is used as the title
        // without being formatted again.
        String title = getString(R.string.fragment_additional_card_title_pattern, additionalCard.getCardName());
        getBaseActivity().setToolbarTitle(title, true);
    }

    /**
     * Works from the parameter, not the field. A sort order of 1 gives the one-item list [LIMITS];
     * any other value, for example 2, gives an empty list, so the grid is shown with no actions.
     */
    public final List<? extends ListItem> buildActions(MBankAdditionalCard additionalCard) {
        List<ListItem> list = new ArrayList<>();

        if (additionalCard.getSortOrder() == 1) {
            list.add(new ProductActionItem(ACTION.LIMITS));
        }

        return list;
    }

    /**
     * Needs onCreate to have run first, because it uses additionalCard and primaryCardNumber from
     * the arguments.
     */
    public final void setupActionList() {
        // The span count of 3 puts up to three action tiles on each row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        actionList.setLayoutManager(manager);

        additionalCardView.setAdditionalCard(additionalCard);
        // The listener is handed the number and card as they are at this moment, and it keeps its
        // own copies of both.
        adapter = new CurrencyCashAdapter(getActivity(), buildActions(additionalCard),
                new ActionListener(primaryCardNumber, additionalCard));
        actionList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_additional_card_details, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Title first, then the grid; both read additionalCard, which onCreate has already filled
        // by this point in the lifecycle.
        setTitle();
        setupActionList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without newInstance, so this line would
        // then throw.
        primaryCardNumber = getArguments().getString(PRIMARY_CARD_ARGUMENT_KEY);
        additionalCard = (MBankAdditionalCard) getArguments().getSerializable(ADDITIONAL_CARD_ARGUMENT_KEY);
    }

    /**
     * Inner (non-static) class, so getActivity below resolves against the enclosing fragment.
     */
    public class ActionListener implements ItemClickListener {

        public String primaryCardNumber;
        public MBankAdditionalCard additionalCard;

        public ActionListener(String primaryCardNumber, MBankAdditionalCard additionalCard) {
            this.primaryCardNumber = primaryCardNumber;
            this.additionalCard = additionalCard;
        }

        @Override
        public void onItemClick(ListItem item) {

            // The cast holds because every item the adapter gets comes from buildActions, which
            // only adds ProductActionItem.
            ProductActionItem controller = (ProductActionItem) item;
            ACTION action = controller.getAction();

            // Actions other than LIMITS fall through and do nothing.
            if (action == ACTION.LIMITS) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentNavigator.replaceFragment(manager, R.id.amaz_content_frame,
                        ProductLimitsPagerFragment.newInstanceWithAdditionalCard(primaryCardNumber, additionalCard),
                        ProductLimitsPagerFragment.TAG);
            }
        }
    }
}
