/*
 * Submits the access code the user entered, choosing among three use-case calls. startFlow maps
 * the mode to dispatchRegistration or dispatchRestore, and each reads the Belorussian-number flag
 * from the stored phone data. When the flag is true, both go to saveAccessCode, which confirms the
 * code together with the stored MCode. Otherwise registration calls createAccessCode and restore
 * calls createAccessCodeForRestore with the restore values. All three share the inner
 * CompletionConsumer and ErrorConsumer, which post to the one completeLiveData and call
 * postFinished to match the postStarted call in doOnSubscribe.
 */
package by.welvanix.user.access.viewmodel

import androidx.lifecycle.LiveData
import by.welvanix.user.access.AccessProvidingMode
import app.auth.AccessProvidingDataHolder
import app.auth.AccessProvidingUseCase
import app.auth.Event
import app.auth.Resource
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * [ViewModel] for setting an access code.
 */
class SetACodeViewModel(
    private val accessProvidingUseCase: AccessProvidingUseCase,
    val dataHolder: AccessProvidingDataHolder
) : BaseAccessProvidingViewModel() {

    val completeLiveData: MutableLiveData<Event<Resource<Boolean>>> by lazy { MutableLiveData<Event<Resource<Boolean>>>() }

    override fun resetState() {
        // Clears only the access code. The confirmation value in dataHolder is left as it is.
        dataHolder.setAccessCode("")
    }

    val completeLiveDataView: LiveData<Event<Resource<Boolean>>>
        get() = completeLiveData

    /**
     * A mode other than the two listed sends nothing and posts nothing to completeLiveData.
     */
    fun startFlow(accessProvidingMode: AccessProvidingMode) {
        when (accessProvidingMode) {
            AccessProvidingMode.REGISTRATION -> dispatchRegistration()
            AccessProvidingMode.RESTORE_ACCESS -> dispatchRestore()
            else -> Unit
        }
    }

    /**
     * Sends the access code, its confirmation and the MCode held in dataHolder. If the MCode was
     * reset, an empty string is sent.
     */
    fun saveAccessCode() {
        val disposable =
            accessProvidingUseCase.confirmAccessCode(
                dataHolder.getUserData().getLogin(),
                dataHolder.getAccessCode(),
                dataHolder.getAccessCodeConfirmation(),
                dataHolder.getMCode()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { postStarted() }
                .subscribe(CompletionConsumer(), ErrorConsumer())
        compositeDisposable.add(disposable)
    }

    fun dispatchRegistration() {
        // A true flag skips the document-number path and confirms with the MCode instead, for
        // example a Belorussian number during registration goes to saveAccessCode.
        if (dataHolder.getPhoneData().isBelorussianNumber()) {
            saveAccessCode()
        } else {
            registerAccessCode()
        }
    }

    /**
     * Sends the document number and login with both code fields, and no MCode.
     */
    fun registerAccessCode() {
        val disposable =
            accessProvidingUseCase.createAccessCode(
                dataHolder.getUserData().getDocumentNumber(),
                dataHolder.getUserData().getLogin(),
                dataHolder.getAccessCode(),
                dataHolder.getAccessCodeConfirmation()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { postStarted() }
                .subscribe(CompletionConsumer(), ErrorConsumer())
        compositeDisposable.add(disposable)
    }

    fun dispatchRestore() {
        // Uses the same flag test as dispatchRegistration, so a Belorussian number ends in
        // saveAccessCode in both modes.
        if (dataHolder.getPhoneData().isBelorussianNumber()) {
            saveAccessCode()
        } else {
            restoreAccessCode()
        }
    }

    /**
     * Adds the two restore values from dataHolder to the fields that registerAccessCode sends.
     */
    fun restoreAccessCode() {
        val disposable =
            accessProvidingUseCase.createAccessCodeForRestore(
                dataHolder.getUserData().getDocumentNumber(),
                dataHolder.getUserData().getLogin(),
                dataHolder.getRestoreData().getPrimaryValue(),
                dataHolder.getRestoreData().getSecondaryValue(),
                dataHolder.getAccessCode(),
                dataHolder.getAccessCodeConfirmation()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { postStarted() }
                .subscribe(CompletionConsumer(), ErrorConsumer())
        compositeDisposable.add(disposable)
    }

    /**
     * Typed Consumer<Any> so that one instance type can be passed to all three subscribe calls.
     * Each call to subscribe creates a new instance bound to this view model.
     */
    inner class CompletionConsumer : Consumer<Any> {

        override fun accept(t: Any) {
            // The emitted item must be a Boolean. Any other type makes this cast throw a
            // ClassCastException inside the subscriber.
            handleResult(t as Boolean)
        }

        fun handleResult(result: Boolean) {
            completeLiveData.postValue(Event(Resource(result)))
            postFinished()
        }
    }

    inner class ErrorConsumer : Consumer<Throwable> {

        /**
         * Posts a Resource with null data and the throwable, then calls postFinished so the
         * started and finished calls stay paired on failure.
         */
        override fun accept(error: Throwable) {
            completeLiveData.postValue(Event(Resource(null, error)))
            postFinished()
        }
    }
}
