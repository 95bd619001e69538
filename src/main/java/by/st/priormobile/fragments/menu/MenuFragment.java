/*
 * Shows the app's navigation menu as a vertical list and opens the screen that matches a tapped
 * entry. When the host activity is created, the zone flag from the arguments picks one of two enum
 * lists, and setupMenu turns it into an adapter whose click listener sends each tap to
 * openAuthZoneItem or openNonAuthItem; these replace the zone's content frame or start another
 * activity. In the auth zone, two requests then run in turn: analytic items first, then digital
 * documents, whether the first succeeded or not. Each successful result may insert an optional
 * entry into the live adapter, so setupMenu must have run before either callback arrives.
 */
package by.st.priormobile.fragments.menu;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.showcase.FullProductShowcaseFragment;
import by.welvanix.user.access.UserAccessProvidingHostActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.BaseMenuPriorActivity;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticMenuItemsBean;
import by.st.priormobile.beans.crm.materials.document.CrmDigitalDocsBean;
import by.st.priormobile.enumes.PriorDateFormat;
import by.st.priormobile.enumes.navigation.AuthZoneNavigationMenuItem;
import by.st.priormobile.enumes.navigation.BaseNavigationMenuItem;
import by.st.priormobile.enumes.navigation.NonAuthNavigationMenuItem;
import by.st.priormobile.fragments.about.AboutBankFragment;
import by.st.priormobile.fragments.crm.forms.CrmLoyaltyProgramsFragment;
import by.st.priormobile.fragments.crm.forms.CrmMenuItemsListFragment;
import by.st.priormobile.fragments.crm.materials.analytical.CrmAnalyticalMenuItemsFragment;
import by.st.priormobile.fragments.crm.materials.document.CrmDigitalDocsFragment;
import by.st.priormobile.fragments.currency.CurrencyConverterFragment;
import by.st.priormobile.fragments.currency.CurrencyFragment;
import by.st.priormobile.fragments.geo.GeoMainFragment;
import by.st.priormobile.fragments.help.HelpFragment;
import by.st.priormobile.fragments.news.NewsFragment;
import by.st.priormobile.fragments.product.ProductListFragment;
import by.st.priormobile.fragments.settings.SettingsFragment;
import by.st.priormobile.items.navigation.NavigationItem;

