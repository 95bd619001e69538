package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Server answer that carries a single value.
 */
public class ResultValue<T> {

    @SerializedName("value")
    public T value;

    public ResultValue() {
    }

    public ResultValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
