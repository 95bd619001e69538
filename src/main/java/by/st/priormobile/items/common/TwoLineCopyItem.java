/*
 * Shows a header and content with an optional divider, plus a copy icon. The icon puts the shown
 * content on the system clipboard and confirms with a short toast. The icon is hidden when there
 * is nothing to copy. The two-argument constructor keeps the divider visible.
 */
package by.st.priormobile.items.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class TwoLineCopyItem extends BaseListItem {

	@BindView(R.id.ietlwc_header) public TextView tvHeader;
	@BindView(R.id.ietlwc_content) public TextView tvContent;
	@BindView(R.id.ietlwc_divider) public View divider;
	@BindView(R.id.ietlwc_copy) public View ivCopy;

	public final String header;
	public final String content;
	public final boolean showDivider;

	public TwoLineCopyItem(String header, String content, boolean showDivider) {
		this.header = header;
		this.content = content;
		this.showDivider = showDivider;
	}

	public TwoLineCopyItem(String header, String content) {
		this(header, content, true);
	}

	@Override
	public void bindView(final Context context, View v) {
		tvHeader.setText(header);
		tvContent.setText(content);
		divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
		// TextUtils.isEmpty covers both null and an empty string, so either one hides the icon and
		// frees its space.
		ivCopy.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
		ivCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// The text currently in the view is copied, not the content field, and the clip
				// label is empty.
				ClipData clip = ClipData.newPlainText("", tvContent.getText());
				// If the clipboard service is not available, nothing is copied and no toast
				// appears.
				if (clipboardManager != null) {
					clipboardManager.setPrimaryClip(clip);
					Toast.makeText(context, R.string.toast_copy_text, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_element_two_line_with_copy;
	}
}
