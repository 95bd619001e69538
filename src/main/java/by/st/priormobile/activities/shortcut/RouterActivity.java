/*
 * Turns a shortcut launch into navigation: parses the intent into a target type and payload, runs
 * the matching action, then finishes without ever setting a content view.
 */
package by.st.priormobile.activities.shortcut;

import android.app.Activity;
import android.os.Bundle;

import by.welvanix.ui.navigation.NavigationParameter;

import app.auth.NavigationParameterParser;
import app.auth.ShortcutNavigationAction;

public class RouterActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NavigationParameter<String> value = NavigationParameterParser.parse(getIntent());
        new ShortcutNavigationAction(RouterActivity.this, value.getParameterPayload())
                .convert(value.getNavigationTargetType())
                .execute();

        // Finishing right after execute keeps this screen off the back stack.
        finish();
    }
}
