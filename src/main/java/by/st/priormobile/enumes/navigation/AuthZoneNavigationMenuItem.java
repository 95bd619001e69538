/*
 * Defines the navigation menu entries for the auth zone: sub-headers that label groups, and items
 * with an icon, each holding a title string resource. Constants are listed group by group, each
 * sub-header followed by its items, with SETTINGS and CHANGE_USER outside any group. Through
 * BaseNavigationMenuItem, code can handle these entries and the non-auth ones alike with the same
 * getters and typed equality.
 */
package by.st.priormobile.enumes.navigation;

import by.st.priormobile.R;

public enum AuthZoneNavigationMenuItem implements BaseNavigationMenuItem {
    HEADER_CRM_AND_PRODUCTS(R.string.menu_crm_and_products_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    PRODUCT_SHOWCASE(R.string.menu_showcase, NavigationItemType.ITEM, R.drawable.ic_product_showcase),
    OPERATIONS_MY_PRODUCTS(R.string.menu_auth_operations_products, NavigationItemType.ITEM, R.drawable.ic_wallet),
    CRM_FORMS(R.string.menu_crm_forms_on_products, NavigationItemType.ITEM, R.drawable.ic_application_on_products),
    LOYALTY_PROGRAM(R.string.menu_loyalty_program, NavigationItemType.ITEM, R.drawable.ic_sales),
    ANALYTICAL_MATERIALS(R.string.menu_analytical_materials, NavigationItemType.ITEM, R.drawable.ic_analytical_materials),
    DIGITAL_DOCS(R.string.menu_digital_docs, NavigationItemType.ITEM, R.drawable.ic_digital_docs),

    SERVICE_POINT_HEADER(R.string.menu_auth_service_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    ATM_AND_BRANCHES(R.string.menu_auth_service_atm, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_map),

    HEADER_CURRENCY(R.string.menu_auth_currency_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    CURRENCY_ALL(R.string.menu_auth_currency_all, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_courses),
    CURRENCY_CONVERSION(R.string.menu_auth_currency_converter, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_converter),

    HEADER_CRM(R.string.menu_crm_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    CRM_CURRENT(R.string.menu_crm_current, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_crm_notification),
    CRM_ARCHIVED(R.string.menu_crm_archived, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_crm_notification_old),

    HEADER_INFO(R.string.menu_auth_info_header, BaseNavigationMenuItem.NavigationItemType.SUB_HEADER),
    BANK_NEWS(R.string.menu_auth_info_news, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_nav_news),
    ABOUT_BANK(R.string.menu_auth_info_bank, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_info_bank),
    TUTORIAL(R.string.menu_auth_info_help, NavigationItemType.ITEM, R.drawable.ic_study),

    SETTINGS(R.string.menu_auth_settings, BaseNavigationMenuItem.NavigationItemType.ITEM, R.drawable.ic_settings),

    CHANGE_USER(R.string.menu_auth_change_user, NavigationItemType.ITEM, R.drawable.ic_users),
    /**
     * The lone semicolon ends the constant list, so constants can be added above it with a
     * trailing comma.
     */
    ;

    /**
     * Public and final, so callers may read them directly or through the interface getters.
     */
    public final int nameId;
    public final NavigationItemType type;
    public final int iconId;

    /**
     * Used for SUB_HEADER entries, which have no icon; iconId becomes -1, so callers must not
     * treat it as a drawable id.
     */
    private AuthZoneNavigationMenuItem(int nameId, NavigationItemType type) {
        this(nameId, type, -1);
    }

    private AuthZoneNavigationMenuItem(int nameId, NavigationItemType type, int iconId) {
        this.nameId = nameId;
        this.type = type;
        this.iconId = iconId;
    }

    /**
     * Overloads rather than overrides Object.equals, since the parameter type differs. It is true
     * only for the very same constant, and false for null or for a same-named constant of
     * NonAuthNavigationMenuItem.
     */
    @Override
    public boolean equals(BaseNavigationMenuItem item) {
        return item instanceof AuthZoneNavigationMenuItem && this == item;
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
