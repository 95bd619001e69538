package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

/**
 * Gets the bank's security settings (the access code's length limits among them) before a screen
 * that changes the user's credentials: the mobile settings are loaded again and kept by the
 * application; the callback gets true once they are, or the error that stopped the load.
 */
object AuthPrompt {

    @JvmStatic
    fun requireAuth(context: Context?, callback: ResultCallback<Boolean>) {
        val useCase = KoinJavaComponent.get(PrepareBankEnterUseCase::class.java)
        useCase.getMobileSettings(MobileSettingsParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                PriorMobileApp.getAppFromCompanion().mobileSettings = settings
                callback.onSuccess(true)
            }, { error ->
                callback.onError(
                    error as? MBNetworkException
                        ?: MBNetworkException(MBNetworkException.UNKNOWN_ERROR, error.message)
                )
            })
    }
}
