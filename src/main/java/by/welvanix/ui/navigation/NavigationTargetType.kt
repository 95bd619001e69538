/*
 * Lists the navigation targets with integer codes. fromValue maps a code back to its target and
 * returns null for an unknown code.
 */
package by.welvanix.ui.navigation

enum class NavigationTargetType(val value: Int) {
    LOGIN(-999),
    CURRENCY(0),
    ONE_BUTTON_PAYMENT(1),
    TRANSFER_TO_CARD(2),
    LOYALTY_PROGRAM(3),
    ERIP_QR_PAYMENT(4),
    TRANSFER_FOR_ME_REQUEST(5),
    QR_SCANNER(6);

    companion object {
        fun fromValue(value: Int): NavigationTargetType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
