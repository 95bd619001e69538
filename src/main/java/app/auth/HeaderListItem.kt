/*
 * A list item that inflates the header layout and shows headerText in it.
 */
package app.auth

import android.content.Context
import android.view.View
import android.widget.TextView
import by.st.priormobile.R

class HeaderListItem(val headerText: String): BaseListItem() {
    override fun getLayoutResId(): Int = R.layout.item_list_header

    override fun bindView(context: Context?, view: View?) {
        // A null view or a missing id sets nothing and raises no error.
        view?.findViewById<TextView>(R.id.headerText)?.let {
            it.text = headerText
        }
    }
}
