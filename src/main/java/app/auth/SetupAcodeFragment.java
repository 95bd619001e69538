package app.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The legacy access-code form of the fast-login setup; only its creation with the type and code is known. */
public class SetupAcodeFragment extends Fragment {

    public static SetupAcodeFragment newInstance(int type, String acode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("acode", acode);
        SetupAcodeFragment fragment = new SetupAcodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
