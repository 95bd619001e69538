package by.welvanix.data.gateway.enter.login.entity

import com.google.gson.annotations.SerializedName

/**
 * Server field names differ from property names; nationIso maps to nationCurrISO and
 * nationCurrCode to nationCodeISO.
 */
data class NewSystemInfoBean(

        /**
         * ISO-код основной валюты.
         */
        @SerializedName("nationIso")
        val nationCurrISO: String,
        /**
         * Код основной валюты.
         */
        @SerializedName("nationCurrCode")
        val nationCodeISO: Int,
        /**
         * Показывать ли дробную часть суммы.
         */
        @SerializedName("isFloat")
        var isNeedShowDecimalPart: Boolean,
)
