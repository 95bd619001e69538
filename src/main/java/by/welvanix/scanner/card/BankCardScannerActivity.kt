/*
 * Runs a card-scanning flow for a calling activity. It starts either card.io optical scanning or
 * NFC scanning from the type extra, collects child results in onActivityResult, and finishes with
 * one of three custom result codes. An optical scan takes two hops, card.io first and then
 * ConfirmScanningActivity, each with its own request code; NFC takes one. A scanned BankCard goes
 * back under EXTRA_SCANNING_RESULT, the same key that carries an exception on error.
 */
package by.welvanix.scanner.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import by.welvanix.scanner.card.nfc.NfcCardScannerActivity
import app.auth.CardMapper
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

/**
 * START SCREEN PUBLIC API
 *      1. {@link #startOptical(Activity, android.support.annotation.StringRes Integer) startOptical(Activity)}
 *      2. {@link #startNfc(Activity) startNfc(Activity)}
 *      3. Get {@link by.welvanix.scanner.card.BankCardScannerActivity} result by {@link #parseResult(Intent)}.
 *      Result is {@link by.welvanix.scanner.card.BankCard} instance or {@code null} if action was cancelled.
 */
class BankCardScannerActivity : Activity() {

    enum class ScanningType {
        OPTICAL, NFC
    }

    /**
     * No Intent is set, so the caller gets null data and parseResult returns null.
     */
    private fun returnCancelled() {
        setResult(RESULT_SCANNING_CANCELLED)
        finish()
    }

    /**
     * An error happened while NFC or Optical scanning
     *
     * @param e the cause, may be null
     */
    private fun returnError(e: Exception? = null) {
        val intent = Intent()
        // A null e still stores the key with a null value; either way parseResult yields no card.
        intent.putExtra(EXTRA_SCANNING_RESULT, e)
        setResult(RESULT_SCANNING_ERROR, intent)
        finish()
    }

    /**
     * Successful scanning result
     */
    private fun returnCard(card: BankCard) = setResult(RESULT_SCANNING_SUCCESS, buildResultIntent(card)).also { finish() }

    /**
     * Called with the ConfirmScanningActivity result; when no card can be read from it, the flow
     * ends as an error.
     */
    private fun handleOpticalResult(data: Intent?) = ConfirmScanningActivity.getCardFromResult(data)?. let { returnCard(it) } ?: returnError()

    /**
     * The elvis covers both a null Intent and a null card, because returnCard returns Unit and is
     * never null itself.
     */
    private fun handleNfcResult(data: Intent?) = data?. let { NfcCardScannerActivity.getCardFromResult(it)?.let { card -> returnCard(card) } } ?: returnError()

    /**
     * Second step of optical scanning. The card.io result is mapped to a BankCard and, with the
     * captured image bytes, passed to the confirmation screen. This activity stays open, and
     * onActivityResult sends the REQUEST_OPTICAL_CONFIRM result to handleOpticalResult.
     */
    private fun handleCardIoResult(data: Intent?) {
        if (data == null || !data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            returnError()
            return
        }

        val scanResult = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)

        val bankCard = CardMapper.toBankCard(scanResult)
        val imageBytes = data.getByteArrayExtra(CardIOActivity.EXTRA_CAPTURED_CARD_IMAGE)
        // When EXTRA_TEXT_RES is not present as an int, -999 is passed as the confirmation text
        // resource.
        ConfirmScanningActivity.start(activity = this, dataHolder = ConfirmScanningActivity.ConfirmScanningDataHolder(bankCard, imageBytes),
                confirmationTextResId = intent?.getIntExtra(EXTRA_TEXT_RES, -999))
    }

    private fun startNfcScan() = NfcCardScannerActivity.start(this)

    /**
     * card.io asks only for the number, with no manual entry or built-in confirmation, and returns
     * the card image. Confirmation therefore happens in ConfirmScanningActivity, and card.io
     * replies with RESULT_CONFIRMATION_SUPPRESSED, which onActivityResult treats as success.
     */
    private fun startOpticalScan() {
        val scanIntent = Intent(this, CardIOActivity::class.java)

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, 0xFBDE01)

        startActivityForResult(scanIntent, REQUEST_OPTICAL_CARDIO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-ScanningType extra makes the cast yield null and the activity finishes
        // with an error at once.
        val type = intent.getSerializableExtra(EXTRA_SCANNING_TYPE) as ScanningType?
        type ?. let {
            when (type) {
                ScanningType.OPTICAL -> startOpticalScan()
                ScanningType.NFC -> startNfcScan()
            }
        } ?: returnError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Success codes are dispatched by request code, cancel codes end as cancelled, and every
        // other code ends as an error without an exception.
        when (resultCode) {
            // ok scanning
            RESULT_SCANNING_SUCCESS, RESULT_OK, CardIOActivity.RESULT_CONFIRMATION_SUPPRESSED -> {
                when (requestCode) {
                    REQUEST_OPTICAL_CARDIO -> handleCardIoResult(data)
                    REQUEST_OPTICAL_CONFIRM -> handleOpticalResult(data)
                    REQUEST_NFC -> handleNfcResult(data)
                }
            }
            RESULT_SCANNING_CANCELLED, RESULT_CANCELED -> returnCancelled()
            RESULT_SCANNING_ERROR -> returnError()
            else -> returnError()
        }
    }

    companion object {
        private const val EXTRA_SCANNING_TYPE = "scanningTypeExtraKey"
        private const val EXTRA_SCANNING_RESULT = "scanningResultExtraKey"
        private const val EXTRA_TEXT_RES = "confirmationTextResExtraKey"

        /**
         * Custom codes kept apart from the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val RESULT_SCANNING_SUCCESS = 444001
        const val RESULT_SCANNING_CANCELLED = 444002
        const val RESULT_SCANNING_ERROR = 444003

        private const val REQUEST_OPTICAL_CONFIRM = 10004
        private const val REQUEST_OPTICAL_CARDIO = 10003
        private const val REQUEST_NFC = 10002
        /**
         * Callers match this code in their own onActivityResult; the other request codes are used
         * only for this activity's children.
         */
        const val REQUEST_CODE = 10000

        fun startScanning(activity: Activity, scanningType: ScanningType, @StringRes confirmationTextRes: Int?) {
            val intent = Intent(activity, BankCardScannerActivity::class.java).apply {
                putExtra(EXTRA_SCANNING_TYPE, scanningType)
                putExtra(EXTRA_TEXT_RES, confirmationTextRes)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        @JvmStatic
        fun startOptical(activity: Activity, @StringRes confirmationTextRes: Int?) {
            startScanning(activity, ScanningType.OPTICAL, confirmationTextRes)
        }

        @JvmStatic
        fun startNfc(activity: Activity) {
            startScanning(activity, ScanningType.NFC, null)
        }

        private fun buildResultIntent(card: BankCard) = Intent().apply { putExtra(EXTRA_SCANNING_RESULT, card) }

        /**
         * Returns null for null data, a missing extra or a non-card value, so cancelled and error
         * results both give null. Callers tell them apart by resultCode.
         */
        @JvmStatic
        fun parseResult(data: Intent?): BankCard? = data?.let { it.getSerializableExtra(EXTRA_SCANNING_RESULT) as? BankCard }
    }
}
