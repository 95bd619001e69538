package app.auth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A currency the bank allows for a transfer to a card, by its name (e.g. "BYN").
 */
public class IsoCodeBean implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
