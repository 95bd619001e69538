/*
 * Screen that sends a QR link to another device over NFC and shows which card and amount the
 * request is for. show() packs the link, masked card number, optional amount and currency into
 * arguments and swaps a new instance into the content frame. Once the activity exists, the link is
 * copied into the companion's qrLink, the host is notified and the text and animation are bound.
 * On each resume the adapter is checked. A disabled adapter brings up a dialog; otherwise a new
 * sender starts sending qrLink, and onPause stops it.
 */
package app.auth

import androidx.fragment.app.FragmentManager

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import by.welvanix.communication.nfc.NfcAdapterStatus
import by.st.mbank_utils.beans.Iso
import by.st.priormobile.R
import com.airbnb.lottie.LottieAnimationView

class NfcShareFragment : BaseFragment2() {

    companion object {
        /**
         * Shared by all instances. It is set in readQrLink and read in showNfcState, so it must be
         * assigned before the first onResume.
         */
        lateinit var qrLink: String
        private val TAG = NfcShareFragment::class.java.canonicalName

        fun show(
            fragmentManager: FragmentManager,
            qrLink: String,
            maskedCardNumber: String,
            amount: String?,
            currency: String
        ) {
            val bundle = Bundle().apply {
                putString("qrLinkBundle", qrLink)
                putString("maskedCardNumberBundle", maskedCardNumber)
                putString("amountValueBundle", amount)
                putString("currencyValueBundle", currency)
            }
            FragmentNavigator.replace(
                fragmentManager,
                R.id.amaz_content_frame,
                NfcShareFragment().apply { arguments = bundle },
                TAG
            )
        }
    }

    /**
     * A new sender is made on each resume while NFC is not disabled. It stays uninitialized while
     * the adapter is disabled.
     */
    lateinit var nfcMessageSender: NfcMessageSender

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_nfc_share, container, false)

    /**
     * Runs before onResume, so qrLink is set before showNfcState reads it, and bindInfo can use
     * the view that onCreateView inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readQrLink()
        closeHost()
        bindInfo()
    }

    override fun onResume() {
        super.onResume()
        showNfcState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Skips stopping when no resume so far has created a sender, for example while NFC stayed
        // disabled.
        if (this::nfcMessageSender.isInitialized) {
            nfcMessageSender.stop()
        }
        super.onPause()
    }

    fun readQrLink() {
        // The non-null cast throws if arguments are missing or the key holds no String.
        qrLink = arguments?.get("qrLinkBundle") as String
    }

    fun showNfcState() {
        // Only DISABLED leads to the dialog; every other status takes the send branch.
        when (NfcMessageSender.adapterStatus(baseActivity)) {
            NfcAdapterStatus.DISABLED -> {
                DialogBuilder(baseActivity).apply {
                    setTitle(R.string.transfer_request_nfc_disabled_dialog_title)
                    setMessage(R.string.transfer_request_nfc_disabled_dialog_text)
                    setNegativeButton(R.string.transfer_request_nfc_disabled_dialog_button_cancel, object : DialogButtonListener {
                        override fun go() {
                            fragmentManager?.popBackStack()
                        }
                    })
                    setPositiveButton(R.string.transfer_request_nfc_disabled_dialog_button_settings, object : DialogButtonListener {
                        override fun go() {
                            openSettings()
                        }

                    })
                    // The dialog can't be dismissed without pressing a button, so the user must
                    // either leave the screen or open settings.
                    setCancelable(false)
                }
                    .create()
                    .show()
            }

            else -> {
                // Replaces any earlier sender; that one was already stopped by onPause.
                nfcMessageSender = NfcMessageSender(baseActivity, SendCallback())
                nfcMessageSender.send(qrLink)
            }
        }
    }

    fun closeHost() {
        baseActivity.onScreenOpened()
    }

    private fun openSettings() {
        // When the user comes back from settings, onResume runs again and checks the adapter anew.
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    fun setupAnimation() {
        val themeMode = AppModeUtils.getThemeMode(baseActivity)
        // requireView throws unless the view exists, which holds when this is called from bindInfo
        // after onCreateView.
        val animationView = requireView().findViewById<LottieAnimationView>(R.id.animationView)
        animationView.setAnimation(converter(themeMode))
        animationView.playAnimation()
    }

    fun bindInfo() {
        setupAnimation()

        // Card number and currency must be present Strings, or the casts throw; amount may be
        // null.
        val maskedCardNumber = arguments?.get("maskedCardNumberBundle") as String
        val amount = arguments?.get("amountValueBundle") as String?
        val currency = arguments?.get("currencyValueBundle") as String

        val infoTextView = requireView().findViewById<TextView>(R.id.infoTextView)
        val amountTextView = requireView().findViewById<TextView>(R.id.amountTextView)

        val info = String.format(
            getString(R.string.transfer_request_share_info_pattern, maskedCardNumber)
        )
        infoTextView.text = info

        // With no amount, the amount view keeps the visibility set in its layout.
        amount?.also {
            val formattedAmount = AmountFormatter.formatAmount(amount.toDouble(), Iso.getIsoByName(currency))
            amountTextView.visibility = View.VISIBLE
            amountTextView.text = String.format(
                getString(R.string.transfer_request_share_amount_pattern, formattedAmount, currency)
            )
        }
    }

    // Picks the animation asset for the given theme mode (2 is the dark one)
    private fun converter(mode: Int): String {
        // Any mode other than light or dark falls back to the light animation.
        return when (mode) {
            AppModeUtils.THEME_LIGHT -> "animations/nfc_animation.json"
            AppModeUtils.THEME_DARK -> "animations/nfc_animation_dark.json"
            else -> "animations/nfc_animation.json"
        }
    }

    /**
     * Reports only success, as a long toast.
     */
    inner class SendCallback : NfcMessageSender.Callback {
        override fun onSuccess() {
            Toast.makeText(baseActivity, R.string.transfer_request_nfc_send_success, Toast.LENGTH_LONG).show()
        }
    }

}
