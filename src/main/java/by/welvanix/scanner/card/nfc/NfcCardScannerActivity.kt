/*
 * Reads a contactless bank card over NFC while the screen is in the foreground and returns it to
 * the caller as an activity result. initNfc fetches the adapter and a PendingIntent pointing back
 * at this activity. onResume turns on foreground dispatch for tags offering IsoDep and onPause
 * turns it off, so tags reach this activity only while it is resumed. A discovered tag arrives in
 * onNewIntent, where NfcCardBridge reads it and the result is mapped to a BankCard for
 * finishWithCard. With NFC switched off, the user sees a toast and the caller gets an error
 * result.
 */
package by.welvanix.scanner.card.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import app.auth.BankCardMapper
import app.auth.BaseActivity2
import app.auth.NfcCardBridge
import app.auth.ViewIds

import by.welvanix.scanner.card.BankCard
import by.st.priormobile.R
import by.welvanix.scanner.card.BankCardScannerActivity

class NfcCardScannerActivity : BaseActivity2() {

    /**
     * Null when the device has no NFC adapter. In that case onResume does nothing, and the screen
     * waits until the user cancels.
     */
    var nfcAdapter: NfcAdapter? = null
    var pendingIntent: PendingIntent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfc_read)
        setupViews()
        initNfc()
    }

    override fun onResume() {
        super.onResume()
        if (nfcAdapter != null) {
            if (!nfcAdapter!!.isEnabled) {
                Toast.makeText(this, getString(R.string.scanner_card_nfc_error_permission), Toast.LENGTH_LONG)
                        .show()
                finishWithError()
            } else {
                nfcAdapter?.enableForegroundDispatch(this, pendingIntent,
                        arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)),
                        arrayOf(arrayOf<String>(IsoDep::class.java.name)))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val nfcCardBridge = NfcCardBridge(this)
        // A fresh bridge reads each intent. When processIntent returns false, the activity stays
        // open and waits for another tap.
        if (nfcCardBridge.processIntent(intent)) {
            val card = BankCardMapper.toBankCard(nfcCardBridge.card)
            finishWithCard(card)
        }
    }

    override fun onBackPressed() {
        cancel()
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    private fun initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        val intent = Intent(this, NfcCardScannerActivity::class.java)
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
    }

    private fun setupViews() {
        setToolbar(findViewById(ViewIds.toolbar))
        findViewById<Button>(ViewIds.cancel).setOnClickListener { cancel() }
    }

    private fun cancel() {
        setResult(BankCardScannerActivity.RESULT_SCANNING_CANCELLED)
        finish()
    }

    private fun finishWithCard(card: BankCard) {
        setResult(BankCardScannerActivity.RESULT_SCANNING_SUCCESS, createResultIntent(card))
        finish()
    }

    private fun finishWithError(e: Exception? = null) {
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT_KEY, e)
        setResult(BankCardScannerActivity.RESULT_SCANNING_ERROR, intent)
        finish()
    }

    companion object {

        private const val EXTRA_RESULT_KEY = "nfc.card.data"

        fun start(activity: Activity) {
            val intent = Intent(activity, NfcCardScannerActivity::class.java)
            activity.startActivityForResult(intent, 10002)
        }

        fun createResultIntent(bankCard: BankCard): Intent {
            val intent = Intent()
            intent.putExtra(EXTRA_RESULT_KEY, bankCard)
            return intent
        }

        fun getCardFromResult(intent: Intent?): BankCard? {
            // Returns null only for a null intent. For any other intent the extra is cast to
            // BankCard, which throws if it is absent or holds the error value.
            return intent?.let { it.getSerializableExtra(EXTRA_RESULT_KEY) as BankCard }
        }
    }
}
