/*
 * Draws one row of the navigation menu. bindView takes the row's title, icon and type from a
 * BaseNavigationMenuItem and styles the row as either a normal ITEM or a subheader. A selected
 * ITEM gets a highlighted background, a tinted icon and a medium or bold font. Subheaders get a
 * divider and the layout's original typeface, and have no icon or attention marker.
 */
package by.st.priormobile.items.navigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.navigation.BaseNavigationMenuItem;

import app.auth.AttributeColorResolver;
import app.auth.BaseListItem;

public class NavigationItem extends BaseListItem {
  public final BaseNavigationMenuItem menuItem;
  @BindView(R.id.navigation_subheader_divider)
  public View divider;
  @BindView(R.id.item_title)
  public TextView menuItemTitle;
  @BindView(R.id.item_attention)
  public View attention;
  public boolean selected;
  public boolean attentionVisible = false;

  public NavigationItem(BaseNavigationMenuItem menuItem, boolean selected) {
    this.menuItem = menuItem;
    this.selected = selected;
  }

  @Override
  public void bindView(Context context, View v) {

    // The background is cleared to transparent first, so only a selected ITEM ends up with a
    // colored background.
    v.setBackgroundColor(0);
    // This is read before applyTypeface changes the title's font, so the layout's original
    // typeface is the one that gets cached.
    Typeface layoutTypeface = layoutTypeface();

    menuItemTitle.setText(menuItem.getNameId());

    // Any type other than ITEM is drawn as a subheader.
    if (menuItem.getType().equals(BaseNavigationMenuItem.NavigationItemType.ITEM)) {
      divider.setVisibility(View.GONE);
      menuItemTitle.setTextColor(AttributeColorResolver.getColor(context, R.attr.colorPriorNavigationText));

      if (selected) {
        v.setBackgroundColor(AttributeColorResolver.getColor(context, R.attr.colorPriorNavigationSelectedBg));
      }
      applyTypeface();
      menuItemTitle.setCompoundDrawablesWithIntrinsicBounds(loadIcon(context, selected), null, null, null);
      attention.setVisibility(attentionVisible ? View.VISIBLE : View.GONE);
    } else {
      divider.setVisibility(View.VISIBLE);
      menuItemTitle.setTextColor(AttributeColorResolver.getColor(context, R.attr.colorPriorNavigationSubHeaderText));
      menuItemTitle.setTypeface(layoutTypeface);
      attention.setVisibility(View.GONE);
      menuItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  public BaseNavigationMenuItem getMenuItem() {
    return menuItem;
  }

  private Typeface layoutTypeface() {
    // The original typeface is stored in the title view's tag. Later binds of the same view then
    // get the font it had before applyTypeface replaced it. A null font falls back to
    // Typeface.DEFAULT.
    Object saved = menuItemTitle.getTag(R.id.item_title);
    if (saved == null) {
      Typeface current = menuItemTitle.getTypeface();
      saved = current != null ? current : Typeface.DEFAULT;
      menuItemTitle.setTag(R.id.item_title, saved);
    }
    return (Typeface) saved;
  }

  public BaseNavigationMenuItem.NavigationItemType getItemType() {
    return menuItem.getType();
  }

  public final Drawable loadIcon(Context context, boolean selected) {
    Drawable icon = context.getResources().getDrawable(menuItem.getIconId());
    if (selected) {
      // SRC_IN keeps the icon's shape and replaces its color with colorPrimary.
      icon.setColorFilter(AttributeColorResolver.getColor(context, R.attr.colorPrimary), PorterDuff.Mode.SRC_IN);
    } else {
      // The filter is cleared explicitly because an unselected icon must not keep any tint.
      icon.clearColorFilter();
    }
    return icon;
  }

  public final void applyTypeface() {
    // From Lollipop on, a selected item uses the medium sans-serif family. Older versions use bold
    // DEFAULT instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (selected) {
        menuItemTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
      } else {
        menuItemTitle.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
      }
    } else {
      if (selected) {
        menuItemTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      } else {
        menuItemTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_navigation;
  }
}
