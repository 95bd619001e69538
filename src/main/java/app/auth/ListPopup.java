/*
 * Declares a popup holding a ListView that can be shown, dismissed and queried.
 */
package app.auth;

import android.widget.ListView;

public abstract interface ListPopup
{
  public abstract void dismiss();

  public abstract ListView getListView();

  public abstract boolean isShowing();

  public abstract void show();
}
