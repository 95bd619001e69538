/*
 * Shows the main screen's modules in a RecyclerView, built from module settings stored as JSON in
 * the active session, with QR scanner and settings icons in the toolbar. On creation the settings
 * first get a product showcase entry if they lack one. Modules are then created from them, and the
 * showcase module is dropped unless the session holds a non-empty special offer. A later
 * successful offer load can insert it back. Swipe-to-refresh, an optional navigation argument and
 * QR scan results send the user to other screens. Pause, resume and stop are passed on to the
 * modules, and the scroll spot is saved and restored around them.
 */
package by.st.priormobile.fragments.modules;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth.BaseScannerActivity;
import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.ui.navigation.NavigationParameter;
import by.welvanix.ui.navigation.NavigationTargetType;
import by.welvanix.ui.navigation.Router;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.ModuleSettingBean;
import by.st.priormobile.fragments.settings.SettingsFragment;
import by.st.priormobile.modules.ModuleShowcase;
import by.st.priormobile.modules.ModuleType;
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

import com.nabinbhandari.android.permissions.Permissions;

import app.auth.BaseFragment;
import app.auth.QrAnalytics;
import app.auth.CardLoader;
import app.auth.IconFactory;
import app.auth.QrTargetConverter;
import app.auth.FragmentNavigator;
import app.auth.ChecksCallback;
import app.auth.Preconditions2;
import app.auth.ModuleLifecycle;
import app.auth.ResultCallback;
import app.auth.JsonConverter;
import app.auth.PermissionCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.BaseActivity2;
import app.auth.HideShowcaseEvent;
import app.auth.ModulesFactory;
import org.greenrobot.eventbus.Subscribe;
import app.auth.BaseModule;
import app.auth.ErrorDialogs;
import app.auth.ConfirmDialog;
import app.auth.ReloadDataEvent;
import app.auth.UserSession;
import app.auth.QrScannerBuilder;
import app.auth.QrScannerBuilderFactory;
import app.auth.DialogBuilder;

import java.util.List;

import selmenix.MBankCard;

/**
 * Display a modules list
 */
public class ModulesListFragment extends BaseFragment {

	/**
	 * Also set as the root view's tag in onCreateView.
	 */
	public static final String TAG = ModulesListFragment.class.getSimpleName();

    @BindView(R.id.fml_modules_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.fml_swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fml_empty_module_message_container)
    public View vEmptyModule;
    /**
     * Stays null until loadModules runs with an active session, which is why several callers check
     * it for null; setupRecycler hands this list to the adapter.
     */
    public List<BaseModule> modules;
    public CurrencyCashAdapter adapter;
    @BindView(R.id.fml_main_layout)
    public View rootLayout;

    /**
     * Pixel gap between the first visible row's top and the list's top padding, captured in
     * saveScrollPosition; negative when that row is partly scrolled off.
     */
    public int scrollOffset;

    public LinearLayoutManager layoutManager;
    /**
     * Set by navigate and by reload events, and cleared in onResume after one reload, so each
     * request triggers at most one reload.
     */
    public boolean reloadRequired = false;
    /**
     * The scanner is started with this code, and onActivityResult only handles scan results that
     * carry it.
     */
    public int qrRequestCode = 3311;
    /**
     * Adapter position of the first visible row at the last pause; -1 means nothing saved, and
     * restoreScrollPosition then does nothing.
     */
    public int savedPosition = -1;

    public static ModulesListFragment newInstance() {
        return new ModulesListFragment();
    }

