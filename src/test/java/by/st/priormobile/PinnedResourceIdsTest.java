package by.st.priormobile;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.ViewIds;

/** The ids that the code holds as numbers name the same resources in the packaged table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void numericIdsResolveToTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(ViewIds.toolbar, R.id.toolbar);
        assertEquals("toolbar", res.getResourceEntryName(ViewIds.toolbar));
        // raw ids in TransferByNumberFragment's @OnClick
        assertEquals("selectTransferTargetIcon", res.getResourceEntryName(2131297924));
        assertEquals("hockeyapp_activity_login", res.getResourceEntryName(app.auth.HockeyAppLayouts.hockeyapp_activity_login));
    }
}