import io.reactivex.schedulers.Schedulers;
import app.auth.BaseFragment;
import app.auth.BaseToolbarActivity;
import app.auth.CrmArchivedRequestsFragment;
import app.auth.CrmCurrentRequestsFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.DateFormatUtils;
import app.auth.ErrorReporter;
import app.auth.FormDownloader;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import kotlin.Lazy;
import app.auth.ListItem;
import app.auth.LogoutUseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.auth.ResultCallback;
import app.auth.UserSession;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class MenuFragment extends BaseFragment implements GeoObjectsListener {
    public static final String TAG = MenuFragment.class.getSimpleName();

    @BindView(R.id.fm_menu_recycler)
    public RecyclerView menuContent;

    /**
     * True once the analytic materials entry has been inserted at index 5, which tells
     * addDigitalDocsItem to use index 6. It is reset whenever the list is rebuilt, because the
     * rebuilt list holds neither optional entry.
     */
    public boolean analyticAdded = false;

    public FragmentManager fragmentManager;
    public CurrencyCashAdapter menuAdapter;
    /**
     * Filled by AnalyticMenuCallback and handed to CrmAnalyticalMenuItemsFragment when that entry
     * is opened; it stays null until the first successful response.
     */
    public ArrayList<CrmAnalyticMenuItemsBean> analyticMenuItems;
    public CrmDigitalDocsBean digitalDocs;
    /**
     * Set by setupMenu from the type of the first list entry, not from the arguments bundle, and
     * read by the click listener to pick the dispatch method.
     */
    public boolean isAuthZone;
    /**
     * Resolved through Koin on the first getValue() call in logout, not when the fragment is
     * constructed.
     */
    public Lazy<LogoutUseCase> logoutUseCase = KoinJavaComponent.inject(LogoutUseCase.class);

    /**
     * The zone flag goes into the arguments bundle rather than a field, so onActivityCreated can
     * read it back through getArguments() when the fragment is recreated.
     */
    public static MenuFragment newInstance(boolean isAuthZone){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAuthZone", isAuthZone);

        MenuFragment menuFragment = new MenuFragment();
        menuFragment.setArguments(bundle);
        return menuFragment;
    }

    @Override
    public void onRetry() {
        reloadData();
    }

    /** Loads the optional entries again; only the auth zone has them. */
    public final void reloadData() {
        // The non-auth list is fixed, so only the auth zone is rebuilt. Rebuilding removes any
        // optional entries inserted earlier, and the two requests then add them again.
        if (getArguments().getBoolean("isAuthZone")) {
            analyticAdded = false;
            setupMenu(new ArrayList<>(Arrays.asList(AuthZoneNavigationMenuItem.values())), 0);
            loadAnalyticMenuItems();
        }
    }

    public final void addAnalyticMaterialsItem(){
        // An empty response adds nothing, so the menu shows no analytic entry for an empty list.
        if(analyticMenuItems.size() >0){
            // This runs from a network callback, possibly after the session has been reset, so a
            // null active session adds nothing.
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            // Only client types 5, 8 and 9 get the entry. For any other type the list is unchanged
            // and analyticAdded stays false.
            if(session != null && Arrays.asList(5,8,9).contains(session.getClientType())){
                NavigationItem navigationItem = new NavigationItem(AuthZoneNavigationMenuItem.ANALYTICAL_MATERIALS, false);
                menuAdapter.insertItem(5, navigationItem);
                // Notifying a single insertion lets the RecyclerView add just this row rather than
                // rebind the whole list.
                menuAdapter.notifyItemInserted(5);
                analyticAdded = true;
            }
        }
    }

    public final void addDigitalDocsItem(){
        if(digitalDocs.getDocAttachmentList().size() >0){
            NavigationItem navigationItem = new NavigationItem(AuthZoneNavigationMenuItem.DIGITAL_DOCS, false);
            // Goes right after the analytic materials item when that one was inserted
            if(analyticAdded){
                // For example, when both responses are non-empty, analytic materials ends up at
                // index 5 and digital documents at 6. When only documents arrive, documents take
                // index 5.
                menuAdapter.insertItem(6,navigationItem);
                menuAdapter.notifyItemInserted(6);
            }else{
                menuAdapter.insertItem(5,navigationItem);
                menuAdapter.notifyItemInserted(5);
            }
        }
    }

    public final void openAuthZoneItem(BaseNavigationMenuItem menuItem){
        // Each auth-zone branch replaces amaz_content_frame and tags it with the target's own tag,
        // except the loyalty, analytic and digital-docs screens, which all use
        // CrmMenuItemsListFragment's tag.
        if(menuItem.equals(AuthZoneNavigationMenuItem.PRODUCT_SHOWCASE)) {
            showFragment(R.id.amaz_content_frame, FullProductShowcaseFragment.Companion.newInstance(R.id.amaz_content_frame, false),
                    FullProductShowcaseFragment.Companion.getTag());
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.LOYALTY_PROGRAM)) {
            showFragment(R.id.amaz_content_frame,
                    CrmLoyaltyProgramsFragment.newInstance(R.id.amaz_content_frame), CrmMenuItemsListFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.ANALYTICAL_MATERIALS)) {
            showFragment(R.id.amaz_content_frame,
                    CrmAnalyticalMenuItemsFragment.newInstance(analyticMenuItems, R.id.amaz_content_frame), CrmMenuItemsListFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.DIGITAL_DOCS)) {
            showFragment(R.id.amaz_content_frame,
                    CrmDigitalDocsFragment.newInstance(R.id.amaz_content_frame), CrmMenuItemsListFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.OPERATIONS_MY_PRODUCTS)){
            showFragment(R.id.amaz_content_frame,
                    ProductListFragment.newInstance(), ProductListFragment.FRAGMENT_TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.ATM_AND_BRANCHES)){
            showFragment(R.id.amaz_content_frame,
                    GeoMainFragment.newInstance(R.id.amaz_content_frame, false), GeoMainFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.CURRENCY_ALL)){
            showFragment(R.id.amaz_content_frame,
                    CurrencyFragment.newInstance(true, true, false), CurrencyFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.CURRENCY_CONVERSION)){
            showFragment(R.id.amaz_content_frame,
                    CurrencyConverterFragment.newInstance(), CurrencyConverterFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.CRM_FORMS)){
            showFragment(R.id.amaz_content_frame,
                    CrmMenuItemsListFragment.newInstance(R.id.amaz_content_frame),
                    CrmMenuItemsListFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.CRM_CURRENT)){
            showFragment(R.id.amaz_content_frame,
                    CrmCurrentRequestsFragment.newInstance(), CrmCurrentRequestsFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.CRM_ARCHIVED)){
            showFragment(R.id.amaz_content_frame,
                    CrmArchivedRequestsFragment.newInstance(), CrmArchivedRequestsFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.BANK_NEWS)){
            showFragment(R.id.amaz_content_frame,
                    NewsFragment.newInstance(R.id.amaz_content_frame), NewsFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.ABOUT_BANK)){
            showFragment(R.id.amaz_content_frame,
                    AboutBankFragment.newInstance(), AboutBankFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.TUTORIAL)) {
            showFragment(R.id.amaz_content_frame, HelpFragment.newInstance(R.id.amaz_content_frame), HelpFragment.TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.SETTINGS)) {
            showFragment(R.id.amaz_content_frame, SettingsFragment.newInstance(true, true), SettingsFragment.FRAGMENT_TAG);
        } else if(menuItem.equals(AuthZoneNavigationMenuItem.CHANGE_USER)) {
            // With no active session, tapping change user does nothing. Otherwise the logout
            // request is started first, then local user and session data are cleared, the app logs
            // out, and the host activity is finished.
            UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if(userSession != null){

                logout();

                userSession.clearUserData();
                userSession.clearSessionData();
                userSession.resetSession();
                PriorMobileApp.getAppFromCompanion().logoutOnMainThread(getContext());
                getActivity().finish();
            }
        }
    }

    public final void openNonAuthItem(BaseNavigationMenuItem menuItem){
        getContext();

        // Non-auth screens go into aeb_content_frame. Register and restore do not replace a
        // fragment: they start a separate activity with a scale-in/scale-out transition.
        if(menuItem.equals(NonAuthNavigationMenuItem.CURRENCY_CONVERSION)){
            showFragment(R.id.aeb_content_frame,
                    CurrencyConverterFragment.newInstance(), CurrencyConverterFragment.TAG);
        } else if (menuItem.equals(NonAuthNavigationMenuItem.TUTORIAL)) {
            showFragment(R.id.aeb_content_frame,
                    HelpFragment.newInstance(R.id.aeb_content_frame), HelpFragment.TAG);
        } else if (menuItem.equals(NonAuthNavigationMenuItem.REGISTER)) {
                UserAccessProvidingHostActivity.startRegistration(getBaseActivity());
                getBaseActivity().overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        } else if (menuItem.equals(NonAuthNavigationMenuItem.RESTORE)) {
                UserAccessProvidingHostActivity.startRestoreAccess(getBaseActivity());
                getBaseActivity().overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        } else if(menuItem.equals(NonAuthNavigationMenuItem.BANK_NEWS)){
            showFragment(R.id.aeb_content_frame,
                    NewsFragment.newInstance(R.id.aeb_content_frame), NewsFragment.TAG);
        } else if(menuItem.equals(NonAuthNavigationMenuItem.ABOUT_BANK)){
            showFragment(R.id.aeb_content_frame,
                    AboutBankFragment.newInstance(), AboutBankFragment.TAG);
        }
    }

    public final void showLogo() {
        getBaseActivity().setToolbarLogo(R.drawable.ic_logo_black, Boolean.FALSE);
    }

    /**
     * Fire-and-forget: the work runs on a background scheduler and results are observed on the
     * main one. Nothing is done on completion, and a failed request is dropped.
     */
    public final void logout() {
        logoutUseCase.getValue().execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, error -> { });
    }

    public final void loadAnalyticMenuItems(){
        // The session id comes from the active session at call time. The request is skipped when
        // getBaseActivity() returns null, and its result is delivered to AnalyticMenuCallback.
        String sessionId = PriorMobileApp.getAppFromCompanion().getActiveSession().getSessionId();

        BaseToolbarActivity activity = getBaseActivity();
        if(activity != null){
            FormDownloader.loadAnalyticMenuItems(activity, sessionId, new AnalyticMenuCallback());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity's fragment manager is stored here so showFragment swaps screens in the
        // activity's frames, not inside this fragment. No menu item can open anything before this
        // line runs.
        fragmentManager = getActivity().getSupportFragmentManager();
        showLogo();
        // Reads the flag that newInstance stored. Position 0 marks the first entry of the
        // resulting list as selected.
        if(getArguments().getBoolean("isAuthZone")){
            setupMenu(new ArrayList<>(Arrays.asList(AuthZoneNavigationMenuItem.values())), 0);
            loadAnalyticMenuItems();
        }else{
            setupMenu(new ArrayList<>(Arrays.asList(NonAuthNavigationMenuItem.values())), 0);
        }
    }

    public final void requestDigitalDocs() {
        // Called from either outcome of the analytic request, when the session may already be
        // gone; in that case no document request is made.
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session == null) {
            return;
        }
        String sessionId = session.getSessionId();
        Date currentDate = new Date();
        // The range runs from the start of the epoch up to now, and both ends are formatted with
        // the server time format and the default locale.
        Date from = new Date(0);
        DateFormat dateFormat = new SimpleDateFormat(PriorDateFormat.MC2_SERVER_TIME_FORMAT.getFormat(),
                DateFormatUtils.DEFAULT_LOCALE);

        BaseToolbarActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            FormDownloader.loadDigitalDocs(baseActivity, sessionId, dateFormat.format(from), dateFormat.format(currentDate), 1, 1, new DigitalDocsCallback());
        }
    }

    public final void showFragment(int containerResId, Fragment fragment, String fragmentTag){
        // Depends on fragmentManager, which onActivityCreated sets.
        FragmentNavigator.replace(fragmentManager,containerResId,fragment,fragmentTag);
    }

    public void setupMenu(List<BaseNavigationMenuItem> menuItems,
                          int selectedPosition){

        // An empty list makes get(0) throw IndexOutOfBoundsException, so callers always pass at
        // least one entry.
        isAuthZone = menuItems.get(0) instanceof AuthZoneNavigationMenuItem;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // A new adapter is built on every call, which is why the optional entries disappear on
        // rebuild.
        menuAdapter = new CurrencyCashAdapter(getContext(), buildMenuItems(menuItems, selectedPosition),
                listItem -> {
                    // Entries that are not NavigationItem, or whose type is not ITEM, open nothing
                    // when tapped.
                    if (listItem instanceof NavigationItem) {
                        NavigationItem navigationItem = (NavigationItem) listItem;
                        if (navigationItem.getItemType().equals(BaseNavigationMenuItem.NavigationItemType.ITEM)) {
                            if(isAuthZone){
                                openAuthZoneItem(navigationItem.getMenuItem());
                            }else{
                                openNonAuthItem(navigationItem.getMenuItem());
                            }
                        }
                    }
                });

        menuContent.setLayoutManager(layoutManager);
        menuContent.setAdapter(menuAdapter);
    }

    /**
     * The passed list is changed in place. Removing the two optional auth entries would throw
     * UnsupportedOperationException on a plain Arrays.asList view, which is why both callers wrap
     * it in a new ArrayList.
     */
    public final List<ListItem> buildMenuItems(List<BaseNavigationMenuItem> menuItems, int selectedPosition){
        List<ListItem> items = new ArrayList<>();
        // The optional entries are taken out here and only added back by the network callbacks, so
        // they appear only when their data exists.
        menuItems.remove(AuthZoneNavigationMenuItem.ANALYTICAL_MATERIALS);
        menuItems.remove(AuthZoneNavigationMenuItem.DIGITAL_DOCS);
        for (BaseNavigationMenuItem menu : menuItems) {
            // The selection index refers to the list after removal. With selectedPosition 0, the
            // first remaining entry is marked selected and every other entry is not.
            NavigationItem navigationItem = new NavigationItem(menu,menuItems.indexOf(menu) == selectedPosition);
            items.add(navigationItem);
        }

        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the menu resumes inside a BaseMenuPriorActivity, the bottom navigation's menu
        // tab is highlighted; other hosts are left untouched.
        if (getActivity() instanceof BaseMenuPriorActivity) {
            getMenuActivity().selectBottomNavItem(R.id.menu);
        }
    }

    /**
     * Runs as an inner class, so it writes straight into the fragment's fields. Success and
     * failure both go on to request the digital documents, so a failed analytic request does not
     * block the documents entry.
     */
    public class AnalyticMenuCallback implements ResultCallback<ArrayList<CrmAnalyticMenuItemsBean>> {
        @Override
        public void onSuccess(ArrayList<CrmAnalyticMenuItemsBean> items) {
            // The response is stored before the insertion, because opening the entry later passes
            // this list to the analytic screen.
            analyticMenuItems = items;
            addAnalyticMaterialsItem();
            requestDigitalDocs();
        }

        @Override
        public void onError(MBNetworkException e) {
            ErrorReporter.log(e);
            requestDigitalDocs();
        }
    }

    /**
     * Last step of the request chain: success stores the response and may add the documents entry,
     * while failure is only logged and leaves the menu without it.
     */
    public class DigitalDocsCallback implements ResultCallback<CrmDigitalDocsBean> {
        @Override
        public void onSuccess(CrmDigitalDocsBean bean) {
            digitalDocs = bean;
            addDigitalDocsItem();
        }

        @Override
        public void onError(MBNetworkException e) {
            ErrorReporter.log(e);
        }
    }
}
