/*
 * Builds rows for a single-choice list, each showing a label and a check mark that is visible only
 * on the selected row. createItems turns a list of labels into such rows and gives each row its
 * index.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class SelectItem extends BaseListItem {

	@BindView(R.id.is_name) public TextView nameText;
	@BindView(R.id.is_checked) public View checkView;

	public int position;
	public String label;
	public boolean checked;

	static public List<ListItem> createItems(List<String> labels, int selectedPosition) {
		List<ListItem> items = new ArrayList<>();
		for (int i = 0; i < labels.size(); i++) {
			String label = labels.get(i);
			// The loop index becomes the position. With labels A, B, C and selectedPosition 1,
			// only B is checked. A selectedPosition outside 0..size-1 leaves every row unchecked,
			// and an empty list gives an empty result.
			items.add(new SelectItem(i, label, i == selectedPosition));
		}
		return items;
	}

	public SelectItem(int position, String label, boolean checked) {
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
			// The mark is set to GONE rather than INVISIBLE, so an unchecked row gives up the
			// mark's space.
			checkView.setVisibility(View.GONE);
		}
	}

	public int getPosition() {
		return position;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_select;
	}
}
