/*
 * Holds a menu, an anchor view and display settings, and shows them in a popup created lazily on
 * first show. The popup is cascading or standard depending on the smallest screen side. It stays
 * cached in the popup field until dismissal; the internal listener then calls onDismiss, which
 * clears the field and forwards to the caller's listener. Callback and icon changes are pushed to
 * a live popup, while gravity and anchor reach only popups created later.
 */
package app.auth;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MenuPopupHelper {
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchorView;
    public int dropDownGravity;
    public boolean forceShowIcon;
    public MenuPresenter.Callback presenterCallback;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener onDismissListener;
    /**
     * Routes every dismissal of the created popup to onDismiss, which clears the cached popup.
     */
    public final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            MenuPopupHelper.this.onDismiss();
        }
    };

    public MenuPopupHelper(Context context, MenuBuilder menuBuilder, View view, boolean z, int i2) {
        this(context, menuBuilder, view, z, i2, 0);
    }

    public MenuPopupHelper(Context context, MenuBuilder menuBuilder, View view, boolean z, int i2, int i3) {
        // 8388611 is Gravity.START, the default until setGravity changes it.
        this.dropDownGravity = 8388611;
        this.context = context;
        this.menu = menuBuilder;
        this.anchorView = view;
        this.overflowOnly = z;
        this.popupStyleAttr = i2;
        this.popupStyleRes = i3;
    }

    /**
     * Uses the real display size from API 17 on. Example: on a 1080x1920 display, the smaller side
     * 1080 is compared with the cascading-menus dimension. Settings are copied in here, so later
     * setGravity or setAnchorView calls reach only popups created afterwards.
     */
    public final MenuPopup createPopup() {
        MenuPopup menuPopup;
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        // Cascading menus are used only when the smallest screen side is wide enough.
        if (Math.min(point.x, point.y) >= this.context.getResources().getDimensionPixelSize(Dimens.abc_cascading_menus_min_smallest_width)) {
            // The cascading popup is not given the menu here; the addMenu call below supplies it
            // for both kinds.
            menuPopup = new CascadingMenuPopup(this.context, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
        } else {
            menuPopup = new StandardMenuPopup(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.popupStyleRes, this.overflowOnly);
        }
        menuPopup.addMenu(this.menu);
        menuPopup.setOnDismissListener(this.internalDismissListener);
        menuPopup.setAnchorView(this.anchorView);
        menuPopup.setCallback(this.presenterCallback);
        menuPopup.setForceShowIcon(this.forceShowIcon);
        menuPopup.setGravity(this.dropDownGravity);
        return menuPopup;
    }

    public final void showPopup(int i2, int i3, boolean z, boolean z2) {
        MenuPopup a2 = getPopup();
        a2.setShowTitle(z2);
        if (z) {
            // When the gravity resolves to the right, offset by the anchor's width.
            if ((GravityUtils.getAbsoluteGravity(this.dropDownGravity, ViewUtils.getLayoutDirection(this.anchorView)) & 7) == 5) {
                i2 -= this.anchorView.getWidth();
            }
            a2.setHorizontalOffset(i2);
            a2.setVerticalOffset(i3);
            // Epicenter bounds of 48dp centred on the given location.
            int i4 = (int) ((this.context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            a2.setEpicenterBounds(new Rect(i2 - i4, i3 - i4, i2 + i4, i3 + i4));
        }
        a2.show();
    }

    public void dismiss() {
        if (isShowing()) {
            this.popup.dismiss();
        }
    }

    /**
     * Calls show for its side effect; the only failure is a missing anchor, which becomes an
     * exception here.
     */
    public void ensureAnchor() {
        if (!show()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    /**
     * Creates the popup lazily and reuses it until onDismiss clears the field.
     */
    public MenuPopup getPopup() {
        if (this.popup == null) {
            this.popup = createPopup();
        }
        return this.popup;
    }

    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    /**
     * Clearing the field makes the next show build a fresh popup with the current settings.
     */
    public void onDismiss() {
        this.popup = null;
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss();
        }
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * Also pushed to an existing popup, unlike gravity and anchor.
     */
    public void setForceShowIcon(boolean z) {
        this.forceShowIcon = z;
        if (this.popup != null) {
            this.popup.setForceShowIcon(z);
        }
    }

    public void setGravity(int i2) {
        this.dropDownGravity = i2;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.presenterCallback = callback;
        if (this.popup != null) {
            this.popup.setCallback(callback);
        }
    }

    /**
     * Returns true when already showing or just shown, and false only when there is no anchor
     * view; a popup that is already showing is left where it is.
     */
    public boolean show() {
        if (!isShowing()) {
            if (this.anchorView == null) {
                return false;
            }
            showPopup(0, 0, false, false);
        }
        return true;
    }

    /**
     * Shows the title and uses offsets from the given point; a popup that is already showing is
     * not moved.
     */
    public boolean showAtLocation(int i2, int i3) {
        if (isShowing()) {
            return true;
        }
        if (this.anchorView == null) {
            return false;
        }
        showPopup(i2, i3, true, true);
        return true;
    }
}
