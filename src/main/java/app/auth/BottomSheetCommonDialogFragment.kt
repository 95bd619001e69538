/*
 * The Builder copies a title resource id and an action list straight into a new fragment's fields,
 * and onCreateView shows that title above a vertical list of the actions. These fields live only
 * in memory, not in the fragment's arguments, so after recreation they are back to their defaults
 * (no title, no actions).
 */
package app.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.priormobile.R
import by.welvanix.ui.list.ActionItem

/**
 * Bottom sheet with a title over a list of actions, made by its [Builder].
 */
class BottomSheetCommonDialogFragment : BaseBottomSheetDialogFragment() {

    private var titleRes: Int = 0
    private var items: List<ActionItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions can't be restored after the process was recreated: the sheet closes instead.
        if (savedInstanceState != null && items.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_common_bottom_sheet, container, false)
        val title = view.findViewById<TextView>(R.id.bottomSheetTitle)
        // A title id of 0 means no title, so the title view is removed from the layout instead of
        // left empty.
        if (titleRes != 0) {
            title.setText(titleRes)
        } else {
            title.visibility = View.GONE
        }
        val recycler = view.findViewById<RecyclerView>(R.id.actionsRecycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = CurrencyCashAdapter(requireContext(), items)
        return view
    }

    class Builder {
        private var titleRes: Int = 0
        private var items: List<ActionItem> = emptyList()

        fun setTitle(titleRes: Int): Builder {
            this.titleRes = titleRes
            return this
        }

        /** The actions; null leaves the list empty. */
        fun setItems(items: List<ActionItem>?): Builder {
            // Storing an empty list keeps items non-null, so the sheet then opens with no rows.
            this.items = items ?: emptyList()
            return this
        }

        /**
         * Each call makes a new fragment from the builder's current values, so one builder can
         * build several sheets.
         */
        fun build(): BottomSheetCommonDialogFragment {
            val fragment = BottomSheetCommonDialogFragment()
            fragment.titleRes = titleRes
            fragment.items = items
            return fragment
        }
    }
}
