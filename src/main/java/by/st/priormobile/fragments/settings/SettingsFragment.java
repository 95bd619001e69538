/*
 * Shows the settings screen as a list and fills it in steps from stored settings.
 * onActivityCreated loads the confirm type, which builds the list and then loads the login type.
 * That in turn may read the saved password, and the result decides how the "enter" section is
 * built and inserted into the list. The switch in that section and its listener share the adapter,
 * the session and the two cached section items. Toggling the switch resets the stored login type,
 * saves the session and adds or removes the login type row.
 */
package by.st.priormobile.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.settings.contacting.BankContactingSettingsActivity;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.fragments.settings.account.ChangeAccountSettingsFragment;
import by.st.priormobile.items.settings.BaseSettingsListItem;
import by.st.priormobile.items.settings.SettingsEditItem;
import by.st.priormobile.items.settings.SettingsNotifyItem;
import by.st.priormobile.items.settings.SettingsSwitchItem;
import by.st.priormobile.items.settings.SettingsTitleItem;

import app.auth.AppModeUtils;
import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.ConfirmDialog;
import app.auth.DesktopHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import app.auth.ListItem;
import app.auth.ResultObserver;
import app.auth.SettingsInteractor;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Receives arguments only through newInstance; both onViewBound and applyBackButtonSetting read
 * the Bundle without a null check.
 */
public class SettingsFragment extends BaseFragment implements GeoObjectsListener {

    public static final String FRAGMENT_TAG = SettingsFragment.class.getName();

    @BindView(R.id.settings_recycler)
    RecyclerView settingsRecycler;

    /**
     * Taken from the active session in onCreate, so it is set before any switch toggle calls
     * save() on it.
     */
    private UserSession presenter;
    private CurrencyCashAdapter adapter;
    /**
     * Kept as fields so the check listener can change them after buildPasswordSection has created
     * them.
     */
    private SettingsSwitchItem passwordSaveSwitchItem;
    private SettingsEditItem loginTypeItem;
    /**
     * Both codes range over 0 to 3 and stay 0 when loading errors or completes without a value.
     */
    private int confirmType = 0;
    private int loginType = 0;

    // Interactors
    private Lazy<SettingsInteractor> settingsInteractor = KoinJavaComponent.inject(SettingsInteractor.class);

    @Override
    protected void onViewBound() {
        final Bundle bundle = getArguments();
        // Bundle.getBoolean returns false for a missing key, so a fragment built without this flag
        // takes the notifyActivityMenu branch.
        final boolean isOpenedByBottom = bundle.getBoolean("is_bottom_navigation_enable");
        if (isOpenedByBottom) {
            refreshActivityMenu();
        } else {
            notifyActivityMenu();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyBackButtonSetting();
        // Starts the chain confirm type, list setup, login type, optional password check, password
        // section; each step runs on the main thread after the previous result arrives.
        loadConfirmType();
    }

    /**
     * The read runs on the io scheduler and the result comes back on the main thread, where the
     * observer builds the password section.
     */
    private void verifyPassword() {
        settingsInteractor.getValue()
                .getSavedPassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordCheckObserver());
    }

    /**
     * Fire-and-forget: no result is observed, so a failed clear is not reported here.
     */
    private void clearSavedPassword() {
        settingsInteractor.getValue()
                .clearPassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * Only a successful non-empty password turns the switch on; both an empty result and an error
     * build the section with the switch off.
     */
    private class PasswordCheckObserver implements ResultObserver<String> {

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onSuccess(String password) {
            // Example: a stored empty string gives false, the same as no stored password.
            buildPasswordSection(password != null && !password.isEmpty());
        }

        @Override
        public void onComplete() {
            buildPasswordSection(false);
        }

        @Override
        public void onError(Throwable e) {
            buildPasswordSection(false);
        }
    }

    private void loadConfirmType() {
        settingsInteractor.getValue().getConfirmType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginTypeObserver());
    }

