/*
 * Runs the registration use case for a client identifier and publishes the outcome as a ViewResult
 * through read-only LiveData. registerViaMsi does the work on an io thread and delivers on the
 * main thread. It marks the operation started on subscribe. The success or error consumer then
 * stores the result and marks the operation finished.
 */
package by.welvanix.user.access.msi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.RegistrationViaMsiUseCase
import app.auth.ViewResult
import by.welvanix.domain.access.msi.MsiUserType
import by.welvanix.utils.view.BaseOperationViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class IdentityDocumentInputViewModel(
    private val registrationViaMsiUseCase: RegistrationViaMsiUseCase,
) : BaseOperationViewModel() {

    private val getMsiUserTypeMutableLiveData by lazy {
        MutableLiveData<ViewResult<MsiUserType>>()
    }

    val msiUserTypeLiveData: LiveData<ViewResult<MsiUserType>> get() = getMsiUserTypeMutableLiveData

    fun registerViaMsi(clientIdentifier: String) {
        // Results are observed on the main thread because the consumers assign LiveData.value,
        // which must happen there.
        val disposable = registrationViaMsiUseCase
            .execute(clientIdentifier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                postStarted()
            }
            .subscribe(SuccessConsumer(), ErrorConsumer())

        // Added to the base class's composite so that this subscription can be disposed along with
        // the others.
        compositeDisposable.add(disposable)
    }

    private inner class SuccessConsumer : Consumer<MsiUserType?> {

        override fun accept(type: MsiUserType?) {
            // A null type leaves the LiveData unchanged, yet the operation is still marked
            // finished.
            type?.let {
                getMsiUserTypeMutableLiveData.value =
                    ViewResult(
                        data = type,
                    )
            }
            postFinished()
        }
    }

    private inner class ErrorConsumer : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            getMsiUserTypeMutableLiveData.value = ViewResult(
                throwable = error,
            )
            postFinished()
        }
    }
}
