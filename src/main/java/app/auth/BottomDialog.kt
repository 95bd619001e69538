package app.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.priormobile.R
import by.welvanix.ui.list.ActionItem

/**
 * Bottom sheet listing actions; each action runs when tapped and may dismiss the sheet itself.
 */
open class BottomDialog : BaseBottomSheetDialogFragment() {

    /** Sets the actions; they are kept in the arguments so they survive recreation. */
    fun setActions(actions: List<ActionItem>) {
        val values = arguments ?: Bundle()
        values.putSerializable(ACTIONS_KEY, ArrayList(actions))
        arguments = values
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_actions_bottom_recycler, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.actionsRecycler)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        @Suppress("UNCHECKED_CAST")
        val actions = arguments?.getSerializable(ACTIONS_KEY) as List<ActionItem?>?
        if (actions != null) {
            recyclerView.adapter = CurrencyCashAdapter(context, actions, null)
        }
        return view
    }

    companion object {
        private const val ACTIONS_KEY = "actionsBundleKey"
    }
}
