/*
 * Binds the menu RecyclerView into MenuFragment.menuContent by id when constructed. unbind clears
 * both that field and the fragment reference, and a second unbind throws IllegalStateException.
 */
package by.st.priormobile.fragments.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class MenuFragment_ViewBinding implements Unbinder {
    public MenuFragment fragment;

    public MenuFragment_ViewBinding(MenuFragment fragment, View source) {
        this.fragment = fragment;
        fragment.menuContent = Utils.findRequiredViewAsType(source, R.id.fm_menu_recycler, "field 'menuContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MenuFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.menuContent = null;
        }
    }
}
