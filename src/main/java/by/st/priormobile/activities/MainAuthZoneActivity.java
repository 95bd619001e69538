/*
 * The main signed-in screen with the menu. When a session exists, onCreate reads and removes the
 * shortcut redirect, registers the activity, starts loading accounts, transfer targets and
 * autopayments, and shows ModulesListFragment while FormDownloader fills it. A later intent
 * delivered to the running instance makes onNewIntent queue a cleanup. The next onResume runs that
 * cleanup 500 ms later behind the progress overlay, and the cleanup schedules resetContentAction
 * another 500 ms after that. Account loads report back through AccountUpdateCallback, which stores
 * the products in the session and notifies the product cache.
 */
package by.st.priormobile.activities;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import by.welvanix.ui.navigation.NavigationParameter;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;
import by.st.priormobile.fragments.modules.ModulesListFragment;

import app.auth.TransferStarter;
import app.auth.ProductCacheUtils;
import app.auth.CardLoader;
import app.auth.AutoPaymentsLoader;
import app.auth.CardListCallback;
import app.auth.ErrorLogger;
import app.auth.FragmentNavigator;
import app.auth.FormDownloader;
import app.auth.ResultCallback;
import app.auth.ProductsInfo;
import app.auth.MBankCardEvent;
import app.auth.CountlyAnalytics;
import org.greenrobot.eventbus.Subscribe;
import app.auth.ErrorDialogs;
import app.auth.UserSession;

import java.util.List;

/**
 * Основные экарн с меню.
 */

public class MainAuthZoneActivity extends BaseMenuPriorActivity {

    /**
     * Last MBank card state shown in the menu, so the item is hidden only after it has been shown.
     */
    public boolean mbankCardActive = false;
    /**
     * Set by onNewIntent and consumed once by the next onResume, which clears it after posting it.
     */
    public Runnable pendingAction;

    @BindView(R.id.amaz_toolbar_image)
    public ImageView toolbarTitleImage;

    @BindView(R.id.amaz_options_menu)
    public LinearLayout menuLayout;

    // Основное меню
    @BindView(R.id.amaz_toolbar_actionbar)
    public Toolbar toolbar;

    /**
     * Returns the given activity's resetContentAction. cleanupBackstackAction schedules the reset
     * through this method.
     */
    public static Runnable getResetAction(MainAuthZoneActivity self) {
        return self.resetContentAction;
    }

    /**
     * Загрузка данных по счетам и сохранение данных о направлениях перевода.
     *
     * @param context контекст
     */
    public static void preloadTransferData(final Context context) {
        // The three loads start one after another without waiting for each other. The context must
        // be a MainAuthZoneActivity, because it is cast for AccountUpdateCallback and any other
        // type throws ClassCastException.
        ErrorDialogs.clear(context);
        CardLoader.loadAccounts(
                context,
                new AccountUpdateCallback((MainAuthZoneActivity) context)
        );

        // A failure is only logged, and setTransferTargets is not called, so the app-wide list
        // keeps its previous value.
        TransferStarter.loadTransferTargets(context, new ResultCallback<List<TransferTargetBean>>() {
            @Override
            public void onError(MBNetworkException e) {
                ErrorLogger.log(e);
            }

            @Override
            public void onSuccess(List<TransferTargetBean> transferTargetBeans) {
                PriorMobileApp.getAppFromCompanion().setTransferTargets(transferTargetBeans);
            }
        });
        // Kept for the payment result screens, which offer an autopayment for a saved payment one matches.
        AutoPaymentsLoader.loadAutoPayments(context, 1, new CardListCallback<AutoSavePaymentBean>() {
            @Override
            public void onError(MBNetworkException e) {
                ErrorLogger.log(e);
            }
        });
    }

    /**
     * The same account reload as in preloadTransferData, without clearing error dialogs or loading
     * transfer data. The context must also be a MainAuthZoneActivity.
     */
    public static void loadAccountInfo(final Context context) {
        CardLoader.loadAccounts(context, new AccountUpdateCallback((MainAuthZoneActivity) context));

    }

