/*
 * A bottom sheet lets the user type a comment for a transfer and toggle a checkbox, then sends
 * both with the payment id through TransferStarter.sendComment. onCreateView reads the state
 * callback from the arguments before it inflates and binds the views, because the watcher and the
 * checkbox listener installed in bindViews report every change to that callback. Each change
 * recomputes the button state with one rule: enabled at full opacity when the box is checked or
 * the text is non-empty, otherwise disabled at half opacity. A true result reports visibility
 * through the callback and dismisses the sheet, while a false result or an error only shows a
 * toast.
 */
package app.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.fragments.transfer.by_number.AddCommentBottomSheetStateCallback

class AddCommentBottomSheet : BaseBottomSheetDialogFragment() {

    private lateinit var checkBox: CheckBox
    private lateinit var editText: EditText
    private lateinit var addCommentButton: Button
    private var transferEventManager: TransferEventManager? = null
    /**
     * Read once when the fragment is constructed, so the toasts below use whichever activity was
     * current then, not necessarily the one hosting this sheet.
     */
    private val activity = PriorMobileApp.getAppFromCompanion().currentActivity
    /**
     * Assigned in onCreateView before bindViews installs the listeners that call it.
     */
    private lateinit var saveBottomSheetSateCallback: AddCommentBottomSheetStateCallback


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transferEventManager = TransferEventManager()
        transferEventManager?.logInitComment()
    }

    private inner class CommentTextWatcher : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Called on every edit. The restored text set in bindViews is not reported, because
            // this watcher is attached only after that setText.
            saveBottomSheetSateCallback.onCommentChanged(text.toString())
        }

        override fun afterTextChanged(s: Editable) {
            // For example, with the box unchecked, clearing the text gives disabled at 0.5 alpha,
            // and typing "a" gives enabled at 1.0 alpha.
            val isButtonEnable = checkBox.isChecked || s.isNotEmpty()
            addCommentButton.isEnabled = isButtonEnable
            addCommentButton.alpha = if (isButtonEnable) 1f else 0.5f
        }
    }

    private fun bindViews(view: View) {
        checkBox = view.findViewById(R.id.showNameCheckBox)
        editText = view.findViewById(R.id.commentEditText)
        addCommentButton = view.findViewById(R.id.addCommentButton)
        // Bundle.getBoolean returns false for a missing key, so the true default applies only when
        // the fragment has no arguments at all.
        checkBox.isChecked = arguments?.getBoolean("save checkbox state for transfer") ?: true
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val isButtonEnable = isChecked || editText.text.isNotEmpty()
            addCommentButton.isEnabled = isButtonEnable
            addCommentButton.alpha = if (isButtonEnable) 1f else 0.5f
            // Passes the checked state to the callback so the host can keep it.
            saveBottomSheetSateCallback.onExpandedChanged(isChecked)
        }
        val transferCommentFromBottomSheetDialog: String? =
            arguments?.getString("save comment for transfer")
        // A restored non-empty comment enables the button whatever the checkbox shows. With no
        // comment, the button follows the checkbox. This first pass sets no alpha.
        val isButtonEnabled = if (transferCommentFromBottomSheetDialog.isNullOrEmpty()) {
            checkBox.isChecked
        } else {
            true
        }
        addCommentButton.isEnabled = isButtonEnabled
        editText.setText(transferCommentFromBottomSheetDialog)
        // Puts the cursor after the restored text. With a null comment the position is 0.
        editText.setSelection(transferCommentFromBottomSheetDialog?.length ?: 0)
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.addTextChangedListener(CommentTextWatcher())
        addCommentButton.setOnClickListener { sendComment() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The arguments must carry this callback, because a null value fails the cast to the
        // non-null type.
        saveBottomSheetSateCallback =
            arguments?.getSerializable("add comment callback to bottom sheet") as AddCommentBottomSheetStateCallback
        val view = inflater.inflate(
            R.layout.bottom_sheet_dialog_add_comment_transfer,
            container
        )
        bindViews(view)
        return view
    }

    private fun sendComment() {
        transferEventManager?.logMakeComment()
        val isChecked = checkBox.isChecked
        // The text is trimmed, so a whitespace-only comment, which still enables the button, is
        // sent as an empty string.
        val comment = editText.text.toString().trim()
        // Bundle.getInt gives 0 for a missing key. The value is null only when there are no
        // arguments.
        val paymentId = arguments?.getInt("transfer payment id")
        TransferStarter.sendComment(
            context!!,
            paymentId,
            isChecked,
            comment,
            object : ResultCallback<Boolean> {
                // Any failure, whatever its cause, shows the no-internet message.
                override fun onError(e: MBNetworkException?) {
                    transferEventManager?.logErrorComment()
                    Logger.d(e)
                    Toast.makeText(
                        activity,
                        R.string.error_message_no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onSuccess(result: Boolean) {
                    if (result) {
                        transferEventManager?.logSuccessComment()
                        Toast.makeText(
                            activity,
                            R.string.transfer_dialog_bottom_comment_added,
                            Toast.LENGTH_SHORT
                        ).show()
                        // The host is notified before the sheet dismisses itself. On a false
                        // result the sheet stays open so the user can retry.
                        saveBottomSheetSateCallback.onVisibilityChanged(true)
                        dismiss()
                    } else {
                        Toast.makeText(
                            activity,
                            R.string.transfer_dialog_bottom_comment_non_added,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )
    }

}
