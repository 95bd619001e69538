package app.auth;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.ModuleSettingBean;

/**
 * State of the home screen ("desktop") the settings screen shows on its desktop row.
 */
public final class DesktopHelper {

    private DesktopHelper() {
    }

    /**
     * @return how many of the signed-in user's modules are marked new; 0 without a session
     */
    public static int getState() {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session == null) {
            return 0;
        }
        ModuleSettingBean[] settings = JsonConverter.fromJson(session.getModulesSettings());
        if (settings == null) {
            return 0;
        }
        int count = 0;
        for (ModuleSettingBean setting : settings) {
            if (setting != null && setting.isNew()) {
                count++;
            }
        }
        return count;
    }
}
