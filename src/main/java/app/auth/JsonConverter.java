package app.auth;

import by.st.priormobile.beans.ModuleSettingBean;

/**
 * Converts the home screen's module settings to the JSON kept on the session and back.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    /**
     * @return the settings, or null for a null or empty text
     */
    public static ModuleSettingBean[] fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return ApiFactory.getGson().fromJson(json, ModuleSettingBean[].class);
    }

    /**
     * @return the JSON text, or null for null settings
     */
    public static String toJson(ModuleSettingBean[] settings) {
        if (settings == null) {
            return null;
        }
        return ApiFactory.getGson().toJson(settings);
    }
}
