/*
 * Builds a fragment that shows one web page. The two factories store the address and either a
 * title text or a title string resource in the arguments. onCreateView makes a bare WebView with
 * JavaScript on and uses it as the fragment's whole view. onActivityCreated then sets the toolbar
 * title and loads the address from those arguments, so the arguments must be set through a factory
 * before the fragment is shown.
 */
package by.st.priormobile.fragments.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.auth.BaseFragment;

/**
 * Shows a web page (a help topic, a news article) inside the app, titled with the text or the
 * string resource it was opened with.
 */
public class WebViewFragment extends BaseFragment {

    public static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * When there is no titleRes key, onActivityCreated falls back to this title text.
     */
    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * titleRes must be nonzero: 0 is the default for a missing key, so onActivityCreated would
     * take the text title instead, and this factory never stores one.
     */
    public static WebViewFragment newInstanceWithTitleRes(String url, int titleRes) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("titleRes", titleRes);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView itself is the root view, which lets onActivityCreated cast getView() back to
        // it.
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the same view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // 0 stands for both a missing key and no resource, and in either case the text title is
        // used.
        int titleRes = args.getInt("titleRes", 0);
        if (titleRes != 0) {
            getBaseActivity().setToolbarTitle(titleRes, true);
        } else {
            getBaseActivity().setToolbarTitle(args.getString("title"), true);
        }
        ((WebView) getView()).loadUrl(args.getString("url"));
    }
}
