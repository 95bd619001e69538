package by.st.priormobile.activities.crm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.parceler.Parcels;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;
import by.st.priormobile.fragments.crm.forms.CrmFormFragment;

import app.auth.BaseActivity2;

/**
 * Hosts one CRM form (e.g. rating the personal manager) outside the menu screens.
 */
public class CrmFormActivity extends BaseActivity2 {

    public static void startWithBean(Activity activity, CrmFormItemBean form, String cardId) {
        Intent intent = new Intent(activity, CrmFormActivity.class);
        intent.putExtra("form", Parcels.wrap(form));
        intent.putExtra("cardId", cardId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_form);
        setToolbar(findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            CrmFormItemBean form = Parcels.unwrap(getIntent().getParcelableExtra("form"));
            CrmFormFragment fragment = CrmFormFragment.createFromItemWithCard(R.id.acf_content_frame, form, getIntent().getStringExtra("cardId"));
            // The form's starter names it by the bank's form code ("RATING_1_5"), so the screen is titled by its name.
            fragment.getArguments().putString("bCrmTitle", form.getFormName());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.acf_content_frame, fragment, CrmFormFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean requiresSession() {
        return true;
    }
}
