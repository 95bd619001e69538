/*
 * A list row that shows an icon and an HTML-formatted title and runs the given action when the row
 * is tapped. bind reads the three lateinit views, so they must already be bound from the item
 * layout before bind runs; reading them earlier throws.
 */
package by.st.priormobile.items.helper.manager

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import butterknife.BindView

import by.st.priormobile.R
import by.st.priormobile.utils.action.Action

import app.auth.BaseListItem

/**
 * Элемент отображения для блока
 */
class PersonalManagerItem(
    private val title: String,
    @DrawableRes
    private val iconResourceId: Int,
    private val action: Action,
) : BaseListItem() {

    @BindView(R.id.itemIcon)
    lateinit var icon: ImageView

    @BindView(R.id.itemTitle)
    lateinit var text: TextView

    @BindView(R.id.itemRootLayout)
    lateinit var root: View

    override fun getLayoutId(): Int = R.layout.item_personal_manager

    override fun bind(context: Context?, view: View?) {
        icon.setImageResource(iconResourceId)
        // The Html.fromHtml overload with a mode flag exists only from API 24 (N), so older
        // devices fall back to the deprecated one-argument form and markup in the title renders
        // either way.
        text.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(title)
        }
        // The listener sits on the root layout, so a tap anywhere on the row triggers the action,
        // and each bind replaces the previous listener.
        root.setOnClickListener {
            action.execute()
        }
    }
}
