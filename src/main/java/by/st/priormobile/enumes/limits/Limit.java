/*
 * Maps limit codes given as strings to a limit kind (non-cash payments or cash receiving) and to
 * string resources for the limit's name and its edit text, with a second edit text used when
 * isVirtuon is set. Every static lookup goes through getLimitByCode and falls back to
 * limits_dialog_empty_string or false when no constant matches.
 */
package by.st.priormobile.enumes.limits;

import by.st.priormobile.R;

public enum Limit {
    NON_CASH_PAYMENTS_DOMESTIC("LS_RD_1D", Limit.LIMIT_TYPE_NON_CASH_PAYMENTS, R.string.limits_domestic, R.string.limits_dialog_edit_info_non_cash_payments_domestic, R.string.limits_dialog_edit_info_non_cash_payments_virtuon_domestic),
    NON_CASH_PAYMENTS_INTERNATIONAL("LS_RZ_1D", Limit.LIMIT_TYPE_NON_CASH_PAYMENTS, R.string.limits_international, R.string.limits_dialog_edit_info_non_cash_payments_international, R.string.limits_dialog_edit_info_non_cash_payments_virtuon_international),
    NON_CASH_PAYMENTS_INTERNET("LS_ECZ_1D", Limit.LIMIT_TYPE_NON_CASH_PAYMENTS, R.string.limits_internet, R.string.limits_dialog_edit_info_non_cash_payments_internet, R.string.limits_dialog_edit_info_non_cash_payments_virtuon_internet),
    NON_CASH_PAYMENTS_INTERNET_VIRTUAL_OR_VIRTUON("LS_ECZ_1D", Limit.LIMIT_TYPE_NON_CASH_PAYMENTS, R.string.limits_internet_virtual_or_virtuon, R.string.limits_dialog_edit_info_non_cash_payments_internet, R.string.limits_dialog_edit_info_non_cash_payments_virtuon_domestic),
    CASH_RECEIVING_DOMESTIC("LS_CDA_1D", Limit.LIMIT_TYPE_CASH_RECEIVING, R.string.limits_domestic, R.string.limits_dialog_edit_cash_receiving_domestic, R.string.limits_dialog_empty_string),
    CASH_RECEIVING_INTERNATIONAL("LS_CZA_1D", Limit.LIMIT_TYPE_CASH_RECEIVING, R.string.limits_international, R.string.limits_dialog_edit_cash_receiving_international, R.string.limits_dialog_empty_string);

    public static final int LIMIT_TYPE_NON_CASH_PAYMENTS = 1;
    public static final int LIMIT_TYPE_CASH_RECEIVING = 2;

    public String code;
    public int limitType;
    public int name;
    public int editInfo;
    public int editVirtuonInfo;

    Limit(String code, int limitType, int name, int editInfo, int editVirtuonInfo) {
        this.code = code;
        this.limitType = limitType;
        this.name = name;
        this.editInfo = editInfo;
        this.editVirtuonInfo = editVirtuonInfo;
    }

    /**
     * A null or unknown code gives the empty-string resource. For LS_ECZ_1D the scan finds
     * NON_CASH_PAYMENTS_INTERNET, so isVirtuon returns its virtuon_internet text. Cash-receiving
     * codes with isVirtuon also give the empty-string resource.
     */
    public static int getEditInfo(String code, boolean isVirtuon) {
        Limit limit = getLimitByCode(code);
        if (limit == null) {
            return R.string.limits_dialog_empty_string;
        } else if (isVirtuon) {
            return limit.editVirtuonInfo;
        } else {
            return limit.editInfo;
        }
    }

    /**
     * A linear scan returning the first constant in declaration order whose code matches, or null
     * when none does, including for a null argument.
     */
    public static Limit getLimitByCode(String limitCode) {
        for (Limit limit : values()) {
            if (limit.code.equals(limitCode)) {
                return limit;
            }
        }
        return null;
    }

    public static int getName(String limitCode) {
        return getName(limitCode, false);
    }

    public static boolean isLimitTypeCashReceiving(String code) {
        Limit limit = getLimitByCode(code);
        return limit != null && limit.limitType == LIMIT_TYPE_CASH_RECEIVING;
    }

    public static boolean isLimitTypeNonCashPayments(String code) {
        Limit limit = getLimitByCode(code);
        return limit != null && limit.limitType == LIMIT_TYPE_NON_CASH_PAYMENTS;
    }

    public static int getName(String code, boolean isVirtuon) {
        // Checked before the scan, which alone would stop at NON_CASH_PAYMENTS_INTERNET, since
        // both share LS_ECZ_1D. Example: getName("LS_ECZ_1D", true) gives
        // limits_internet_virtual_or_virtuon; with false it gives limits_internet. code must be
        // non-null when isVirtuon is true, as equals is called on it.
        if (isVirtuon && code.equals(NON_CASH_PAYMENTS_INTERNET_VIRTUAL_OR_VIRTUON.code)) {
            return NON_CASH_PAYMENTS_INTERNET_VIRTUAL_OR_VIRTUON.name;
        }
        Limit limit = getLimitByCode(code);
        return limit == null ? R.string.limits_dialog_empty_string : limit.name;
    }
}
