/*
 * Lists contract details for a product identified by the id and type passed as arguments.
 * newInstance stores them; onActivityCreated sets the header, resolves the product through
 * getProduct, starts a ContractInfoRequest and builds the list adapter. The adapter is built only
 * once and reused when the view is recreated. Which copyable rows appear depends on the card's
 * type and whether it is corporate, and the info row opens a link when clicked.
 */
package by.st.priormobile.fragments.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.items.common.TwoLineCopyItem;
import by.st.priormobile.items.common.TwoLineInfoItem;

import app.auth.BaseFragment;
import app.auth.ContractInfoRequest;
import app.auth.CurrencyCashAdapter;
import app.auth.CardLookup;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class ProductIbanInfoFragment extends BaseFragment {
    public static final String TAG = ProductIbanInfoFragment.class.getSimpleName();

    @BindView(R.id.fci_recycler_view)
    public RecyclerView recyclerView;

    public MBProduct product;
    /**
     * Non-null once the list has been built; later view creations reuse it instead of rebuilding
     * rows.
     */
    public CurrencyCashAdapter adapter;

    /**
     * The id and type reach getProduct only through these arguments, so instances should come from
     * this factory.
     */
    public static ProductIbanInfoFragment newInstance(String productId, int type) {

        final ProductIbanInfoFragment fragment = new ProductIbanInfoFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("bProductId", productId);
        bundle.putInt("bProductType", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contract_info, container, false);
    }

    /**
     * Only type 1 is resolved, through CardLookup.findCard; every other type gives null, which
     * leaves the list with no rows.
     */
    public final MBProduct getProduct() {
        final String productId = getArguments().getString("bProductId");
        final int type = getArguments().getInt("bProductType");
        if (type == 1)
            return CardLookup.findCard(getActivity(), productId);
        return null;
    }

    public final void showHeaderTitle() {
        getBaseActivity().setHeaderTitle(R.string.menu_non_auth_info_header, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showHeaderTitle();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        product = getProduct();
        // The request's flag is true only when a product was found and its type is 8; a null
        // product gives false.
        ContractInfoRequest iban = new ContractInfoRequest(product != null && product.getType() == 8);
        iban.execute();

        // On reuse the product is still re-read above, but rows keep the values from when the
        // adapter was built.
        if (adapter == null) {
            List items = new ArrayList<>();
            // Rows apply only to cards whose type is not "5": for example a non-corporate card
            // with an empty replenishment number gets the IBAN and BIK rows, plus the info row
            // below, three rows in all.
            if (product instanceof MBankCard && !"5".equals(((MBankCard) product).getCardType())) {
                String replenishmentNumber = ((MBankCard) product).getContractNumberReplenishment();
                // The replenishment row is skipped when the number is null or empty.
                if (null != replenishmentNumber && !replenishmentNumber.isEmpty())
                    items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_number_replenishment_card), replenishmentNumber));
                if (!((MBankCard) product).isCorporate()) {
                    // The product's article is shown as the IBAN value.
                    items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_iban), product.getArticle()));
                    items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_bik_title), getString(R.string.state_product_contract_bik_value)));
                }
            }
            // This row dereferences product, so it is added only when a product was found.
            if (product != null)
            items.add(new TwoLineInfoItem(getString(R.string.state_product_contract_sms), product.getVendor(),
                    R.drawable.ic_info_light, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link comes from a string resource, not from the product.
                    openUrl(getString(R.string.state_product_contract_sms_link));
                }
            }, false));
            adapter = new CurrencyCashAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Hands the URL to whichever app handles an ACTION_VIEW intent for it.
     */
    public final void openUrl(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
