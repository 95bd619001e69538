/*
 * Shows the help menu: nine help topics followed by a row with the app version. Tapping a topic
 * opens its web page in a WebViewFragment, placed in the container id given to newInstance;
 * tapping the version row opens the app market link. The adapter is built once per fragment
 * instance and reattached to each new view in onActivityCreated.
 */
package by.st.priormobile.fragments.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.help.HelpAction;
import by.st.priormobile.fragments.web.WebViewFragment;
import by.st.priormobile.items.help.ExternalHelpItem;
import by.st.priormobile.items.help.HelpItem;

import app.auth.BaseFragment;
import app.auth.BaseListItem;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.ItemClickListener;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Action bar "Help" menu screen
 */
public class HelpFragment extends BaseFragment {

    public static final String TAG = HelpFragment.class.getSimpleName();
    /**
     * The version row opens its external link; a help topic opens its page in the web view, in
     * the container id passed to newInstance.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof ExternalHelpItem) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((ExternalHelpItem) item).url)));
                return;
            }
            // Any row that is not an ExternalHelpItem is taken to be a HelpItem; its action
            // supplies both the page URL and the title string.
            HelpAction action = ((HelpItem) item).getAction();
            FragmentManager manager = HelpFragment.this.getActivity()
                                                      .getSupportFragmentManager();
            // The id stored by newInstance; without it, getInt returns 0.
            int containerRes = HelpFragment.this.getArguments()
                                                .getInt("bKeyFragmentContainer");
            // Uses WebViewFragment.TAG as the tag for the opened page.
            FragmentNavigator.navigate(manager, containerRes, WebViewFragment.newInstanceWithTitleRes(action.getWebUrl(), action.getStringRes()), WebViewFragment.TAG);
        }
    };
    @BindView (R.id.fh_recycler)
    public RecyclerView recyclerView;
    public CurrencyCashAdapter adapter;

    /**
     * fragmentResId is the container into which help pages opened from this list are placed.
     */
    public static HelpFragment newInstance(int fragmentResId) {
        Bundle args = new Bundle();
        args.putInt("bKeyFragmentContainer", fragmentResId);
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Closes the whole help screen and returns true, so the back press counts as handled.
        closeScreen();
        return true;
    }

    public final void setTitle() {
        getBaseActivity().setToolbarTitle(R.string.menu_auth_info_help, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle();
        // Built only on the first call, so the rows survive view recreation; the recycler and its
        // layout manager are new each time and must be set again.
        if (adapter == null) {
            List<BaseListItem> helpItemList = new ArrayList<>(9);
            helpItemList.add(new HelpItem(HelpAction.REGISTRATION));
            helpItemList.add(new HelpItem(HelpAction.ENTER));
            helpItemList.add(new HelpItem(HelpAction.SECRET_PARAMS));
            helpItemList.add(new HelpItem(HelpAction.CARDS_PRODUCTS));
            helpItemList.add(new HelpItem(HelpAction.PAYMENTS));
            helpItemList.add(new HelpItem(HelpAction.HISTORY));
            helpItemList.add(new HelpItem(HelpAction.DASHBOARD));
            helpItemList.add(new HelpItem(HelpAction.TECH_REQ));
            helpItemList.add(new HelpItem(HelpAction.SECURITY));
            // Fills the placeholder in app_version_pattern with the fixed version text.
            String versionMsg = String.format(getString(R.string.app_version_pattern), "3.38.3");
            // Rows show in the order they are added, so the external version row comes last.
            helpItemList.add(new ExternalHelpItem(R.drawable.ic_help_default, versionMsg, getString(R.string.app_market_url)));
            adapter = new CurrencyCashAdapter(getActivity(), helpItemList, itemClickListener);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
