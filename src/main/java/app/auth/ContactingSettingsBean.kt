/*
 * Wraps the list of settings items serialized under the key items. Equality, hash and text form
 * all come from that list alone.
 */
package app.auth

class ContactingSettingsBean(
        @field:SerializedKey("items")
        val itemBeans: List<SettingsItem>)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContactingSettingsBean) return false

        // List equality compares elements pairwise in order.
        if (itemBeans != other.itemBeans) return false

        return true
    }

    override fun hashCode(): Int {
        return itemBeans.hashCode()
    }

    override fun toString(): String {
        return "ContactingSettingsBean(itemBeans=$itemBeans)"
    }


}
