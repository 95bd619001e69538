/*
 * Shows a vertical list of ActionItem entries in a bottom sheet: onCreateView inflates the layout,
 * then fills its RecyclerView through a CurrencyCashAdapter built over items.
 */
package app.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.welvanix.ui.list.ActionItem
import by.st.priormobile.R

class ActionsBottomSheet: BaseBottomSheet() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Must be assigned before the view is created; reading this lateinit while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<ActionItem>

    private fun setupRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.actionsRecycler)
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager

        // The adapter receives the list reference held at this moment, so assigning a new list to
        // items afterwards does not change what is shown.
        val adapter = CurrencyCashAdapter(this.requireContext(), items)
        recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.add_product_actions_bottom_recycler, container, false)
        setupRecyclerView(view)
        return view
    }

}
