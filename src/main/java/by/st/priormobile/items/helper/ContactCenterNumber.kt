/*
 * Pairs each of four contact center phone number string resources with the theme attribute that
 * resolves its icon, so a phone entry and its icon travel together as one constant.
 */
package by.st.priormobile.items.helper

import by.st.priormobile.R

enum class ContactCenterNumber(
    val phoneNumberResourceId: Int,
    val iconAttribute: Int
) {
    MTS(
        R.string.contact_center_phone_mts,
        R.attr.contactCenterMtsIcon
    ),
    A1(
        R.string.contact_center_phone_a1,
        R.attr.contactCenterA1Icon
    ),
    LIFE(
        R.string.contact_center_phone_life,
        R.attr.contactCenterLifeIcon
    ),
    MAIN_PHONE(
        R.string.contact_center_phone_main,
        R.attr.contactCenterMainPhoneIcon
    )
}
