/*
 * Renders one special offer as a list row. bindView joins the bean's content lines into a
 * description, shortens the title and description, and then refreshImage either shows a cached
 * bitmap or asks the fragment's loader to fetch one. A bitmap delivered through applyBitmap is
 * stored on the bean, so later binds show it without another request. getBean and getClientRegNum
 * expose the data the loader works with.
 */
package by.welvanix.showcase.item

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.auth.BaseListItem
import butterknife.BindView
import by.welvanix.showcase.FullProductShowcaseFragment
import by.st.priormobile.R
import by.st.priormobile.network.beans.products.showcase.SpecialOfferItemBean

class FullProductShowcaseItem(private val clientRegNum: String,
                              private val bean: SpecialOfferItemBean,
                              private val loadImageCallback: FullProductShowcaseFragment.ItemImageLoader) : BaseListItem() {

    @BindView(R.id.offerTitle)
    lateinit var offerTitleView: TextView

    @BindView(R.id.offerDescription)
    lateinit var offerDescriptionView: TextView

    @BindView(R.id.offerImage)
    lateinit var offerImageView: ImageView

    override fun getLayoutId(): Int {
        return R.layout.item_full_product_showcase
    }

    override fun bindView(context: Context, view: View) {
        val description = StringBuilder()
        // Lines are joined with no separator, so ["Save", "now"] becomes "Savenow".
        bean.getContent().getLines().forEach {
            description.append(it)
        }
        offerTitleView.text = truncateText(bean.getTitle())
        offerDescriptionView.text = truncateText(description.toString())
        refreshImage()
    }

    fun refreshImage() {
        // Clearing first stops the view from keeping an image from an earlier bind while a load is
        // pending.
        offerImageView.setImageBitmap(null)

        if (bean.hasImage()) {
            offerImageView.setImageBitmap(bean.getImage())
        } else {
            loadImageCallback.loadImage(this)
        }
    }

    fun getBean(): SpecialOfferItemBean {
        return bean
    }

    fun getClientRegNum(): String {
        return clientRegNum
    }

    /**
     * Keeps at most 50 characters and appends "...", so a 60-character title becomes 53
     * characters; text of 50 characters or fewer is returned unchanged.
     */
    fun truncateText(text: String): String {
        var text = text
        val maxTextLength = 50

        if (text.length > maxTextLength) {
            text = text.substring(0, maxTextLength)
            text += "..."
        }

        return text
    }

    fun applyBitmap(bitmap: Bitmap) {
        bean.setImage(bitmap)
        offerImageView.setImageBitmap(bitmap)
    }
}
