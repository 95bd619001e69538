/*
 * Declares an icon view and a text view for a share row, filled by ShareItem_ViewBinding; no
 * layout or bind method is defined here.
 */
package by.st.priormobile.items;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class ShareItem extends BaseListItem {
  @BindView(R.id.is_icon) public ImageView shareIcon;
  @BindView(R.id.is_text) public TextView shareText;
}
