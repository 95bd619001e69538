/*
 * Shows the bank login screen, checks the login and password fields, and hands valid credentials
 * to LoginViewModel for login. View-model LiveData and three BusRegistry channels feed back into
 * the screen through inner observer classes, which fill or clear fields and show the
 * retry-fast-login button. A successful login result opens the next activity and finishes the
 * host. All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
 * The view getters and observers rely on the view existing while they run.
 */
package by.welvanix.authentication.login

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.auth.AppModeUtils
import app.auth.ConfirmDialog
import app.auth.Event
import app.auth.FieldLengthValidator
import app.auth.FieldValidator
import app.auth.LoginBean
import app.auth.Resource
import app.auth.ResourceUtils
import app.auth.StatusBarHelper
import app.auth.TestUser
import app.auth.TestUserListener
import app.auth.TestUserDialog as TestUsersDialog
import app.auth.ValueObserver
import by.welvanix.authentication.BaseEnterBankFragment
import by.welvanix.authentication.fast.FastAuthenticationActivity
import by.welvanix.settings.FastSettingsHostActivity
import by.welvanix.settings.FastSettingsHostActivity.LaunchMode
import by.welvanix.ui.navigation.NavigationParameter
import android.content.Intent
import by.welvanix.user.access.RegistrationTypeActivity
import by.welvanix.user.access.UserAccessProvidingHostActivity
import by.welvanix.utils.bus.BusRegistry
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.activities.MainAuthZoneActivity
import by.st.priormobile.enumes.BaseUrl
import com.google.android.material.textfield.TextInputLayout
import android.widget.EditText
import android.widget.CheckBox
import android.widget.ImageView
import org.koin.android.ext.android.get
import org.koin.androidx.scope.lifecycleScope

internal class LoginFragment : BaseEnterBankFragment() {

