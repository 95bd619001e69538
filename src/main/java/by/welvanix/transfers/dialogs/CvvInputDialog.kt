/*
 * Shows a CVV prompt for one card in a dialog that cannot be cancelled, and reports the outcome
 * through CvvListener. The init block builds the dialog and then binds the view fields from its
 * custom layout, and the show listener fills in the card number text. The positive button runs
 * validateCvv. It tints the input, fades the error text in or out, and only on a valid entry calls
 * onCvvEntered and dismisses. The negative button calls onCancel and dismisses.
 */
package by.welvanix.transfers.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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

class CvvInputDialog(context: Context, val cardNumber: String, private val listener: CvvListener) : BaseDialog(context) {
    private val dialog: MaterialDialog

    @BindView(R.id.cardCvvErrorText)
    lateinit var cardCvvErrorText: View

    @BindView(R.id.cardCvvContainer)
    lateinit var cardCvvContainer: View

    @BindView(R.id.cardNumber)
    lateinit var cardNumberView: TextView

    @BindView(R.id.cardCvvField)
    lateinit var cardCvvField: MaterialEditText

    interface CvvListener {
        fun onCancel()

        fun onCvvEntered(cvv: String)
    }

    /**
     * Sets the target visibility only when the fade ends, so a view being hidden stays in the
     * layout until its alpha reaches zero.
     */
    private class VisibilityAnimatorListener(private val view: View, private val visibility: Int) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = visibility
        }
    }

    /**
     * Checks only the length, and the empty flag is ignored: "12" and "12345" fail, while "123"
     * and "1234" pass.
     */
    class CvvLengthValidator : TextValidator("") {

        override fun isValid(text: CharSequence, empty: Boolean): Boolean {
            val length = text.length
            return length in 3..4
        }
    }

    init {

        // With autoDismiss(false) a button press never closes the dialog by itself, so a failed
        // CVV check leaves it open for another try.
        val builder = MaterialDialog.Builder(context)
                .backgroundColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorSecondaryBackground))
                .customView(R.layout.dialog_input_cvv, true)
                .positiveText(R.string.acode_next)
                .negativeText(R.string.acode_cancel)
                .negativeColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveText))
                .positiveColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPrimaryText))
                .cancelable(false)
                .autoDismiss(false)
                .showListener(DialogInterface.OnShowListener {
                    val pattern = context.getString(R.string.transfer_dialog_cvv_card_number_pattern)
                    cardNumberView.text = String.format(pattern, cardNumber)
                })
                .onPositive(MaterialDialog.SingleButtonCallback { dialog, which -> validateCvv() })
                .onNegative(MaterialDialog.SingleButtonCallback { dialog, which ->
                    listener.onCancel()
                    dialog.dismiss()
                })
        this.dialog = builder.build()
        // Binding must follow build(), because the bound views live in the dialog's custom view;
        // reading them earlier throws for an uninitialized lateinit.
        ButterKnife.bind(this, dialog)
    }

    private fun animateVisibility(view: View, visibility: Int) {
        // Cancelling and clearing the old listener stops a pending fade-out from later hiding a
        // view that is now being shown.
        view.animate().cancel()
        view.animate().setListener(null)
        if (visibility == View.VISIBLE) {
            view.animate().alpha(1f).start()
            view.visibility = View.VISIBLE
        } else {
            view.animate().setListener(VisibilityAnimatorListener(view, visibility)).alpha(0f).start()
        }
    }

    fun showDialog() {
        this.dialog.show()
    }

    private fun validateCvv() {
        // Throws if the field's text is null.
        val cvv = cardCvvField.text!!.toString()
        val valid = CvvLengthValidator().isValid(cvv, cvv.isEmpty())
        val normalColor = context.resources.getColor(R.color.card_input_normal_color)
        val errorColor = context.resources.getColor(R.color.card_input_error_color)
        val cvvInputColor = if (valid) normalColor else errorColor
        // SRC_IN keeps the background's shape but replaces its colour with the chosen tint.
        cardCvvContainer.background.setColorFilter(cvvInputColor, PorterDuff.Mode.SRC_IN)
        animateVisibility(cardCvvErrorText, if (valid) View.GONE else View.VISIBLE)
        if (valid) {
            listener.onCvvEntered(cardCvvField.text.toString())
            dialog.dismiss()
        }
    }

    /**
     * Implementers only need onCvvEntered, because cancel does nothing here.
     */
    abstract class CvvListenerAdapter : CvvListener {
        override fun onCancel() {

        }
    }
}
