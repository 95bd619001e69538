/*
 * Shows the phone-number step of the access flow: a switch picks whether the user enters a number
 * on an on-screen digit keyboard or sees an information text instead. Turning the switch passes
 * its state to the view model, whose availability data then switches which panel is shown. Tapping
 * next either stores the number and starts the view model's flow, or goes straight to the next
 * step. The flow's result comes back through observed live data, where success moves on and
 * failure is reported. All view lookups go through a per-view cache that is emptied when the view
 * is destroyed.
 */
package by.welvanix.user.access

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import by.welvanix.ui.view.keyboard.DigitalKeyboardView
import by.welvanix.user.access.viewmodel.MobilePhoneDataViewModel
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.views.masked.MaskedEditText
import com.kyleduo.switchbutton.SwitchButton
import app.auth.EditTextTouchListener
import app.auth.Event
import app.auth.HtmlUtils
import app.auth.OperationResult
import app.auth.OperationResults
import app.auth.PhoneData
import app.auth.TextValidator
import app.auth.ValueObserver
import app.auth.ViewIds
import androidx.lifecycle.Observer
import org.koin.androidx.scope.lifecycleScope

class MobilePhoneDataFragment : UserAccessProvidingFragment() {

    // Accepts a nine-digit number whose first two digits are a known operator code.
    class PhoneNumberValidator: TextValidator("") {

        companion object {
            val validPrefixes = listOf("25", "29", "33", "44")
        }

        /**
         * Returns null unless the text has exactly nine characters once spaces are removed, so a
         * shorter or longer number never yields a code.
         */
        fun extractOperatorCode(subscriberNumber: String): String? {
            val phoneNumberDigits = subscriberNumber.replace(" ", "")
            return if (phoneNumberDigits.length == 9) {
                subscriberNumber.slice(0..1)
            } else {
                null
            }
        }

