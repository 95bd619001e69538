package by.st.priormobile.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Material edit text that can refuse copy, cut and paste, and that limits its length without
 * dropping the input filters already set on it.
 */
public class AdvancedMaterialEditText extends MaterialEditText {

    public boolean copyPasteEnabled = true;
    public int maxLength = -1;

    public AdvancedMaterialEditText(Context context) {
        super(context);
    }

    public AdvancedMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With copy and paste disabled, long press opens no selection menu and the clipboard
     * actions of the context menu are ignored.
     */
    public void setCopyPasteEnabled(boolean enabled) {
        copyPasteEnabled = enabled;
        setLongClickable(enabled);
        setTextIsSelectable(false);
        ActionMode.Callback callback = enabled ? null : new BlockingActionModeCallback();
        setCustomSelectionActionModeCallback(callback);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(callback);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (!copyPasteEnabled && (id == android.R.id.paste || id == android.R.id.copy || id == android.R.id.cut
                || id == android.R.id.pasteAsPlainText)) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * -1 until setMaxLength is called.
     */
    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Replaces an earlier length limit and keeps every other filter, e.g. a symbol filter set
     * before stays in force. A value below 0 removes the limit.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        if (maxLength >= 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * Refuses to open the selection or insertion menu.
     */
    public static class BlockingActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
