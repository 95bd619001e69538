/*
 * Shows one message string in an attention-style row: bind copies the message given at
 * construction into the text view bound from fpai_text.
 */
package by.st.priormobile.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class ProductCardsForReissueItem extends BaseListItem {
  @BindView(R.id.fpai_text)
  public TextView text;

  public String message;

  /**
   * bind passes the message to setText unchanged.
   */
  public ProductCardsForReissueItem(String message) {
    this.message = message;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_attention;
  }

  @Override
  public void bind(Context context, View view) {
    text.setText(message);
  }
}
