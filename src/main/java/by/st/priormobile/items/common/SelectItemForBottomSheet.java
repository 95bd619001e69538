/*
 * Shows the same single-choice row as the plain select item, with its own layout and view ids. The
 * create factory always starts a row unchecked, so a checked row needs the constructor or a change
 * to checked before binding.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.ListItem;
import app.auth.BaseListItem;

public class SelectItemForBottomSheet extends BaseListItem {

	@BindView(R.id.isfbs_name) public TextView nameText;
	@BindView(R.id.isfbs_checked) public View checkView;

	public int position;
	public String label;
	public boolean checked;

	public static ListItem create(int position, String label) {
		return new SelectItemForBottomSheet(position, label, false);
	}

	public SelectItemForBottomSheet(int position, String label, boolean checked) {
		this.position = position;
		this.label = label;
		this.checked = checked;
	}

	@Override
	public void bindView(Context context, View v) {
		nameText.setText(label);
		if(checked) {
			checkView.setVisibility(View.VISIBLE);
		} else {
			// GONE is used, so hidden rows free the space of the mark.
			checkView.setVisibility(View.GONE);
		}
	}

	public int getPosition() {
		return position;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_select_for_bottom_sheet;
	}
}
