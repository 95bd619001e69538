/*
 * Shows a segmented control for trying it out. It fills the control from string resource ids and
 * shows a toast with the selected position, and full screen is not allowed.
 */
package by.st.priormobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import by.st.priormobile.R;
import by.st.priormobile.views.SegmentedControlView;

import app.auth.HostActivity;

public class TestActivity extends HostActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_test);

        SegmentedControlView segmentedControlView = (SegmentedControlView) findViewById(R.id.att_segmented_control);
        segmentedControlView.setOnItemSelectedListener(new SegmentedControlView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View vItem, int iPosition) {
                Toast.makeText(TestActivity.this, "postion " + iPosition, Toast.LENGTH_SHORT).show();
            }
        });
        // The array holds six ids: three string resources, each repeated once.
        segmentedControlView.setItems(new int[]{R.string.products_spinner_deposits, R.string.products_spinner_all, R.string.products_spinner_my_cards,
                R.string.products_spinner_deposits, R.string.products_spinner_all, R.string.products_spinner_my_cards});

    }

    @Override
    public boolean isFullscreenAllowed() {
        return false;
    }
}
