/*
 * Abstract action mode whose menu, inflater, title, subtitle, custom view, selectability and
 * lifecycle are left to subclasses, while the base only stores a tag object and a title-optional
 * flag. The nested callback receives the mode when it is created, prepared, clicked and destroyed.
 */
package app.auth;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
  public Object tag;
  /**
   * Defaults to false; the base class only stores and returns it.
   */
  public boolean titleOptional;

  public abstract void finish();

  public abstract View getCustomView();

  public Object getTag() {
    return this.tag;
  }

  public abstract Menu getMenu();

  public abstract MenuInflater getMenuInflater();

  public abstract CharSequence getSubtitle();

  public abstract CharSequence getTitle();

  public abstract void invalidate();

  public boolean isTitleOptional() {
    return this.titleOptional;
  }

  public abstract boolean isSelectable();

  public abstract void setCustomView(View view);

  public abstract void setSubtitleResId(int resId);

  public abstract void setSubtitle(CharSequence subtitle);

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public void setTitleOptional(boolean optional) {
    this.titleOptional = optional;
  }

  public abstract void setTitleResId(int resId);

  public abstract void setTitle(CharSequence title);

  public interface ActionModeCallback {

    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    boolean onCreateActionMode(ActionModeBase mode, Menu menu);

    void onDestroyActionMode(ActionModeBase mode);

    boolean onPrepareActionMode(ActionModeBase mode, Menu menu);
  }
}
