/*
 * Shows a chooser dialog holding a vertical list and reports the picked entry to a listener. One
 * pair of constructors takes strings and reports the chosen index, and the other takes ListItem
 * objects and reports the item itself. Each constructor sets only the listener for its own mode
 * and binds the chooser view before filling it, so each show method works only with the listener
 * its constructor set. Picking an entry dismisses the dialog before the listener runs.
 */
package by.st.priormobile.dialogs;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.priormobile.R;
import by.st.priormobile.items.common.SelectItem;

import app.auth.ChooserDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.ItemClickListener;
import app.auth.ListItem;

import java.util.List;

public class SelectItemDialog extends ChooserDialog {

    public OnIndexSelectedListener indexSelectedListener;
    public OnItemSelectedListener itemSelectedListener;

    @BindView(R.id.dcl_chooser)
    public RecyclerView chooser;

    public SelectItemDialog(Context context, String title, List<String> titles, OnIndexSelectedListener listener, int selected) {
        super(context, R.layout.dialog_chooser_layout, title, 0, R.string.cancel, false);

        indexSelectedListener = listener;

        // Binding must come before showStringItems, because that method uses chooser.
        ButterKnife.bind(this, getDialogView());
        showStringItems(titles, selected);
    }

    public SelectItemDialog(Context context, int titleId, List<String> titles, OnIndexSelectedListener listener, int selected) {
        // Resolves the title resource to a string and delegates to the constructor that takes a
        // string title.
        this(context, context.getResources().getString(titleId), titles, listener, selected);
    }

    public SelectItemDialog(Context context, int titleId, List<ListItem> items, OnItemSelectedListener listener) {
        super(context, R.layout.dialog_chooser_layout, titleId, 0, R.string.cancel, false);

        itemSelectedListener = listener;

        ButterKnife.bind(this, getDialogView());
        showItems(items);
    }

    @Override
    public void onCancel() {
        super.onCancel();

        // Cancelling also closes the dialog, and no selection listener is called.
        dismissDialog();
    }

    public final void showItems(List<ListItem> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        chooser.setLayoutManager(layoutManager);
        chooser.setAdapter(new CurrencyCashAdapter(context, items, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                dismissDialog();

                itemSelectedListener.onItemSelected(item);
            }
        }));
    }

    public final void showStringItems(List<String> items, int selected) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        chooser.setLayoutManager(layoutManager);
        // createItems turns the strings into SelectItem entries, given the selected index. The
        // click handler casts the clicked entry back to SelectItem and reports its position.
        chooser.setAdapter(new CurrencyCashAdapter(context, SelectItem.createItems(items, selected), new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                dismissDialog();

                indexSelectedListener.onIndexSelected(((SelectItem) item).getPosition());
            }
        }));
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(ListItem item);
    }
}
