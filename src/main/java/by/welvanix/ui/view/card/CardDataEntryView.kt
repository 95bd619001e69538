/*
 * Shows a card entry form with number, expiry and CVV fields, checks them and turns them into a
 * BankCard. Construction inflates the layout, binds the views, attaches validators and a recheck
 * watcher, and picks the scan icon. validateFields tints each field's container and toggles its
 * error text. getCardData builds a card only when validateFields passes, so calling it also shows
 * any errors. The visible error texts are shared state: once any is shown, each text change checks
 * all three fields again.
 */
package by.welvanix.ui.view.card

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import by.welvanix.scanner.card.BankCard
import by.st.priormobile.R
import by.st.priormobile.views.masked.MaskedEditText

import com.rengwuxian.materialedittext.MaterialEditText

import app.auth.AppModeUtils
import app.auth.BalanceChecker
import app.auth.ColorResolver
import app.auth.DateParser
import app.auth.ErrorVisibility
import app.auth.ExpiryFormatter
import app.auth.FieldValidator
import app.auth.ScanModeChecker
import app.auth.SimpleTextWatcher

import java.util.Calendar
import java.util.Date

class CardDataEntryView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    @BindView(R.id.scanButton)
    lateinit var scanButton: ImageView

    @BindView(R.id.cardNumberField)
    lateinit var cardNumberField: MaterialEditText

    @BindView(R.id.cardNumberErrorText)
    lateinit var cardNumberErrorText: View

    @BindView(R.id.cardDateExpireField)
    lateinit var cardDateExpireField: MaskedEditText

    @BindView(R.id.cardDateExpireErrorText)
    lateinit var cardDateExpireErrorText: View

    @BindView(R.id.cardCvvField)
    lateinit var cardCvvField: MaterialEditText

    @BindView(R.id.cardCvvErrorText)
    lateinit var cardCvvErrorText: View

    @BindView(R.id.cardNumberContainer)
    lateinit var cardNumberContainer: View

    @BindView(R.id.cardDateExpireContainer)
    lateinit var cardDateExpireContainer: View

    @BindView(R.id.cardCvvContainer)
    lateinit var cardCvvContainer: View

    /**
     * Runs during construction, so the lateinit views are bound before any public method is
     * called; touching them earlier would throw.
     */
    init {
        setUpViews(context)
    }


    fun attachValidators() {
        cardNumberField.addValidator(CardNumberValidator())
        cardDateExpireField.addValidator(CardExpiryValidator())
        cardCvvField.addValidator(CardCvvValidator())
    }

    fun setUpViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // are bound from it.
        val view = inflater.inflate(R.layout.view_card_data_entry, this, true)
        ButterKnife.bind(this, view)
        // Has to come after bind, since it reads the lateinit fields.
        attachValidators()
        // Once a sending has shown errors, every change checks the fields again, so a mended field loses its error.
        val recheck = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Stays silent until validateFields has shown an error; setText calls from
                // setCardData also pass through here.
                if (listOf(cardNumberErrorText, cardDateExpireErrorText, cardCvvErrorText).any { it.visibility == View.VISIBLE }) validateFields()
            }
        }
        listOf(cardNumberField, cardDateExpireField, cardCvvField).forEach { it.addTextChangedListener(recheck) }

        // Only the icon depends on ScanModeChecker; what a click does comes from
        // setScanButtonClickListener.
        val resImageId =
                if (ScanModeChecker.get(context)) R.drawable.ic_read_card_info else R.drawable.ic_camera
        scanButton.setImageResource(resImageId)
    }

    /**
     * Checks length only, whatever the characters are: "12" fails, while "123" and "1234" pass.
     */
    class CardCvvValidator : FieldValidator("") {
        override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
            val length = text.length
            return length in 3..4
        }
    }

    class CardExpiryValidator : FieldValidator("") {
        override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
            // With the slash removed, "08/27" becomes "0827", whose length is 4.
            val matchLength = text.toString().replace("/".toRegex(), "").length == 4
            // Text that does not parse as "MM/yy" gives null and makes the check fail.
            val date = DateParser("MM/yy").parse(text.toString())
            val res = if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Moves the date to the last day, hour, minute and second of the parsed month, so
                // a card stays valid until that month ends. For example, "02/24" becomes 29
                // February 2024 at 23:59:59.
                val day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                val hour = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
                val minute = calendar.getActualMaximum(Calendar.MINUTE)
                val second = calendar.getActualMaximum(Calendar.SECOND)
                calendar.set(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        day, // day
                        hour, // hour
                        minute, // minute
                        second
                ) // second
                val finalExpireDate = calendar.time
                // Compared with the current moment, so the same text can pass today and fail
                // later.
                matchLength && finalExpireDate >= Date()
            } else false
            return res
        }

    }

    class CardNumberValidator : FieldValidator("") {
        override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
            // Spaces are stripped, so "4111 1111 1111 1111" is counted as 16 characters before the
            // Luhn check.
            val cardNumberUnspaced = text.toString().replace(" ".toRegex(), "")
            val lengthMatch = cardNumberUnspaced.length == 16
            return lengthMatch && BalanceChecker.checkLuhn(cardNumberUnspaced)
        }
    }

    fun validateFields(): Boolean {
        // Throws if a field's text is null.
        val cardNumber = cardNumberField.text!!.toString()
        val dateExpire = cardDateExpireField.text!!.toString()
        val cvv = cardCvvField.text!!.toString()

        // All three checks run and are shown before the results are combined, so every bad field
        // is marked, not just the first one.
        val cardNumberValid = CardNumberValidator().isValid(cardNumber, cardNumber.isEmpty())
        val cardDateValid = CardExpiryValidator().isValid(dateExpire, dateExpire.isEmpty())
        val cardCvvValid = CardCvvValidator().isValid(cvv, cvv.isEmpty())

        val style = AppModeUtils.getThemeMode(context)
        // Only the error colour depends on the theme; the normal colour is the same in both.
        val errorColorId = if (style == AppModeUtils.THEME_DARK) {
            R.color.dark_style_color_negative
        } else {
            R.color.card_input_error_color
        }
        val correctColor = ColorResolver.getColor(context, R.color.card_input_normal_color)
        val incorrectColor = ColorResolver.getColor(context, errorColorId)

        val cardNumberBackground = cardNumberContainer.background
        val cardDateBackground = cardDateExpireContainer.background
        val cardCvvBackground = cardCvvContainer.background

        // SRC_IN replaces the background's colour with the tint while keeping its shape and alpha.
        cardNumberBackground.setColorFilter(if (cardNumberValid) correctColor else incorrectColor, PorterDuff.Mode.SRC_IN)
        cardDateBackground.setColorFilter(if (cardDateValid) correctColor else incorrectColor, PorterDuff.Mode.SRC_IN)
        cardCvvBackground.setColorFilter(if (cardCvvValid) correctColor else incorrectColor, PorterDuff.Mode.SRC_IN)

        val cardNumberErrorVisibility = if (cardNumberValid) View.GONE else View.VISIBLE
        val cardDateErrorVisibility = if (cardDateValid) View.GONE else View.VISIBLE
        val cardCvvErrorVisibility = if (cardCvvValid) View.GONE else View.VISIBLE

        // These visibilities are what the recheck watcher reads.
        ErrorVisibility.setVisibility(cardNumberErrorText, cardNumberErrorVisibility)
        ErrorVisibility.setVisibility(cardDateExpireErrorText, cardDateErrorVisibility)
        ErrorVisibility.setVisibility(cardCvvErrorText, cardCvvErrorVisibility)

        return cardNumberValid && cardDateValid && cardCvvValid
    }

    fun getCardData(): BankCard? {
        var card: BankCard? = null
        // Returns null when any field is invalid, after marking the errors on screen.
        if (validateFields()) {
            val mCardExpireMonth: String
            val mCardExpireYear: String
            var mCardNumber: String?

            val expireSplitted = cardDateExpireField.text.toString().split("/")
            mCardExpireMonth = expireSplitted[0]
            mCardExpireYear = expireSplitted[1]
            mCardNumber = cardNumberField.text.toString()
            mCardNumber = mCardNumber.replace(" ", "")
            val mCardCvc = cardCvvField.text.toString()

            // The cardholder name is empty, since this view has no field for it.
            card = BankCard(
                    cardNumber = mCardNumber,
                    cvc = mCardCvc,
                    cardHolderName = "",
                    expireMonth = mCardExpireMonth.toInt(),
                    expireYear = mCardExpireYear.toInt()
            )
        }
        return card
    }

    fun setCardData(cardData: BankCard) {
        // A null number or CVV clears the field instead of keeping old text.
        cardData.cardNumber?.let { cardNumberField.setText(it) } ?: cardNumberField.setText("")
        cardData.cvc?.let { cardCvvField.setText(it) } ?: cardCvvField.setText("")

        // A month or year of zero counts as no expiry, and the field is cleared.
        if (cardData.expireMonth != 0 && cardData.expireYear != 0) {
            // The two formatted parts are joined without a slash and given to the masked field as
            // one string.
            val expiry =
                    ExpiryFormatter.format(cardData.expireMonth) + ExpiryFormatter.format(cardData.expireYear)
            cardDateExpireField.setText(expiry)
        } else {
            cardDateExpireField.setText("")
        }
    }

    fun setScanButtonClickListener(clickListener: View.OnClickListener){
        scanButton.setOnClickListener(clickListener)
    }
}
