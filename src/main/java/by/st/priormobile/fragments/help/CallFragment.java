/*
 * Extends app.auth.CallFragment with a recyclerView bound to the view with id fc_recycler.
 */
package by.st.priormobile.fragments.help;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;

public class CallFragment extends app.auth.CallFragment {
    @BindView (R.id.fc_recycler)
    public RecyclerView recyclerView;
}
