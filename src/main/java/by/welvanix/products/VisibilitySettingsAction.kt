/*
 * Serializable value carrying three Boolean flags named for new debit, funding and credit cards.
 */
package by.welvanix.products

import java.io.Serializable

data class VisibilitySettingsAction(
        val isNewDebitCard : Boolean,
        val isNewFundingCard : Boolean,
        val isNewCreditCard : Boolean,
) : Serializable {

}