    /**
     * The parameter is not acted on here; it travels in the arguments bundle until
     * onActivityCreated.
     */
    public static ModulesListFragment newInstance(NavigationParameter navigationParameter) {
        Bundle arguments = new Bundle();
        // onActivityCreated reads this key back and clears the bundle afterwards.
        arguments.putSerializable("redirectionInfoExtraKey", navigationParameter);
        ModulesListFragment fragment = new ModulesListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewBound() {
        initViews();
    }

    /**
     * Добавляет настройку для модуля шоукейса
     *
     * @param modulesSettings Настройки на модули
     * @return Массив настроек с настройкой для модуля шоукейса
     */
    public final ModuleSettingBean[] addShowcaseSetting(ModuleSettingBean[] modulesSettings) {
        // Example: three settings in give a four-element array with the showcase (created with
        // false) at index 0 and the inputs at 1 to 3; an empty array gives just the showcase. The
        // input must not be null, since its length is read.
        ModuleSettingBean showcaseSetting = new ModuleSettingBean(ModuleType.PRODUCT_SHOWCASE, false);

        ModuleSettingBean[] showcaseSettings = new ModuleSettingBean[modulesSettings.length + 1];
        showcaseSettings[0] = showcaseSetting;
        if (modulesSettings.length > 0) {
            System.arraycopy(modulesSettings, 0, showcaseSettings, 1, modulesSettings.length);
        }
        return showcaseSettings;
    }

	public final void markFirstItem() {
		// Only the first module in list order gets true and every later one gets false, so a first
		// flag left from an earlier order is cleared.
		boolean first = true;
		for (ModuleLifecycle moduleItem : modules) {
			((BaseModule) moduleItem).setFirst(first);
			first = false;
		}
	}

    public final void removeShowcaseItem() {
        // RecyclerView does not allow adapter change notifications while it computes layout, so in
        // that case the call does nothing and the showcase stays.
        if (!recyclerView.isComputingLayout()) {
            for (int i = 0; i < modules.size(); i++) {
                if (modules.get(i) instanceof ModuleShowcase) {
                    adapter.removeItem(modules.get(i));
                    adapter.notifyItemRemoved(i);
                    if (i == 0 && i + 1 < modules.size()){
                        modules.get(i + 1).setFirst(true);
                    }
                    // Only the first showcase found is removed.
                    return;
                }
            }
        }
    }

	/**
	 * Settings are stored as JSON in the session. Without a session, modules
	 * keeps its current value.
	 */
	public final void loadModules() {
		//Загрузка списка модулей
		PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
		UserSession session = app.getActiveSession();
		if (session != null) {
			// ModulesFactory receives the current list along with the decoded settings, and its
			// result replaces modules.
			ModuleSettingBean[] settings = (ModuleSettingBean[]) JsonConverter.fromJson(session.getModulesSettings());
			modules = ModulesFactory.createModules((BaseActivity2) getActivity(), modules, settings);
		}
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        // Runs before setupRecycler so the showcase setting is already in the session's JSON when
        // loadModules reads it.
        ensureShowcaseSetting();
        setupRecycler();
        // The empty message shows only for a loaded but empty list; a null list, as with no
        // session, keeps it hidden.
        vEmptyModule.setVisibility(modules != null && modules.isEmpty() ? View.VISIBLE : View.GONE);

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Without a redirect argument the screen stays on the module list.
        if (getArguments() == null || getArguments().getSerializable("redirectionInfoExtraKey") == null) {
            return;
        }
        NavigationParameter navigationParameter = (NavigationParameter) getArguments().getSerializable("redirectionInfoExtraKey");
        if (navigationParameter != null) {
			// Clearing the bundle means a later pass through here finds no key and does not run
			// the same redirect again.
			getArguments().clear();
			navigateWhenReady(navigationParameter);
        }
    }

	public final void setupRecycler() {
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		loadModules();
		// Runs after loadModules and before the adapter is built, so a showcase without offers is
		// taken out before the adapter gets the list.
		ensureShowcaseOnce();

		adapter = new CurrencyCashAdapter(getActivity(), modules);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful scan with this fragment's request code and a data intent is handled;
		// the scanner error code below is checked regardless of request code.
		if (data != null && requestCode == qrRequestCode && resultCode == Activity.RESULT_OK) {
			String recognitionResult = data.getStringExtra(BaseScannerActivity.RESULT_KEY);
			QrTargetConverter mapper = new QrTargetConverter();
			NavigationTargetType target = mapper.convert(recognitionResult);
			// Called even when target is null; selectMenu then picks the payments item, because
			// null is not LOYALTY_PROGRAM.
			selectMenu(target);
			if (target != null) {
				Router.showFragment(new NavigationParameter<>(target, recognitionResult), getBaseActivity().getSupportFragmentManager());
			} else {
				// Reached when the converter finds no target in the scanned text.
				new ConfirmDialog(getBaseActivity(), getString(R.string.qr_not_contains_data_error)).show();
			}
		} else if (resultCode == QrScannerBuilder.RESULT_SCANNER_ERROR) {
			DialogBuilder builder = new DialogBuilder(getBaseActivity());
			builder.setMessage(R.string.payments_item_pay_qr_error_scanner);
			// The close button's callback is empty.
			builder.setPositiveButton(R.string.button_close, () -> {
			});
			builder.create().show();
		}
	}

	public final void setupToolbar() {
		getBaseActivity().setToolbarLogo(R.drawable.ic_logo_black, false);

		// The settings icon opens SettingsFragment in the activity's content frame, with the same
		// arguments as the empty-list button.
		IconFactory settings = new IconFactory(getBaseActivity(), R.drawable.ic_settings_black, android.R.color.black, v ->
				FragmentNavigator.open(getBaseActivity().getSupportFragmentManager(),
						getBaseActivity().getContentFrameId(),
						SettingsFragment.newInstance(true, false),
						SettingsFragment.FRAGMENT_TAG));
		IconFactory qrScanner = new IconFactory(getBaseActivity(), R.drawable.ic_qr_scanner_icon, android.R.color.black, new QrScannerClickListener(this));

		// The scanner icon is passed first, then settings.
		getBaseActivity().setToolbarIcons(qrScanner, settings);
	}

	public final void refreshShowcase(){
		// Reloads from the session, whose settings can hold the showcase entry added by
		// ensureShowcaseSetting, so the new list may have a showcase to insert.
		loadModules();

		for (BaseModule item : modules) {
			if (item instanceof ModuleShowcase) {
                int position = modules.indexOf(item);
				adapter.insertItem(position, item);
                adapter.notifyItemInserted(position);
                // When the showcase lands at index 0 while the list is at its top, scrolling to 0
                // brings the inserted row into view.
                if(position == 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    layoutManager.scrollToPosition(0);
                }
			}
			markFirstItem();
		}
	}

    /**
     * Looks at the current module list, not the session settings; SpecialOfferCallback uses it so
     * a second showcase is not inserted.
     */
    public final boolean hasShowcase() {
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i) instanceof ModuleShowcase) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when no setting has type PRODUCT_SHOWCASE and false when any does; an empty
     * array gives true. ensureShowcaseSetting adds the showcase only on true.
     */
    public final boolean hasShowcaseIn(ModuleSettingBean[] settings) {
        //Проверка на отсутствие модуля шоукейса в массиве настроек
        boolean isShowcaseModuleAbsent = true;
        for (ModuleSettingBean bean : settings) {
            if (bean.getType().equals(ModuleType.PRODUCT_SHOWCASE)) {
                isShowcaseModuleAbsent = false;
            }
        }
        return isShowcaseModuleAbsent;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so the @Subscribe handlers below get events
		// only between these two calls.
		PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
	}