    /**
     * Each getter calls findViewById on every access instead of caching. requireView() throws
     * outside the fragment's view lifetime, and !! throws if the layout lacks the id.
     */
    private val registerButton: View get() = requireView().findViewById<View>(R.id.registerButton)!!
    private val forgotPasswordTextView: View get() = requireView().findViewById<View>(R.id.forgotPasswordTextView)!!
    private val loginInputLayout: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.loginInputLayout)!!
    private val loginEditText: EditText get() = requireView().findViewById<EditText>(R.id.loginEditText)!!
    private val passwordInputLayout: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.passwordInputLayout)!!
    private val passwordEditText: EditText get() = requireView().findViewById<EditText>(R.id.passwordEditText)!!
    private val savePasswordCheckBox: CheckBox get() = requireView().findViewById<CheckBox>(R.id.savePasswordCheckBox)!!
    private val testUsersTextView: View get() = requireView().findViewById<View>(R.id.testUsersTextView)!!
    private val loginButton: View get() = requireView().findViewById<View>(R.id.loginButton)!!
    private val retryFastLoginButton: ImageView get() = requireView().findViewById<ImageView>(R.id.retryFastLoginButton)!!

    /**
     * Resolved on first access from the host activity's Koin lifecycle scope rather than the
     * fragment, so its lifetime follows that activity's scope.
     */
    private val viewModelLazy: Lazy<LoginViewModel> = lazy {
        requireHostActivity().lifecycleScope.get<LoginViewModel>()
    }
    private val busRegistryLazy: Lazy<BusRegistry> = lazy {
        requireHostActivity().get<BusRegistry>()
    }

    /**
     * Stays null until an event arrives on bus channel 1. It is read when a later screen is
     * launched, so it holds whatever value was last received at that moment.
     */
    private var navigationParameter: NavigationParameter<*>? = null

    private val viewModel: LoginViewModel
        get() = viewModelLazy.value

    private val busRegistry: BusRegistry
        get() = busRegistryLazy.value

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * setupViews runs first because the observers attached next write into those views. The two
     * loads come after, once their LiveData has observers.
     */
    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        observeLiveData()
        viewModel.loadLoginType()
        viewModel.loadSavedUserLogin()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The test-user link is shown only for the test and nightly base URLs. The save-password veto
     * listener is attached only on public devices.
     */
    private fun setupViews() {
        if (isTestBank) {
            setupTestUsers()
        }
        setupTextWatchers()
        setupLoginButton()
        if (isPublicDevice) {
            setupSavePasswordCheckBox()
        }
        registerButton.setOnClickListener { viewModel.onRegisterClicked() }
        forgotPasswordTextView.setOnClickListener { viewModel.onForgotPasswordClicked() }
        applyStatusBarColor()
    }

    /**
     * Only applies on API 23 (M) and above. A theme mode other than light or dark leaves the
     * status bar colour unchanged.
     */
    private fun applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mode: Int = AppModeUtils.getThemeMode(requireHostActivity())
            when (mode) {
                AppModeUtils.THEME_LIGHT -> StatusBarHelper.setStatusBarColor(requireHostActivity(), R.color.white)
                AppModeUtils.THEME_DARK -> StatusBarHelper.setStatusBarColor(requireHostActivity(), R.color.primary_background_color_dark_style)
            }
        }
    }

    /**
     * All bus and LiveData observers are registered with viewLifecycleOwner, so a recreated view
     * registers a fresh set. The channel 1 content is cast unchecked to NavigationParameter.
     */
    private fun observeLiveData() {
        val registry = busRegistry
        registry.register(1, viewLifecycleOwner, Observer<Event<*>?> { event ->
            if (event != null) {
                navigationParameter = event.contentIfNotHandled as NavigationParameter<*>?
            }
        })
        registry.register(0, viewLifecycleOwner, ClearLoginObserver())
        registry.register(2, viewLifecycleOwner, PasswordRestoreObserver())
        viewModel.progressLiveData.observe(viewLifecycleOwner, ProgressObserver())
        viewModel.forgotPasswordLiveData.observe(viewLifecycleOwner, UserAccessCloseObserver())
        viewModel.registerLiveData.observe(viewLifecycleOwner, UserAccessOpenObserver())
        viewModel.loginLiveData.observe(viewLifecycleOwner, FastLoginResultObserver())
        viewModel.loginTypeLiveData.observe(viewLifecycleOwner, RetryFastLoginObserver())
        viewModel.userLoginLiveData.observe(viewLifecycleOwner, LoginTextObserver())
    }

    /**
     * Both fields are validated before the results are combined with &&, so a bad login does not
     * stop the password from getting its own error. Each error lambda chooses the empty-field
     * message for empty text and the validation message otherwise. For example, login "ab" (length
     * 2, below LOGIN_MIN_LENGTH 3) gets the validation message.
     */
    private fun validateFields(): Boolean {
        val loginLengthValidator = FieldLengthValidator(LOGIN_MIN_LENGTH, LOGIN_MAX_LENGTH) {
            loginInputLayout.error = if (loginEditText.text.isNullOrEmpty()) {
                getString(R.string.authentication_login_empty_field_message)
            } else {
                getString(R.string.authentication_login_validation_message)
            }
        }
        val passwordLengthValidator = FieldLengthValidator(PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH) {
            passwordInputLayout.error = if (passwordEditText.text.isNullOrEmpty()) {
                getString(R.string.authentication_password_empty_field_message)
            } else {
                getString(R.string.authentication_password_validation_message)
            }
        }
        val isLoginValid = FieldValidator.validate(loginEditText, loginLengthValidator)
        val isPasswordValid = FieldValidator.validate(passwordEditText, passwordLengthValidator)
        return isLoginValid && isPasswordValid
    }

    private val isPublicDevice: Boolean
        get() = PriorMobileApp.settings.isFeatureThreeEnabled

    private val isTestBank: Boolean
        get() {
            val baseUrl = PriorMobileApp.settings.baseURL
            return baseUrl == BaseUrl.TEST_BANK || baseUrl == BaseUrl.NIGHTLY_BANK
        }

    /**
     * On public devices every click immediately unchecks the box and shows the ban dialog, so the
     * user cannot leave it checked.
     */
    private fun setupSavePasswordCheckBox() {
        savePasswordCheckBox.setOnClickListener {
            savePasswordCheckBox.isChecked = false
            ConfirmDialog(requireHostActivity(), R.string.public_device_save_password_ban_text)
                .show()
        }
    }

    private fun setupTestUsers() {
        testUsersTextView.visibility = View.VISIBLE
        testUsersTextView.setOnClickListener {
            TestUsersDialog(requireHostActivity(), TestUserSelectionListener())
                .show()
        }
    }

    /**
     * Any edit clears the field's error. An emptied password shows the end icon again, undoing the
     * hide done after an automatic password restore.
     */
    private fun setupTextWatchers() {
        loginEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                loginInputLayout.error = null
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        })

        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    passwordInputLayout.isEndIconVisible = true
                }
                passwordInputLayout.error = null
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        })
    }

    /**
     * Credentials and the checkbox state are read at click time. Nothing is sent unless
     * validateFields passes.
     */
    private fun setupLoginButton() {
        loginButton.setOnClickListener {
            if (validateFields()) {
                val login = loginEditText.text.toString()
                val password = passwordEditText.text.toString()
                val saveChecked = savePasswordCheckBox.isChecked
                performFastLogin(login, password, saveChecked)
            }
        }
    }

    private fun performFastLogin(login: String, password: String, saveChecked: Boolean) {
        viewModel.fastLogin(login, password, saveChecked)
    }

    /**
     * Opens the registration type screen. This is skipped if the fragment is not attached to an
     * activity.
     */
    inner class UserAccessOpenObserver : ValueObserver<Void?>() {
        override fun onValue(value: Void?) {
            activity?.let { it.startActivity(Intent(it, RegistrationTypeActivity::class.java)) }
        }
    }

    /**
     * Starts the access-restore flow from the current activity. Does nothing when the fragment is
     * detached.
     */
    inner class UserAccessCloseObserver : ValueObserver<Void?>() {
        override fun onValue(value: Void?) {
            activity?.let { UserAccessProvidingHostActivity.startRestoreAccess(it) }
        }
    }

    /**
     * Показ кнопки повторного быстрого входа по типу входа:
     * 0 — кнопка скрыта, 1 — смарт-код, 2 — графический ключ, иначе — биометрия
     */
    internal inner class RetryFastLoginObserver : ValueObserver<Int?>() {
        /**
         * A null login type is ignored, so the button keeps its current visibility.
         */
        override fun onValue(loginType: Int?) {
            if (loginType != null) {
                if (loginType != 0) {
                    showRetryButton(loginType)
                } else {
                    retryFastLoginButton.visibility = View.GONE
                }
            }
        }

        fun showRetryButton(loginType: Int) {
            retryFastLoginButton.visibility = View.VISIBLE
            // Biometric is the fallback icon for any non-zero type that matches neither constant.
            var iconRes = R.drawable.ic_biometric_authentication_icon
            when (loginType) {
                FastAuthenticationActivity.TYPE_SMART_CODE -> iconRes = R.drawable.ic_smart_code_authentication_icon
                FastAuthenticationActivity.TYPE_GRAPHIC_KEY -> iconRes = R.drawable.ic_graphic_key_authentication_icon
            }
            retryFastLoginButton.setImageResource(iconRes)
            // The click passes the navigationParameter held at click time. It then finishes the
            // host so the login screen is not left behind.
            retryFastLoginButton.setOnClickListener {
                FastAuthenticationActivity.startFromFragment(
                    this@LoginFragment,
                    loginType,
                    0,
                    navigationParameter
                )
                requireHostActivity().finish()
            }
        }
    }

    /**
     * Установка сохраненного логина в поле ввода
     */
    inner class LoginTextObserver : ValueObserver<String?>() {
        /**
         * A null login changes nothing. On a public device a saved login is replaced with empty
         * text rather than shown.
         */
        override fun onValue(login: String?) {
            if (login != null) {
                if (isPublicDevice) {
                    loginEditText.setText("")
                } else {
                    loginEditText.setText(login)
                }
            }
        }
    }

    /**
     * Обработка результата логина
     */
    inner class FastLoginResultObserver : Observer<Event<Resource<LoginBean>>> {
        override fun onChanged(loginBeanResourceEvent: Event<Resource<LoginBean>>) {
            handleLoginResult(loginBeanResourceEvent)
        }

        /**
         * Errors are shown and leave the screen open. On success with no context, nothing is
         * launched and the host is not finished.
         */
        fun handleLoginResult(event: Event<Resource<LoginBean>>) {
            event.contentIfNotHandled?.let {
                if (ResourceUtils.isError(it)) {
                    showError(it.error)
                } else {
                    context?.let { context ->
                        val launchMode = resolveLaunchMode()
                        if (launchMode != LaunchMode.NOTHING) {
                            FastSettingsHostActivity.start(requireHostActivity(), launchMode, navigationParameter)
                        } else {
                            MainAuthZoneActivity.startFromShortcut(context, navigationParameter)
                        }
                        // Finishing after either launch removes the login host from the back
                        // stack.
                        requireHostActivity().finish()
                    }
                }
            }
        }

        /**
         * Worked cases: non-public device, timeout 1, box checked gives FAST_LOGIN, and unchecked
         * gives SAVE_PASSWORD. Timeout 2 gives ACCESS_CONTACTS_PERMISSION on API 23+ and NOTHING
         * below. Any other timeout, or a public device, gives NOTHING, which leads to
         * MainAuthZoneActivity.
         */
        fun resolveLaunchMode(): FastSettingsHostActivity.LaunchMode {
            val timeout: Long = PriorMobileApp.settings.sessionTimeout
            val mode: LaunchMode
            if (!isPublicDevice && timeout == 1L) {
                val barCodeLogin = savePasswordCheckBox.isChecked
                mode = if (barCodeLogin) {
                    LaunchMode.FAST_LOGIN
                } else {
                    LaunchMode.SAVE_PASSWORD
                }
            } else if (!isPublicDevice && timeout == 2L) {
                mode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    LaunchMode.NOTHING
                } else {
                    LaunchMode.ACCESS_CONTACTS_PERMISSION
                }
            } else {
                mode = LaunchMode.NOTHING
            }
            return mode
        }
    }

    /**
     * Очистка поля логина, скрытие кнопки повторного быстрого входа
     * и снятие отметки сохранения пароля
     */
    inner class ClearLoginObserver : Observer<Event<*>> {
        /**
         * Reset happens first. The login is written back only if the event carries unhandled
         * content and the device is not public. The content is cast to String unchecked.
         */
        override fun onChanged(event: Event<*>) {
            loginEditText.setText("")
            retryFastLoginButton.visibility = View.GONE
            savePasswordCheckBox.isChecked = false
            val login: Any? = event.contentIfNotHandled
            if (login != null && !isPublicDevice) {
                loginEditText.setText(login as String)
            }
        }
    }

    /**
     * Установка найденного пароля в поле ввода
     */
    internal inner class PasswordRestoreObserver : Observer<Event<*>> {
        override fun onChanged(event: Event<*>) {
            // Earlier password observers are removed first, so repeated channel 2 events do not
            // stack several observers that would each fill the field.
            viewModel.userPasswordLiveData.removeObservers(viewLifecycleOwner)
            viewModel.userPasswordLiveData
                .observe(viewLifecycleOwner, object : Observer<Event<String>> {
                    override fun onChanged(passwordEvent: Event<String>) {
                        val password: String? = passwordEvent.contentIfNotHandled
                        if (password != null) {
                            passwordEditText.setText(password)
                            // Hiding the end icon after filling keeps the restored password
                            // hidden. The password TextWatcher shows the icon again once the field
                            // is emptied.
                            passwordInputLayout.isEndIconVisible = false
                            if (!isPublicDevice) {
                                savePasswordCheckBox.isChecked = true
                            }
                        }
                    }
                })
            // Called only after the observer is attached, so the fetched password has a listener.
            viewModel.fetchPassword()
        }
    }

    inner class TestUserSelectionListener : TestUserListener {
        /**
         * Skips validateFields. The test user's credentials go straight to fastLogin with saving
         * turned off, and only the login is shown in the field.
         */
        override fun onTestUserSelected(testUser: TestUser) {
            loginEditText.setText(testUser.login)
            viewModel.fastLogin(
                testUser.login,
                testUser.password,
                false
            )
        }
    }

    companion object {
        /**
         * Length limits used by validateFields for the login (3 to 64) and password (8 to 64)
         * fields.
         */
        private const val LOGIN_MIN_LENGTH = 3
        private const val LOGIN_MAX_LENGTH = 64
        private const val PASSWORD_MIN_LENGTH = 8
        private const val PASSWORD_MAX_LENGTH = 64
    }
}
