/*
 * Names the screens, menus, bottom sheet and shortcut that can be recorded as an analytics event's
 * UI source; ordinals follow declaration order, so reordering changes them.
 */
package by.welvanix.analytics

enum class AnalyticsUISources {
    // Specifies cases when an UI source is absent or unknown
    UNDEFINED_SCREEN,
    MAIN_SCREEN,
    SHORTCUT,
    PAYMENTS_SCREEN,
    CARD_DETAILS_SCREEN,
    TRANSFERS_MENU_SCREEN,
    TRANSFERS_BY_CARD_NUMBER_SCREEN,
    TRANSFERS_TO_FOREIGN_CARD_SCREEN,
    MY_PRODUCTS_SHORT_DAM_PLUS,
    MY_PRODUCTS_IN_DETAIL_DAM_PLUS,
    MY_PRODUCTS_SHORT_DAM_ADD_PROD,
    MY_PRODUCTS_IN_DETAIL_DAM_ADD_PROD,
    MY_PRODUCTS_MENU_ADD_PROD,
    PRODUCT_ORDERS_MENU,
    PRODUCT_ORDERS_BOTTOM_SHEET,
}
