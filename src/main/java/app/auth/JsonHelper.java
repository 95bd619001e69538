package app.auth;

import by.st.priormobile.network.beans.products.EquivalentBean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Reads the currency equivalents that products keep as JSON text into EquivalentBean lists.
 */
public class JsonHelper {

    private static final Type EQUIVALENTS_TYPE = new TypeToken<ArrayList<EquivalentBean>>() {
    }.getType();

    private JsonHelper() {
    }

    /**
     * Parses a JSON array of equivalents. Returns null when the text is null, empty or not such
     * an array.
     */
    public static ArrayList<EquivalentBean> fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, EQUIVALENTS_TYPE);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
