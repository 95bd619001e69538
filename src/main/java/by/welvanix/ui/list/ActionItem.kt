/*
 * A list row that shows a title supplied by a subclass and an optional divider, and sends taps on
 * the row to execute. bindView must run before the lateinit views are read, because
 * ButterKnife.bind is what assigns them.
 */
package by.welvanix.ui.list

import android.content.Context
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import by.st.priormobile.R
import by.st.priormobile.utils.action.Action

import app.auth.ActionCallback
import app.auth.BaseListItem

import java.io.Serializable

abstract class ActionItem(
    val context: Context,
    private val dividerVisible: Boolean,
    private val callback: ActionCallback<*>?
) : BaseListItem(), Action, Serializable {

    abstract val title: String

    @BindView(R.id.actionTitle)
    lateinit var actionTitle: TextView

    @BindView(R.id.divider)
    lateinit var divider: View

    override fun getLayoutId(): Int = R.layout.item_action

    override fun bindView(context: Context, view: View) {
        ButterKnife.bind(this, view)
        divider.visibility = if (dividerVisible) View.VISIBLE else View.GONE
        view.setOnClickListener { execute() }
        actionTitle.text = title
    }

    override fun execute() {
        // With a null callback, a tap does nothing.
        callback?.onAction()
    }
}
