/*
 * Runs a two-step ePIN screen: the user types a PIN, which PinValidator checks, then types it
 * again. If the two entries match, the save button appears. Submitting sends a SetPinTask through
 * the app's busRegistry, and its success or error callback hands off to
 * BaseOperationResultActivity. When that result returns in onActivityResult, the screen either
 * restarts entry or marks the stored card as having an ePIN and pops back. The keyboard listener
 * and the reset and confirm helpers share the pinStep and firstPin state.
 */
package by.welvanix.products.card.pin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.welvanix.ui.result.BaseOperationResultActivity
import by.welvanix.ui.view.pin.PinInputView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.fragments.product.ProductFragment
import app.auth.BaseFragment
import app.auth.CardStorage
import app.auth.EpinEvent
import app.auth.EventManager
import app.auth.PinTask
import app.auth.ScreenTracker
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import by.welvanix.ui.view.keyboard.DigitalKeyboardView
import android.widget.TextView

class SetEPinFragment : BaseFragment() {

    /**
     * Each of these getters calls requireView().findViewById on every access. They can therefore
     * be read only while the fragment's view exists, and !! turns a missing id into an exception.
     */
    private val pinInputView: PinInputView get() = requireView().findViewById<PinInputView>(R.id.pinInputView)!!
    private val digitalKeyboardView: DigitalKeyboardView get() = requireView().findViewById<DigitalKeyboardView>(R.id.digitalKeyboardView)!!
    private val saveButton: View get() = requireView().findViewById<View>(R.id.saveButton)!!
    private val clearButton: View get() = requireView().findViewById<View>(R.id.clearButton)!!
    private val pinValidationInfoTextView: View get() = requireView().findViewById<View>(R.id.pinValidationInfoTextView)!!
    private val pinHintTextView: TextView get() = requireView().findViewById<TextView>(R.id.pinHintTextView)!!
    private val clearButtonContainer: View get() = requireView().findViewById<View>(R.id.clearButtonContainer)!!
    private val saveButtonContainer: View get() = requireView().findViewById<View>(R.id.saveButtonContainer)!!
    private val pinCaptionTextView: TextView get() = requireView().findViewById<TextView>(R.id.pinCaptionTextView)!!
    /**
     * Read from arguments in setupViews. A value of 1 selects the change header, and 0 or 1 picks
     * which EventManager call runs on success.
     */
    private var setPinMode = 0
    private var pinStep = PinEnteringStep.ENTERING
    /**
     * Holds the PIN typed in the entering step so handleConfirmation can compare against it;
     * resetPinEntry empties it.
     */
    private var firstPin = charArrayOf()
    /**
     * Back-stack entry to return to after the card is saved.
     */
    private lateinit var previousFragmentTag: String
    private lateinit var eventManager: EventManager

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        eventManager = EventManager()
        // If there are no arguments or no tag under this key, the product screen's tag is used.
        previousFragmentTag = getArguments()?.getString("previous_fragment_tag_extra_key") ?: ProductFragment.fragmentTag
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Код 6662 — начать ввод заново, иначе отметить ePIN у карты
        if (resultCode == BaseOperationResultActivity.RESULT_RETRY) resetPinEntry()
        else savePinToCard()
    }

    private fun setupViews() {
        pinInputView.apply {
            onPinChangeListener = PinChangeListener()
        }

        // Missing arguments and a missing key both yield 0.
        setPinMode = getArguments()?.getInt("pinModeExtraKey", 0) ?: 0

        // Any mode other than 1, including unknown values, gets the set header.
        val toolbarTitle = with(setPinMode) {
            if (this == 1) {
                getString(R.string.epin_change_header_text)
            } else {
                getString(R.string.epin_set_header_text)
            }
        }

        getToolbarHost().resetToolbar()
        getToolbarHost().setToolbarTitle(toolbarTitle, true)

        // The keyboard writes digits directly into pinInputView through its input interface.
        digitalKeyboardView.apply {
            setDigitalKeyboardInterface(
                pinInputView.inputInterface)
        }

        saveButton.setOnClickListener {
            submitPin()
        }

        clearButton.setOnClickListener {
            resetPinEntry()
        }

        // Setup ends in the entering step with both button containers hidden.
        resetPinEntry()
    }

    /**
     * Does nothing unless a card id is in the arguments. The confirmed PIN is sent as a String,
     * and SetPinTask's callbacks turn loading off again.
     */
    private fun submitPin() {
        getArguments()?.getString("cardIdExtraKey")?.let { cardId ->
            setLoading(true)
            getContext()?.let { context ->
                PriorMobileApp.getAppFromCompanion().busRegistry.execute(
                    SetPinTask(
                        context,
                        cardId,
                        String(pinInputView.pin)
                    )
                )
            }
        }
    }


    /**
     * With a card id, this reloads the card from CardStorage, sets its ePIN flag to 1 and saves
     * it. Without a card id it only pops back. If CardStorage returns no card, null is passed on
     * to CardSaveRunnable.
     */
    private fun savePinToCard() {
        val cardId = getArguments()?.getString("cardIdExtraKey")
        cardId?.let {
            val card = CardStorage.getCard(getContext(), it)
            card?.setIsEpin(1)
            setLoading(true)

            // Saving runs on the scheduler from Schedulers and the completion block on AndroidSchedulers, so the event
            // post, spinner change and back-navigation happen after the card is stored.
            Completable.fromAction(CardSaveRunnable(card, this@SetEPinFragment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    PriorMobileApp.getAppDependencies().post(EpinEvent(1))
                    setLoading(false)
                    // Passing flag 0 pops the entries above the tagged one, so that fragment ends
                    // up on top.
                    getFragmentManager()?.popBackStack(previousFragmentTag, 0)
                }
            return
        }
        getFragmentManager()?.popBackStack(previousFragmentTag, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_set_epin, container, false)
    }

    /**
     * An inner class, so its callbacks can read setPinMode and eventManager and show results from
     * this fragment.
     */
    private inner class SetPinTask(context: Context, cardId: String, pin: String) :
        PinTask(context, cardId, pin) {
        override fun onOperationSuccess(aBoolean: Boolean) {
            setLoading(false)
            // A mode outside 0 and 1 fires no event, but the success screen still opens.
            when (setPinMode) {
                0 -> {
                    eventManager.onEpinSet()
                }
                1 -> {
                    eventManager.onEpinChanged()
                }
            }
            BaseOperationResultActivity.showSuccess(
                this@SetEPinFragment,
                R.string.products_action_card_epin_change_success_message
            )
        }

        override fun onError(error: MBNetworkException) {
            setLoading(false)
            BaseOperationResultActivity.showError(
                this@SetEPinFragment,
                error
            )
        }
    }

    private inner class PinChangeListener : PinInputView.PinChangeListener {

        /**
         * Any count change hides the hint. In the confirmation step it also hides the save
         * container, so editing a matched PIN requires matching again before saving.
         */
        override fun onCountChanged(count: Int) {
            pinValidationInfoTextView.visibility =
                View.VISIBLE
            pinHintTextView.apply {
                visibility = View.GONE
            }
            with(pinStep) {
                when (this) {
                    PinEnteringStep.CONFIRMATION -> {
                        pinValidationInfoTextView.visibility =
                            View.GONE

                        clearButtonContainer.visibility =
                            View.VISIBLE
                        saveButtonContainer.visibility =
                            View.GONE
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Called once the view holds a full PIN, and routed by the current step.
         */
        override fun onPinComplete(pin: CharArray) {
            with(pinStep) {
                when (this) {
                    PinEnteringStep.ENTERING -> {
                        handleEntering(pin)
                    }
                    PinEnteringStep.CONFIRMATION -> {
                        handleConfirmation(pin)
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * A match swaps the clear button for save and marks the input complete. A mismatch shows
         * the compare error and stays in the confirmation step.
         */
        private fun handleConfirmation(pin: CharArray) {
            if (pin.contentEquals(firstPin)) {
                saveButtonContainer.visibility =
                    View.VISIBLE
                clearButtonContainer.visibility =
                    View.GONE

                pinInputView.showCompleteState()
            } else {
                showHint(R.string.epin_validation_compare_error)
            }
        }

        /**
         * An invalid PIN stays in the entering step with a rule-specific hint. Any other non-valid
         * state falls to R.string.empty.
         */
        private fun handleEntering(pin: CharArray) {
            val validationState: PinEnteringValidationState = PinValidator.validate(pin)
            if (validationState != PinEnteringValidationState.VALID) {
                showHint(
                    when (validationState) {
                        PinEnteringValidationState.ERROR_REPEATING_SEQUENCE ->
                            R.string.epin_validation_repeating_sequens_message
                        PinEnteringValidationState.ERROR_ASCENDING_DESCENDING_SEQUENCE ->
                            R.string.epin_validation_ascending_descending_sequens_message
                        PinEnteringValidationState.ERROR_ZERO_SEQUENCE ->
                            R.string.epin_validation_zero_sequens_message
                        else -> {
                            R.string.empty
                        }
                    }
                )
            } else {
                showConfirmStep()
            }
        }
    }

    /**
     * firstPin is assigned from pinInputView.pin before reset() is called on that view, and
     * handleConfirmation compares against it afterwards.
     */
    private fun showConfirmStep() {
        pinValidationInfoTextView.visibility =
            View.GONE
        pinCaptionTextView
            .setText(R.string.epin_confirm_step_caption)

        clearButtonContainer.visibility =
            View.VISIBLE

        pinStep = PinEnteringStep.CONFIRMATION
        with(pinInputView) {
            firstPin = pin
            reset()
        }
    }

    /**
     * Returns to the first step and hides both containers. It is called from setupViews, from the
     * clear button and on a retry result.
     */
    private fun resetPinEntry() {
        pinValidationInfoTextView.visibility =
            View.VISIBLE
        pinHintTextView.apply {
            visibility = View.GONE
        }
        pinCaptionTextView
            .setText(R.string.epin_enter_step_caption)
        pinStep = PinEnteringStep.ENTERING
        pinInputView.reset()
        firstPin = charArrayOf()
        saveButtonContainer.visibility =
            View.GONE
        clearButtonContainer.visibility =
            View.GONE
    }

    /**
     * Replaces the validation info with the given hint and puts the input into its error state.
     */
    private fun showHint(hint: Int) {
        pinValidationInfoTextView.visibility =
            View.GONE
        pinHintTextView.apply {
            visibility = View.VISIBLE
            setText(hint)
        }
        pinInputView.showErrorState()
    }

    private enum class PinEnteringStep {
        ENTERING,
        CONFIRMATION
    }

    /**
     * validate applies the rules in a fixed order, and the first rule that matches decides the
     * result.
     */
    object PinValidator {


        /**
         * Returns true only when every digit differs from the one before it by exactly the step. A
         * PIN starting or ending with '0' is never reported as sequential.
         */
        private fun isSequential(pin: CharArray, descending: Boolean): Boolean {
            val step = if (descending) -1 else 1

            // Проверка на начало и конец с нуля
            if (startsOrEndsWithZero(pin)) {
                return false
            }

            for (i in 1 until pin.size) {
                // Char minus Int yields a Char. For descending, step is -1, so for 4321 the check
                // is '3' + 1 == '4'. For ascending 1234, it is '2' - 1 == '1'.
                if (pin[i] - step != pin[i - 1]) {
                    return false
                }
            }
            return true
        }

        private fun isRepeating(pin: CharArray): Boolean {
            // Counts how many digits equal the first one, so 7777 gives 4 == 4 and returns true.
            // The pin must not be empty.
            return pin.count { it == pin[0] } == pin.size
        }

        private fun hasZeroSequence(pin: CharArray): Boolean {
            // take and takeLast return fewer items for pins shorter than 3, so the count cannot
            // reach 3 then.
            val firstThree = pin.take(3)
            val lastThree = pin.takeLast(3)
            // 1000 matches on its last three digits and 0007 matches on its first three.
            return firstThree.count { it == '0' } == 3 || lastThree.count { it == '0' } == 3
        }

        private fun startsOrEndsWithZero(pin: CharArray): Boolean {
            // Reads the first and last digit, so the pin must not be empty.
            return pin[0] == '0' || pin[pin.size - 1] == '0'
        }

        /**
         * Example: 0000 stops at the repeating check. 1000 is not sequential because it ends with
         * zero, so it reaches the zero check and returns ERROR_ZERO_SEQUENCE.
         */
        fun validate(pin: CharArray): PinEnteringValidationState {
            // Проверка на одинаковую последовательность
            if (isRepeating(pin)) {
                return PinEnteringValidationState.ERROR_REPEATING_SEQUENCE
            }

            // Проверка на возрастающую или убывающую последовательность
            if (isSequential(pin, true) || isSequential(pin, false)) {
                return PinEnteringValidationState.ERROR_ASCENDING_DESCENDING_SEQUENCE
            }

            // Проверка на три нуля в начале или в конце
            if (hasZeroSequence(pin)) {
                return PinEnteringValidationState.ERROR_ZERO_SEQUENCE
            }

            return PinEnteringValidationState.VALID
        }
    }

    enum class PinEnteringValidationState {
        VALID,
        ERROR_REPEATING_SEQUENCE,
        ERROR_ASCENDING_DESCENDING_SEQUENCE,
        ERROR_ZERO_SEQUENCE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registers on each resume and unregisters once on destroy, both with the hosting
        // activity.
        ScreenTracker.unregister(getActivity())
    }
    override fun onResume() {
        super.onResume()
        ScreenTracker.register(getActivity())
    }

    // Keys written here must match the ones read in onActivityCreated, setupViews, submitPin and
    // savePinToCard.
    companion object {
        /**
         * Builds the argument bundle read by this fragment. pinMode 0 sets an ePIN and 1 changes
         * it, and fragmentTag names the back-stack entry to return to.
         */
        @JvmStatic
        fun newInstance(
            cardId: String,
            pinMode: Int,
            fragmentTag: String
        ): SetEPinFragment {
            val args = Bundle().apply {
                putString("cardIdExtraKey", cardId)
                putInt("pinModeExtraKey", pinMode)
                putString(
                    "previous_fragment_tag_extra_key",
                    fragmentTag
                )
            }

            return SetEPinFragment().apply {
                setArguments(args)
            }
        }
    }
}
