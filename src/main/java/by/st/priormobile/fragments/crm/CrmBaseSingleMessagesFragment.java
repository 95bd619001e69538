/*
 * Shows a single CRM message. newInstance turns the message into a JSON string in the fragment
 * arguments. Once the activity exists, the string is parsed back into a CrmMessageDetail, which
 * fills the toolbar title and three text views of the inflated layout.
 */
package by.st.priormobile.fragments.crm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import by.st.priormobile.R;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.BaseFragment;
import app.auth.CrmMessageDetail;
import app.auth.DateFormatUtils;

import com.google.gson.Gson;

/**
 * One CRM message in full: its title in the toolbar, then its date, text and status.
 */
public class CrmBaseSingleMessagesFragment extends BaseFragment {

    public static final String TAG = CrmBaseSingleMessagesFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the message as JSON and onActivityCreated reads
     * it back.
     */
    private static final String KEY_MESSAGE = "bKeyCrmMessage";

    public static CrmBaseSingleMessagesFragment newInstance(CrmMessageDetail message) {
        Bundle args = new Bundle();
        // The framework keeps arguments when it recreates the fragment, so the message is parsed
        // from them rather than held in a field.
        args.putString(KEY_MESSAGE, new Gson().toJson(message));
        CrmBaseSingleMessagesFragment fragment = new CrmBaseSingleMessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crm_message, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CrmMessageDetail message = new Gson().fromJson(getArguments().getString(KEY_MESSAGE), CrmMessageDetail.class);
        getBaseActivity().setToolbarTitle(message.getTitle(), true);
        View view = getView();
        // With no date, the date view keeps whatever the layout gives it; otherwise the date is
        // formatted with the news date pattern.
        if (message.getDate() != null) {
            ((TextView) view.findViewById(R.id.fcrmm_date)).setText(
                    DateFormatUtils.format(message.getDate(), PriorDateFormat.NEWS_DATE.getFormat()));
        }
        ((TextView) view.findViewById(R.id.fcrmm_text)).setText(message.getText());
        ((TextView) view.findViewById(R.id.fcrmm_status)).setText(message.getStatus());
    }
}
