/*
 * Collects the identity document number for the first step of the registration or access-restore
 * flow and decides which screen follows. The user picks one of three document types in a bottom
 * sheet, and each type installs its own validators, input filters, hint texts and scan-button
 * visibility on the same field. The order of setup matters: onCreate asks the view model for
 * mobile settings, then onActivityCreated builds the filter arrays, wires the listeners and
 * subscribes the observers. In restore mode the Next button triggers a check whose result is kept
 * in viewModel.confirmed, and proceedToNextStep later uses that flag to choose the route. A camera
 * scan can also fill the field by returning its result under a fixed request code.
 */
package by.welvanix.user.access

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.auth.BaseScannerActivity
import by.welvanix.ui.list.ActionItem
import by.welvanix.user.access.model.DocumentType
import by.welvanix.user.access.viewmodel.IdentityDocumentDataViewModel
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R

import com.nabinbhandari.android.permissions.Permissions
import com.rengwuxian.materialedittext.MaterialEditText

import app.auth.AllowedCharsInputFilter
import app.auth.BottomSheetDialog
import app.auth.ConfirmCallback
import app.auth.ConfirmDialog
import app.auth.CurrencyCashAdapter
import app.auth.Event
import app.auth.Keyboard
import app.auth.LiveDataObserver
import app.auth.MobileSettings
import app.auth.MultilineTextWatcher
import app.auth.NotResidentAllowedCharsValidator
import app.auth.NotResidentMinLengthValidator
import app.auth.PermissionResultHandler
import app.auth.ResidentAllowedCharsValidator
import app.auth.ResidentIdFormatValidator
import app.auth.ResidentLengthValidator
import app.auth.Resource
import app.auth.TextRecognizerConfig
import app.auth.ViewIds
import org.koin.androidx.scope.lifecycleScope

class IdentityDocumentDataFragment : UserAccessProvidingFragment() {

