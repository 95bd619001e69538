/*
 * List row that shows a title and an icon from resource ids and runs its Action when the row is
 * tapped. An optional ColorTheme overrides the title colour and the icon tint, each only when it
 * is set. The views come from ButterKnife @BindView fields, which bind reads, so they must be
 * bound before bind runs.
 */
package by.welvanix.products

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import by.st.priormobile.R

import by.st.priormobile.utils.action.Action

import app.auth.BaseListItem
import app.auth.ColorResolver

class ProductActionItem(
    private val titleResource: Int,
    private val iconResource: Int,
    private val action: Action,
    private val colors: ColorTheme? = null
) : BaseListItem() {

    @BindView(by.st.priormobile.R.id.rootLayout)
    lateinit var rootLayout: View

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.icon)
    lateinit var icon: ImageView

    override fun getLayoutId(): Int {
        return by.st.priormobile.R.layout.item_product_action
    }

    override fun bind(context: Context, view: View) {
        title.setText(titleResource)
        icon.setImageResource(iconResource)
        // Null colours keep the layout's styling; the tint uses SRC_IN, so the icon keeps its
        // shape and its colour is replaced.
        colors?.let {
            colors.titleColor?.let {
                title.setTextColor(ColorResolver.getColor(context, colors.titleColor))
            }
            colors.iconTintColor?.let {
                icon.setColorFilter(ColorResolver.getColor(context, colors.iconTintColor), PorterDuff.Mode.SRC_IN)
            }
        }
        // The listener is set on each bind and replaces any earlier one on the same view.
        rootLayout.setOnClickListener {
            action.execute()
        }
    }

    class ColorTheme(
        val titleColor: Int? = null,
        val iconTintColor: Int? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ColorTheme) return false
            if (titleColor != other.titleColor) return false
            if (iconTintColor != other.iconTintColor) return false
            return true
        }

        /**
         * A null Int hashes to 0, so ColorTheme(titleColor = 2, iconTintColor = null) gives 31 * 2
         * + 0 = 62.
         */
        override fun hashCode(): Int {
            var result = titleColor.hashCode()
            result = 31 * result + iconTintColor.hashCode()
            return result
        }

        override fun toString(): String {
            return "ColorTheme(titleColor=$titleColor, iconTintColor=$iconTintColor)"
        }
    }
}
