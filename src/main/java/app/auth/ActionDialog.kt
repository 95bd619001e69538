package app.auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.priormobile.R
import by.welvanix.ui.list.ActionItem

/**
 * Bottom sheet listing actions to choose from (e.g. the ways to lock a card); an action's item closes
 * the sheet itself when it runs.
 */
class ActionDialog() : BaseBottomSheetDialogFragment() {

    private var items: List<ActionItem> = emptyList()

    constructor(context: Context, items: List<ActionItem>) : this() {
        this.items = items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_actions, container, false)
        val recycler = view.findViewById<RecyclerView>(R.id.actionsRecycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = CurrencyCashAdapter(requireContext(), items)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Actions can't be restored after the process was recreated: the sheet closes instead.
        if (savedInstanceState != null && items.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }
}
