/*
 * Shows the deposit offer document for the terms chosen on the confirmation screen.
 * onActivityCreated sets up the web view, turns the progress indicator on and asks DepositApi for
 * the offer. The answer arrives in callback, which either loads the returned HTML into the web
 * view or hides progress and shows the error. On success, the web view client turns progress off
 * once the page finishes loading; the close button pops this fragment off the back stack.
 */
package by.st.priormobile.fragments.product.deposit.open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;

import app.auth.BaseActivity2;
import app.auth.BaseFragment;
import app.auth.DepositApi;
import common.DepositOffer;
import app.auth.ResultCallback;

public class DepositCreateOfferFragment extends BaseFragment {

    /**
     * Tag under which DepositOnlineCreateConfirmFragment adds this screen.
     */
    public static final String TAG = DepositCreateOfferFragment.class.getName();

    @BindView(R.id.fdoo_webview)
    public WebView webview;

    /**
     * On success, progress stays on until onPageFinished fires for the loaded HTML. On failure it
     * is switched off here, because no page will load.
     */
    public ResultCallback<DepositOffer> callback = new ResultCallback<DepositOffer>() {
        @Override
        public void onError(MBNetworkException e) {
            setErrorLoading(DepositCreateOfferFragment.this, false);
            getActivityController(DepositCreateOfferFragment.this).showError(e);
        }

        @Override
        public void onSuccess(DepositOffer response) {
            // Loads the HTML from the response with a null base URL and the utf8 encoding.
            webview.loadDataWithBaseURL(null, response.getHtml(), "text/html", "utf8", null);
        }
    };

    /**
     * setPageLoading and setErrorLoading both just set progress visibility; they differ only in
     * which event calls them.
     */
    public static void setPageLoading(DepositCreateOfferFragment fragment, boolean enabled) {
        fragment.setProgressVisible(enabled);
    }

    public static void setErrorLoading(DepositCreateOfferFragment fragment, boolean enabled) {
        fragment.setProgressVisible(enabled);
    }

    public static BaseActivity2 getActivityController(DepositCreateOfferFragment fragment) {
        return fragment.getBaseActivity();
    }

    /**
     * Keys must match the reads in onActivityCreated. The amount is stored as min_amount and
     * depositCode as min_contract_type.
     */
    public static DepositCreateOfferFragment newInstance(String currencyDesc, int period, double percent, double amount, String depositCode) {
        Bundle args = new Bundle();
        args.putString("currency_desc", currencyDesc);
        args.putInt("period", period);
        args.putDouble("rate", percent);
        args.putDouble("min_amount", amount);
        args.putString("min_contract_type", depositCode);
        DepositCreateOfferFragment fragment = new DepositCreateOfferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void showTitle() {
        getBaseActivity().setTitle(R.string.deposit_online_offer, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_online_offer, container, false);
    }

    // Sets up the web view and requests the offer text once the views are bound.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setPageLoading(DepositCreateOfferFragment.this, false);
            }
        });
        // Pinch zoom stays on while the on-screen zoom buttons are hidden. Overview mode with a
        // wide viewport opens the page scaled out to the screen width.
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        setProgressVisible(true);
        Bundle args = getArguments();
        DepositApi.requestOffer(getActivity(), callback, args.getString("currency_desc"), args.getInt("period"), args.getDouble("rate"), args.getDouble("min_amount"), args.getString("min_contract_type"));
    }

    @OnClick(R.id.fdoo_close_offer)
    public void closeOfferClick() {
        // Pops the back stack instead of navigating forward, which returns to the confirmation
        // screen that added this fragment.
        getFragmentManager().popBackStack();
    }
}
