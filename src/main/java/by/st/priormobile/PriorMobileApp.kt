package by.st.priormobile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.auth.ConnectionParametersProvider
import app.auth.CrmActionDispatcher
import app.auth.DaoSession
import app.auth.MobileSettings
import app.auth.RequestBus
import app.auth.SecureStorage
import app.auth.SecurityParametersProvider
import app.auth.SupportDatabase
import app.auth.UserSession
import app.auth.startKoin
import by.st.priormobile.beans.transfers.TransferTargetBean
import by.st.priormobile.enumes.BaseUrl
import by.welvanix.authentication.EnterBankHostActivity
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin

/**
 * The application: starts Koin with the app's modules, holds the request bus, the event bus, the
 * signed-in user's session and the settings the server sent at start.
 */
class PriorMobileApp : Application() {

    /** The app-wide event bus that screens register on and requests post their results to. */
    val dependencies: CrmActionDispatcher = CrmActionDispatcher()

    /** The same bus as [dependencies], under the name the CRM screens ask for it by. */
    val crmActionDispatcher: CrmActionDispatcher get() = dependencies

    lateinit var busRegistry: RequestBus
        private set

    lateinit var securityParameters: SecurityParametersProvider
        private set

    /** The connection setting, as Koin gives it to every service. */
    private lateinit var connectionParametersProvider: ConnectionParametersProvider

    /** The signed-in user's session; null while signed out. */
    var activeSession: UserSession? = null

    /** The server's id of the signed-in session; null while signed out. */
    fun getSessionId(): String? = activeSession?.sessionId

    /** The signed-in user's stored settings (the session's user); null while signed out. */
    fun getLoginSettings(): UserSession? = activeSession

    /** The signed-in user's session; null while signed out. */
    fun getUserSession(): UserSession? = activeSession

    /** The local database's session (cards, contracts, statements, cache periods), opened on first use. */
    val daoSession: DaoSession by lazy { SupportDatabase.openPlain(this) }

    /** The CRM session's identifiers, kept in the app's private storage. */
    val secureStorage: SecureStorage by lazy { SecureStorage(this) }

    var mobileSettings: MobileSettings = MobileSettings()

    /** The activity in the foreground, or null when none is resumed. */
    var currentActivity: Activity? = null
        private set

    /** The back end the connection setting points at, or null for any other server. */
    val baseURL: BaseUrl?
        get() {
            val parameters = connectionParametersProvider.connectionParameters
            return BaseUrl.values().firstOrNull { it.compareToConnectionParameters(parameters) }
        }

    /** 1 asks for fast login settings after a password login, 2 for the contacts permission (the bank's settings). */
    val sessionTimeout: Long
        get() = mobileSettings.sessionTimeout

    /** Feature one: the developer 3-D Secure screen. */
    fun isFeatureOneEnabled(): Boolean = getSharedPreferences(SETTINGS, MODE_PRIVATE).getBoolean("featureOne", false)

    fun setFeatureOneEnabled(enabled: Boolean) =
        getSharedPreferences(SETTINGS, MODE_PRIVATE).edit().putBoolean("featureOne", enabled).apply()

    /** Feature three: a public device, where no password is saved. */
    val isFeatureThreeEnabled: Boolean
        get() = getSharedPreferences(SETTINGS, MODE_PRIVATE).getBoolean("featureThree", false)

    override fun onCreate() {
        super.onCreate()
        created = this
        val application = this
        // A Koin left by an earlier application object of this process (as in tests) is stopped first.
        stopKoin()
        val koin = startKoin {
            androidContext(application)
            modules(AppModules.all)
        }.koin
        securityParameters = koin.get()
        connectionParametersProvider = koin.get()
        busRegistry = RequestBus(connectionParametersProvider, securityParameters)
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
    }

    /** Told when the session ends. */
    fun interface LogoutListener {
        fun onLogout()
    }

    private val logoutListeners = CopyOnWriteArrayList<LogoutListener>()

    fun addLogoutListener(listener: LogoutListener) {
        logoutListeners.addIfAbsent(listener)
    }

    fun removeLogoutListener(listener: LogoutListener?) {
        logoutListeners.remove(listener)
    }

    /** Ends the session: forgets it and its token, and tells the listeners. */
    fun logout() {
        activeSession = null
        securityParameters.clear()
        logoutListeners.forEach { it.onLogout() }
    }

    /**
     * Ends the session as [logout] does, on the main thread, and opens the signed-out entry screen
     * in a new task in place of every open screen.
     */
    fun logoutOnMainThread(context: Context) {
        Handler(Looper.getMainLooper()).post {
            logout()
            EnterBankHostActivity.startWithLogout(context)
        }
    }

    /** Called once the login result is handled: no sticky event of an earlier session reaches the new one. */
    fun onUserLoggedIn() {
        dependencies.removeAllStickyEvents()
    }

    /**
     * Called where a screen keeps the user past the usual time (the transfer confirmation). The app
     * keeps no idle timer of its own and the server renews its session on each request, so there is
     * nothing to renew here.
     */
    fun refreshSession() {}

    /** Directions of transfers (purpose codes) loaded for the signed-in user; empty until loaded. */
    var transferTargets: List<TransferTargetBean> = emptyList()

    private inner class CurrentActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /** Preferences file of the app's own switches (features). */
        const val SETTINGS = "app_settings"

        private var created: PriorMobileApp? = null

        /** The running application; set in onCreate, before any screen starts. */
        @JvmStatic
        val instance: PriorMobileApp
            @JvmName("instanceValue") get() = created!!

        /** Same as [instance], under the name the request tester reads. */
        val app: PriorMobileApp get() = instance

        /** Same as [instance], for the callers that ask for it as a function. */
        @JvmStatic
        fun getInstance(): PriorMobileApp = instance

        @JvmStatic
        fun getAppFromCompanion(): PriorMobileApp = instance

        /** The running application; fails at once when it hasn't been created yet. */
        @JvmStatic
        fun ensureInitialized(): PriorMobileApp = checkNotNull(created) { "PriorMobileApp is not created yet" }

        @JvmStatic
        fun instance(): PriorMobileApp = instance

        @JvmStatic
        val appInstance: PriorMobileApp get() = instance

        @JvmStatic
        val settings: PriorMobileApp get() = instance

        @JvmStatic
        fun getAppDependencies(): CrmActionDispatcher = instance.dependencies
    }
}