    /**
     * Created in setupListeners before any mode setter runs, because the resident and
     * residence-permit setters pass it to removeTextChangedListener.
     */
    lateinit var singleSpaceTextWatcher: MultilineTextWatcher
    /**
     * Built in initFilters and read by every mode setter, so initFilters must run before the first
     * setResidentMode call in setupListeners. Otherwise these lateinit arrays throw on access.
     */
    lateinit var residentDocumentIdInputFilters: Array<InputFilter?>
    lateinit var notResidentDocumentIdInputFilters: Array<InputFilter?>
    /**
     * Replaced each time showPassportTypeDialog runs. SelectPassportTypeItem.execute dismisses
     * whatever sheet this field holds at that moment.
     */
    private lateinit var bottomSheetDialog: PassportTypeBottomSheet

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initFilters must come before setupListeners, because setupListeners may call
        // setResidentMode, which reads both filter arrays. All three calls need the inflated view,
        // and it exists by this callback.
        initFilters()
        setupListeners()
        observeViewModel()
    }

    override fun getStepNumber(): Int = 1

    override val viewModel: IdentityDocumentDataViewModel by lazy {
        // Resolved from the host activity's Koin lifecycle scope, not from the fragment's own
        // scope. Because the property is lazy, the first access in onCreate creates or fetches the
        // instance.
        hostActivity.lifecycleScope
                .get(IdentityDocumentDataViewModel::class, null, null) as IdentityDocumentDataViewModel
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_identity_document_data, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists. The result is delivered later to SettingsResultObserver,
        // once observeViewModel subscribes.
        viewModel.loadMobileSettings()
    }

    override fun onResume() {
        super.onResume()
        eventManager.onScreenResumed()
        // Hides any soft keyboard left open by the previous screen or by the scanner, every time
        // this screen returns to the foreground.
        Keyboard.hide(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        eventManager.onScreenPaused()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops receiving values when the view is
     * destroyed. A value already held by identityDocumentType is applied to the field through
     * PassportTypeObserver as soon as the view's lifecycle allows delivery.
     */
    fun observeViewModel() {
        with(viewModel) {
            mobileSettings.observe(
                    viewLifecycleOwner,
                    SettingsResultObserver()
            )

            identityDocumentType.observe(
                    viewLifecycleOwner,
                    PassportTypeObserver()
            )

            additionalSecureEnabled.observe(
                    viewLifecycleOwner,
                    ResidentCheckObserver()
            )

            progressLiveData.observe(
                    viewLifecycleOwner,
                    ProgressObserver()
            )
        }
    }

    override fun proceedToNextStep() {
        // Nothing happens unless the field passes the validators of the current document type.
        if (validatePassportId()) {
            when (accessMode) {
                AccessProvidingMode.REGISTRATION -> {
                    NavHostFragment.findNavController(this).navigate(
                            R.id.actionIdentityDocumentDataFragmentToMobilePhoneDataFragment
                    )
                }
                AccessProvidingMode.RESTORE_ACCESS -> {
                    // confirmed is set by ResidentCheckObserver from the additional-secure check.
                    // For example, true leads to the additional-secure screen, while false or a
                    // null result leads to the mobile-phone screen, the same as in registration.
                    if (viewModel.confirmed) {
                        NavHostFragment.findNavController(this).navigate(
                                R.id.actionIdentityDocumentDataFragmentToAdditionalSecureFragment
                        )
                    } else {
                        NavHostFragment.findNavController(this).navigate(
                                R.id.actionIdentityDocumentDataFragmentToMobilePhoneDataFragment
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs the validators installed by the most recent mode setter and returns their combined
     * result.
     */
    fun validatePassportId() = requireView().findViewById<MaterialEditText>(ViewIds.passportIdField).validate()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The field is filled only when all three conditions hold: an Intent was returned, the
        // request code matches the one set in PassportScanAction, and the result is RESULT_OK.
        if (data != null) {
            // 3311 is the request code the passport scanner is started with
            if (requestCode == 3311) {
                if (resultCode == Activity.RESULT_OK) {
                    // setText passes the scanned value through the field's current input filters.
                    // The scan button is visible only in the resident and residence-permit modes,
                    // so those modes' filters are the ones that apply.
                    requireView().findViewById<MaterialEditText>(ViewIds.passportIdField)
                            .setText(
                                    data.getStringExtra(BaseScannerActivity.RESULT_KEY) as CharSequence
                            )
                }
            }
        }
    }

    inner class PassportTypeObserver : LiveDataObserver<DocumentType?> {
        override fun onChanged(documentType: DocumentType?) {
            // A null type is ignored, so the field keeps whatever mode it already has, such as the
            // resident default set in setupListeners.
            documentType ?: return
            when (documentType) {
                DocumentType.RESIDENT -> {
                    setResidentMode()
                }
                DocumentType.RESIDENCE_PERMIT -> {
                    setResidenceMode()
                }
                DocumentType.NOT_RESIDENT -> {
                    setNotResidentMode()
                }
            }
        }
    }

    // Placeholder that lets every input through; overwritten when filters are appended
    inner class NoOpInputFilter : InputFilter {
        /**
         * Under the InputFilter contract, returning null accepts the typed text unchanged.
         */
        override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
        ): CharSequence? {
            return null
        }
    }

    inner class ResidentCheckObserver : LiveDataObserver<Event<Resource<Boolean>>> {
        override fun onChanged(event: Event<Resource<Boolean>>) {
            // The block runs only when getContentIfNotHandled returns non-null content.
            event.getContentIfNotHandled()?.let { resultWrapper ->
                if (resultWrapper.isError()) {
                    reportError(resultWrapper.error)
                } else {
                    // A successful result without data counts as false. The flag is stored before
                    // the next step is emitted, so proceedToNextStep reads the fresh value.
                    viewModel.confirmed = resultWrapper.data ?: false
                    viewModel.emitNavigateToNextStep()
                }
            }
        }
    }

    inner class SettingsResultObserver : LiveDataObserver<Event<Resource<MobileSettings>>> {
        override fun onChanged(event: Event<Resource<MobileSettings>>) {
            event.getContentIfNotHandled()?.let { resultWrapper ->
                if (resultWrapper.isError()) {
                    // The error message depends on the host activity's mode. Confirming the dialog
                    // closes the whole host activity, so without settings the user cannot stay in
                    // the flow.
                    val message = when (hostActivity.accessProvidingMode) {
                        AccessProvidingMode.REGISTRATION -> {
                            getResources().getString(
                                    R.string.access_providing_get_settings_error_registration
                            )
                        }
                        AccessProvidingMode.RESTORE_ACCESS -> {
                            getResources().getString(R.string.access_providing_get_settings_error_restore_access)
                        }
                    }
                    ConfirmDialog(hostActivity, message, object : ConfirmCallback {
                        override fun onConfirm() {
                            hostActivity.finish()
                        }
                    }).show()
                } else {
                    // Stores the settings on the application instance. If the result carries no
                    // data, a default MobileSettings object is stored instead.
                    PriorMobileApp.instance.mobileSettings = resultWrapper.data ?: MobileSettings()
                }
            }
        }
    }

    inner class PassportScanAction : PermissionResultHandler() {
        override fun startScanner() {
            // Tells eventManager before leaving for the scanner screen, in the same way that
            // onPause and onResume report the screen's state.
            eventManager.onExternalScreenStarting()
            TextRecognizerConfig().builder().apply {
                addRegExps(
                        "[0-9]{7}[a-zA-Z][0-9]{3}[a-zA-Z]{2}[0-9]"
                )
                setHint(
                        getString(R.string.scanner_passport_hint)
                )
                // This must match the code checked in onActivityResult, or the scanned text is
                // ignored.
                setRequestCode(3311)
            }.start(this@IdentityDocumentDataFragment)
        }
    }

    fun initFilters() {
        // Filters run in array order, so AllCaps upper-cases input before the allowed-chars filter
        // checks it. The length filter then caps the text at the resident length read from
        // resources.
        residentDocumentIdInputFilters = arrayOf(
                InputFilter.AllCaps(),
                AllowedCharsInputFilter(
                        requireView().findViewById<MaterialEditText>(ViewIds.passportIdField),
                        getString(
                                R.string.access_providing_passport_id_allowed_chars_resident
                        ),
                        getString(
                                R.string.access_providing_passport_validator_id_chars_allowed_error_resident
                        )
                ),
                InputFilter.LengthFilter(
                        getResources().getInteger(
                                R.integer.registration_passport_length_resident
                        )
                )
        )
        // The non-resident set has no AllCaps filter, so lowercase input stays lowercase. Its
        // maximum length comes from a different integer resource than the minimum used by the
        // non-resident validator.
        notResidentDocumentIdInputFilters = arrayOf(
                AllowedCharsInputFilter(
                        requireView().findViewById<MaterialEditText>(ViewIds.passportIdField),
                        getString(
                                R.string.access_providing_passport_id_allowed_chars_not_resident
                        ),
                        getString(
                                R.string.access_providing_passport_validator_id_chars_allowed_error_not_resident
                        )
                ),
                InputFilter.LengthFilter(
                        getResources().getInteger(
                                R.integer.registration_passport_length_not_resident
                        )
                )
        )
    }

    fun setupListeners() {
        with(requireView()) {
            findViewById<Button>(ViewIds.nextButton).setOnClickListener {
                // The raw field text is copied into the view model's data holder before branching,
                // so both modes continue with the same number.
                viewModel.dataHolder.documentData.number =
                        findViewById<MaterialEditText>(ViewIds.passportIdField).text.toString()
                when (accessMode) {
                    AccessProvidingMode.REGISTRATION -> {
                        viewModel.emitNavigateToNextStep()
                    }
                    AccessProvidingMode.RESTORE_ACCESS -> {
                        // In restore mode the next step waits for this check. Its result comes
                        // back through additionalSecureEnabled to ResidentCheckObserver.
                        viewModel.checkAdditionalSecureEnabled()
                    }
                }
            }

            findViewById<FrameLayout>(ViewIds.passportScanButton).setOnClickListener {
                // Proceed to the scanner once the camera permission is granted
                Permissions.check(
                        requireContext(), "android.permission.CAMERA", null, PassportScanAction()
                )
            }

            findViewById<FrameLayout>(ViewIds.passportTypeContainer).setOnClickListener {
                showPassportTypeDialog()
            }

            with(findViewById<MaterialEditText>(ViewIds.passportIdField)) {
                singleSpaceTextWatcher = MultilineTextWatcher(this)
            }

            // Applies the resident mode as the default only when no type is stored yet. A stored
            // type is applied instead by PassportTypeObserver.
            if (viewModel.identityDocumentType.value == null) {
                setResidentMode()
            }
        }
    }

    private fun showPassportTypeDialog() {
        bottomSheetDialog = PassportTypeBottomSheet().apply {
            // One item for each document type, in the order they appear in the sheet.
            val items = arrayListOf<ActionItem>(
                    SelectPassportTypeItem(
                            hostActivity,
                            DocumentType.RESIDENT
                    ),
                    SelectPassportTypeItem(
                            hostActivity,
                            DocumentType.RESIDENCE_PERMIT
                    ),
                    SelectPassportTypeItem(
                            hostActivity,
                            DocumentType.NOT_RESIDENT
                    )
            )
            val args = Bundle().apply {
                // The key must match the one PassportTypeBottomSheet reads in onCreateView.
                // Otherwise the sheet builds no adapter and shows an empty list.
                putSerializable(
                        "actionsBundleKey", items
                )
            }
            arguments = args
        }
        bottomSheetDialog.show(
                hostActivity.supportFragmentManager,
                "selectPassportTypeDialogFragmentTag"
        )
    }

    /**
     * Passing documentId replaces the field text only after the new filters are installed, so
     * those filters apply to it. The observers call this without an argument, so the typed text is
     * kept.
     */
    fun setResidentMode(documentId: String? = null) {
        requireView().findViewById<FrameLayout>(ViewIds.passportScanButton).visibility = View.VISIBLE

        with(requireView().findViewById<MaterialEditText>(ViewIds.passportIdField)) {
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            removeTextChangedListener(singleSpaceTextWatcher)
            clearValidators()
            // At this point the validator list is empty, so this call does not check the text
            // against the new rules. The rules apply at the next validate, such as the one in
            // validatePassportId.
            validate()
            addValidator(
                    ResidentAllowedCharsValidator(
                            getString(
                                    R.string.access_providing_passport_id_allowed_chars_resident
                            ),
                            getString(
                                    R.string.access_providing_passport_validator_id_chars_allowed_error_resident
                            )
                    )
            )
            addValidator(
                    ResidentLengthValidator(
                            getResources().getInteger(
                                    R.integer.registration_passport_length_resident
                            ),
                            getString(
                                    R.string.access_providing_passport_validator_id_length_error_resident
                            )
                    )
            )
            addValidator(ResidentIdFormatValidator(
                    getString(
                            R.string.access_providing_passport_validator_id_chars_allowed_error_resident
                    )
            ))
            // clearFilters drops every filter, whatever array it is given, so appendFilters then
            // adds the resident set to an empty list.
            clearFilters(this, notResidentDocumentIdInputFilters)
            appendFilters(this, residentDocumentIdInputFilters)
        }

        requireView().findViewById<TextView>(ViewIds.passportTypeField).setText(
                R.string.access_providing_passport_type_text_resident
        )
        requireView().findViewById<TextView>(ViewIds.passportIdLoginHint).setText(
                R.string.access_providing_passport_id_hint_resident
        )
        documentId?.let {
            requireView().findViewById<MaterialEditText>(ViewIds.passportIdField).setText(it)
        }
    }

    /**
     * Installs the same validators and filters as setResidentMode. Only the type text and the hint
     * text differ.
     */
    fun setResidenceMode(documentId: String? = null) {
        requireView().findViewById<FrameLayout>(ViewIds.passportScanButton).visibility = View.VISIBLE

        with(requireView().findViewById<MaterialEditText>(ViewIds.passportIdField)) {
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            removeTextChangedListener(singleSpaceTextWatcher)
            clearValidators()
            validate()
            addValidator(
                    ResidentAllowedCharsValidator(
                            getString(
                                    R.string.access_providing_passport_id_allowed_chars_resident
                            ),
                            getString(
                                    R.string.access_providing_passport_validator_id_chars_allowed_error_resident
                            )
                    )
            )
            addValidator(
                    ResidentLengthValidator(
                            getResources().getInteger(
                                    R.integer.registration_passport_length_resident
                            ),
                            getString(
                                    R.string.access_providing_passport_validator_id_length_error_resident
                            )
                    )
            )
            addValidator(
                    ResidentIdFormatValidator(
                            getString(
                                    R.string.access_providing_passport_validator_id_chars_allowed_error_resident
                            )
                    )
            )
            // Same sequence as in resident mode: the field ends up with only the resident filter
            // set.
            clearFilters(this, notResidentDocumentIdInputFilters)
            appendFilters(this, residentDocumentIdInputFilters)
        }

        requireView().findViewById<TextView>(ViewIds.passportTypeField).setText(
                R.string.access_providing_passport_type_text_residence_permit
        )
        requireView().findViewById<TextView>(ViewIds.passportIdLoginHint).setText(
                R.string.access_providing_passport_id_hint_residence_permit
        )
        documentId?.let {
            requireView().findViewById<MaterialEditText>(ViewIds.passportIdField).setText(it)
        }
    }

    /**
     * Hides the scan button, so a scanned result can only arrive in the other two modes. A
     * minimum-length validator replaces the exact-length and format validators.
     */
    fun setNotResidentMode(documentId: String? = null) {
        requireView().findViewById<FrameLayout>(ViewIds.passportScanButton).visibility = View.GONE

        with(requireView().findViewById<MaterialEditText>(ViewIds.passportIdField)) {
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            clearValidators()
            validate()
            addValidator(
                    NotResidentAllowedCharsValidator(
                            getString(
                                    R.string.access_providing_passport_id_allowed_chars_not_resident
                            ),
                            getString(
                                    R.string.access_providing_passport_validator_id_chars_allowed_error_not_resident
                            )
                    )
            )
            addValidator(
                    NotResidentMinLengthValidator(
                            getResources().getInteger(
                                    R.integer.registration_passport_min_length_not_resident
                            ),
                            getString(
                                    R.string.access_providing_passport_validator_id_length_error_not_resident
                            )
                    )
            )
            // The field is left with only the non-resident filters. Switching back to a resident
            // mode reinstalls the AllCaps filter.
            clearFilters(this, residentDocumentIdInputFilters)
            appendFilters(this, notResidentDocumentIdInputFilters)
        }

        requireView().findViewById<TextView>(ViewIds.passportTypeField).setText(
                R.string.access_providing_passport_type_text_not_resident
        )
        requireView().findViewById<TextView>(ViewIds.passportIdLoginHint).setText(
                R.string.access_providing_passport_id_hint_not_resident
        )
        documentId?.let {
            requireView().findViewById<MaterialEditText>(ViewIds.passportIdField).setText(it)
        }
    }

    inner class SelectPassportTypeItem(
            context: Context,
            val passportType: DocumentType
    ) : ActionItem(
            context, false, null
    ) {

        override val title: String
            get() {
                // The label for each type uses the same strings the mode setters write into the
                // type field, so the sheet and the field show matching text.
                return when (passportType) {
                    DocumentType.RESIDENT -> {
                        context.getString(R.string.access_providing_passport_type_text_resident)
                    }
                    DocumentType.NOT_RESIDENT -> {
                        context.getString(R.string.access_providing_passport_type_text_not_resident)
                    }
                    DocumentType.RESIDENCE_PERMIT -> {
                        context.getString(R.string.access_providing_passport_type_text_residence_permit)
                    }
                }
            }

        override fun execute() {
            // Hands the chosen type to the view model, then closes the sheet currently held by the
            // fragment's bottomSheetDialog field. Items are created only in
            // showPassportTypeDialog, so that field is always set by then.
            viewModel.setDocumentType(passportType)
            bottomSheetDialog.dismiss()
            super.execute()
        }
    }

    // Drops every filter of the field
    fun clearFilters(
            inputField: EditText,
            filtersToRemove: Array<InputFilter?>
    ) {
        inputField.setFilters(arrayOf<InputFilter?>())
    }

    // Places the given filters after the field's current ones
    fun appendFilters(
            inputField: EditText,
            filtersToAppend: Array<InputFilter?>
    ) {
        // For example, with 1 existing filter and 3 to append, the array has 4 slots. Index 0 gets
        // the existing filter and indexes 1 to 3 get the new ones. The placeholders fill nulls
        // only until the copies cover every slot, which they do because the sizes add up exactly.
        val filters = arrayOfNulls<InputFilter>(
                inputField.filters.size + filtersToAppend.size
        ).apply {
            repeat(size) {
                this[it] = NoOpInputFilter()
            }
            System.arraycopy(
                    inputField.filters, 0, this, 0, inputField.filters.size
            )
            System.arraycopy(
                    filtersToAppend, 0, this, inputField.filters.size, filtersToAppend.size
            )
        }
        // After clearFilters the field has no filters, so the result is exactly filtersToAppend.
        inputField.filters = filters
    }

    class PassportTypeBottomSheet : BottomSheetDialog() {

        @SuppressLint("InflateParams")
        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
            // Inflated without a parent, which is why the lint warning is suppressed.
            return inflater.inflate(R.layout.view_actions_bottom_recycler, null).apply {
                findViewById<RecyclerView>(R.id.actionsRecycler).apply {
                    layoutManager = LinearLayoutManager(requireActivity())
                    (getArguments()?.getSerializable("actionsBundleKey") as List<ActionItem>?)?.let {
                        adapter = CurrencyCashAdapter(
                                requireContext(),
                                it,
                                null
                        )
                    }
                }
            }
        }
    }
}
