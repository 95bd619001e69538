/*
 * Collects an identity document number, checks it, and passes it to the view model for
 * registration. Once the activity exists, setupViews wires the rules checkbox, the continue
 * button, an error-clearing text watcher and the scanner button. observeViewModel routes each
 * ViewResult to sign-in, registration, a message dialog or an error screen. The scanner path asks
 * for camera permission and launches the text recognizer with a pattern and a request code;
 * onActivityResult then writes the recognized text back into the field.
 */
package by.welvanix.user.access.msi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.auth.AllowedCharsInputFilter
import app.auth.AllowedCharsValidator
import app.auth.BasePermissionListener
import app.auth.BaseScannerActivity
import app.auth.ErrorDialog
import app.auth.FormValidator
import app.auth.MaxLengthValidator
import app.auth.RegexValidator
import app.auth.TextRecognizerConfigBuilder
import app.auth.ViewIds
import app.auth.ViewResult
import by.welvanix.authentication.EnterBankHostActivity
import by.welvanix.domain.access.msi.MsiUserType
import by.welvanix.ui.result.BaseOperationResultActivity
import by.welvanix.user.access.UserAccessProvidingHostActivity
import by.welvanix.ui.BaseToolBaredFragment
import by.st.priormobile.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nabinbhandari.android.permissions.Permissions
import org.koin.androidx.scope.lifecycleScope

class IdentityDocumentNumberInputFragment : BaseToolBaredFragment() {

