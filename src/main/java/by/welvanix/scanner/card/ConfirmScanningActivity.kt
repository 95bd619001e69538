/*
 * Shows a scanned bank card so the user can check and correct its number before it is returned to
 * the caller as an activity result. start packs a ConfirmScanningDataHolder and an optional text
 * resource into the launching intent. The holder carries the scanned card and an optional captured
 * camera frame. setupViews unpacks them, fills the masked number field and registers
 * CardImageLayoutListener to draw the frame once layout has run. The confirm button runs
 * confirmCardNumber, which either flags the field as invalid and stays open or returns a new
 * BankCard through finishWithCard, and callers read that card with getCardFromResult.
 */
package by.welvanix.scanner.card

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import app.auth.ActivityRegistry
import app.auth.AppModeUtils
import app.auth.BaseActivity2
import app.auth.BitmapUtils
import app.auth.CardNumberValidator
import app.auth.ColorResolver
import app.auth.DpToPxConverter
import app.auth.ViewIds
import app.auth.ViewVisibilityHelper

import by.st.priormobile.R
import by.st.priormobile.views.masked.MaskedEditText

import java.io.Serializable
import java.util.Arrays

class ConfirmScanningActivity : BaseActivity2() {

    /**
     * Set once in setupViews from the intent's data holder. confirmCardNumber uses its number
     * length as the expected length and copies its other fields into the card it returns.
     */
    private lateinit var cardData: BankCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the registry holds this activity only
        // between these two callbacks.
        ActivityRegistry.register(this)
        setContentView(R.layout.activity_confirm_scanning)
        setupViews()
    }

    override fun onBackPressed() {
        // Routed through cancel so that back gives the caller RESULT_SCANNING_CANCELLED rather
        // than the default result.
        cancel()
    }

    override fun onDestroy() {
        ActivityRegistry.unregister(this)
        super.onDestroy()
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    /**
     * Defers drawing until a global layout pass has run. It removes itself at the end of every
     * call, whether or not an image was present, so the decode and crop run at most once per
     * registration.
     */
    inner class CardImageLayoutListener(private val dataHolder: ConfirmScanningDataHolder) :
            ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val capturedImage = dataHolder.capturedImage
            if (capturedImage != null) {
                val bitmap = BitmapFactory.decodeByteArray(
                        capturedImage, 0, capturedImage.size)
                // only the upper part of the captured frame is shown
                val croppedHeight = (bitmap.height * .45).toInt()
                // For example, a frame 600 wide and 1000 tall gives croppedHeight 450, and the
                // rounded bitmap is finally scaled to 600 by 450: the frame's full width and the
                // cropped height.
                val croppedBitmap = BitmapUtils.crop(
                        bitmap, croppedHeight, bitmap.width)
                // A 6 dp corner radius is converted to pixels for this screen's density, and the
                // accent color is passed to roundCorners as the stroke color.
                val cornerRadius = DpToPxConverter(this@ConfirmScanningActivity).convert(6)
                val strokeColor = ColorResolver.getColor(this@ConfirmScanningActivity, R.color.accent)
                val roundedBitmap = BitmapUtils.roundCorners(croppedBitmap, cornerRadius, strokeColor)
                val cardImageView = findViewById<ImageView>(ViewIds.scannedCardImageView)
                cardImageView.setImageBitmap(Bitmap.createScaledBitmap(
                        roundedBitmap, bitmap.width, croppedHeight, false))
            }
            findViewById<ImageView>(ViewIds.scannedCardImageView)
                    .rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    private fun setupViews() {
        setToolbar(findViewById(ViewIds.toolbar))
        // -999 means no custom confirmation text was passed
        val confirmationTextResId = intent.getIntExtra(EXTRA_CONFIRMATION_TEXT_RES_KEY, -999)
        if (confirmationTextResId == -999) {
            findViewById<TextView>(ViewIds.confirmationInfoTextView)
                    .setText(R.string.scanner_card_confirmation_text)
        } else {
            findViewById<TextView>(ViewIds.confirmationInfoTextView).setText(confirmationTextResId)
        }
        // The cast throws if the extra is missing, so the activity depends on being launched
        // through start.
        val dataHolder = intent.getSerializableExtra(
                EXTRA_CONFIRM_SCANNING_DATA_HOLDER_KEY) as ConfirmScanningDataHolder
        cardData = dataHolder.cardData
        val maskedNumber = cardData.cardNumber
        if (maskedNumber != null) {
            val cardNumberEditText = findViewById<MaskedEditText>(ViewIds.cardNumberEditText)
            // The mask has one # per digit of the scanned number, so a 16-digit scan gives "####
            // #### #### ####". With a null scanned number no mask is set, and the field receives
            // null in the setText call below.
            cardNumberEditText.setMask(buildMask(maskedNumber.length))
        }
        // The listener is attached to the root view's tree observer, so the image is drawn only
        // after the views have been measured.
        findViewById<ImageView>(ViewIds.scannedCardImageView)
                .rootView.viewTreeObserver.addOnGlobalLayoutListener(
                        CardImageLayoutListener(dataHolder))
        findViewById<EditText>(ViewIds.cardNumberEditText).setText(cardData.cardNumber)
        findViewById<Button>(ViewIds.confirmButton).setOnClickListener { confirmCardNumber() }
    }

    private fun confirmCardNumber() {
        val cardNumberEditText = findViewById<MaskedEditText>(ViewIds.cardNumberEditText)
        val number = cardNumberEditText.rawText
        // The number is valid only if the validator accepts the edited digits and their count
        // equals the scanned number's. For example, a 16-digit scan rejects a 15-digit edit. A
        // null scanned number has no length to match, so such a card can never be confirmed.
        val isCorrectCardNumber = (CardNumberValidator.isValid(number)
                && number.length == cardData.cardNumber?.length)
        val mode = AppModeUtils.getThemeMode(this)
        // The dark theme uses its own negative color for the error tint; every other mode uses the
        // card input error color.
        val errorColorId = when (mode) {
            AppModeUtils.THEME_DARK -> R.color.dark_style_color_negative
            else -> R.color.card_input_error_color
        }
        val normalColor = ColorResolver.getColor(this, R.color.card_input_normal_color)
        val errorColor = ColorResolver.getColor(this, errorColorId)
        val containerBgColor = if (isCorrectCardNumber) normalColor else errorColor

        val cardNumberContainer = findViewById<FrameLayout>(ViewIds.cardNumberContainer)
        // SRC_IN paints the chosen color over the background's shape, so the container turns the
        // error color after a failed check and back to normal after a passing one.
        cardNumberContainer.background.setColorFilter(containerBgColor, PorterDuff.Mode.SRC_IN)
        ViewVisibilityHelper.setVisibility(findViewById<TextView>(ViewIds.cardNumberErrorText),
                if (isCorrectCardNumber) View.GONE else View.VISIBLE)
        if (!::cardData.isInitialized) {
            finishWithError()
        }
        // After a failed check the activity stays open, so the user can correct the number and
        // press confirm again. The returned card takes the edited number and copies the remaining
        // fields from the scanned card.
        if (isCorrectCardNumber) {
            finishWithCard(BankCard(number, cardData.cvc, cardData.cardHolderName,
                    cardData.expireMonth, cardData.expireYear))
        }
    }

    private fun cancel() {
        // The NFC scanner returns the same three codes.
        setResult(BankCardScannerActivity.RESULT_SCANNING_CANCELLED)
        finish()
    }

    private fun finishWithCard(card: BankCard) {
        setResult(BankCardScannerActivity.RESULT_SCANNING_SUCCESS, createResultIntent(card))
        finish()
    }

    /**
     * Stores e under the same key that successful results use for the card, or null when it is
     * called without an exception.
     */
    private fun finishWithError(e: Exception? = null) {
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT_KEY, e)
        setResult(BankCardScannerActivity.RESULT_SCANNING_ERROR, intent)
        finish()
    }

    // Builds a "#### #### ..." mask with a space after every four digits
    private fun buildMask(length: Int): String {
        val builder = StringBuilder()
        for (i in 0 until length) {
            // A space goes before indices 4, 8 and 12, so length 16 yields 16 # characters and 3
            // spaces.
            if (i % 4 == 0 && i != 0) {
                builder.append(" ")
            }
            builder.append('#')
        }
        return builder.toString()
    }

    /**
     * Carries the scan result into this activity as a single Serializable intent extra.
     * capturedImage is null when there is no frame to show.
     */
    class ConfirmScanningDataHolder(
            val cardData: BankCard,
            val capturedImage: ByteArray?
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Compares the exact class, so an instance of a subclass is never equal to this
            // holder.
            if (other?.javaClass != ConfirmScanningDataHolder::class.java) {
                return false
            }
            other as ConfirmScanningDataHolder
            if (cardData != other.cardData) {
                return false
            }
            // Image arrays are compared by content through Arrays.equals. Two null images are
            // equal, while a null image and a non-null one are not.
            capturedImage?.let {
                return other.capturedImage?.let { Arrays.equals(capturedImage, it) }
                        ?: false
            } ?: other.capturedImage?.let { return false }
            return true
        }

        override fun hashCode(): Int {
            // Uses Arrays.hashCode so that holders equal by array content also share a hash; a
            // null image adds 0.
            return 31 * cardData.hashCode() + (capturedImage?.let { Arrays.hashCode(it) } ?: 0)
        }

        override fun toString(): String {
            // Prints every byte of the image, so the string grows with the image size.
            return "ConfirmScanningDataHolder(" +
                    "cardData=$cardData, " +
                    "capturedImage=${Arrays.toString(capturedImage)})"
        }
    }

    companion object {

        private const val EXTRA_RESULT_KEY = "confirmationResultExtraKey"

        private const val EXTRA_CONFIRMATION_TEXT_RES_KEY = "confirmationTextResExtraKey"

        private const val EXTRA_CONFIRM_SCANNING_DATA_HOLDER_KEY = "confirmScanningDataHolderExtraKey"

        fun start(activity: Activity, dataHolder: ConfirmScanningDataHolder,
                  @StringRes confirmationTextResId: Int?
        ) {
            // A null confirmationTextResId leaves no int to read, so setupViews falls back to the
            // default confirmation text.
            val intent = Intent(activity, ConfirmScanningActivity::class.java)
            intent.putExtra(EXTRA_CONFIRM_SCANNING_DATA_HOLDER_KEY, dataHolder)
            intent.putExtra(EXTRA_CONFIRMATION_TEXT_RES_KEY, confirmationTextResId)
            activity.startActivityForResult(intent, 10004)
        }

        fun createResultIntent(bankCard: BankCard): Intent {
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT_KEY, bankCard)
            return intent
        }

        fun getCardFromResult(intent: Intent?): BankCard? {
            // Returns null only for a null intent. For any other intent the extra is cast to
            // BankCard, which throws if it is absent or holds the exception stored by
            // finishWithError.
            return intent?.let { it.getSerializableExtra(EXTRA_RESULT_KEY) as BankCard }
        }
    }
}
