/*
 * Asks the user for a card's CVV in a MaterialDialog and reports the result through
 * CvvInputListener. The init block builds the dialog with its custom layout, and then ButterKnife
 * binds the view fields from it. The show listener fills in the card number, the positive button
 * runs validateCvv, and the negative button reports onCancel and dismisses. Validation tints the
 * input and fades the error text in or out. Only a CVV of 3 or 4 characters is passed on and
 * closes the dialog.
 */
package by.welvanix.transfers.cvv

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import app.auth.AttributeColorResolver
import app.auth.BaseDialog
import app.auth.TextValidator
import butterknife.BindView
import butterknife.ButterKnife
import by.st.priormobile.R
import com.afollestad.materialdialogs.MaterialDialog
import com.rengwuxian.materialedittext.MaterialEditText

class CvvInputDialog(context: Context,
                     val cardNumber: String,
                     private val listener: CvvInputListener
) : BaseDialog(context) {

    @BindView(R.id.cardCvvContainer)
    lateinit var cardCvvContainer: View

    @BindView(R.id.cardCvvField)
    lateinit var cardCvvField: MaterialEditText

    @BindView(R.id.cardNumber)
    lateinit var cardNumberView: TextView

    @BindView(R.id.cardCvvErrorText)
    lateinit var cardCvvErrorText: View

    private var dialog: MaterialDialog

    init {
        val builder = MaterialDialog.Builder(context).run {
            backgroundColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorSecondaryBackground))
            customView(R.layout.dialog_input_cvv, true)
            positiveText(R.string.acode_next)
            negativeText(R.string.acode_cancel)
            negativeColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveText))
            positiveColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPrimaryText))
            // The dialog is not cancelable and does not auto-dismiss, so it closes only through
            // the two button handlers: an invalid CVV keeps it open, and each exit calls the
            // listener.
            cancelable(false)
            autoDismiss(false)
            showListener(DialogInterface.OnShowListener { _ ->
                cardNumberView.text = String.format(context.getString(
                    R.string.transfer_dialog_cvv_card_number_pattern),
                    cardNumber)
            })
            onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                validateCvv()
            })
            onNegative (MaterialDialog.SingleButtonCallback { dialog, _ ->
                listener.onCancel()
                dialog.dismiss()
            })
            build()
        }

        dialog = builder

        // This must run after build so the dialog's views exist; the callbacks above touch the
        // bound fields only later, when the dialog is shown or a button is clicked.
        ButterKnife.bind(this, dialog)
    }

    fun animateVisibility(view: View, visibility: Int) {
        // Cancelling and clearing the listener stops a pending fade-out from setting GONE after
        // the view has been shown again.
        view.animate().cancel()
        view.animate().setListener(null)

        if (visibility == View.VISIBLE) {
            view.animate().alpha(1F).start()
            view.visibility = View.VISIBLE
        } else {
            view.animate().setListener(VisibilityAnimatorListener(view, visibility)).alpha(0F).start()
        }
    }

    fun showDialog() {
        dialog.show()
    }

    private fun validateCvv() {
        val cvv = cardCvvField.text!!.toString()
        // CvvValidator ignores the second argument; for example, "12" and "12345" fail while "123"
        // and "1234" pass.
        val isValid = CvvValidator().validate(cvv, cvv.isEmpty())

        val success = context.resources.getColor(R.color.card_input_normal_color)
        val error = context.resources.getColor(R.color.card_input_error_color)
        cardCvvContainer.background.setColorFilter(if (isValid) success else error, PorterDuff.Mode.SRC_IN)

        animateVisibility(cardCvvErrorText, if (isValid) View.GONE else View.VISIBLE)

        if (isValid) {
            listener.onCvvEntered(cardCvvField.text.toString())
            dialog.dismiss()
        }

    }

    class CvvValidator : TextValidator("") {
        override fun validate(text: CharSequence, length: Boolean): Boolean {
            return text.length in 3..4;
        }
    }

    interface CvvInputListener {
        fun onCancel()
        fun onCvvEntered(cvv: String)
    }

    abstract class CvvInputListenerAdapter : CvvInputListener {
        override fun onCancel() {
        }
    }

}
