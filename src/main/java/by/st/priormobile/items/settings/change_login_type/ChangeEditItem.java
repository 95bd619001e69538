/*
 * A list row that shows one selectable option with a title, an optional subheader and two check
 * marks, drawn from its enabled and checked state. The constructors fix the title, subheader,
 * enabled and editable values. Only checked can change later, through setChecked, and it is drawn
 * only when bind runs again. bind stores the row view, which getTypeId later reads, so getTypeId
 * needs a prior bind. The edit mark changes only for editable rows, because every change goes
 * through setCheckedEditVisibility.
 */
package by.st.priormobile.items.settings.change_login_type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.AttributeColorResolver;
import app.auth.BaseListItem;
import app.auth.CurrencyCashAdapter;

public class ChangeEditItem extends BaseListItem {

    @BindView(R.id.iclt_text)
    public TextView logintTypeText;
    @BindView(R.id.iclt_subheader)
    public TextView subHeaderText;
    @BindView(R.id.iclt_checked)
    public View checkedImage;
    @BindView(R.id.iclt_checked_edit)
    public View checkedEditImage;

    public final int titleResId;
    public final int subHeaderResId;
    public final boolean enabled;
    public final boolean editable;

    public View itemView;

    public boolean checked;

    /**
     * Defaults to true, and only the three-argument constructor sets another value, right after
     * delegating.
     */
    public boolean showCheckedEdit = true;

    public ChangeEditItem(int titleResId, boolean checked, boolean showCheckedEdit) {
        // Passes -1 as the subheader id and true for enabled; the subheader is set only when
        // enabled is false, so rows built here never use the -1.
        this(titleResId, checked, true, -1, true);
        this.showCheckedEdit = showCheckedEdit;
    }

    public ChangeEditItem(int titleResId, boolean checked, boolean enabled, int subHeaderResId, boolean editable) {
        this.titleResId = titleResId;
        this.checked = checked;
        this.enabled = enabled;
        this.subHeaderResId = subHeaderResId;
        this.editable = editable;
    }

    @Override
    public void bind(Context context, View itemView) {
        // Kept so getTypeId can read the holder tag on this view; until bind runs itemView is null
        // and getTypeId throws a NullPointerException.
        this.itemView = itemView;
        if (enabled) {
            // Every branch sets the subheader's visibility, so a reused view never keeps the
            // subheader of a disabled row it showed before.
            subHeaderText.setVisibility(View.GONE);
            if (checked) {
                checkedImage.setVisibility(View.VISIBLE);
                if(showCheckedEdit){
                    setCheckedEditVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the mark's space, so the row layout does
                    // not shift when showCheckedEdit is false.
                    setCheckedEditVisibility(View.INVISIBLE);
                }
                logintTypeText.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorStrongText));
            } else {
                checkedImage.setVisibility(View.INVISIBLE);
                setCheckedEditVisibility(View.INVISIBLE);
                logintTypeText.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorSecondaryText));
            }
        } else {
            // A disabled row hides both marks even when checked is true, and shows subHeaderResId
            // in their place.
            checkedImage.setVisibility(View.INVISIBLE);
            setCheckedEditVisibility(View.INVISIBLE);

            logintTypeText.setTextColor(AttributeColorResolver.resolve(context, R.attr.colorPriorInactiveText));

            subHeaderText.setVisibility(View.VISIBLE);
            subHeaderText.setText(subHeaderResId);
        }

        logintTypeText.setText(titleResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_change_login_type_edit;
    }

    public int getTypeId() {
        // Casts the tag stored under R.id.item_keyboard_root to CurrencyCashAdapter.ViewHolder; a
        // missing tag gives a NullPointerException and a tag of another type gives a
        // ClassCastException.
        return ((CurrencyCashAdapter.ViewHolder)itemView.getTag(R.id.item_keyboard_root)).getTypeId();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCheckedEditVisibility(int visibility){
        // For non-editable rows the requested visibility is ignored, and checkedEditImage keeps
        // whatever state the layout gave it.
        if(editable){
            checkedEditImage.setVisibility(visibility);
        }
    }
}
