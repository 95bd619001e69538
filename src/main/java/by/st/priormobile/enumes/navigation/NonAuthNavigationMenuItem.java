/*
 * Defines the navigation menu entries for the non-auth zone: three groups, info, registration and
 * currency, each a sub-header followed by icon items. BANK_NEWS and TUTORIAL reuse the auth menu's
 * title resources, and the class implements BaseNavigationMenuItem the same way as
 * AuthZoneNavigationMenuItem.
 */
package by.st.priormobile.enumes.navigation;

import by.st.priormobile.R;

public enum NonAuthNavigationMenuItem implements BaseNavigationMenuItem {
    HEADER_INFO(R.string.menu_non_auth_info_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    BANK_NEWS(R.string.menu_auth_info_news, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_nav_news),
    ABOUT_BANK(R.string.menu_non_auth_info_bank, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_info_bank),
    TUTORIAL(R.string.menu_auth_info_help, NavigationItemType.ITEM, R.drawable.ic_study),


    HEADER_REG(R.string.menu_non_auth_reg_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    REGISTER(R.string.menu_non_auth_reg, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_register),
    RESTORE(R.string.menu_non_auth_reg_restore, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_forget),

    HEADER_CURRENCY(R.string.menu_non_auth_currency_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    CURRENCY_CONVERSION(R.string.menu_non_auth_currency_converter, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_converter),
    ;

    /**
     * Read directly or through the getters; iconId is -1 for the three headers.
     */
    public final int nameId;
    public final NavigationItemType type;
    public final int iconId;

    /**
     * Sub-header constructor; iconId becomes -1, meaning no icon.
     */
    private NonAuthNavigationMenuItem(int nameId, NavigationItemType type) {
        this(nameId, type, -1);
    }

    private NonAuthNavigationMenuItem(int nameId, NavigationItemType type, int iconId) {
        this.nameId = nameId;
        this.type = type;
        this.iconId = iconId;
    }

    /**
     * Identity check only: a same-named auth entry such as AuthZoneNavigationMenuItem.BANK_NEWS is
     * never equal, even though it shares the title resource.
     */
    @Override
    public boolean equals(BaseNavigationMenuItem item) {
        return item instanceof NonAuthNavigationMenuItem && this == item;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public int getNameId() {
        return nameId;
    }

    @Override
    public NavigationItemType getType() {
        return type;
    }
}