    private void loadLoginType() {
        settingsInteractor.getValue().getLoginType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordTypeObserver());
    }

    /**
     * Each of the three outcomes builds the list and moves on to the login type, so the screen
     * appears even if the confirm type cannot be read.
     */
    private class LoginTypeObserver implements ResultObserver<Integer> {

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onSuccess(Integer integer) {
            confirmType = integer;
            setupRecyclerView();
            showTeachHintOnLayout();
            // Called after setupRecyclerView so the adapter exists when the password section is
            // later inserted into it.
            loadLoginType();
        }

        @Override
        public void onError(Throwable e) {
            setupRecyclerView();
            showTeachHintOnLayout();
            loadLoginType();
        }

        @Override
        public void onComplete() {
            setupRecyclerView();
            showTeachHintOnLayout();
            loadLoginType();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PriorMobileApp.getAppFromCompanion().getActiveSession();
    }

    /**
     * Example: confirmType 2 gives the pattern lock text; any value outside 0 to 3 gives an empty
     * title.
     */
    private String getConfirmTypeText() {
        if (confirmType == 0)
            return getString(R.string.settings_edit_a_code);
        if (confirmType == 1)
            return getString(R.string.settings_message_fast_login_smart_code);
        if (confirmType == 2)
            return getString(R.string.settings_message_fast_login_pattern_lock);
        if (confirmType == 3)
            return getString(R.string.settings_message_fast_login_fingerprint);

        return "";
    }

    /**
     * A login type other than 0 is taken as proof that a password is saved, so the switch is built
     * on without reading the password; only type 0 checks the stored value.
     */
    private class PasswordTypeObserver implements ResultObserver<Integer> {

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onSuccess(Integer integer) {
            loginType = integer;
            if (loginType == 0) {
                verifyPassword();
            } else {
                buildPasswordSection(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // loginType keeps its previous value here, which is 0 unless an earlier success set
            // it.
            verifyPassword();
        }

        @Override
        public void onComplete() {
            verifyPassword();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Builds the fixed part of the list; buildPasswordSection later inserts its items at position
     * 2, right after the desktop and account entries added first.
     */
    private List<ListItem> buildSettingsItems() {
        List<ListItem> settingsList = new ArrayList<>();
        // Must stay first: showTeachHintOnLayout looks only at item 0 for this desktop item.
        settingsList.add(new SettingsNotifyItem(R.string.settings_desktop, DesktopHelper.getState()));

        settingsList.add(new BaseSettingsListItem(getString(R.string.settings_account),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment replaces the content frame via FragmentNavigator with the
                        // shown tag.
                        FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(),
                                R.id.amaz_content_frame,
                                ChangeAccountSettingsFragment.newInstance(),
                                ChangeAccountSettingsFragment.tag);
                    }
                }));
        settingsList.add(new SettingsTitleItem(R.string.settings_subheader_confirm));
        settingsList.add(new SettingsEditItem(getConfirmTypeText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(),
                        R.id.amaz_content_frame,
                        ChangeAcodeTypeFragment.newInstance(),
                        ChangeAcodeTypeFragment.TAG);
            }
        }));
        settingsList.add(new SettingsTitleItem(R.string.settings_subheader_theme));
        // Any mode other than THEME_LIGHT shows the dark theme text.
        final String themeTxt = getString(AppModeUtils.getThemeMode(getContext()) == AppModeUtils.THEME_LIGHT  ? R.string.settings_message_theme_light : R.string.settings_message_theme_dark);
        settingsList.add(new SettingsEditItem(themeTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(),
                        R.id.amaz_content_frame,
                        ChangeThemeFragment.newInstance(),
                        ChangeThemeFragment.TAG);
            }
        }));

        // These values only decide whether the section appears; the click handler reads the
        // session again when it runs.
        final String clientId = PriorMobileApp.getAppFromCompanion().getActiveSession().getClientErkRegNum();
        final String accNumber = PriorMobileApp.getAppFromCompanion().getActiveSession().getSessionId();
        // The contact section appears only when the session has both a client registration number
        // and a session id.
        if (clientId != null && accNumber != null) {
            settingsList.add(new SettingsTitleItem(R.string.settings_subheader_notifications));
            settingsList.add(new BaseSettingsListItem(
                    getString(R.string.settings_bank_contacting),
                    (view) -> BankContactingSettingsActivity.Companion.start(
                            getBaseActivity(),
                            PriorMobileApp.getAppFromCompanion().getActiveSession().getClientErkRegNum(),
                            PriorMobileApp.getAppFromCompanion().getActiveSession().getSessionId()
                    )
            ));
        }

        return settingsList;
    }


    /**
     * Генерация списка настроек для раздела "ВХОД". (Авторизация)
     * Добавялем в это зеление два скрываемых пункта:
     * 1. Переключатель вкл./выкл. сохранения пароля
     * 2. Пункт изменения типа входа в приложение.
     * Если переключатель вкл. сохранения пароля активен, то есть галочка стоит, то отображаем
     * пункт изменения типа входа. Если не активен, то не отображаем.
     * В зависимости от состояния переключателя  {@code passwordSaveSwitchItem}
     * происходит добавление и удаление пункта изменения типа входа в приложение из
     * раздела авторизации.
     */
    private void buildPasswordSection(boolean canSavedPassword) {
        // The results come in asynchronously, and getString needs an attached fragment, so a
        // result that arrives after detaching is dropped.
        if (isAdded()) {
            List<ListItem> passwordSection = new ArrayList<>();
            // When this app flag is on, the switch always starts off and gets a click listener
            // instead of the check listener, so it cannot turn saving on.
            if (!PriorMobileApp.getAppFromCompanion().isFeatureThreeEnabled()) {
                passwordSaveSwitchItem = new SettingsSwitchItem(
                        R.string.settings_switch_password_save_label,
                        canSavedPassword,
                        passwordSaveCheckedListener,
                        true
                );
            } else {
                passwordSaveSwitchItem = new SettingsSwitchItem(
                        R.string.settings_switch_password_save_label,
                        false,
                        new DisablePasswordSaveListener(this),
                        true
                );
            }
            // Created even when hidden so the check listener can insert it later without
            // rebuilding the section.
            loginTypeItem = new SettingsEditItem(getLoginTypeText(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(),
                            R.id.amaz_content_frame,
                            ChangeLoginTypeFragment.newInstance(),
                            ChangeLoginTypeFragment.TAG);
                }
            });
            passwordSection.add(new SettingsTitleItem(R.string.settings_subheader_enter));
            passwordSection.add(passwordSaveSwitchItem);
            // The login type row follows the switch only while saving is on, e.g. canSavedPassword
            // false yields just title and switch.
            if (canSavedPassword) {
                passwordSection.add(loginTypeItem);
            }

            adapter.insertItems(2, passwordSection);
            adapter.refresh();
        }
    }

    private String getLoginTypeText() {
        if (loginType == 0)
            return getString(R.string.settings_message_without_pass);
        if (loginType == 1)
            return getString(R.string.settings_message_fast_login_smart_code);
        if (loginType == 2)
            return getString(R.string.settings_message_fast_login_pattern_lock);
        if (loginType == 3)
            return getString(R.string.settings_message_fast_login_fingerprint);
        return "";
    }

    /**
     * Задаем LayoutManager и Adapter для настроечного RecyclerView
     */
    private void setupRecyclerView() {
        // With no bound view nothing is set up and adapter keeps whatever value it had before.
        if (settingsRecycler != null) {
            RecyclerView.LayoutManager layoutManager
                    = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false);

            settingsRecycler.setLayoutManager(layoutManager);

            // A new adapter is created on each call, with the confirm title taken from confirmType
            // at that moment.
            adapter = new CurrencyCashAdapter(getActivity(), buildSettingsItems());
            settingsRecycler.setAdapter(adapter);
        }
    }

    /**
     * The desktop item's view exists only after the list has been laid out, so the check waits for
     * global layout passes.
     */
    private void showTeachHintOnLayout() {
        if (settingsRecycler != null) {
            settingsRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself only once item 0 is a desktop item with a view.
                    // Until then it runs on every layout pass.
                    if (adapter.getItems().size() > 0) {
                        ListItem listItem = adapter.getItems().get(0);
                        if (listItem instanceof SettingsNotifyItem) {
                            View desktopView = ((SettingsNotifyItem) listItem).getItemView();
                            if (desktopView != null) {
                                settingsRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // The desktop row view is passed to TeachActivity together with
                                // the value 1.
                                TeachActivity.showTeach(getActivity(), 1, desktopView);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Менеджер слушателей для свитча {@code passwordSaveSwitchItem}
     * Если ставится галочка (то есть свитч становится в положение ON),
     * то происходит включение и добавление в список настроечных пунктов
     * пункта изменения типа входа в приложение. И наоборот.
     */
    private final CompoundButton.OnCheckedChangeListener passwordSaveCheckedListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean onToggle) {
            // Сбрасываем тип входа в приложение, независимо от состояния ON/OFF для свитчера
            resetLoginType();
            // Turning on saves the current login type and the session, then shows the login type
            // row titled for type 0, matching the reset just done.
            if (onToggle) { // Когда галка стоит
                saveLoginType();
                presenter.save();
                passwordSaveSwitchItem.setDividerHidden(false);

                loginTypeItem.setTitle(getString(R.string.settings_message_without_pass));
                adapter.insertItem(passwordSaveSwitchItem.getItemType() + 1, loginTypeItem);
                adapter.notifyInserted(passwordSaveSwitchItem.getItemType() + 1);
            } else {
                // Turning off deletes the stored password. presenter must already be set by
                // onCreate before any toggle.
                clearSavedPassword();
                presenter.save();
                // The divider is hidden while the switch is the last row of the section.
                passwordSaveSwitchItem.setDividerHidden(true);
                adapter.removeItem(loginTypeItem);
                adapter.notifyRemoved(loginTypeItem.getItemType());
            }
        }
    };

    /**
     * Показываем/прячем общую шторку с круговым бегунком
     */
    @Override
    public void showProgress(boolean progress) {
        setProgressVisible(progress);
    }

    /**
     * Биндим настройку "Вернуться наназд" из предыдущего фрагмента
     */
    private void applyBackButtonSetting() {
        final Bundle arguments = getArguments();
        // A missing key yields false, which hides the back button.
        boolean isBackButtonEnabled = arguments.getBoolean("bKeyIsBackButtonEnabled");

        setToolbarBackButton(isBackButtonEnabled);
    }

    /**
     * Выставляем кнопку "Вернуться назад" для ActionBar
     */
    private void setToolbarBackButton(boolean isBackButtonEnabled) {
        getBaseActivity().setToolbarTitle(R.string.settings_title, isBackButtonEnabled);
    }

    /**
     * The two keys written here are the ones onViewBound and applyBackButtonSetting read back.
     */
    public static SettingsFragment newInstance(boolean isBackButtonEnabled, boolean isOpenedByBottom) {
        final Bundle args = new Bundle();
        args.putBoolean("is_bottom_navigation_enable", isOpenedByBottom);
        args.putBoolean("bKeyIsBackButtonEnabled", isBackButtonEnabled);

        final SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reads the current login type and stores it as the saved login type in one io chain; nothing
     * observes the result.
     */
    private void saveLoginType() {
        settingsInteractor.getValue().getCurrentLoginType()
                .flatMapCompletable((type) -> settingsInteractor.getValue().saveLoginType(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Writes 0, the code that getLoginTypeText maps to the "without password" text.
     */
    private void resetLoginType() {
        settingsInteractor.getValue()
                .setLoginType(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Static, so it has no implicit outer reference and holds the fragment passed to its
     * constructor instead.
     */
    private static final class DisablePasswordSaveListener implements View.OnClickListener {

        private final SettingsFragment fragment;

        DisablePasswordSaveListener(SettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Any click forces the switch back off and then explains why in a dialog.
            fragment.passwordSaveSwitchItem.setChecked(false);
            new ConfirmDialog(fragment.getBaseActivity(), R.string.public_device_save_password_ban_text).show();
        }
    }
}
