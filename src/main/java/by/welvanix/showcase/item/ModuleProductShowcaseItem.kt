/*
 * Renders a special offer as a compact module row with only a title and an image. The title is
 * built by joining the bean's content lines without separators. When the bean holds no bitmap,
 * refreshImage passes the item to the handler's openProduct. A bitmap delivered through
 * applyBitmap is cached on the bean and displayed, so later refreshes skip the handler.
 */
package by.welvanix.showcase.item

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.auth.BaseListItem
import butterknife.BindView
import by.st.priormobile.R
import by.st.priormobile.modules.ModuleShowcase
import by.st.priormobile.network.beans.products.showcase.SpecialOfferItemBean

class ModuleProductShowcaseItem(context: Context,
                                private val clientRegNum: String,
                                private val bean: SpecialOfferItemBean,
                                private val loadImageCallback: ModuleShowcase.ItemClickHandler) : BaseListItem() {
    @BindView(R.id.offerTitle)
    lateinit var offerTitleView: TextView

    @BindView(R.id.offerImage)
    lateinit var offerImageView: ImageView

    override fun bindView(context: Context, view: View) {
        val title = StringBuilder()
        bean.getContent().getLines().forEach {
            title.append(it)
        }
        val titleText = title.toString()

        offerTitleView.text = truncateText(titleText)
        refreshImage()
    }

    fun refreshImage() {
        // Clearing first means the view shows nothing, not an earlier image, until a bitmap is
        // set.
        offerImageView.setImageBitmap(null)

        if (bean.hasImage()) {
            offerImageView.setImageBitmap(bean.getImage())
        } else {
            loadImageCallback.openProduct(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_module_product_showcase
    }

    fun getBean(): SpecialOfferItemBean {
        return bean
    }

    fun getClientRegNum(): String {
        return clientRegNum
    }

    /**
     * Cuts text to 50 characters plus "...", so a 51-character text comes back as 53 characters;
     * shorter text passes through unchanged.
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
