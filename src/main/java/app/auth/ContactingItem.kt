package app.auth

import android.content.Context
import android.view.View
import android.widget.CheckBox
import by.st.priormobile.R

/**
 * Switchable channel row of the contacting settings list. Toggling the box changes the checked
 * state of the item, which the screen compares with the loaded state before saving.
 */
class ContactingItem(private val item: CheckableItem<Int>, private val needDivider: Boolean) : ListItem {

    override fun getLayoutId(): Int = R.layout.item_contacting_setting

    override fun bind(context: Context, view: View) {
        val checkBox = view.findViewById<CheckBox>(R.id.contactingSettingCheckBox)
        // The listener is cleared first so that restoring a recycled row's state is not taken as
        // the user's change.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = item.name
        checkBox.isChecked = item.checked
        checkBox.setOnCheckedChangeListener { _, isChecked -> item.checked = isChecked }
        view.findViewById<View>(R.id.contactingSettingDivider).visibility =
            if (needDivider) View.VISIBLE else View.GONE
    }
}
