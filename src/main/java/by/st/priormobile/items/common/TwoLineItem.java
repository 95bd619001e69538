/*
 * Shows a header over content with a divider below. The two-argument constructor always shows the
 * divider. The three-argument constructor lets the caller hide it.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class TwoLineItem extends BaseListItem {

	@BindView(R.id.ietl_header) public TextView tvHeader;
	@BindView(R.id.ietl_content) public TextView tvContent;
	@BindView(R.id.ietl_divider) public View divider;

	public final String header;
	public final String content;
	public final boolean showDivider;

	public TwoLineItem(String header, String content) {
		this.header = header;
		this.content = content;
		this.showDivider = true;
	}

	public TwoLineItem(String header, String content, boolean showDivider) {
		this.header = header;
		this.content = content;
		this.showDivider = showDivider;
	}

	@Override
	public void bindView(Context context, View v) {
		tvHeader.setText(header);
		tvContent.setText(content);
		// Hiding uses INVISIBLE, so the row height stays the same with or without the divider.
		divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_element_two_line;
	}
}
