/*
 * Settings row with a title, a switch and a divider below it. Each constructor fills one of
 * checkedListener and clickListener and sets the other to null, and bindView picks the switch's
 * wiring from that: a checked-change listener reacts to toggles, while a click listener reacts to
 * taps with dragging suppressed. setChecked and setDividerHidden act on the bound views and need
 * the binding to have run first.
 */
package by.st.priormobile.items.settings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import com.kyleduo.switchbutton.SwitchButton;

import app.auth.BaseListItem;
import app.auth.CurrencyCashAdapter;

public class SettingsSwitchItem extends BaseListItem {
    @BindView(R.id.settings_name)
    public TextView settingsName;
    @BindView(R.id.settings_switch)
    public SwitchButton settingsSwitch;
    @BindView(R.id.iss_divider)
    public View divider;

    public View itemView;
    public final int titleRes;
    /**
     * hideDividerWhenOff makes the divider invisible while the initial state is off.
     */
    public final boolean checked, hideDividerWhenOff;
    public final View.OnClickListener clickListener;
    public final CompoundButton.OnCheckedChangeListener checkedListener;

    public SettingsSwitchItem(final int titleRes, final boolean checked,
                       final CompoundButton.OnCheckedChangeListener checkedListener, final boolean hideDivider) {
        this.titleRes           = titleRes;
        this.checked            = checked;
        this.checkedListener    = checkedListener;
        this.clickListener      = null;
        this.hideDividerWhenOff = hideDivider;
    }

    public SettingsSwitchItem(final int titleRes, final boolean checked,
                       final View.OnClickListener clickListener, final boolean hideDivider) {
        this.titleRes           = titleRes;
        this.checked            = checked;
        this.clickListener      = clickListener;
        this.checkedListener    = null;
        this.hideDividerWhenOff = hideDivider;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_settings_switch;
    }

    @Override
    public void bindView(Context context, View view) {
        itemView = view;
        // For example, hideDivider true and checked false give INVISIBLE, which keeps the
        // divider's space; any other combination shows it.
        divider.setVisibility(hideDividerWhenOff && !checked ? View.INVISIBLE : View.VISIBLE);

        settingsName.setText(titleRes);
        // Any previous listener is removed and the switch state is set before this item's
        // checkedListener is attached, so applying the initial state invokes no listener.
        settingsSwitch.setOnCheckedChangeListener(null);
        settingsSwitch.setChecked(checked);
        if (this.checkedListener != null)
            settingsSwitch.setOnCheckedChangeListener(checkedListener);
        if (this.clickListener != null) {
            settingsSwitch.setOnClickListener(clickListener);
            // swallow drag gestures so the switch only reacts to clicks
            settingsSwitch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only moves are consumed; other actions return false and reach the switch's
                    // own handling, so a tap still registers.
                    return event.getActionMasked() == MotionEvent.ACTION_MOVE;
                }
            });
        }
    }

    public int getItemType() {
        // Valid only after bindView has set itemView, and the view's ITEM_TYPE_TAG tag must hold a
        // CurrencyCashAdapter.ItemTypeProvider.
        return ((CurrencyCashAdapter.ItemTypeProvider)itemView.getTag(CurrencyCashAdapter.ITEM_TYPE_TAG)).getItemType();
    }

    // public interface

    public void setDividerHidden(final boolean hide) {
        // Updates only the view; the next bindView resets visibility from hideDividerWhenOff and
        // checked.
        divider.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public void setChecked(final boolean checked) {
        // Unlike bindView, this leaves the listener attached, so checkedListener can fire; the
        // final checked field is unchanged, so a later bindView restores the constructor's state.
        settingsSwitch.setChecked(checked);
    }

}
