/*
 * Shows a list row with a header, a password input with a hint and an enter button, and reports
 * through a BooleanCallback whether the typed text matches the password given at construction. The
 * binding class fills the view fields before bindView runs, and bindView then copies the
 * constructor values into them.
 */
package by.st.priormobile.items.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.BooleanCallback;
import app.auth.BaseListItem;

public class PasswordItem extends BaseListItem {

	@BindView(R.id.iep_header) public TextView tvHeader;
	@BindView(R.id.iep_password) public MaterialEditText etPassword;
	@BindView(R.id.iep_enter) public ImageView button;
	@BindView(R.id.iep_divider) public View divider;

	public final String header;
	public final String hint;
	public final boolean dividerVisible;
	public final String password;
	public final BooleanCallback listener;

	public PasswordItem(String header, String hint, boolean dividerVisible, String password, BooleanCallback listener) {
		this.header = header;
		this.hint = hint;
		this.dividerVisible = dividerVisible;
		this.password = password;
		this.listener = listener;
	}

	@Override
	public void bindView(final Context context, View v) {
		tvHeader.setText(header);
		etPassword.setHint(hint);
		divider.setVisibility(dividerVisible ? View.VISIBLE : View.INVISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored password is compared with the input on each press, so the result
				// follows what is typed at that moment. For example, stored "abc" and typed "abc"
				// gives true, and typed "ab" gives false.
				listener.onResult(password.equals(etPassword.getText().toString()));
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_element_password;
	}
}
