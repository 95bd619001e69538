package by.welvanix.showcase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.auth.BaseActivity2
import app.auth.SpecialOfferClosedEvent
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.network.beans.products.showcase.SpecialOfferItemBean

/**
 * One special offer of the session's showcase: its text lines and, once downloaded, its picture. Closing
 * it returns to the screen that opened it, which shows the session's offers again.
 */
class SpecialOfferActivity : BaseActivity2() {

    override fun isNavigationEnabled(): Boolean = true

    override fun isSecureScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_offer)
        setupToolbar(R.string.showcase_title, true)

        val offer = findOffer(intent.getStringExtra(EXTRA_OFFER_ID))
        if (offer == null) {
            // The session has no such offer any more (signed out or reloaded meanwhile).
            finish()
            return
        }
        findViewById<TextView>(R.id.offerTitle).text = offer.getContent().getLines().joinToString("\n")
        findViewById<ImageView>(R.id.offerImage).apply {
            if (offer.hasImage()) {
                setImageBitmap(offer.getImage())
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onDestroy() {
        if (isFinishing) {
            PriorMobileApp.instance.dependencies.post(SpecialOfferClosedEvent())
        }
        super.onDestroy()
    }

    private fun findOffer(offerId: String?): SpecialOfferItemBean? {
        val offers = PriorMobileApp.instance.activeSession?.specialOffer?.getOffers() ?: return null
        return offers.firstOrNull { it.getOfferId() == offerId }
    }

    companion object {
        private const val EXTRA_OFFER_ID = "specialOfferIdExtra"

        /** Opens the offer for a result under the request code. */
        @JvmStatic
        fun start(activity: Activity, offerId: String?, requestCode: Int) {
            val intent = Intent(activity, SpecialOfferActivity::class.java).putExtra(EXTRA_OFFER_ID, offerId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
