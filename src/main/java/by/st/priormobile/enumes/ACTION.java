/*
 * Lists the actions a product can offer, each carrying the drawable and string resource ids used
 * to show it, read through the public fields or their getters.
 */
package by.st.priormobile.enumes;

import by.st.priormobile.R;

public enum ACTION {
    PAYMENT(R.drawable.ic_payment, R.string.products_action_payment),

    HISTORY(R.drawable.ic_history_large, R.string.products_action_history),
    BLOCK(R.drawable.ic_block, R.string.products_action_block_card),
    REISSUE(R.drawable.ic_reissue, R.string.products_action_reissue_card),
    CHECKS(R.drawable.ic_checks, R.string.products_action_checks),
    TRANSFERS(R.drawable.ic_transfer, R.string.products_action_transfers),
    LIMITS(R.drawable.ic_limits, R.string.products_action_limits_card),
    DEBT(R.drawable.ic_debt, R.string.products_action_debt),
    INFO(R.drawable.ic_detail, R.string.products_action_account_info),
    ADD_MONEY(R.drawable.ic_refill, R.string.products_action_deposit_fill),
    TAKE_MONEY(R.drawable.ic_take_money, R.string.products_action_deposit_take_money),
    CLOSE_DEPOSIT(R.drawable.ic_close_dep, R.string.products_action_deposit_close),
    OPEN_DEPOSIT(R.drawable.ic_deposite_open, R.string.products_action_deposit_open),
    REPAY(R.drawable.ic_repay, R.string.products_action_credit_repay),
    /**
     * REPAY_ALL reuses REPAY's icon and differs only in its label, so these two constants cannot
     * be told apart by drawableRes alone.
     */
    REPAY_ALL(R.drawable.ic_repay, R.string.products_action_credit_repay_all),
    INSTALLMENT(R.drawable.ic_installments, R.string.products_action_credit_installment),
    ADDITIONAL_CARDS(R.drawable.ic_additional_card, R.string.products_action_additional_cards),
    TRANSFER_REQUEST(R.drawable.ic_transfer_request_details, R.string.payments_item_transfer_request),
    E_PIN_SET(R.drawable.ic_epin_action_icon, R.string.products_action_card_epin_set),
    /**
     * Both e-PIN actions share one icon and differ only by label.
     */
    E_PIN_CHANGE(R.drawable.ic_epin_action_icon, R.string.products_action_card_epin_change);
    /**
     * Both fields are final and set once per constant by the constructor, so callers may read them
     * directly instead of through the getters.
     */
    public final int drawableRes, stringRes;

    ACTION(int drawableRes, int stringRes) {
        this.drawableRes = drawableRes;
        this.stringRes = stringRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getStringRes() {
        return stringRes;
    }
}
