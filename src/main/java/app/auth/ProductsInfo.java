package app.auth;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

/**
 * The user's products as the server lists them: the cards and the contracts (deposits, credits).
 */
public class ProductsInfo {

    @SerializedName("cards")
    public List<MBankCard> cards;

    @SerializedName("contracts")
    public List<MBankContract> contracts;

    /**
     * @return the cards; empty when the answer had none
     */
    public List<MBankCard> getCards() {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        return cards;
    }

    /**
     * @return the contracts; empty when the answer had none
     */
    public List<MBankContract> getContracts() {
        if (contracts == null) {
            contracts = new ArrayList<>();
        }
        return contracts;
    }
}
