package app.auth

import android.content.Context
import android.view.View
import android.widget.TextView
import by.st.priormobile.R

/**
 * Text row of the contacting settings list: the info text on top and each section title.
 */
class ContactingHeader(private val text: String) : ListItem {

    override fun getLayoutId(): Int = R.layout.item_contacting_header

    override fun bind(context: Context, view: View) {
        view.findViewById<TextView>(R.id.contactingHeaderText).text = text
    }
}
