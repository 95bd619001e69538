package by.st.priormobile.fragments.help;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseCallFragment;

/**
 * The recyclerView is bound through CallFragment_ViewBinding.
 */
public class CallFragment extends BaseCallFragment {
    @BindView (R.id.fc_recycler)
    public RecyclerView recyclerView;
}
