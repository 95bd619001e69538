package by.st.priormobile.activities;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import app.auth.BaseFragment2;
import app.auth.BasePriorActivity;

import java.lang.reflect.Method;

/**
 * Base of the authorised-zone screens: owns the toolbar with its options menu and the bottom
 * navigation bar that switches between the main sections of the content frame.
 */
public abstract class BaseMenuPriorActivity extends BasePriorActivity {

    public static final String TAG = BaseMenuPriorActivity.class.getSimpleName();

    // Нижнее меню разделов
    @BindView(R.id.bottom_navigation)
    public BottomNavigationView bottomNavigation;

    // Пункт карты MBank в меню тулбара, показывается только при активной карте
    @BindView(R.id.amaz_mbank_card_item)
    public View mBankCardItem;

    public Unbinder unbinder;

    /** Closes the screen when the session ends; registered while the screen exists. */
    public final PriorMobileApp.LogoutListener logoutListener = this::finish;

    /**
     * Set while the bar is switched from code (a section reports itself on resume), so that the
     * listener does not open the section a second time.
     */
    public boolean silentSelection = false;

    /**
     * The sections behind the bar items, keyed by menu item id. The main item has no entry: it
     * returns to the modules list at the root of the content frame.
     */
    public static final SparseArray<Section> SECTIONS = new SparseArray<>();

    static {
        SECTIONS.put(R.id.action_payments, new Section(
                "by.st.priormobile.fragments.payments.PaymentMainFragment",
                "newInstanceForNavigation", new Class<?>[]{boolean.class}, new Object[]{true}));
        SECTIONS.put(R.id.action_history, new Section(
                "by.st.priormobile.fragments.history.ProductHistoryFragment",
                "newInstanceForAll", new Class<?>[]{boolean.class, int.class}, new Object[]{true, 0}));
        SECTIONS.put(R.id.help, new Section(
                "by.st.priormobile.fragments.helper.OnlineHelperFragment",
                "newInstance", new Class<?>[]{boolean.class, boolean.class}, new Object[]{true, true}));
        SECTIONS.put(R.id.menu, new Section(
                "by.st.priormobile.fragments.menu.MenuFragment",
                "newInstance", new Class<?>[]{boolean.class}, new Object[]{true}));
    }

    /**
     * The views are bound as soon as the layout is set, so subclasses can use their fields right
     * after setContentView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PriorMobileApp.getAppFromCompanion().addLogoutListener(logoutListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PriorMobileApp.getAppFromCompanion().removeLogoutListener(logoutListener);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The screen shown in the content frame takes the back press first (the theme screen applies
     * the chosen theme); when it does not handle it, back goes on as usual.
     */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(getContentFrameId());
        if (shown instanceof BaseFragment2 && ((BaseFragment2) shown).onBackPressed()) return;
        super.onBackPressed();
    }

    /**
     * Toolbar of the screen with the title image in place of the title text.
     */
    public void initMenuToolbar(Toolbar toolbar, ImageView titleImage) {
        setupToolbarWithImage(toolbar, titleImage);
    }

    public void initOptionsMenu(LinearLayout menuLayout) {
        setupOptionsMenu(menuLayout);
    }

    /**
     * Connects the bottom navigation bar: picking an item opens its section in the content frame.
     */
    public void initMenu() {
        if (bottomNavigation == null) return;
        bottomNavigation.setOnItemSelectedListener(new SectionSelectedListener(this));
        // Picking the current item again does nothing
        bottomNavigation.setOnItemReselectedListener(new NavigationBarView.OnItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
            }
        });
    }

    /**
     * Enables or disables an item of the bar; an active item is also shown as the selected one.
     */
    public void setMenuItemActive(boolean active, int itemId) {
        if (bottomNavigation == null) return;
        MenuItem item = bottomNavigation.getMenu().findItem(itemId);
        if (item == null) return;
        item.setEnabled(active);
        if (active) {
            selectNavigationItem(itemId);
        }
    }

    /**
     * Marks the item as selected without opening its section; ids that are not in the bar are
     * ignored.
     */
    public void selectNavigationItem(int itemId) {
        if (bottomNavigation == null || bottomNavigation.getMenu().findItem(itemId) == null) return;
        silentSelection = true;
        try {
            bottomNavigation.setSelectedItemId(itemId);
        } finally {
            silentSelection = false;
        }
    }

    public void selectBottomNavItem(int itemId) {
        selectNavigationItem(itemId);
    }

    public void showBottomNavigation() {
        if (bottomNavigation != null) {
            bottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottomNavigation() {
        if (bottomNavigation != null) {
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    public void setMBankCardItemVisible(boolean visible) {
        if (mBankCardItem != null) {
            mBankCardItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the section of the item: the back stack is dropped back to the modules list, then the
     * section's fragment is put over it, so back returns to the main screen.
     *
     * @return false when the section could not be opened, so the bar keeps its selection
     */
    public boolean openSection(int itemId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) return false;
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (itemId == R.id.action_main) {
            return true;
        }
        Section section = SECTIONS.get(itemId);
        if (section == null) return false;
        Fragment fragment = section.create();
        if (fragment == null) return false;
        fragmentManager.beginTransaction()
                .replace(getContentFrameId(), fragment, section.tag())
                .addToBackStack(section.tag())
                .commit();
        return true;
    }

    /**
     * Opens the section of the picked item unless the selection comes from code.
     */
    public static class SectionSelectedListener implements NavigationBarView.OnItemSelectedListener {

        public final BaseMenuPriorActivity activity;

        public SectionSelectedListener(BaseMenuPriorActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (activity.silentSelection) return true;
            return activity.openSection(item.getItemId());
        }
    }

    /**
     * A section fragment, made through its own static factory so that the bar passes the same
     * arguments as the other places that open it.
     */
    public static class Section {

        public final String fragmentClassName;
        public final String factoryName;
        public final Class<?>[] parameterTypes;
        public final Object[] arguments;

        public Section(String fragmentClassName, String factoryName, Class<?>[] parameterTypes, Object[] arguments) {
            this.fragmentClassName = fragmentClassName;
            this.factoryName = factoryName;
            this.parameterTypes = parameterTypes;
            this.arguments = arguments;
        }

        public String tag() {
            return fragmentClassName;
        }

        /**
         * @return the fragment, or null when the section is not available in this build
         */
        public Fragment create() {
            try {
                Method factory = Class.forName(fragmentClassName).getMethod(factoryName, parameterTypes);
                return (Fragment) factory.invoke(null, arguments);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "Section " + fragmentClassName + " is not available", e);
                return null;
            }
        }
    }
}
