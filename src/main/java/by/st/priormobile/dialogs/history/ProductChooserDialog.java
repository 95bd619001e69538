/*
 * Shows a list of products in a ChooserDialog and hands the tapped entry's MBProduct to a
 * ProductChooserListener. The constructor binds the RecyclerView from the card chooser layout
 * before filling it, because setupList uses that field. Tapping an entry closes the dialog and
 * then notifies the listener, and cancel only closes it.
 */
package by.st.priormobile.dialogs.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.items.history.ProductItem;

import app.auth.ChooserDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.ItemClickListener;
import app.auth.ListItem;

import java.util.List;

public class ProductChooserDialog extends ChooserDialog {
    public ProductChooserListener listener;
    /**
     * Despite its name, this field holds the product list from dialog_chooser_card.
     */
    @BindView(R.id.dcc_card_chooser)
    public RecyclerView isoChooser;

    public ProductChooserDialog(Context context, List<ListItem> items, ProductChooserListener listener) {
        // Uses the card-choosing title together with the same cancel text as the currency chooser.
        super(context, R.layout.dialog_chooser_card, R.string.checks_filter_card_choose_cards, 0, R.string.converter_iso_chooser_dialog_cancel, false);
        this.listener = listener;
        ButterKnife.bind(this, getContentView());
        setupList(items);
    }

    /**
     * Returns the dialog typed as ChooserDialog, so callers can use only the base-class API.
     */
    public static ChooserDialog create(Context context, List<ListItem> items, ProductChooserListener listener) {
        return new ProductChooserDialog(context, items, listener);
    }

    @Override
    public void onNegativeClick() {
        // Runs the base handling, then closes the dialog without calling the listener.
        super.onNegativeClick();
        close();
    }

    public final void setupList(List<ListItem> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        isoChooser.setLayoutManager(layoutManager);
        // Every item must be a ProductItem, or the cast throws on tap. The dialog is closed before
        // the product is passed on.
        CurrencyCashAdapter adapter = new CurrencyCashAdapter(context, items, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                close();
                listener.onProductSelected(((ProductItem) item).getProduct());
            }
        });
        isoChooser.setAdapter(adapter);
    }

    public interface ProductChooserListener {
        void onProductSelected(MBProduct product);
    }
}
