/*
 * Holds the date-time pattern strings the app uses for parsing and display, one constant per
 * context, exposed through the final format field or getFormat.
 */
package by.st.priormobile.enumes;

public enum PriorDateFormat {

    COMMON("dd.MM.yyyy HH:mm"),

    STATEMENT("dd.MM.yyyy HH:mm:ss"),
    NEWS_DATE("dd MMM yyyy"),
    CHECK_DATE("dd MMM HH:mm"),
    CARD_EXPIRE("MM/yy"),
    PRODUCT_EXPIRE("dd.MM.yyyy"),
    /**
     * Several constants share a pattern, such as the dd.MM.yyyy group, so a pattern alone does not
     * identify which constant produced it.
     */
    CURRENCY_DATE("yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
    CURRENCY_UPDATED_DATE_SHOW("HH:mm  dd MMM yyyy"),
    CURRENCY_NB_UPDATED_DATE_SHOW("dd MMM yyyy"),
    PAYMENT_PARAM("MMM yyyy"),
    CARDS_FOR_TRANSFER_EXPIRE("dd.MM.yyyy"),
    HISTORY_FILTER("dd.MM.yyyy"),
    HISTORY_HEADER("dd MMMM yyyy"),
    /**
     * The quoted 'GMT' is matched as literal text, not as a zone, while REGISTER_DATE_REQ_RESULT
     * reads a real offset through ZZZZZ.
     */
    CONTRACT_OPERATION_IN("EEE, dd MMM yyyy HH:mm:ss 'GMT'"),
    CONTRACT_OPERATION_OUT("dd.MM.yyyy"),
    PRODUCT_INFO("dd.MM.yyyy"),
    REGISTER_BIRTH_DATE("dd/MM/yyyy"),
    REGISTER_DATE_FOR_REQUEST("EEE, dd MMM yyyy HH:mm:ss 'GMT'"),
    REGISTER_DATE_REQ_RESULT("EEE, dd MMM yyyy HH:mm:ss ZZZZZ"),
    ANALYTICAL_MATERIAL_OLD("dd.MM.yyyy"),
    ANALYTICAL_MATERIAL_NEW("dd MMMM yyyy"),

    DIGITAL_DOC_OLD("dd.MM.yyyy"),
    DIGITAL_DOC_NEW("dd MMMM yyyy"),

    // mc2
    MC2_PRODUCT("yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
    MC2_STATEMENT_TIME("HH:mm:ss"),
    MC2_AUTO_PAY_FINISH_VALUE("dd.MM.yyyy"),
    MC2_CRM_MESSAGES("dd.MM.yyyy"),
    MC2_POSTING_DATE("dd.MM.yyyy"),
    MC2_ERIP_DATE("MMyy"),
    MC2_PRODUCT_INFO("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
    MC2_CRM("dd.MM.yyyy"),
    MC2_SERVER_TIME_FORMAT("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");


    public final String format;

    PriorDateFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
