/*
 * Shows a list of currency entries in a ChooserDialog and reports the tapped entry's Iso to an
 * IsoChooserListener. The constructor binds the RecyclerView from the content view and then fills
 * it, so binding must happen before setupList. A tap closes the dialog before the listener is
 * called, and the cancel button closes it without a callback.
 */
package by.st.priormobile.dialogs.converter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.items.currency.ConvertIsoItem;

import app.auth.ChooserDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.ItemClickListener;
import app.auth.ListItem;

import java.util.List;

public class IsoChooserDialog extends ChooserDialog {
    public IsoChooserListener listener;
    @BindView(R.id.dci_iso_chooser)
    public RecyclerView isoChooser;

    public IsoChooserDialog(Context context, List<ListItem> items, IsoChooserListener listener) {
        // The layout, title and cancel text are fixed; the caller supplies only the items and the
        // listener.
        super(context, R.layout.dialog_chooser_iso, R.string.converter_iso_chooser_dialog_title, 0, R.string.converter_iso_chooser_dialog_cancel, false);
        this.listener = listener;
        ButterKnife.bind(this, getContentView());
        setupList(items);
    }

    /**
     * Returns the dialog typed as ChooserDialog, so callers can use only the base-class API.
     */
    public static ChooserDialog create(Context context, List<ListItem> items, IsoChooserListener listener) {
        return new IsoChooserDialog(context, items, listener);
    }

    @Override
    public void onNegativeClick() {
        // Runs the base handling, then closes the dialog; the listener is not called on cancel.
        super.onNegativeClick();
        close();
    }

    public final void setupList(List<ListItem> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        isoChooser.setLayoutManager(layoutManager);
        // Every item must be a ConvertIsoItem, or the cast throws when it is tapped. The dialog
        // closes before the Iso is handed on.
        CurrencyCashAdapter adapter = new CurrencyCashAdapter(context, items, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                close();
                listener.onIsoSelected(((ConvertIsoItem) item).getIso());
            }
        });
        isoChooser.setAdapter(adapter);
    }

    public interface IsoChooserListener {
        void onIsoSelected(Iso iso);
    }
}