    /**
     * With CLEAR_TOP plus SINGLE_TOP, a running instance is brought to the front and receives the
     * intent in onNewIntent rather than being recreated, and onNewIntent then queues the
     * back-stack cleanup.
     */
    public static void startClearTask(Context context) {
        Intent intent = new Intent(context, MainAuthZoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * onCreate reads the navigation parameter under redirectionInfoExtraKey and removes it from
     * the intent.
     */
    public static void startFromShortcut(Context context, NavigationParameter navigationParameter) {
        Intent intent = new Intent(context, MainAuthZoneActivity.class);
        intent.putExtra("isStartFromShortCutExtra", true);
        intent.putExtra("redirectionInfoExtraKey", navigationParameter);
        context.startActivity(intent);
    }

    /**
     * Called on every resume. It sets the analytics device id to the user id as a string, and does
     * nothing when no session exists.
     */
    public final void applyAccountData() {
        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (userSession != null) {
            CountlyAnalytics.INSTANCE.changeDeviceId(String.valueOf(userSession.getUserId()));
        }
    }

    @Override
    public int getContentFrameId() {
        return R.id.amaz_content_frame;
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    public final void setupToolbar() {
        initMenuToolbar(toolbar, toolbarTitleImage);
        initOptionsMenu(menuLayout);
        initMenu();
    }

    public final void queuePendingAction() {
        pendingAction = cleanupBackstackAction;
    }

    /**
     * Clears the fragment back stack unless the modules list is already in the content frame. An
     * IllegalStateException from clearing is printed and ignored. It then schedules the reset 500
     * ms later, so after a new intent the overlay stays up for about 1000 ms in total: 500 ms
     * before this runs and 500 ms before the reset.
     */
    public Runnable cleanupBackstackAction = new Runnable() {
        @Override
        public void run() {
            FragmentManager appFragmentManager = getAppFragmentManager();
            Fragment contentFragment = appFragmentManager.findFragmentById(R.id.amaz_content_frame);
            if (!(contentFragment instanceof ModulesListFragment)) {
                try {
                    FragmentNavigator.clearBackStack(appFragmentManager);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            Handler exitHandler = new Handler();
            exitHandler.postDelayed(getResetAction(MainAuthZoneActivity.this), 500);
        }
    };

    // Сбрасываем весь backstack
    public Runnable resetContentAction = () -> {
        FragmentManager appFragmentManager = getAppFragmentManager();
        // Null entries are skipped. The modules list is kept and only re-sets its toolbar, and
        // every other fragment is removed.
        for (Fragment fragment : appFragmentManager.getFragments()) {
            if (fragment != null) {
                if (fragment instanceof ModulesListFragment)
                    ((ModulesListFragment)fragment).setupToolbar();
                else
                    FragmentNavigator.remove(appFragmentManager, fragment);
            }
        }

        // Закрываем прогресс, если он был активен
        getProgressOverlay().setVisible(false);
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to whichever fragment is in the content frame, so that fragment can
        // handle requests it started.
        getAppFragmentManager().findFragmentById(R.id.amaz_content_frame).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_auth_zone);
        setupToolbar();

        // выяснить нужно ли будет обрабатывать переход на основании данных в intent
        NavigationParameter navigationParameter = (NavigationParameter) getIntent().getSerializableExtra("redirectionInfoExtraKey");
        // Removed after reading, so later reads of this intent no longer find the redirect.
        getIntent().removeExtra("redirectionInfoExtraKey");

        // Активируем кнопку для показа меню
        isSecureScreen();
        setMenuItemActive(true, R.id.action_main);

        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // Without a session the screen stops after the toolbar setup: nothing is loaded and no
        // fragment is added.
        if (userSession == null) return;

        PriorMobileApp.getAppFromCompanion().removeLogoutListener(logoutListener);
        // Paired with the unregister call in onDestroy.
        PriorMobileApp.getAppDependencies().register(this);

        // Сразу загружаем данные по направлениям
        preloadTransferData(this);

        // Загружаем настраиваемы список модулей
        ModulesListFragment modulesListFragment = ModulesListFragment.newInstance(navigationParameter);
        FragmentNavigator.replace(
                getAppFragmentManager(),
                R.id.amaz_content_frame,
                modulesListFragment);

        // Uses the client's registration number, and results go to a SpecialOfferCallback bound to
        // the modules fragment that was just added.
        FormDownloader modulesListDownloader = new FormDownloader();
        modulesListDownloader.load(
                this,
                getAppFragmentManager(),
                R.id.amaz_content_frame,
                userSession.getClientErkRegNum(),
                modulesListFragment.new SpecialOfferCallback());
    }

    @Override
    public void onDestroy() {
        PriorMobileApp.getAppDependencies().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        queuePendingAction();
    }

    @Subscribe
    public void onReceiveMBankCard(MBankCardEvent mBankCardUpdate) {
        if (mBankCardUpdate.isActive()) {
            mbankCardActive = true;
            setMBankCardItemVisible(true);
        } else if (mbankCardActive) {
            mbankCardActive = false;
            setMBankCardItemVisible(false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the fragment in the content frame, the same way as
        // activity results.
        getAppFragmentManager().findFragmentById(R.id.amaz_content_frame).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        applyAccountData();
        if (pendingAction != null) {
            // Включаем заглушку на интерфейс
            getProgressOverlay().setVisible(true);

            Handler resumeHandler = new Handler();
            // The action runs 500 ms after resume behind the overlay. The field is cleared right
            // away so a later resume does not run it again.
            resumeHandler.postDelayed(pendingAction, 500);
            pendingAction = null;
        }
    }

    /**
     * Receives account loads for one activity and keeps a reference to it until the callback is
     * released.
     */
    public static class AccountUpdateCallback implements ResultCallback<ProductsInfo> {

        public final MainAuthZoneActivity activity;

        public AccountUpdateCallback(MainAuthZoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(MBNetworkException networkException) {
            activity.showError(networkException);
            // Products are reported as updated on error too, so listeners refresh even when
            // loading failed.
            ProductCacheUtils.notifyProductsUpdated(activity);
        }

        @Override
        public void onSuccess(ProductsInfo response) {
            UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
            // If the session has ended by the time the response arrives, the response is dropped
            // and nothing is notified.
            if (userSession != null) {
                userSession.setProducts(response);
                ProductCacheUtils.notifyProductsUpdated(activity);
            }
        }
    }
}
