package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Wrong PIN entries of a card: how many were made and how many are allowed before the PIN is blocked.
 */
public class PinAttempts {
    @SerializedName("current")
    public int current;
    @SerializedName("max")
    public int max;

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }
}
