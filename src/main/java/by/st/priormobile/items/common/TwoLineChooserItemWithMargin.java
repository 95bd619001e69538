/*
 * Shows a header and the current choice, and on tap opens a selection dialog over the items with
 * the current index preselected. A pick updates selectedIndex and the shown text, then passes the
 * index on to the caller's listener. selectItem and setContent change the choice from outside,
 * whether or not the views are bound.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;

import app.auth.BaseListItem;

import java.util.List;

public class TwoLineChooserItemWithMargin extends BaseListItem {

	@BindView(R.id.ietlcwm_header) public TextView tvHeader;
	@BindView(R.id.ietlcwm_content) public TextView tvContent;

	public String header;
	public String content;
	public List<String> items;
	public int selectedIndex;
	public SelectItemDialog.OnIndexSelectedListener listener;

	public TwoLineChooserItemWithMargin(String header, String content, List<String> items, SelectItemDialog.OnIndexSelectedListener listener, int current) {
		this.header = header;
		this.content = content;
		this.items = items;
		this.listener = listener;
		this.selectedIndex = current;
	}

	@Override
	public void bindView(final Context context, View v) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectItemDialog dialog = new SelectItemDialog(context, header, items, new SelectItemDialog.OnIndexSelectedListener() {
					@Override
					public void onIndexSelected(int index) {
						// Local state is updated before the caller is told, so the listener sees
						// this row already showing the new choice.
						selectedIndex = index;
						setContent(items.get(index));
						listener.onIndexSelected(index);
					}
				}, selectedIndex);
				dialog.showDialog();
			}
		});
		tvHeader.setText(header);
		tvContent.setText(content);
	}

	public void selectItem(int index) {
		this.selectedIndex = index;
		// Only indices up to the last item change the text. With three items, index 3 updates
		// selectedIndex but leaves the shown text as it was.
		if (items.size() - 1 >= index) {
			setContent(items.get(index));
		}
	}

	public void setContent(String content) {
		// The text is always kept for bindView to show; after binding the view is changed as well.
		this.content = content;
		if (tvContent != null) {
			tvContent.setText(content);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_element_two_line_chooser_with_margin;
	}
}