        /**
         * The isEmpty flag is not used, so empty text fails on the length check alone. For
         * example, "291234567" gives code "29", which is in the list, so it passes, while
         * "12345678" has only eight characters and fails.
         */
        override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
            val operatorCode = extractOperatorCode(text.toString())
            return text.length == 9 && validPrefixes.contains(operatorCode)
        }
    }

    /**
     * Resolved from the host activity's Koin lifecycle scope on first access rather than when the
     * fragment is built.
     */
    private val viewModelLazy: Lazy<MobilePhoneDataViewModel> = lazy {
        hostActivity.lifecycleScope.get(MobilePhoneDataViewModel::class, null, null) as MobilePhoneDataViewModel
    }

    override val viewModel: MobilePhoneDataViewModel
        get() = viewModelLazy.value

    /**
     * The step number depends on the mode, so the same screen counts as step 2 when registering
     * and step 3 when restoring access.
     */
    override fun getStepNumber(): Int {
        return when(accessMode) {
            AccessProvidingMode.REGISTRATION -> 2
            AccessProvidingMode.RESTORE_ACCESS -> 3
        }
    }

    /**
     * The next screen depends on the stored phone data, not on the switch as it is now, so the
     * data must be saved before this runs.
     */
    override fun proceedToNextStep() {
        if (viewModel.dataHolder.getPhoneData().isBelorussianNumber())
            NavHostFragment.findNavController(this).navigate(R.id.actionMobilePhoneDataFragmentToMCodeFragment)
        else
            NavHostFragment.findNavController(this).navigate(R.id.actionMobilePhoneDataFragmentToSetPasswordFragment)
    }

    // Removes spaces and drops the first four characters.
    fun formatPhoneNumber(phoneNumber: String) : String {
        val phoneNumberFormatted = phoneNumber.replace(" ", "")
        // Shorter inputs give an empty string. For example, "1234 56 789" becomes "123456789", and
        // dropping four characters leaves "56789".
        return if (phoneNumberFormatted.length >= 6) {
            phoneNumberFormatted.slice(4..phoneNumberFormatted.lastIndex)
        }
        else
            ""
    }


    /**
     * Checks the mask's raw text rather than the shown text, so mask spaces do not count toward
     * the nine characters.
     */
    inner class PhoneTextWatcher(val maskedEditText: MaskedEditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                (findCachedView(ViewIds.nextButton) as Button).isEnabled =
                    PhoneNumberValidator().isValid(maskedEditText.rawText, maskedEditText.rawText.isEmpty())
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    inner class NextClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // When the switch is off, no number is read, and the stored phone data is left as it
            // was.
            val isSubscriberChecked = (findCachedView(ViewIds.switchButton) as SwitchButton).isChecked
            val subscriberPhoneNumberMasked = if(isSubscriberChecked) (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).text.toString() else null
            val phoneNumberDigits = subscriberPhoneNumberMasked?.replace(" ", "")
            if ((findCachedView(ViewIds.switchButton) as SwitchButton).isChecked) {
                // Stores both the space-free digits and the masked text, then starts the flow. The
                // answer arrives through startLiveDataView, which is observed in observeViewModel.
                viewModel.dataHolder.setPhoneData(PhoneData((findCachedView(ViewIds.switchButton) as SwitchButton).isChecked, phoneNumberDigits, subscriberPhoneNumberMasked))

                viewModel.startFlow(accessMode)
            } else viewModel.emitNavigateToNextStep()
        }
    }

    /**
     * A null value is ignored, so the panels keep their current state until a real true or false
     * arrives.
     */
    inner class SubscriptionStateObserver : ValueObserver<Boolean>() {
        override fun onValue(isSubscriber: Boolean?) {
            isSubscriber ?: return

            if (isSubscriber)
                showKeyboardInput()
            else
                showNonSubscriberInfo()
        }
    }

    /**
     * Re-checks the current input, so the next button never stays enabled for a number that is not
     * valid. A number passed in is cut down by formatPhoneNumber before it is put in the field.
     */
    fun showKeyboardInput(phoneNum: String? = null) {
        (findCachedView(ViewIds.nextButton) as Button).apply {
            isEnabled = PhoneNumberValidator().isValid(
                (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).rawText,
                (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).rawText.isEmpty()
            )
        }
        (findCachedView(ViewIds.termsTextView) as TextView).visibility = View.VISIBLE
        (findCachedView(ViewIds.keyboardView) as DigitalKeyboardView).visibility = View.VISIBLE
        (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).visibility = View.VISIBLE
        (findCachedView(ViewIds.nonSubscriberInfoView) as TextView).visibility = View.GONE

        phoneNum?.let { phoneNumber ->
            (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).setText(formatPhoneNumber(phoneNumber))
        }
    }

    /**
     * No number is needed in this mode, so next is always enabled.
     */
    fun showNonSubscriberInfo() {
        (findCachedView(ViewIds.nextButton) as Button).isEnabled = true
        (findCachedView(ViewIds.keyboardView) as DigitalKeyboardView).visibility = View.GONE
        (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).visibility = View.GONE
        (findCachedView(ViewIds.nonSubscriberInfoView) as TextView).visibility = View.VISIBLE
    }

    fun setupViews() {
        // The terms come from app settings as HTML. LinkMovementMethod is what makes links in that
        // text respond to taps.
        val hmtlFormattedTermsOfProcessingPersonalData =
            PriorMobileApp.instance.mobileSettings.messageToRegistration
        findCachedView(ViewIds.termsTextView).let { view ->
            view as TextView
            view.text = HtmlUtils.fromHtml(
                hmtlFormattedTermsOfProcessingPersonalData, getContext()
            )
        }
        (findCachedView(ViewIds.termsTextView) as TextView).movementMethod = LinkMovementMethod.getInstance()

        val maskedEditText = findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText
        maskedEditText
            .addTextChangedListener(PhoneTextWatcher(findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText))

        (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).requestFocus()
        (findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText).apply {
            setOnTouchListener(EditTextTouchListener((findCachedView(ViewIds.phoneNumberInputView) as MaskedEditText)))
        }

        // Connects the on-screen keyboard to the field, so its key presses edit the number like a
        // system keyboard would.
        val inputConnection = maskedEditText.onCreateInputConnection(EditorInfo())
        (findCachedView(ViewIds.keyboardView) as DigitalKeyboardView).setInputConnection(inputConnection)
        (findCachedView(ViewIds.nextButton) as Button).setOnClickListener(NextClickListener())

        (findCachedView(ViewIds.switchButton) as SwitchButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                viewModel.setBelorussianNumberAvailable(isChecked)
            }

        })
        (findCachedView(ViewIds.switchButton) as SwitchButton).isChecked = viewModel.dataHolder.getPhoneData().isBelorussianNumber()

        if ((findCachedView(ViewIds.switchButton) as SwitchButton).isChecked) {
            showKeyboardInput()
        } else {
            showNonSubscriberInfo()
        }
    }

    fun observeViewModel() {
        viewModel.availabilityLiveDataView.observe(getViewLifecycleOwner(), SubscriptionStateObserver())
        viewModel.progressLiveData.observe(getViewLifecycleOwner(), ProgressObserver())
        viewModel.startLiveDataView.observe(getViewLifecycleOwner(), object : Observer<Event<OperationResult<String>>> {
            // getContentIfNotHandled hands each result over only once, so a result seen again, for
            // example after the view is rebuilt, does not navigate or report a second time.
            override fun onChanged(result: Event<OperationResult<String>>) {
                (result.getContentIfNotHandled())?.let {
                    if (OperationResults.isFailure(it))
                        reportError(it.error)
                    else
                        viewModel.emitNavigateToNextStep()
                }
            }

        })
    }

    /**
     * Observers are registered before the views are set up, so changes caused by the switch setup
     * are already being watched.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeViewModel()
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mobile_phone_data, container, false);
    }

    override fun onPause() {
        super.onPause()
        eventManager.pause()
    }

    override fun onResume() {
        super.onResume()
        eventManager.resume()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A null lookup is not remembered and is tried again on the next call. With no root view it
     * returns null and caches nothing.
     */
    fun findCachedView(viewId: Int): View? {
        val viewCache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }
        var result = viewCache[viewId]
        if (result == null) {
            val rootView = getView() ?: return null
            result = rootView.findViewById<View>(viewId)
            viewCache[viewId] = result
        }
        return result
    }

    /**
     * Clearing here stops a rebuilt view from getting views that belong to the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
