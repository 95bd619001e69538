/*
 * Shows a header, content, a divider and an icon whose image and click handler come from the
 * caller. bindView copies all of these into the views that the binding class filled.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class TwoLineInfoItem extends BaseListItem {

	@BindView(R.id.ietli_header) public TextView tvHeader;
	@BindView(R.id.ietli_content) public TextView tvContent;
	@BindView(R.id.ietli_info_icon) public ImageView infoIcon;
	@BindView(R.id.ietli_divider) public View divider;

	public final String header;
	public final String content;
	public final int iconRes;
	public final View.OnClickListener onInfoClick;
	public final boolean showDivider;

	public TwoLineInfoItem(String header, String content, int iconRes, View.OnClickListener onInfoClick, boolean showDivider) {
		this.header = header;
		this.content = content;
		this.iconRes = iconRes;
		this.onInfoClick = onInfoClick;
		this.showDivider = showDivider;
	}

	@Override
	public void bindView(Context context, View v) {
		tvHeader.setText(header);
		tvContent.setText(content);
		infoIcon.setImageResource(iconRes);
		// Passing a null handler leaves the icon with no click action.
		infoIcon.setOnClickListener(onInfoClick);
		// INVISIBLE keeps the divider's space, so the row keeps the same height whether or not the
		// divider shows.
		divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_element_two_line_info;
	}
}
