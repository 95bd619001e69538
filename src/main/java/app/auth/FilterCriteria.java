/*
 * Holds the operation history filter choices as a Serializable value, filled field by field,
 * through the checks filter constructor, or by applyRangeType, which sets both dates from one
 * preset range. Screens read it through getters, and several return the same field under other
 * names: currency as option title, service name as first list, payment account as second list,
 * channel as selected position. Each hasSame method compares one group of choices with another
 * instance's, treating null as equal only to null, so a caller can tell which part of the filter
 * changed.
 */
package app.auth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import by.st.priormobile.utils.DateRange;

/**
 * Choices of the operation history filters: products (cards and contracts), a date range with
 * its preset type, the operation type and, for checks, amounts, currency, service name, payment
 * account and channel. "Все" in a text choice and -1 as channel mean no restriction; an upper
 * amount of 0 turns the amount range off.
 */
public class FilterCriteria implements Serializable {

    /**
     * Default of the three text choices below, so a new instance restricts none of them.
     */
    public static final String ALL = "Все";

    public int dateRangeType;
    public List<String> cardIds;
    public List<String> contractIds;
    public Date dateFrom;
    public Date dateTo;
    public int operType;
    /**
     * Starts at 10, every operation, and changes only when the public field is written.
     */
    public int filterMode = 10;
    /**
     * Boxed, so the constructor can store null here; hasSameAmounts then treats two nulls as
     * equal.
     */
    public Double amountFrom = 0.0;
    public Double amountTo = 0.0;
    public String currency = ALL;
    public String serviceName = ALL;
    public ArrayList<String> serviceNames = new ArrayList<>();
    public String paymentAccount = ALL;
    public ArrayList<String> paymentAccounts = new ArrayList<>();
    public int channel = -1;

    public FilterCriteria() {
    }

    /**
     * The choices of the checks filter screen, in its order.
     */
    public FilterCriteria(int dateRangeType, List<String> cardIds, List<String> contractIds, Date dateFrom, Date dateTo,
                          int operType, Double amountFrom, Double amountTo, String currency, String serviceName,
                          List<String> serviceNames, String paymentAccount, List<String> paymentAccounts, int channel) {
        this.dateRangeType = dateRangeType;
        // The card and contract lists are kept as given, so later changes to the caller's lists
        // show here too.
        this.cardIds = cardIds;
        this.contractIds = contractIds;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.operType = operType;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.currency = currency;
        this.serviceName = serviceName;
        // The service and account lists, unlike the product lists, are copied, and null becomes an
        // empty list.
        this.serviceNames = copy(serviceNames);
        this.paymentAccount = paymentAccount;
        this.paymentAccounts = copy(paymentAccounts);
        this.channel = channel;
    }

    /**
     * Null gives a new empty list; otherwise a new ArrayList with the same elements in the same
     * order.
     */
    public static ArrayList<String> copy(List<String> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Sets the dates from the preset range of the type, counted back from now. */
    public final void applyRangeType(int type) {
        // The type is stored before the lookup, and both dates are taken from the same range
        // object, so they belong to one preset.
        dateRangeType = type;
        DateRange range = DateRanges.getRange(type);
        dateFrom = range.getStart();
        dateTo = range.getEnd();
    }

    public int getDateRangeType() {
        return dateRangeType;
    }

    public List<String> getCardIds() {
        return cardIds;
    }

    public List<String> getContractIds() {
        return contractIds;
    }

    /**
     * @return the one chosen card or contract, or "-1" (all products) when there are several or none
     */
    public String getProductId() {
        // Cards and contracts are counted together without removing duplicates. Cards ["A"] and
        // null contracts give "A"; cards ["A"] and contracts ["B"] give "-1"; cards ["A","A"] also
        // give "-1".
        List<String> ids = new ArrayList<>();
        if (cardIds != null) ids.addAll(cardIds);
        if (contractIds != null) ids.addAll(contractIds);
        return ids.size() == 1 ? ids.get(0) : "-1";
    }

    public String getCurrentProductId() {
        return getProductId();
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public Date getStartDate() {
        return dateFrom;
    }

    public Date getEndDate() {
        return dateTo;
    }

    public int getOperType() {
        return operType;
    }

    /** How the statement list is narrowed: 10 every operation, 20 credits, 30 write-offs. */
    public int getFilterMode() {
        return filterMode;
    }

    public Double getAmountFrom() {
        return amountFrom;
    }

    public Double getAmountTo() {
        return amountTo;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOptionTitle() {
        return currency;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceType() {
        return serviceName;
    }

    public String getFirstListTitle() {
        return serviceName;
    }

    public ArrayList<String> getServiceNames() {
        return serviceNames;
    }

    public ArrayList<String> getServiceTypeNames() {
        return serviceNames;
    }

    public ArrayList<String> getFirstListItems() {
        return serviceNames;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public String getAccount() {
        return paymentAccount;
    }

    public String getSecondListTitle() {
        return paymentAccount;
    }

    public ArrayList<String> getPaymentAccounts() {
        return paymentAccounts;
    }

    public ArrayList<String> getAccountNames() {
        return paymentAccounts;
    }

    public ArrayList<String> getSecondListItems() {
        return paymentAccounts;
    }

    public int getChannel() {
        return channel;
    }

    public int getChannelId() {
        return channel;
    }

    public int getSelectedPosition() {
        return channel;
    }

    /** The statement and checks tabs make sense only when cards are chosen. */
    public boolean shouldShowTabs() {
        // Both a null list and an empty list hide the tabs.
        return cardIds != null && !cardIds.isEmpty();
    }

    /**
     * The other criteria must not be null, because their fields are read directly; the same holds
     * for every hasSame method.
     */
    public boolean hasSameCards(FilterCriteria other) {
        return same(cardIds, other.cardIds);
    }

    public boolean hasSameContracts(FilterCriteria other) {
        return same(contractIds, other.contractIds);
    }

    public boolean hasSameDates(FilterCriteria other) {
        return same(dateFrom, other.dateFrom) && same(dateTo, other.dateTo);
    }

    public boolean hasSameAmounts(FilterCriteria other) {
        return same(amountFrom, other.amountFrom) && same(amountTo, other.amountTo);
    }

    public boolean hasSameOptionTitle(FilterCriteria other) {
        return same(currency, other.currency);
    }

    public boolean hasSameFirstList(FilterCriteria other) {
        return same(serviceName, other.serviceName);
    }

    public boolean hasSameSecondList(FilterCriteria other) {
        return same(paymentAccount, other.paymentAccount);
    }

    public boolean hasSamePosition(FilterCriteria other) {
        // The channel is a primitive int, so it is compared by value and -1 matches only -1.
        return channel == other.channel;
    }

    private static boolean same(Object a, Object b) {
        // Lists are equal only with the same elements in the same order, so the same ids in
        // another order count as a change. Dates are equal when they hold the same millisecond.
        return a == null ? b == null : a.equals(b);
    }
}
