/*
 * Shows the about-bank screen and sets its toolbar title once the activity is created. Pressing
 * and holding fa_url_changer for 3140 ms opens a CheckServiceCodeDialog. Its ServiceCodeCallback
 * starts DevActivity when onStop fires. ACTION_DOWN posts checkServiceTask on the fragment's
 * Handler, and ACTION_UP or ACTION_CANCEL removes it, so a shorter press never opens the dialog.
 * onCodeChecked closes the screen.
 */
package by.st.priormobile.fragments.about;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnTouch;

import by.st.priormobile.R;
import by.st.priormobile.activities.DevActivity;
import by.st.priormobile.dialogs.service.CheckServiceCodeDialog;

import app.auth.CallFragment;
import app.auth.LifecycleCallbacks;

import java.util.TimerTask;

public class AboutBankFragment extends CallFragment {

    public static final String TAG = AboutBankFragment.class.getSimpleName();

    @BindView(R.id.bankImage)
    public View bankImageView;

    public Handler handler = new Handler();

    public static AboutBankFragment newInstance() {
        AboutBankFragment fragment = new AboutBankFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        showTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    public final void showTitle() {
        getBaseActivity().setToolbarTitle(R.string.about_bank_title, true);
    }

    // holding the view opens the service code dialog
    @OnTouch(R.id.fa_url_changer)
    public boolean changeUrl(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The task runs only if no ACTION_UP or ACTION_CANCEL arrives within 3140 ms. A
                // release after 1000 ms removes it before it fires.
                handler.postDelayed(checkServiceTask, 3140L);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(checkServiceTask);
                break;
        }
        // Returning true on ACTION_DOWN claims the gesture. Without it the view would not receive
        // the ACTION_UP or ACTION_CANCEL that cancels the task.
        return true;
    }

    @Override
    public void onCodeChecked() {
        closeScreen();
    }

    public final void initViews() {
        // no op
    }

    /**
     * TimerTask is a Runnable, so the Handler just calls run() on its own thread and no Timer is
     * involved.
     */
    public Runnable checkServiceTask = new TimerTask() {
        @Override
        public void run() {
            new CheckServiceCodeDialog(getBaseActivity(), new ServiceCodeCallback(AboutBankFragment.this)).showDialog();
        }
    };

    /**
     * Holds the fragment through an explicit field. onStart does nothing, and onStop starts
     * DevActivity from the fragment's activity.
     */
    public static class ServiceCodeCallback implements LifecycleCallbacks {

        public AboutBankFragment fragment;

        public ServiceCodeCallback(AboutBankFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {
            fragment.startActivity(DevActivity.createIntent(fragment.getActivity()));
        }
    }
}
