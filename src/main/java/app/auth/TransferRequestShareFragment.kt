/*
 * Shows a transfer request as a QR code and offers several ways to pass it on: share the bitmap
 * with the link, copy the link, open an NFC share screen, or close back to the payments screen.
 * show packs the link, masked card number, optional amount and currency into the arguments under
 * fixed keys, and the setup methods read them back with the same keys. onActivityCreated must read
 * the link and build the bitmap before it sets up the toolbar action and the views, because both
 * use these lateinit fields.
 */
package app.auth

import androidx.fragment.app.FragmentManager

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import by.welvanix.communication.nfc.NfcAdapterStatus
import by.welvanix.utils.share.ShareUtils
import by.st.mbank_utils.beans.Iso
import by.st.priormobile.R
import by.st.priormobile.fragments.payments.PaymentMainFragment

import com.nabinbhandari.android.permissions.Permissions

class TransferRequestShareFragment : BaseFragment2() {

    /**
     * Each screen keeps its own QR bitmap and link, so a screen deeper in the back stack still
     * shares its own request.
     */
    lateinit private var qrBitmap: Bitmap

    lateinit private var qrLink: String

    companion object {

        private val TAG = TransferRequestShareFragment::class.java.canonicalName


        /**
         * The amount may be null. The other values must be non-null, because later reads cast them
         * to non-null String.
         */
        fun show(fragmentManager: FragmentManager, qrLink: String, maskedCardNumber: String, amountValue: String?,
                 currency: String) {
            val bundle = Bundle()
            // These keys must match the reads in readQrLinkArgument, setupNfcShareButton and
            // setupViews.
            bundle.putString("qrLinkBundle", qrLink)
            bundle.putString("maskedCardNumberBundle", maskedCardNumber)
            bundle.putString("amountValueBundle", amountValue)
            bundle.putString("currencyValueBundle", currency)

            val fragment = TransferRequestShareFragment()
            fragment.arguments = bundle
            FragmentNavigator.addFragment(fragmentManager, R.id.amaz_content_frame, fragment, TAG)
        }
    }

    // ========================================================================
    //   QR LINK & BITMAP
    // ========================================================================

    fun generateQrBitmap(link: String): Bitmap {
        val writer = QrCodeBuilder.from(link)
        // This fixed size gives the one bitmap that is both shown in qrView and shared.
        writer.withSize(500, 500)
        return writer.bitmap()
    }

    private fun readQrLinkArgument() {
        // Throws if the link argument is missing, because the cast is to a non-null String.
        qrLink = arguments?.get("qrLinkBundle") as String
        qrBitmap = generateQrBitmap(qrLink)
    }


    private fun copyQrLinkToClipboard() {
        val clipboard = ContextUtils.getSystemService(baseActivity, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("", qrLink)
        if (clipboard != null) {
            clipboard.primaryClip = clip
        }

        // The toast reports a successful copy only when the clipboard service was found.
        if (clipboard != null) {
            clipboard.primaryClip = clip
            Toast.makeText(baseActivity, resources.getString(R.string.transfer_request_receiver_link_copied),
                    Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(baseActivity, resources.getString(R.string.transfer_request_receiver_link_non_copied),
                    Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupNfcShareButton() {
        // The title is set before the NFC check, so it shows even when NFC is unavailable and no
        // action is added.
        baseActivity.setToolbarTitle(R.string.payments_item_transfer_request, true)

        val nfcAdapterStatus = NfcAdapterChecker.getNfcAdapterStatus(baseActivity)
        if (nfcAdapterStatus === NfcAdapterStatus.UNAVAILABLE) {
            return
        }

        // The arguments are read when the button is tapped, and this screen's link is passed on to
        // the NFC share screen.
        val onClickListener = View.OnClickListener {
            val maskedCardNumber = arguments?.get("maskedCardNumberBundle") as String
            val amountValue = arguments?.get("amountValueBundle") as String?
            val currencyValue = arguments?.get("currencyValueBundle") as String
            NfcShareFragment.show(baseActivity.supportFragmentManager, qrLink, maskedCardNumber, amountValue, currencyValue)
        }

        baseActivity.setToolbarAction(
            IconFactory.create(baseActivity, R.drawable.ic_nfc_share, onClickListener)
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readQrLinkArgument()
        setupNfcShareButton()
        setupViews()
    }

    private fun setupViews() {
        val maskedCardNumber = arguments?.get("maskedCardNumberBundle") as String
        // The amount is the only optional argument; when it is null, the amount view keeps the
        // visibility set in its layout.
        val amountValue = arguments?.get("amountValueBundle") as String?
        val currencyValue = arguments?.get("currencyValueBundle") as String


        // Views are found in this screen's own layout, not in an older share screen under it.
        val qrView = requireView().findViewById<ImageView>(R.id.qrView)
        val infoTextView = requireView().findViewById<TextView>(R.id.infoTextView)
        val amountTextView = requireView().findViewById<TextView>(R.id.amountTextView)
        qrView.setImageBitmap(qrBitmap)

        infoTextView.text =
                String.format(getString(R.string.transfer_request_share_info_pattern, maskedCardNumber))

        amountValue?.let {
            val toDisplay: String = AmountFormatter.formatAmount(it.toDouble(),
                    Iso.getIsoByName(currencyValue))
            amountTextView.visibility = TextView.VISIBLE
            amountTextView.text =
                    String.format(getString(R.string.transfer_request_share_amount_pattern, toDisplay, currencyValue))
        }
        requireView().findViewById<Button>(ViewIds.shareButton).setOnClickListener {
            // Sharing runs only after the storage write permission is granted, and the analytics
            // event is sent only from onGranted.
            Permissions.check(baseActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), null, null, object :
                PermissionCallback() {
                override fun onGranted() {
                    TransferRequestAnalytics().sendSuccessRequestByQR()
                    ShareUtils.shareBitmap(baseActivity, qrBitmap, null, qrLink)
                }
            })
        }

        requireView().findViewById<Button>(ViewIds.closeButton).setOnClickListener {
            // Close replaces the current content with the payments main screen, built for
            // navigation.
            val newFragment = PaymentMainFragment.newInstanceForNavigation(true)
            FragmentNavigator.replaceFragment(fragmentManager, R.id.amaz_content_frame, newFragment, PaymentMainFragment.TAG)
        }

        requireView().findViewById<TextView>(ViewIds.copyLinkTextView).setOnClickListener{
            copyQrLinkToClipboard()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it; setupViews later finds its child views in
        // this layout from onActivityCreated.
        return inflater.inflate(R.layout.fragment_transfer_request_share, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
