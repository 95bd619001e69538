/*
 * Shows statement details as a read-only list inside a ChooserDialog whose only button closes it.
 * The constructor binds the RecyclerView and then fills it from the given items.
 */
package by.st.priormobile.dialogs.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;

import app.auth.ChooserDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.ListItem;

import java.util.List;

public class StatementDetailsDialog extends ChooserDialog {
    @BindView(R.id.dsd_recycler_view)
    public RecyclerView receclerView;

    public StatementDetailsDialog(Context context, List<ListItem> items) {
        super(context, R.layout.dialog_statement_details, R.string.statements_dialog_details, 0, R.string.statements_dialog_close, false);
        // Binding must come first, because setupStatementList uses receclerView.
        ButterKnife.bind(this, getContentView());
        setupStatementList(items);
    }

    @Override
    public void onNegativeClick() {
        // Runs the base handling, then closes the dialog.
        super.onNegativeClick();
        close();
    }

    public final void setupStatementList(List<ListItem> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        receclerView.setLayoutManager(layoutManager);
        // The adapter gets no click listener, so tapping a row does nothing here.
        CurrencyCashAdapter adapter = new CurrencyCashAdapter(context, items);
        receclerView.setAdapter(adapter);
    }
}
