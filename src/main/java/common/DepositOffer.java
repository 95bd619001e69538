package common;

import com.google.gson.annotations.SerializedName;

/**
 * The offer (the terms) of a deposit about to be opened, as the bank's HTML text.
 */
public class DepositOffer {

    @SerializedName("html")
    private String html;

    public String getHtml() {
        return html;
    }
}
