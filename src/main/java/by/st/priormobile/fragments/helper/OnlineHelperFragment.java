/*
 * Shows the help start screen as a vertical list of actions and routes each tap to its handler.
 * onActivityCreated reads the auth-zone flag from the arguments, sets the title and bottom
 * navigation, and builds the list adapter once. It then prepares the contact-center number dialog
 * and caches the app fragment manager and an analytics builder. A tap does one of three things: it
 * loads the personal manager over the network and opens its screen or an error screen, it opens
 * the messenger bottom sheet, or it shows the number dialog, whose listener places a phone call.
 * Analytics event names are chosen by the auth-zone flag.
 */
package by.st.priormobile.fragments.helper;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.BaseMenuPriorActivity;
import by.st.priormobile.activities.PersonalManagerActivity;
import by.st.priormobile.activities.PersonalManagerErrorActivity;
import by.st.priormobile.beans.helper.manager.PersonalManagerInfoBean;
import by.st.priormobile.enumes.helper.OnlineHelperAction;
import by.st.priormobile.fragments.helper.dialog.bottom.BottomSheetMessengerDialog;
import by.st.priormobile.items.helper.ContactCenterNumber;
import by.st.priormobile.items.helper.OnlineHelperItem;

import app.auth.ActionListDialog;
import app.auth.CountlyAnalytics;
import common.BaseBottomSheetDialog;
import app.auth.BaseFragment;
import app.auth.ContactCenterItem;
import app.auth.CurrencyCashAdapter;
import app.auth.EventBuilder;
import app.auth.ListItem;
import app.auth.PermissionUtils;
import app.auth.PersonalManagerLoader;
import app.auth.ResultCallback;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Начальный экран выбора: персональный помощник/звонок в банк/написать в мессенджер
 */
public class OnlineHelperFragment extends BaseFragment {
    public static final String TAG = OnlineHelperFragment.class.getSimpleName();

    /**
     * Argument keys are written by newInstance and read back with getArguments. A fragment created
     * without them has null arguments, and setupBottomNavigation and onActivityCreated would then
     * throw.
     */
    private static final String IS_BOTTOM_NAVIGATION_ENABLE = "is_bottom_navigation_enable";
    private static final String IS_AUTH_ZONE = "is_auth_zone";
    /**
     * One builder is reused for every event this fragment logs; it is created at the end of
     * onActivityCreated.
     */
    public EventBuilder.Builder analyticsTracker;
    /**
     * Kept across view recreation: setupRecyclerView builds it only while it is null, so the menu
     * entries are computed once per fragment instance.
     */
    public CurrencyCashAdapter adapter;
    /**
     * Holds the last sheet passed to showBottomSheet.
     */
    public BaseBottomSheetDialog bottomSheet;
    /**
     * App-level fragment manager from the host activity, used by showBottomSheet.
     */
    public FragmentManager fragmentManager;
    public BaseBottomSheetDialog contactCenterDialog;
    public boolean isAuthZone; //авторизованая ли зона или нет
    @BindView(R.id.foh_recycler_view)
    public RecyclerView recyclerView;
    /**
     * Client categories, as returned by the session's getClientCategory, for which the personal
     * helper entry is offered.
     */
    public List<Integer> allowedPersonalHelperIds = new ArrayList<>(Arrays.asList(5, 7, 8, 9));
    /**
     * Taken once when the fragment object is constructed; it may be null, which buildMenuItems
     * checks.
     */
    public UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();