    @Override
    public void onDestroy() {
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
        super.onDestroy();
    }

    public final void ensureShowcaseOnce() {
        // The showcase module is removed when there is no session, no special offer or an empty
        // offer list; it is kept only with at least one offer.
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null && session.getSpecialOffer() != null) {
            if (session.getSpecialOffer().getOffers().isEmpty()) {
                removeShowcase();
            }
        } else {
            removeShowcase();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_modules_list, container, false);
        v.setTag(TAG);
        return v;
    }

    @OnClick(R.id.fml_btn_go_to_settings)
    public void onClickGoToSettings() {
        // Uses a fixed content frame id, while the toolbar icon asks the activity for its frame
        // id.
        FragmentNavigator.open(getFragmentManager(), R.id.amaz_content_frame, SettingsFragment.newInstance(true, false), SettingsFragment.FRAGMENT_TAG);
    }

    public final void navigateWhenReady(NavigationParameter navigationParameter) {
		final PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
		final UserSession session = app.getActiveSession();
		// With no session the navigation request is dropped.
		if (session != null) {
			if (session.getSortedCards().isEmpty()) {
				// When the session has no cards yet they are loaded first; NavigateCallback
				// navigates once they arrive, or shows the error.
				CardLoader.loadCards(getBaseActivity(), new NavigateCallback(this, navigationParameter));
			} else {
				navigate(navigationParameter);
			}
		}
    }

	public final void ensureShowcaseSetting() {
        final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
		if (session != null) {
            final ModuleSettingBean[] settings = (ModuleSettingBean[]) JsonConverter.fromJson(session.getModulesSettings());
            session.setModulesSettings(JsonConverter.toJson(settings != null && hasShowcaseIn(settings)
                    ? addShowcaseSetting(settings) : settings));
		}
	}

    public final void navigate(NavigationParameter navigationParameter) {
        // Replaces the arguments with an empty bundle, so the redirect key is gone.
        setArguments(new Bundle());
        NavigationTargetType target = navigationParameter.getNavigationTargetType();
        // A QR scanner target opens the camera scanner here; any other target selects a navigation
        // item and shows its fragment through Router.
        if (target == NavigationTargetType.QR_SCANNER) {
            openQrScanner();
        } else {
            selectMenu(target);
            Router.showFragment(navigationParameter, getBaseActivity().getSupportFragmentManager());
        }
        // Makes the next onResume reload data once the user comes back.
        reloadRequired = true;
    }

    public void onRefresh() {
        // The spinner is stopped at once; the reload below runs without it.
        swipeRefreshLayout.setRefreshing(false);
        // When the activity is not ready, the pull only resets the spinner.
        if (!getBaseActivity().isReady()) {
            return;
        }
        loadModules();
        // The adapter takes the newly created list and redraws everything, then each module
        // refreshes its own data.
        adapter.setItems(modules);
        adapter.notifyDataSetChanged();
        refreshModules();
        MainAuthZoneActivity.preloadTransferData(getBaseActivity());
        ErrorDialogs.refresh(getBaseActivity());
    }

    public final void removeShowcase() {
        // Null before any module load, so there is nothing to remove.
        if (modules == null) {
            return;
        }
        ModuleShowcase showcase = null;
        for (ModuleLifecycle module : modules) {
            if (module instanceof ModuleShowcase) {
                showcase = (ModuleShowcase) module;
                break;
            }
        }
        if (showcase != null) {
            modules.remove(showcase);
        }
    }

	public final void openQrScanner() {
		// The scanner is built and started only from onGranted, after the camera permission is
		// granted.
		Permissions.check(getContext(), Manifest.permission.CAMERA, null, new PermissionCallback() {
			@Override public void onGranted() {
				new QrAnalytics(AnalyticsUISources.MAIN_SCREEN).logSuccessOpen();
				QrScannerBuilder strategy = new QrScannerBuilderFactory().create();
				strategy.setHint(ModulesListFragment.this.getString(R.string.payment_qr_scanner_hint));
				// The same request code that onActivityResult checks.
				strategy.setRequestCode(getQrRequestCode(ModulesListFragment.this));
				strategy.setScanAreaBackground(R.drawable.qr_scan_area_background);
				strategy.start(ModulesListFragment.this);
			}
		});
	}

    /**
     * Event bus handler that removes the showcase row from the list on screen, subject to the
     * layout check in removeShowcaseItem.
     */
    @Subscribe
    public void hideModuleShowcase(HideShowcaseEvent event) {
        removeShowcaseItem();
    }

    @Subscribe
    public void reloadData(ReloadDataEvent event) {
        // Reloads right away and also flags one more reload for the next onResume.
        if (event.isReloadRequired()) {
            MainAuthZoneActivity.loadAccountInfo(getBaseActivity());
            reloadRequired = true;
        }
    }

    public final void saveScrollPosition() {
        // Gives -1 when no item is visible, which restoreScrollPosition treats as nothing saved.
        savedPosition = layoutManager.findFirstVisibleItemPosition();

        View firstVisibleView = recyclerView.getChildAt(0);
        if (firstVisibleView != null) {
            // Example: a first row with top -30 and top padding 0 gives -30, so restoring puts
            // that row 30 pixels above the top; with no child the previous offset is kept.
            scrollOffset = firstVisibleView.getTop() - recyclerView.getPaddingTop();
        }
    }

    public final void restoreScrollPosition() {
        if (savedPosition != -1) {
            layoutManager.scrollToPositionWithOffset(savedPosition, scrollOffset);
        }
    }

    public final void loadSpecialOffer() {
        final PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
        final UserSession session = app.getActiveSession();
        if (session != null) {
            String cardId = session.getClientErkRegNum();
            CardLoader.loadSpecialOffer(getBaseActivity(), cardId, new SpecialOfferCallback());
        }
    }

	public final void refreshModules() {
		for (BaseModule item : modules) {
			// Every module refreshes before the special offer reload, whose result may add the
			// showcase row.
			item.refresh();
		}
		loadSpecialOffer();
	}

	/**
	 * Select menu item
	 *
	 * @param target the target type
	 */
	public final void selectMenu(NavigationTargetType target) {
		// LOYALTY_PROGRAM selects R.id.menu; any other target, null included, selects
		// action_payments.
		int id = target == NavigationTargetType.LOYALTY_PROGRAM ? R.id.menu : R.id.action_payments;
		getMenuActivity().selectNavigationItem(id);
	}

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so onResume can restore the same spot after layout.
        saveScrollPosition();
        if (modules != null) {
            // Modules get onPause only when a list exists.
            for (ModuleLifecycle item : modules) {
                item.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        // A pending reload from navigate or a reload event runs here, then the flag resets.
        if (reloadRequired) {
            MainAuthZoneActivity.loadAccountInfo(getBaseActivity());
            reloadRequired = false;
        }
        // Re-marked on every onResume, since the list may have changed while paused.
        if (modules != null) {
            markFirstItem();
        }
        super.onResume();
        // The main navigation item is selected each time this screen resumes.
        getMenuActivity().selectNavigationItem(R.id.action_main);

        // Restoring scroll and resuming modules wait for the next layout pass, once rows are laid
        // out to scroll to.
        if (rootLayout != null) {
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed at once so this runs only for the first layout after
                            // onResume.
                            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            restoreScrollPosition();
                            if (modules != null) {
                                for (ModuleLifecycle item : modules) {
                                    item.onResume();
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Modules are stopped after the fragment's own onStop; a null list is skipped.
        if (modules != null) {
            for (ModuleLifecycle item : modules) {
                item.onStop();
            }
        }
    }

    /**
     * Listener for the toolbar scanner icon; it holds the fragment and opens the scanner through
     * the static helper.
     */
    public static class QrScannerClickListener implements View.OnClickListener {

        public final ModulesListFragment fragment;

        public QrScannerClickListener(ModulesListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            openQrScanner(fragment);
        }
    }

    /**
     * Inner class, so it reaches the fragment's state; onError ignores failures and leaves the
     * list unchanged.
     */
    public class SpecialOfferCallback implements ResultCallback<SpecialOfferBean> {

        @Override
        public void onError(MBNetworkException error) {
        }

        @Override
        public void onSuccess(SpecialOfferBean offer) {
            // A null offer or one with no offers changes nothing; otherwise the offer goes into
            // the session, so ensureShowcaseOnce keeps the showcase on the next build.
            if (offer != null && !offer.getOffers().isEmpty()) {
                final PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
                final UserSession session = app.getActiveSession();
                session.setSpecialOffer(offer);
                // Inserts only when the current list lacks a showcase, so repeated loads don't add
                // duplicates.
                if (!hasModuleShowcase(ModulesListFragment.this)) {
                    refreshShowcase(ModulesListFragment.this);
                }
            }
        }
    }

    /**
     * Static helpers through which the nested classes reach the fragment's fields and methods.
     */
    public static int getQrRequestCode(ModulesListFragment fragment) {
        return fragment.qrRequestCode;
    }

    public static void restoreScrollPosition(ModulesListFragment fragment) {
        fragment.restoreScrollPosition();
    }

    public static List getModules(ModulesListFragment fragment) {
        return fragment.modules;
    }

    public static boolean hasModuleShowcase(ModulesListFragment fragment) {
        return fragment.hasShowcase();
    }

    public static void refreshShowcase(ModulesListFragment fragment) {
        fragment.refreshShowcase();
    }

    public static void openQrScanner(ModulesListFragment fragment) {
        fragment.openQrScanner();
    }

    public static void navigateTo(ModulesListFragment fragment, NavigationParameter navigationParameter) {
        fragment.navigate(navigationParameter);
    }

    public static void showNetworkError(ModulesListFragment fragment, MBNetworkException error) {
        fragment.showError(error);
    }

    /**
     * Callback for the card load in navigateWhenReady; the cards themselves are not read, only
     * their arrival triggers the navigation.
     */
    public static class NavigateCallback extends ChecksCallback<MBankCard> {

        public final ModulesListFragment fragment;
        public final NavigationParameter parameter;

        public NavigateCallback(ModulesListFragment fragment, NavigationParameter parameter) {
            // Both arguments must be non-null, and Preconditions2 checks them at construction.
            Preconditions2.requireNotNull(fragment, "Fragment reference must not be null");
            Preconditions2.requireNotNull(parameter, "Navigation target instance must not be null");
            this.fragment = fragment;
            this.parameter = parameter;
        }

        @Override
        public void onError(MBNetworkException error) {
            showNetworkError(fragment, error);
        }

        @Override
        public void onLoaded(List<MBankCard> cards) {
            navigateTo(fragment, parameter);
        }
    }
}