    /**
     * Resolved from the host activity's Koin lifecycle scope rather than the fragment's, and
     * created only on first use.
     */
    private val viewModel by lazy {
        hostActivity.lifecycleScope.get<IdentityDocumentInputViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(by.st.priormobile.R.layout.fragment_identity_document_input, container, false)

    private fun setupViews() {
        setToolbarMode(R.string.access_providing_registration_msi_title)
        findViewById<MaterialCheckBox>(ViewIds.acceptRulesCheckBox)
            .setOnClickListener {
                // On each click, the continue button's enabled state is set to match the checkbox.
                findViewById<Button>(ViewIds.continueButton).isEnabled =
                    findViewById<MaterialCheckBox>(ViewIds.acceptRulesCheckBox).isChecked
            }

        setupInputFilters()

        findViewById<Button>(ViewIds.continueButton).setOnClickListener {
            validateAndProcess()
        }

        val inputField =
            findViewById<TextInputEditText>(ViewIds.identityDocumentInputField)
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears a previous validation error from the layout.
                findViewById<TextInputLayout>(ViewIds.identityDocumentInputLayout).error = null
            }
        })

        findViewById<AppCompatImageView>(ViewIds.passportScannerButton)
            .setOnClickListener {
                // No rationale is passed; the scanner is started from the listener only once
                // camera access is granted.
                Permissions.check(
                    requireActivity(),
                    Manifest.permission.CAMERA,
                    null,
                    PassportScannerPermissionListener()
                )
            }
    }

    private inner class PassportScannerPermissionListener : BasePermissionListener() {

        override fun onGranted() {
            // The recognizer is started from this fragment, so its result arrives in this
            // fragment's onActivityResult, which checks the same request code.
            TextRecognizerConfigBuilder()
                .build()
                .apply {
                    // Same pattern as the regex validator: 14 characters, for example
                    // 1234567A123BC4, which is a digit, six digits, a capital letter, three digits
                    // or capitals, two capitals and a digit.
                    addRegExps("^[0-9]{1}[0-9]{6}[A-Z]{1}[0-9A-Z]{3}[A-Z]{1}[A-Z]{1}[0-9]{1}$")
                    setHint(getString(R.string.scanner_passport_hint))
                    // request code of the passport scanner result
                    setRequestCode(9901)
                }.start(this@IdentityDocumentNumberInputFragment)
        }
    }

    private fun setupInputFilters() {
        val allowedCharsValidator =
            AllowedCharsInputFilter(
                editText = findViewById(ViewIds.identityDocumentInputField),
                allowedChars = getString(R.string.access_providing_passport_id_allowed_chars_resident),
                errorText =
                getString(R.string.access_providing_passport_validator_id_chars_allowed_error_resident)
            )

        val filters = ArrayList<InputFilter>()
        // Existing filters on the field are kept, and the allowed-chars filter is added after
        // them, so assigning the new array does not drop them.
        filters.addAll(findViewById<TextInputEditText>(ViewIds.identityDocumentInputField).filters)
        filters.add(allowedCharsValidator)

        findViewById<TextInputEditText>(ViewIds.identityDocumentInputField).filters =
            filters.toTypedArray()
    }

    private fun validateAndProcess() {
        val allowedCharsValidator =
            AllowedCharsValidator(
                allowedChars = getString(R.string.access_providing_passport_id_allowed_chars_resident),
                onValidationFailed = {
                    findViewById<TextInputLayout>(ViewIds.identityDocumentInputLayout).error =
                        getString(R.string.access_providing_passport_validator_id_chars_allowed_error_resident)
                }
            )

        // The length limit comes from an integer resource.
        val maxLengthValidator = MaxLengthValidator(
            maxLength = resources.getInteger(R.integer.registration_passport_length_resident),
            onValidationFailed = {
                findViewById<TextInputLayout>(ViewIds.identityDocumentInputLayout).error =
                    getString(R.string.access_providing_passport_validator_id_length_error_resident)
            }
        )

        val regexValidator = RegexValidator(
            regex = "^[0-9]{1}[0-9]{6}[A-Z]{1}[0-9A-Z]{3}[A-Z]{1}[A-Z]{1}[0-9]{1}$",
            onValidationFailed = {
                findViewById<TextInputLayout>(ViewIds.identityDocumentInputLayout).error =
                    getString(R.string.access_providing_passport_validator_id_length_error_resident)
            }
        )

        // Validation runs before the checkbox is read, so field errors show even when the rules
        // are not accepted; registration is requested only when both pass.
        if (FormValidator.validate(
                findViewById(ViewIds.identityDocumentInputField),
                allowedCharsValidator, maxLengthValidator, regexValidator
            ) and findViewById<MaterialCheckBox>(ViewIds.acceptRulesCheckBox).isChecked
        ) {
            viewModel.registerViaMsi(findViewById<TextInputEditText>(ViewIds.identityDocumentInputField).text.toString())
        }
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer ends with the view; a new observer receives
        // the latest stored result at once.
        viewModel.msiUserTypeLiveData.observe(
            viewLifecycleOwner,
            MsiUserTypeObserver()
        )
    }

    /**
     * Both steps need the view, which exists by now, and they run again each time the view is
     * recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing data intent is ignored, even after a successful scan.
        data?.let {
            // result of the passport scanner
            if (requestCode == 9901 && resultCode == Activity.RESULT_OK) {
                val recognitionResult = data.getStringExtra(BaseScannerActivity.RESULT_KEY)
                findViewById<TextInputEditText>(ViewIds.identityDocumentInputField).setText(
                    recognitionResult
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * requireView throws outside the view's lifetime, so this helper works only between
     * onCreateView and onDestroyView.
     */
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /** Acts on the bank's answer: a user signs in, a client registers as one, the others are told why not. */
    private inner class MsiUserTypeObserver : Observer<ViewResult<MsiUserType>> {
        override fun onChanged(result: ViewResult<MsiUserType>) {
            // A null data marks an error result; if the throwable is also null, nothing is shown.
            when (result.data) {
                MsiUserType.AUTHORIZATION -> EnterBankHostActivity.startClearingTask(requireActivity(), null)
                // Opens the access host in registration mode.
                MsiUserType.SDBO_SUBSCRIBE -> UserAccessProvidingHostActivity.startRegistration(requireActivity())
                MsiUserType.MSI_SUBSCRIBE -> ErrorDialog(requireContext(), getString(R.string.access_providing_msi_subscribe_message)).show()
                MsiUserType.BAD_CLIENT -> ErrorDialog(requireContext(), getString(R.string.access_providing_msi_bad_client_message)).show()
                MsiUserType.CONTINUE_LATER -> ErrorDialog(requireContext(), getString(R.string.access_providing_msi_continue_later_message)).show()
                null -> result.throwable?.let { BaseOperationResultActivity.showError(this@IdentityDocumentNumberInputFragment, it) }
            }
        }
    }

}
