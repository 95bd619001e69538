package app.auth;

import java.util.Date;
import java.util.List;

import common.OperationTypes;

/**
 * The filter of one page of the product history screen (statements or checks); see
 * {@link FilterCriteria} for the choices.
 */
public class HistoryFilter extends FilterCriteria {

    /**
     * A statement filter: the preset date range type, the products and the statement mode.
     */
    public HistoryFilter(int dateRangeType, List<String> cardIds, List<String> contractIds, int filterMode) {
        this.cardIds = cardIds;
        this.contractIds = contractIds;
        this.filterMode = filterMode;
        applyRangeType(dateRangeType);
    }

    /**
     * A checks filter: as the statement filter, plus amounts, currency, service name and its list,
     * payment account and its list, and channel.
     */
    public HistoryFilter(int dateRangeType, List<String> cardIds, List<String> contractIds, int filterMode,
                         Double amountFrom, Double amountTo, String currency, String serviceName,
                         List<String> serviceNames, String paymentAccount, List<String> paymentAccounts, int channel) {
        this(dateRangeType, cardIds, contractIds, filterMode);
        setCheckChoices(amountFrom, amountTo, currency, serviceName, serviceNames, paymentAccount, paymentAccounts, channel);
    }

    /**
     * The choices of the product filter screen.
     */
    public HistoryFilter(int dateRangeType, List<String> cardIds, List<String> contractIds, Date dateFrom, Date dateTo, int operType) {
        this.dateRangeType = dateRangeType;
        this.cardIds = cardIds;
        this.contractIds = contractIds;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.operType = operType;
        // the statement list is narrowed by the mode of the chosen type (OperationTypes)
        this.filterMode = operType == OperationTypes.CREDIT ? 20 : operType == OperationTypes.DEBIT ? 30 : 10;
    }

    /**
     * The choices of the checks filter screen, in its order.
     */
    public HistoryFilter(int dateRangeType, List<String> cardIds, List<String> contractIds, Date dateFrom, Date dateTo,
                         int operType, Double amountFrom, Double amountTo, String currency, String serviceName,
                         List<String> serviceNames, String paymentAccount, List<String> paymentAccounts, int channel) {
        super(dateRangeType, cardIds, contractIds, dateFrom, dateTo, operType, amountFrom, amountTo, currency,
                serviceName, serviceNames, paymentAccount, paymentAccounts, channel);
    }

    /**
     * A copy of the filter for other products.
     */
    public HistoryFilter(FilterCriteria filter, List<String> cardIds, List<String> contractIds) {
        this(filter.dateRangeType, cardIds, contractIds, filter.dateFrom, filter.dateTo, filter.operType,
                filter.amountFrom, filter.amountTo, filter.currency, filter.serviceName, filter.serviceNames,
                filter.paymentAccount, filter.paymentAccounts, filter.channel);
        this.filterMode = filter.filterMode;
    }

    /**
     * A copy of the filter's dates and operation type for other products and check choices.
     */
    public HistoryFilter(FilterCriteria filter, List<String> cardIds, List<String> contractIds,
                         Double amountFrom, Double amountTo, String currency, String serviceName,
                         List<String> serviceNames, String paymentAccount, List<String> paymentAccounts, int channel) {
        this(filter, cardIds, contractIds);
        setCheckChoices(amountFrom, amountTo, currency, serviceName, serviceNames, paymentAccount, paymentAccounts, channel);
    }

    private void setCheckChoices(Double amountFrom, Double amountTo, String currency, String serviceName,
                                 List<String> serviceNames, String paymentAccount, List<String> paymentAccounts, int channel) {
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.currency = currency;
        this.serviceName = serviceName;
        this.serviceNames = copy(serviceNames);
        this.paymentAccount = paymentAccount;
        this.paymentAccounts = copy(paymentAccounts);
        this.channel = channel;
    }
}
