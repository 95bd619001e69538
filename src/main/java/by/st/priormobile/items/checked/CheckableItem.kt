/*
 * A list row with a text label that shows either a checkbox or a switch, chosen by mode, and keeps
 * its checked flag in step with that view. Any user toggle goes through one shared handler. It
 * stores the new state, tells the optional parent the item's id, and then tells the optional
 * listener the value and state. updateChecked sets the state from code, and wrapping it in
 * detachListeners and attachListeners keeps the handler, and so the parent and listener, from
 * being told.
 */
package by.st.priormobile.items.checked

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import butterknife.BindView
import by.st.priormobile.R
import com.kyleduo.switchbutton.SwitchButton
import app.auth.BaseListItem
import common.ItemCallback
import java.util.Random

class CheckableItem<T>(
        val textDescription: String,
        var checked: Boolean,
        var value: T,
        val mode: Mode,
        val showDivider: Boolean,
        val parent: ItemCallback<CheckableItem<*>>?,
        val listener: ValueChangeListener<T>?
) : BaseListItem() {
    enum class Mode {
        CHECKABLE,
        SWITCHABLE
    }

    interface ValueChangeListener<T> {
        fun onValueChanged(value: T, checked: Boolean)
    }

    class CheckedChangeHandler<T>(
            private val itemDelegate: CheckableItem<T>
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            itemDelegate.checked = isChecked

            itemDelegate.parent?.onItemChanged(itemDelegate.id)
            itemDelegate.listener?.onValueChanged(itemDelegate.value, isChecked)
        }
    }

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.textContent)
    lateinit var textContent: TextView

    @BindView(R.id.checkBox)
    lateinit var checkBox: CheckBox

    @BindView(R.id.switchButton)
    lateinit var switchButton: SwitchButton

    // регистрируем элемент у родителя до создания обработчика
    init {
        // Initializers run in declaration order, so during addItem the handler is still null and
        // id still reads 0.
        parent?.addItem(this)
    }

    private val checkedChangeHandler: CheckedChangeHandler<T> = CheckedChangeHandler(this)

    /**
     * A random Int per instance, possibly negative; it is what the parent receives on every
     * change.
     */
    val id: Int = Random().nextInt()

    override fun bindView(context: Context, view: View) {
        checkBox.visibility = if (mode === Mode.CHECKABLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        switchButton.visibility = if (mode === Mode.SWITCHABLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        divider.visibility = if (showDivider) {
            View.VISIBLE
        } else {
            View.GONE
        }

        textContent.text = textDescription

        // The stored state is pushed to the view before this item's handler is attached, so the
        // initial set does not trigger that handler.
        updateChecked(checked)
        bindListeners()
    }

    fun detachListeners() {
        if (hasBoundViews()) {
            when (mode) {
                Mode.CHECKABLE -> {
                    checkBox.setOnCheckedChangeListener(null)
                }

                Mode.SWITCHABLE -> {
                    switchButton.setOnCheckedChangeListener(null)
                }
            }
        }
    }

    fun attachListeners() {
        if (hasBoundViews()) {
            when (mode) {
                Mode.CHECKABLE -> {
                    checkBox.setOnCheckedChangeListener(checkedChangeHandler)
                }

                Mode.SWITCHABLE -> {
                    switchButton.setOnCheckedChangeListener(checkedChangeHandler)
                }
            }
        }
    }

    /**
     * Attaches to both views whatever the mode, while attachListeners and detachListeners act only
     * on the view for the current mode.
     */
    private fun bindListeners() {
        checkBox.setOnCheckedChangeListener(checkedChangeHandler)
        switchButton.setOnCheckedChangeListener(checkedChangeHandler)
    }

    private fun hasBoundViews(): Boolean {
        // False until both views are injected; before that, the methods that call it skip the
        // views.
        return this::checkBox.isInitialized && this::switchButton.isInitialized
    }

    fun updateChecked(checked: Boolean) {
        if (hasBoundViews()) {
            when (mode) {
                Mode.CHECKABLE -> {
                    checkBox.isChecked = checked
                }

                Mode.SWITCHABLE -> {
                    switchButton.isChecked = checked
                }
            }
        }
        // The flag is stored even when there are no views, so the next bindView shows it.
        this.checked = checked
    }

    override fun getLayoutId(): Int {
        return R.layout.item_checkable
    }
}
