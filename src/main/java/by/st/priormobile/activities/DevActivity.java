/*
 * Loads the stored connection values into the form on start, writes them back on save and then
 * closes. The address and both flags live in the shared preferences file named by
 * ConnectionParametersProvider. Feature one is read and saved through the application object
 * instead, so the two kinds of setting take different paths.
 */
package by.st.priormobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import app.auth.ConnectionParametersProvider;
import dev.by.welvanix.TestFeaturesActivity;

/**
 * The service screen behind the service code: shows and changes the connection setting (the bank
 * server address, the proxy and trust-all flags) that every request is built with and the switch of
 * the developer 3-D Secure screen (feature one), and opens the test features.
 */
public class DevActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, DevActivity.class);
    }

    private SharedPreferences preferences;
    private EditText url;
    private CheckBox proxy;
    private CheckBox trustAll;
    private CheckBox featureOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);
        preferences = getSharedPreferences(ConnectionParametersProvider.PREFERENCES_NAME, MODE_PRIVATE);
        url = findViewById(R.id.devUrl);
        proxy = findViewById(R.id.devProxy);
        trustAll = findViewById(R.id.devTrustAll);
        featureOne = findViewById(R.id.devFeatureOne);
        // An address that was never stored shows as an empty field, and both flags start
        // unchecked.
        url.setText(preferences.getString(ConnectionParametersProvider.KEY_URL, ""));
        proxy.setChecked(preferences.getBoolean(ConnectionParametersProvider.KEY_PROXY, false));
        trustAll.setChecked(preferences.getBoolean(ConnectionParametersProvider.KEY_TRUST_ALL, false));
        featureOne.setChecked(PriorMobileApp.getInstance().isFeatureOneEnabled());
        findViewById(R.id.devSave).setOnClickListener(v -> save());
        // The test features screen opens on top of this one, which stays behind it.
        findViewById(R.id.devTestFeatures).setOnClickListener(v -> startActivity(new Intent(this, TestFeaturesActivity.class)));
    }

    private void save() {
        // The address is trimmed first. An empty field stores null, and for SharedPreferences that
        // removes the key, so a field holding only spaces clears the saved address instead of
        // storing a blank one.
        String address = url.getText().toString().trim();
        // apply() writes in the background, so the screen can finish right after without waiting
        // for the disk.
        preferences.edit()
                .putString(ConnectionParametersProvider.KEY_URL, address.isEmpty() ? null : address)
                .putBoolean(ConnectionParametersProvider.KEY_PROXY, proxy.isChecked())
                .putBoolean(ConnectionParametersProvider.KEY_TRUST_ALL, trustAll.isChecked())
                .apply();
        PriorMobileApp.getInstance().setFeatureOneEnabled(featureOne.isChecked());
        Toast.makeText(this, R.string.dev_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
