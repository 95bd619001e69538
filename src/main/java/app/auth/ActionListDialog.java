package app.auth;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import common.BaseBottomSheetDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing actions; a tap on one reports it to the listener. Built with
 * {@link ActionListDialogBuilder}.
 */
public class ActionListDialog extends BaseBottomSheetDialog {

    public List<ListItem> items = new ArrayList<>();
    public ItemClickListener listener;
    /** Title shown above the actions; 0 for none. */
    public int titleRes;
    /** Title text shown above the actions when no title resource is given; null for none. */
    public CharSequence title;

    public ActionListDialog() {
        // The items and listener cannot be rebuilt after recreation, so the instance is kept.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new CurrencyCashAdapter(requireContext(), items, item -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(list);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        } else if (title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    public static class ActionListDialogBuilder {
        public List<ListItem> items = new ArrayList<>();
        public ItemClickListener listener;
        public int titleRes;
        public CharSequence title;

        public ActionListDialogBuilder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public ActionListDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Same as {@link #setTitle(int)}. */
        public ActionListDialogBuilder setTitleRes(int titleRes) {
            return setTitle(titleRes);
        }

        /** Same as {@link #setListener(ItemClickListener)}. */
        public ActionListDialogBuilder setItemClickListener(ItemClickListener listener) {
            return setListener(listener);
        }

        public ActionListDialogBuilder setItems(List<ListItem> items) {
            this.items = items;
            return this;
        }

        public ActionListDialogBuilder setListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionListDialog build() {
            ActionListDialog dialog = new ActionListDialog();
            dialog.items = new ArrayList<>(items);
            dialog.listener = listener;
            dialog.titleRes = titleRes;
            dialog.title = title;
            return dialog;
        }
    }
}
