/*
 * Shows a single text value in a row. bindView only copies the stored text into the label that the
 * binding class has filled.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class TextItem extends BaseListItem {

	@BindView(R.id.iet_content)
	public TextView textLabel;

	public String text;

	public TextItem(String text) {
		this.text = text;
	}

	@Override
	public void bindView(final Context context, View v) {
		textLabel.setText(text);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_element_text;
	}
}
