/*
 * Holds one saved automatic payment as Gson fills it from JSON. It carries identifiers, the
 * destination's currency and balance, a list of delta amounts and a separate delta count. Getters
 * and setters pass fields through unchanged, with two exceptions: getDeltaList hides a null list
 * behind an empty one, and getNameAccount builds a combined string from two fields. The parcel
 * wrapper in the same package reads every field through these getters and restores them through
 * these setters.
 */
package by.st.priormobile.network.beans.payments.autopay;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Fields tagged SerializedName take their values from the JSON keys named in the tag; amount has no tag, so
 * it stays at its initial empty string until setAmount is called.
 */
public class AutoSavePaymentBean {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    public String amount = "";
    @SerializedName("destinationCurrCode")
    public int destinationCurrCode;
    @SerializedName("destinationCurrIso")
    public String destinationCurrIso;
    @SerializedName("destinationBalance")
    public String destinationBalance;
    @SerializedName("contractObjectId")
    public int contractObjectId;
    /**
     * The JSON key is deltas, not the field name; the field stays null when that key is absent.
     */
    @SerializedName("deltas")
    public List<Double> deltaList;
    @SerializedName("destinationSynonym")
    public String destinationSynonym;
    @SerializedName("paymentKind")
    public int paymentKind;
    /**
     * Kept apart from deltaList and never derived from its size; isThereDeltas looks only at this
     * count.
     */
    @SerializedName("deltaCount")
    public int deltaCount;
    @SerializedName("paymentAccount")
    public String paymentAccount;
    @SerializedName("sourceSynonym")
    public String sourceSynonym;


    /**
     * Lets the parcel reader create an empty bean and then fill it field by field through the
     * setters.
     */
    public AutoSavePaymentBean() {

    }

    public String getAmount() {
        return amount;
    }

    public int getContractObjectId() {
        return contractObjectId;
    }

    public int getDeltaCount() {
        return deltaCount;
    }

    public List<Double> getDeltaList() {
        // Callers never see null here. The empty list returned for a missing value cannot be
        // modified, so adding to it throws UnsupportedOperationException.
        return deltaList == null ? Collections.<Double>emptyList() : deltaList;
    }

    public String getDestinationBalance() {
        return destinationBalance;
    }

    public int getDestinationCurrCode() {
        return destinationCurrCode;
    }

    public String getDestinationCurrIso() {
        return destinationCurrIso;
    }

    public String getDestinationSynonym() {
        return destinationSynonym;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameAccount() {
        // Produces the name followed by the account in parentheses. For example, name Savings and
        // account 1234 give Savings(1234), and a null field prints as the text null.
        return String.format("%s(%s)", name, paymentAccount);
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public int getPaymentKind() {
        return paymentKind;
    }

    public String getSourceSynonym() {
        return sourceSynonym;
    }

    public boolean isThereDeltas() {
        // True for any positive count; zero or a negative count gives false even when deltaList
        // holds elements.
        return deltaCount > 0;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setContractObjectId(final int contractObjectId) {
        this.contractObjectId = contractObjectId;
    }

    public void setDeltaCount(final int deltaCount) {
        this.deltaCount = deltaCount;
    }

    public void setDeltaList(final List<Double> deltaList) {
        // Stores the given list as is, so a null argument makes getDeltaList fall back to an empty
        // list.
        this.deltaList = deltaList;
    }

    public void setDestinationBalance(final String destinationBalance) {
        this.destinationBalance = destinationBalance;
    }

    public void setDestinationCurrCode(final int destinationCurrCode) {
        this.destinationCurrCode = destinationCurrCode;
    }

    public void setDestinationCurrIso(final String destinationCurrIso) {
        this.destinationCurrIso = destinationCurrIso;
    }

    public void setDestinationSynonym(final String destinationSynonym) {
        this.destinationSynonym = destinationSynonym;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPaymentAccount(final String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public void setPaymentKind(final int paymentKind) {
        this.paymentKind = paymentKind;
    }

    public void setSourceSynonym(final String sourceSynonym) {
        this.sourceSynonym = sourceSynonym;
    }
}
