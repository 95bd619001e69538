package app.auth

import android.content.Context
import by.st.priormobile.PriorMobileApp

/** The app's test switches: the features kept in the preferences [PriorMobileApp.SETTINGS]. */
class TestSettings

object SettingsFactory {

    /** The stored switches of [settings], by name. */
    fun create(settings: TestSettings): Map<String, *> =
        PriorMobileApp.instance.getSharedPreferences(PriorMobileApp.SETTINGS, Context.MODE_PRIVATE).all
}
