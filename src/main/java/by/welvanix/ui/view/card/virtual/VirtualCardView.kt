/*
 * Shows a virtual bank card. On construction it inflates the card layout, starts its Lottie,
 * shimmer and blink animations and sets the OCR font on the card number. Callers then fill it with
 * setCardInstance, which writes the name, number, balance, up to three non-RUB equivalents and an
 * expiry line. They wire the copy, settings and CVV actions through the listener setters. Every
 * method after init finds its views by id in the inflated layout, so that inflation must have run
 * first.
 */
package by.welvanix.ui.view.card.virtual

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import app.auth.AmountFormatter
import app.auth.CardNumberFormatter
import app.auth.DateFormatUtils
import app.auth.SpanFormatter
import by.welvanix.utils.text.spannable.CustomTypefaceSpan
import by.st.mbank_utils.beans.Iso
import by.st.priormobile.R
import by.st.priormobile.enumes.PriorDateFormat
import by.st.priormobile.network.beans.products.EquivalentBean
import by.st.priormobile.views.ShimmerFrameLayout
import com.airbnb.lottie.LottieAnimationView
import selmenix.MBankCard
import java.util.ArrayList

class VirtualCardView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        initView(context)
    }

    /**
     * Returns a new list, which is empty for null input. It keeps each bean whose currency name
     * Iso.getIsoByName does not map to RUB, in the original order, and only reads the input.
     */
    fun filterNonRubEquivalents(equivalents: List<EquivalentBean>?): List<EquivalentBean> {
        val result = ArrayList<EquivalentBean>()
        if (equivalents != null) {
            for (bean in equivalents) {
                val iso = Iso.getIsoByName(bean.currency)
                if (iso !== Iso.RUB) {
                    result.add(bean)
                }
            }
        }
        return result
    }

    /**
     * Gives the formatted amount followed by the currency code, e.g. an amount formatted as
     * "12.50" with currency "USD" gives "12.50 USD".
     */
    fun formatEquivalent(bean: EquivalentBean): String {
        return String.format("%s %s",
            AmountFormatter.formatAmount(bean.amount, bean.currency),
            bean.currency)
    }

    fun startAnimations() {
        val animationView = findViewById<LottieAnimationView>(R.id.animationView)
        animationView.setAnimation("virtual_card_animation.json")
        animationView.playAnimation()

        // Tapping the animation runs playAnimation() again on the same view.
        animationView.setOnClickListener { animationView.playAnimation() }

        // The angle, duration and base alpha are set before startShimmerAnimation, so the first
        // sweep already uses them.
        val shimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
        shimmerFrameLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_0)
        shimmerFrameLayout.setDuration(3000)
        shimmerFrameLayout.setBaseAlpha(0.6f)
        shimmerFrameLayout.startShimmerAnimation()

        // The blink animation runs on the whole root container, on top of the Lottie and shimmer
        // effects inside it.
        findViewById<View>(R.id.rootContainer).startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.anim_blink)
        )
    }

    fun applyCardNumberFont() {
        // The font file is loaded from assets on every call, and setCardInstance loads the same
        // file again for the expiry date.
        val tf = Typeface.createFromAsset(context.assets, "fonts/OCRAStd.otf")
        val t: TextView = findViewById<TextView>(R.id.cardNumber)
        t.setTypeface(tf)
    }

    fun initView(context: Context) {
        // attachToRoot true makes this FrameLayout the parent of the card layout, and that must
        // happen before any findViewById in this class.
        LayoutInflater.from(context).inflate(R.layout.view_virtual_card, this, true)

        // Below API 23 (M) the content gets a separate legacy background drawable. On newer
        // versions the layout's own background stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            findViewById<View>(R.id.cardContentLayout).setBackgroundResource(R.drawable.ic_legacy_virtual_card_background)
        }

        // Animations and the font are applied at construction, so the card is already animated
        // before any data is set.
        startAnimations()

        applyCardNumberFont()
    }

    fun setCopyNumberAction(labelResId: Int, callback: OnClickListener) {
        (findViewById<View>(R.id.copyNumberActionLabel) as TextView).setText(labelResId)
        findViewById<View>(R.id.copyNumberAction).setOnClickListener(callback)
    }

    fun setCardInstance(virtualCard: MBankCard) {
        setCardName(virtualCard.name)
        setCardNumber(virtualCard.rawCardNumber)

        var t: TextView = findViewById<TextView>(R.id.cardBalance)
        // The balance line is price formatted by AmountFormatter with imageUrl passed as its
        // currency argument, followed by imageUrl, then styled by SpanFormatter with a large light
        // text style.
        t.setText(SpanFormatter.format(
            context,
            String.format(
                "%s %s",
                AmountFormatter.formatAmount(
                    virtualCard.price,
                    virtualCard.imageUrl
                ),
                virtualCard.imageUrl
            ),
            R.style.PriorTextView_Light_BigLarge
        ))

        val textViews = listOf<TextView>(
            findViewById<TextView>(R.id.firstEquivalent),
            findViewById<TextView>(R.id.secondEquivalent),
            findViewById<TextView>(R.id.thirdEquivalent)
        )

        val equivalents = filterNonRubEquivalents(virtualCard.getEquivalents())

        // Only as many equivalents as there are views are shown
        var index = 0
        // With five non-RUB equivalents only the first three are written. With one, the second and
        // third views keep whatever text they had before.
        for (equivalent in equivalents) {
            if (index < textViews.size) {
                textViews[index].setText(formatEquivalent(equivalent))
            }

            index++
        }

        t = findViewById<TextView>(R.id.expireDate)
        // With no expiry date the view is left as it is.
        if (virtualCard.expireDate != null) {
            val pattern = context.getString(R.string.product_card_virtual_expire_pattern)
            val formatted = DateFormatUtils.formatDate(virtualCard.expireDate, PriorDateFormat.CARD_EXPIRE.format)

            // The break index is measured in the unformatted pattern, so it matches dateString
            // only while the placeholder comes after the newline. For example, pattern "Valid\n%s"
            // gives 5, and the span then covers the newline and the date.
            val breakPosition = pattern.indexOf('\n')
            val dateString = String.format(pattern, formatted)
            val styledDateString = SpannableString(dateString)

            // The OCR font applies from the line break to the end of the text
            val tf = Typeface.createFromAsset(context.assets, "fonts/OCRAStd.otf")
            styledDateString.setSpan(CustomTypefaceSpan("OCRAStd", tf), breakPosition, styledDateString.length, 0)

            t.setText(styledDateString)
        }
    }

    fun setCardName(cardName: String) {
        val t: TextView = findViewById<TextView>(R.id.cardName)
        t.setText(cardName)
    }

    fun setCardNumber(cardNumber: String) {
        val t: TextView = findViewById<TextView>(R.id.cardNumber)
        t.setText(CardNumberFormatter.format(cardNumber))
    }

    fun setCardSettingsCallback(callback: OnClickListener) {
        findViewById<View>(R.id.cardSettings).setOnClickListener(callback)
    }

    fun setGetCvvCallback(callback: OnClickListener) {
        findViewById<View>(R.id.getCvvAction).setOnClickListener(callback)
    }
}
