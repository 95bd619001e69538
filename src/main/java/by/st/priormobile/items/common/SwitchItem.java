/*
 * Shows a titled row with a switch and a divider. When the row is enabled, tapping anywhere on it
 * flips the switch, and state changes go either to the caller's listener or into the checked
 * field. The short constructor makes an enabled row that keeps its divider.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import com.kyleduo.switchbutton.SwitchButton;

import app.auth.BaseListItem;

public class SwitchItem extends BaseListItem {

	@BindView(R.id.ies_name) public TextView textItem;
	@BindView(R.id.ies_switch) public SwitchButton switchItem;
	@BindView(R.id.ies_divider) public View divider;

	public final String title;
	public final CompoundButton.OnCheckedChangeListener listener;
	/**
	 * Not final, because the default change listener writes the latest switch state here. When a
	 * caller's listener is given, the field keeps its constructor value.
	 */
	public boolean checked;

	public final boolean isLast;
	public final boolean enabled;

	public View rootView;

	public SwitchItem(String title, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		this(title, checked, listener, false, true);
	}

	public SwitchItem(String title, boolean checked, CompoundButton.OnCheckedChangeListener listener, boolean isLast, boolean enabled) {
		this.title = title;
		this.checked = checked;
		this.listener = listener;
		this.isLast = isLast;
		this.enabled = enabled;
	}

	@Override
	public void bindView(Context context, View v) {
		this.rootView = v;

		// A disabled row gets no click or change handler, and setEnabled(false) below also blocks
		// direct use of the switch.
		if (enabled) {
			rootView.setOnClickListener(view -> {
				// The row toggles the switch itself, so the change listener sees the new state
				// just as it would for a direct tap on the switch.
				switchItem.toggle();
			});
			CompoundButton.OnCheckedChangeListener changeListener = listener == null ? (button, isChecked) -> {
				checked = isChecked;
			} : listener;
			switchItem.setOnCheckedChangeListener(changeListener);
		}
		switchItem.setEnabled(enabled);
		// The divider is hidden only on the last row.
		setDividerHidden(isLast);
		textItem.setText(title);
		// The shown state comes from checked, which the default listener keeps current, so a
		// rebound row shows its last state.
		switchItem.setChecked(checked);
	}

	public void setDividerHidden(boolean isHidden) {
		divider.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_element_switch;
	}
}
