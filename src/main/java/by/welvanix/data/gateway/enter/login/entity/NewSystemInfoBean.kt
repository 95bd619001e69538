package by.welvanix.data.gateway.enter.login.entity

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Server field names differ from property names; nationIso maps to nationCurrISO and
 * nationCurrCode to nationCodeISO.
 */
data class NewSystemInfoBean(

        /**
         * ISO-код основной валюты.
         */
        @JsonFieldName("nationIso")
        val nationCurrISO: String,
        /**
         * Код основной валюты.
         */
        @JsonFieldName("nationCurrCode")
        val nationCodeISO: Int,
        /**
         * Показывать ли дробную часть суммы.
         */
        @JsonFieldName("isFloat")
        var isNeedShowDecimalPart: Boolean,
)
