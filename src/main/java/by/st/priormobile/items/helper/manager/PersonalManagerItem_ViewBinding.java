/*
 * Fills the icon, title text and root fields of a PersonalManagerItem from a source view by id,
 * and nulls all three on unbind. A missing id makes the lookup fail while the binding is being
 * built.
 */
package by.st.priormobile.items.helper.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public final class PersonalManagerItem_ViewBinding implements Unbinder {
  public PersonalManagerItem target;

  public PersonalManagerItem_ViewBinding(PersonalManagerItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'text'", TextView.class);
    // The root is fetched as a plain View, with no cast to a more specific type.
    target.root = Utils.findRequiredView(source, R.id.itemRootLayout, "field 'root'");
  }

  @Override
  public void unbind() {
    PersonalManagerItem target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.root = null;
  }
}
