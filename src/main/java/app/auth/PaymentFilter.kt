/*
 * Filters a fixed list of fast-payment items by a search text. An item is kept when its payment
 * name, payment account or currency code contains the query, ignoring case. The query and the
 * fields are all lowercased with Locale.US, so the match does not depend on the device locale. The
 * result is a new mutable list in the original order.
 */
package app.auth

import by.welvanix.payments.fast.editing.list.item.EditFastPaymentItem
import java.util.Locale

class PaymentFilter(private val defaultList: List<EditFastPaymentItem>) {

    fun filter(text: String): List<EditFastPaymentItem> {
        // An empty query is contained in every string, so it returns every item.
        val beanQuery = text.lowercase(Locale.US)
        // The checks short-circuit in this order, so an item that matches by name is never tested
        // by account or currency.
        return defaultList.filterTo(mutableListOf()) { item ->
            matchesPaymentName(item, beanQuery)
                    || matchesPaymentAccount(item, beanQuery)
                    || matchesCurrency(item, beanQuery)
        }
    }

    private fun matchesCurrency(item: EditFastPaymentItem, query: String): Boolean {
        return with(item.bean) {
            // Both sides are already lowercase, so a case-sensitive contains is enough. For
            // example, "usd" matches a currIso of "USD".
            currIso.lowercase(Locale.US)
                    .contains(
                            other = query,
                            ignoreCase = false
                    )
        }
    }

    private fun matchesPaymentAccount(item: EditFastPaymentItem, query: String): Boolean {
        return with(item.bean) {
            paymentAccount.lowercase(Locale.US)
                    .contains(
                            other = query,
                            ignoreCase = false
                    )
        }
    }

    private fun matchesPaymentName(item: EditFastPaymentItem, query: String): Boolean {
        return with(item.bean) {
            paymentName.lowercase(Locale.US)
                    .contains(
                            other = query,
                            ignoreCase = false
                    )
        }
    }

}