    /**
     * Both flags travel in the arguments bundle so they survive fragment recreation;
     * onActivityCreated and setupBottomNavigation read them back by the same keys.
     */
    public static OnlineHelperFragment newInstance(boolean isBottomNavigationEnable, boolean isAuthZone) {
        OnlineHelperFragment fragment = new OnlineHelperFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_BOTTOM_NAVIGATION_ENABLE, isBottomNavigationEnable);
        args.putBoolean(IS_AUTH_ZONE, isAuthZone);
        fragment.setArguments(args);
        return fragment;
    }

    public void setupBottomNavigation() {
        if (getArguments().getBoolean(IS_BOTTOM_NAVIGATION_ENABLE)) {
            showBottomNavigation();
        } else {
            hideBottomNavigation();
        }
    }

    /**
     * Builds one list item per ContactCenterNumber value, each with its own CallCenterListener
     * bound to this fragment; the dialog is rebuilt on every onActivityCreated call.
     */
    public final void initContactCenterDialog() {
        List<ListItem> itemList = new ArrayList<>();
        for (ContactCenterNumber number : ContactCenterNumber.values()) {
            CallCenterListener listener = new CallCenterListener(this);
            itemList.add(new ContactCenterItem(number, listener));
        }

        ActionListDialog.ActionListDialogBuilder builder = new ActionListDialog.ActionListDialogBuilder();
        builder.setItems(itemList);
        contactCenterDialog = builder.build();
    }

    /**
     * Entries appear in a fixed order: personal helper first when allowed, then bank call, then
     * messenger. For example, in the auth zone with client category 7 the list has three items;
     * with category 6, or outside the auth zone, it has two.
     */
    public final List<ListItem> buildMenuItems() {
        List<ListItem> itemList = new ArrayList<>();

        // isAuthZone must already be read from the arguments before this runs, which is why
        // onActivityCreated sets it before setupRecyclerView.
        if (isAuthZone &&
                userSession != null &&
                allowedPersonalHelperIds.contains(userSession.getClientCategory())) {
            itemList.add(new OnlineHelperItem(OnlineHelperAction.PERSONAL_HELPER));
        }

        itemList.add(new OnlineHelperItem(OnlineHelperAction.BANK_CALL));
        itemList.add(new OnlineHelperItem(OnlineHelperAction.WRITE_TO_THE_MESSENGER));

        return itemList;
    }

    /**
     * The recycler view is re-attached on each call because a recreated view has a new
     * RecyclerView instance, while the existing adapter is reused.
     */
    public final void setupRecyclerView() {
        if (adapter == null) {
            List<ListItem> itemList = buildMenuItems();

            // The cast holds because buildMenuItems adds only OnlineHelperItem entries.
            adapter = new CurrencyCashAdapter(getActivity(), itemList, item -> onItemClicked((OnlineHelperItem) item));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void setupTitle() {
        getBaseActivity().setToolbarTitle(R.string.helper_title, false);
    }

    /**
     * Requests manager details for the session's client id. A result opens the manager screen, and
     * a network error opens the error screen, from which onActivityResult can trigger another
     * load.
     */
    public final void loadPersonalManager() {
        new PersonalManagerLoader().load(getBaseActivity(), userSession.getClientId(), new ResultCallback<PersonalManagerInfoBean>() {
            @Override
            public void onError(MBNetworkException ex) {
                // The error screen is opened for result with request code 1; onActivityResult
                // reloads the manager when that screen returns RESULT_OK.
                Intent intent = new Intent(getHostMenuActivity(OnlineHelperFragment.this), PersonalManagerErrorActivity.class);
                OnlineHelperFragment.this.startActivityForResult(intent, 1);
            }

            @Override
            public void onSuccess(PersonalManagerInfoBean managerInfo) {
                Intent intent = new Intent(getMenuActivity(OnlineHelperFragment.this), PersonalManagerActivity.class);
                // The manager screen must read the bean back under this exact key.
                intent.putExtra("manager info", managerInfo);
                OnlineHelperFragment.this.startActivity(intent);
            }
        });
    }

    /**
     * BANK_CALL relies on contactCenterDialog, and WRITE_TO_THE_MESSENGER on fragmentManager, both
     * of which are set in onActivityCreated.
     */
    public final void onItemClicked(OnlineHelperItem item) {
        // Actions not listed here do nothing on tap.
        switch (item.getAction()) {
            case PERSONAL_HELPER:
                loadPersonalManager();
                break;
            case WRITE_TO_THE_MESSENGER:
                // The sheet gets the same auth-zone flag so its own events use matching auth or
                // non-auth names.
                showBottomSheet(BottomSheetMessengerDialog.newInstance(isAuthZone));
                trackEvent("PA_successSelectMessenger", "na_PA_successSelectMessenger");
                break;
            case BANK_CALL:
                contactCenterDialog.show(getFragmentManager(), "contactCenterDialogTag");
                break;
        }
    }

    /**
     * Picks the non-auth name outside the auth zone; for example, with isAuthZone false, the
     * messenger tap logs "na_PA_successSelectMessenger".
     */
    public final void trackEvent(String nameEventAuth, String nameEventNoAuth) {
        String event;

        if (!isAuthZone)
            event = nameEventNoAuth;
        else
            event = nameEventAuth;

        CountlyAnalytics.logEvent(analyticsTracker.build(event));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isAuthZone = getArguments().getBoolean(IS_AUTH_ZONE);
        setupTitle();
        setupBottomNavigation();
        setupRecyclerView();
        initContactCenterDialog();
        fragmentManager = getBaseActivity().getAppFragmentManager();
        analyticsTracker = new EventBuilder.Builder();
    }

    /**
     * Stores the sheet, then shows it on the cached fragment manager under a fixed tag.
     */
    public final void showBottomSheet(BaseBottomSheetDialog dialog) {
        bottomSheet = dialog;
        bottomSheet.show(fragmentManager, "onlineHelperBottomSheetDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment system adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_online_helper, container, false);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Повторная загрузка после успешного возврата с экрана ошибки
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadPersonalManager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The help tab is highlighted only when the host is a menu activity; other hosts are left
        // alone.
        if (getActivity() instanceof BaseMenuPriorActivity) {
            getBaseMenuActivity().selectBottomNavItem(R.id.help);
        }
    }

    /**
     * Static accessors let the anonymous callback in loadPersonalManager reach the host menu
     * activity; both return the same getBaseMenuActivity result.
     */
    public static BaseMenuPriorActivity getMenuActivity(OnlineHelperFragment fragment) {
        return fragment.getBaseMenuActivity();
    }

    public static BaseMenuPriorActivity getHostMenuActivity(OnlineHelperFragment fragment) {
        return fragment.getBaseMenuActivity();
    }

    /**
     * Lets the static nested listener log with this fragment's auth-zone choice of event name.
     */
    public static void trackSelectionEvent(OnlineHelperFragment fragment, String nameEventAuth, String nameEventNoAuth) {
        fragment.trackEvent(nameEventAuth, nameEventNoAuth);
    }

    /**
     * Static nested class holding an explicit fragment reference; there is one instance per
     * contact-center number, each acting on that fragment's activity.
     */
    public static class CallCenterListener implements ContactCenterItem.Listener {
        public final OnlineHelperFragment fragment;

        public CallCenterListener(OnlineHelperFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onNumberSelected(final String number) {
            // Without call permission the call is not placed; the permission is requested instead,
            // and the user has to select the number again.
            if (PermissionUtils.hasCallPermission(fragment.getActivity())) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The selected value is parsed as the call URI as is, with no scheme added.
                callIntent.setData(Uri.parse(number));
                try {
                    fragment.startActivity(callIntent);
                    // Logged only when startActivity returns without throwing, so a failed call
                    // shows the toast and logs nothing.
                    trackSelectionEvent(fragment, "PA_successSelectCallCenter", "na_PA_successSelectCallCenter");
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(fragment.getActivity(), by.st.priormobile.R.string.about_bank_call_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                PermissionUtils.requestCallPermission(fragment.getActivity());
            }
        }
    }
}
