/*
 * Holds mobile settings that Gson maps by the @SerializedName keys: links, user-facing messages,
 * and password and input validation rules, all kept as strings. Link and message fields start with
 * built-in defaults, and some of the texts carry inline link and accent markup. The length and
 * regex fields start as null. toLimits combines the password fields into a PasswordPolicy only
 * when every one of them is present and usable, and otherwise returns null.
 */
package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default and is a mutable var, so an instance can be built with
 * no arguments and filled field by field.
 */
data class MobileSettingsBean (
    @SerializedName("installmentOfferLink")
    var installmentOfferLink: String? = null,
    @SerializedName("noInstallmentsLink")
    var noInstallmentsLink: String? = null,
    @SerializedName("internationalTransfersLimitsLink")
    var internationalTransfersLimitsLink: String = "https://www.retail-finance.example/card-operation-limits",
    @SerializedName("internationalTransfersPricesLink")
    var internationalTransfersPricesLink: String = "https://www.retail-finance.example/individual/tariffs",
    @SerializedName("internationalTransfersCountryListLink")
    var internationalTransfersCountryListLink: String = "https://www.retail-finance.example/documents/country-limits.pdf",
    @SerializedName("messageToCard")
    var messageToCard: String = "Пожалуйста, проверьте реквизиты перевода.",
    @SerializedName("messageToCardForeignBank")
    var messageToCardForeignBank: String = "Перевод возможен только на карточки Visa и MasterCard банков <link:https://www.retail-finance.example/documents/country-limits.pdf>определенных стран</link> и осуществляется в белорусских рублях вне зависимости от валюты карты отправителя в соответствии с <link:https://www.retail-finance.example/card-operation-limits>лимитами</link> и <link:https://www.retail-finance.example/individual/tariffs>тарифами банка</link>. Срок зачисления средств устанавливает Банк-получатель перевода.\n<accent:>Пожалуйста, проверьте реквизиты перевода. В случае ошибки денежные средства возврату не подлежат.</accent>",
    @SerializedName("messageByCardNumber")
    var messageByCardNumber: String = "Срок зачисления средств устанавливает Банк-получатель перевода.\n<accent:>Пожалуйста, проверьте реквизиты перевода. В случае ошибки денежные средства возврату не подлежат.</accent>",
    @SerializedName("messageByInstallments")
    var messageByInstallments: String? = null,
    @SerializedName("messageByInstallmentConditions")
    var messageByInstallmentConditions: String? = null,
    @SerializedName("messageNewPayment")
    var messageNewPayment: String = "Подтверждая платеж, Вы соглашаетесь на использование установленных значений обменных курсов по проводимой валютно-обменной операции",
    @SerializedName("messageFreePay")
    var messageFreePay: String = "Выберите карту для оплаты, заполните сумму платежа и перейдите к подтверждению. При оплате в рабочие дни до 15:00 платеж поступить на счет получателя в этот же день.",
    @SerializedName("serviceNumberPhotoSpeed")
    var serviceNumberPhotoSpeed: String = "381141",
    @SerializedName("messageToRegistration")
    var messageToRegistration: String = "Я согласен(а) и ознакомлен(а) с <link:https://docs.retail-finance.example/download/generalrules.pdf>Общими условиями</link> и <link:https://docs.retail-finance.example/download/tariffs.pdf>Тарифами</link>",
    @SerializedName("minLength")
    var minLength: String? = null,
    @SerializedName("maxLength")
    var maxLength: String? = null,
    @SerializedName("goodLength")
    var goodLength: String? = null,
    @SerializedName("letterRegex")
    var letterRegex: String? = null,
    @SerializedName("specialCharsRegex")
    var specialCharsRegex: String? = null,
    @SerializedName("digitRegex")
    var digitRegex: String? = null,
    @SerializedName("recipientRegex")
    var recipientRegex: String? = null,
    @SerializedName("purposeRegex")
    var purposeRegex: String? = null,
    @SerializedName("addressRegex")
    var addressRegex: String? = null
) {
    // Null, zero and negative values all count as not positive, so a length of 0 or -5 is rejected
    // the same way as a missing one.
    fun isPositive(value: Int?): Boolean = value != null && value > 0

    // Null and zero-length strings both count as empty, but a whitespace-only string such as " "
    // passes.
    fun isNotEmpty(value: String?): Boolean = value != null && value.isNotEmpty()

    // Only the three lengths and the letter, special-character and digit regexes take part; the
    // recipient, purpose and address regexes are ignored. Each length is checked on its own for
    // being positive.
    fun toLimits(): PasswordPolicy? {
        var limits: PasswordPolicy? = null
        try {
            // toInt throws NumberFormatException for text such as "8a", and also for out-of-range
            // text such as "9999999999"; the catch below turns that into a null result. A null
            // field stays null here and then fails isPositive.
            val minLengthValue = minLength?.toInt()
            val maxLengthValue = maxLength?.toInt()
            val goodLengthValue = goodLength?.toInt()
            // Example: minLength "8", maxLength "32" and goodLength "12", with all three regexes
            // set, build a policy; goodLength "0" fails isPositive and leaves limits null.
            if (isPositive(minLengthValue) && isPositive(maxLengthValue) && isPositive(goodLengthValue)
                && isNotEmpty(letterRegex) && isNotEmpty(specialCharsRegex) && isNotEmpty(digitRegex)
            ) {
                // The elvis fallbacks cannot apply because the checks above already proved each
                // value non-null; they only turn the nullable types into the non-null arguments
                // the constructor takes.
                limits = PasswordPolicy(
                    minLengthValue ?: 0, maxLengthValue ?: 0, goodLengthValue ?: 0,
                    letterRegex ?: "", specialCharsRegex ?: "", digitRegex ?: ""
                )
            }
        } catch (ignored: NumberFormatException) {
            // malformed lengths leave the limits unset
        }

        // A null result covers both a missing or non-positive value and a parse failure, and
        // callers cannot tell these cases apart.
        return limits
    }

    // Built by hand, listing every constructor field in declaration order, including the full
    // default message texts.
    override fun toString(): String {
        return "MobileSettingsBean(" + "installmentOfferLink=" + installmentOfferLink + ", noInstallmentsLink=" + noInstallmentsLink + ", " +
                "internationalTransfersLimitsLink=" + internationalTransfersLimitsLink + ", internationalTransfersPricesLink=" + internationalTransfersPricesLink + ", " +
                "internationalTransfersCountryListLink=" + internationalTransfersCountryListLink + ", messageToCard=" + messageToCard + ", " +
                "messageToCardForeignBank=" + messageToCardForeignBank + ", messageByCardNumber=" + messageByCardNumber + ", " +
                "messageByInstallments=" + messageByInstallments + ", messageByInstallmentConditions=" + messageByInstallmentConditions + ", " +
                "messageNewPayment=" + messageNewPayment + ", messageFreePay=" + messageFreePay + ", serviceNumberPhotoSpeed=" + serviceNumberPhotoSpeed + ", " +
                "messageToRegistration=" + messageToRegistration + ", minLength=" + minLength + ", maxLength=" + maxLength + ", goodLength=" + goodLength + ", " +
                "letterRegex=" + letterRegex + ", specialCharsRegex=" + specialCharsRegex + ", digitRegex=" + digitRegex +
                ", recipientRegex=" + recipientRegex + ", purposeRegex=" + purposeRegex + ", addressRegex=" + addressRegex + ")"
    }
}
