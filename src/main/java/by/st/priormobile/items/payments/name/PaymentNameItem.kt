/*
 * A list row for entering a payment name, backed by a PaymentDataHolder that supplies the text,
 * info text, mode, checkbox state and input permission. bind sets up the field's watcher, length
 * limit and validator, then calls refreshViews. refreshViews copies the holder's state into the
 * views and switches between the editable field and a read-only info text. Toggling the checkbox
 * writes the new state back to the holder and refreshes the row, and getPaymentText reads from the
 * field once it is bound and from the holder before that.
 */
package by.st.priormobile.items.payments.name

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import butterknife.BindView

import by.st.priormobile.R
import by.st.priormobile.views.MBEditText

import app.auth.BaseListItem
import app.auth.PaymentDataHolder
import app.auth.PaymentNameValidator
import app.auth.ValidNameWatcher

import kotlin.math.min

/**
 * Поле для ввода названия платежа
 */
class PaymentNameItem(
    private val dataHolder: PaymentDataHolder
) : BaseListItem() {

    @BindView(R.id.infoTextContainer)
    lateinit var infoTextContainer: View

    @BindView(R.id.checkboxContainer)
    lateinit var checkboxContainer: View

    @BindView(R.id.paymentNameContainer)
    lateinit var paymentNameContainer: View

    @BindView(R.id.infoText)
    lateinit var infoText: TextView

    @BindView(R.id.paymentName)
    lateinit var paymentNameField: MBEditText

    @BindView(R.id.checkbox)
    lateinit var checkbox: CheckBox

    /**
     * Starts at 30 and is replaced in bind by the payment_max_param_length resource, so any
     * setPaymentText call before bind truncates to 30.
     */
    private var maxLength = 30

    /**
     * Recomputed from dataHolder.isInfoMode on every refreshViews, and used only to choose whether
     * the field or the info text is visible.
     */
    private var mode: PaymentItemMode = PaymentItemMode.INPUT

    override fun getLayoutId(): Int = R.layout.item_payment_name

    override fun bind(context: Context, view: View) {
        maxLength = context.resources.getInteger(R.integer.payment_max_param_length)
        paymentNameField.addTextWatcher(
            ValidNameWatcher(paymentNameField.editTextContent)
        )
        paymentNameField.setMaxLength(maxLength)
        paymentNameField.validator = PaymentNameValidator(context)
        checkbox.setOnCheckedChangeListener(CheckedChangeListener(this))
        refreshViews()
    }

    /**
     * isInitialized reports whether the field has been bound yet; until then there is no field to
     * read, so the holder's stored text is returned instead.
     */
    fun getPaymentText(): String = if (this::paymentNameField.isInitialized) {
            paymentNameField.textContent
        } else {
            dataHolder.getPaymentText()
        }

    /**
     * The JvmName keeps this explicit getter from clashing on the JVM with the
     * getPaymentNameContainer accessor that Kotlin generates for the lateinit property of the same
     * name.
     */
    @JvmName("paymentNameContainerView")
    fun getPaymentNameContainer(): View = paymentNameContainer

    fun isInputAllowed(): Boolean = dataHolder.isInputAllowed()

    fun setInfoText(text: String) {
        infoText.text = text
    }

    /**
     * Characters matched by the valid-names expression are removed first, and then the result is
     * cut to maxLength. For example, with maxLength 30, a cleaned text of 45 characters keeps its
     * first 30, while a 10-character text stays whole.
     */
    fun setPaymentText(text: String) {
        val replaceWith = ""
        val textWithoutForbiddenSymbols = text.replace(
            ValidNameWatcher.getValidNamesRegularExpression(),
            replaceWith
        )
        // The length is capped with the cleaned text length, so substring stays within the
        // cleaned text.
        val truncatedText = textWithoutForbiddenSymbols.substring(0, min(textWithoutForbiddenSymbols.length, maxLength))
        paymentNameField.setTextContent(truncatedText)
    }

    fun refreshViews() {
        // The field text is always overwritten from the holder, so an edit that has not been
        // stored in the holder is replaced on every refresh, including after each checkbox toggle.
        setPaymentText(dataHolder.getPaymentText())
        setInfoText(dataHolder.getInfoText())
        checkboxContainer.visibility = if (dataHolder.isInfoMode()) View.GONE else View.VISIBLE
        mode = if (dataHolder.isInfoMode()) {
            PaymentItemMode.INFO
        } else {
            PaymentItemMode.INPUT
        }
        when (mode) {
            PaymentItemMode.INFO -> {
                paymentNameField.visibility = View.GONE
                infoTextContainer.visibility = View.VISIBLE
            }
            PaymentItemMode.INPUT -> {
                paymentNameField.visibility = View.VISIBLE
                infoTextContainer.visibility = View.GONE
            }
        }
    }

    /**
     * When the holder disallows input, the field is not checked and the row counts as valid;
     * otherwise the validator set in bind decides.
     */
    fun isValid() = if (dataHolder.isInputAllowed()) {
        paymentNameField.isValid
    } else {
        true
    }

    /**
     * On each toggle, it stores the state in the holder and shows the name container only when
     * checked. It then refreshes the row, and refreshViews leaves that container's visibility
     * alone.
     */
    private class CheckedChangeListener(private val itemReference: PaymentNameItem) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            itemReference.dataHolder.setChecked(isChecked)
            itemReference.getPaymentNameContainer().visibility = if(isChecked) View.VISIBLE else View.GONE
            itemReference.refreshViews()
        }
    }

    private enum class PaymentItemMode {
        INPUT,
        INFO
    }
}
