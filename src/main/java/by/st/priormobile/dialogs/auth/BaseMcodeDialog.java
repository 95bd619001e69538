/*
 * Shows a non-cancelable MaterialDialog where the user types a confirmation code, checks it
 * locally and sends it through NetworkRequestHelper together with the TokenInfo given to the
 * constructor. The constructor calls setupDialog, which builds the dialog, binds the views and
 * routes both the positive button and the Enter key to confirmMCode. showDialog shows the dialog
 * and registers the instance for the @Subscribe handlers, and dismissDialog unregisters it, so the
 * two must be called in pairs. Subclasses learn the result through setCodeVerified and react to
 * display through onShown. attemptCount keeps its value across confirmMCode calls on the same
 * instance.
 */
package by.st.priormobile.dialogs.auth;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.enumes.BaseUrl;
import by.st.priormobile.receiver.OtpReceiverException;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.AcodeResponse;
import app.auth.AttributeColorResolver;
import app.auth.BaseActivity2;
import app.auth.BaseDialog;
import app.auth.CancelEvent;
import app.auth.AcodeFocusListener;
import app.auth.GeoObjectsListener;
import app.auth.McodeEvent;
import app.auth.NetworkRequestHelper;
import app.auth.OtpReceiverCallback;
import app.auth.PermissionResult;
import app.auth.DialogProgressController;
import app.auth.ProgressController;
import app.auth.ResultCallback;
import app.auth.SecurityHelper;
import org.greenrobot.eventbus.Subscribe;
import app.auth.TokenInfo;
import app.auth.AppModeUtils;
import app.auth.UserSession;

/**
 * Subclasses supply setCodeVerified and onShown; everything else, from building the dialog to
 * handling permission results, lives here.
 */
public abstract class BaseMcodeDialog extends BaseDialog implements GeoObjectsListener {
    /**
     * Sent unchanged with every confirmation request made by confirmMCode.
     */
    public TokenInfo mcodeRequest;
    /**
     * The constructor's context cast to BaseActivity2, kept to ask
     * shouldShowRequestPermissionRationale when a permission result arrives.
     */
    public BaseActivity2 permissionHost;
    public ProgressController progressIndicator;
    public MaterialDialog materialDialog;

    @BindView(R.id.vmc_acode)
    public MaterialEditText mCode;
    @BindView(R.id.vmc_info)
    public TextView mCodeInfo;

    /**
     * Writes a received code into mCode but does not confirm it; the user still presses the
     * positive button or Enter.
     */
    public class OtpCodeReceiver implements OtpReceiverCallback {
        @Override
        public void onOtpReceived(String code) {
            mCode.setText(code);
        }

        @Override
        public void onOtpError(OtpReceiverException e) {

        }
    }

    public BaseMcodeDialog(Context context, TokenInfo mcodeRequest) {
        super(context);
        // The cast throws ClassCastException unless the dialog is created from a BaseActivity2.
        permissionHost = (BaseActivity2) context;
        this.mcodeRequest = mcodeRequest;
        setupDialog();
    }

    /**
     * Steps run in a fixed order: optional test settings, clear the old error, length check,
     * attempt limit, then the network request. The input is trimmed first, so " 123 " becomes
     * "123", which has length 3 and is rejected with no request sent.
     */
    public final void confirmMCode(final Context context) {
        BaseUrl baseUrl = PriorMobileApp.getAppFromCompanion().getBaseURL();
        // Test settings are applied only for the two test base URLs and are skipped for every
        // other URL.
        if (baseUrl == BaseUrl.NIGHTLY_BANK || baseUrl == BaseUrl.TEST_BANK) {
            SecurityHelper.applyTestSettings(context);
        }
        // Clears the previous error so that a message from an earlier attempt is not left on
        // screen when this attempt passes validation.
        mCode.setError(null);
        String mCodeValue = mCode.getText().toString().trim();
        if (mCodeValue.length() < 4) {
            mCode.setError(context.getString(R.string.erip_mcode_error_wrong_length));
            mCode.requestFocus();
            return;
        }
        // Once three failures with the counted error code have been recorded, later taps stop here
        // without a request; nothing in this class resets the counter.
        if (attemptCount >= 3 && mCode != null) {
            mCode.setError(context.getString(R.string.erip_mcode_error_attempts_error));
            return;
        }
        // Progress is turned on before the request, and each callback turns it off again.
        showProgress(true);
        NetworkRequestHelper.request(context, new ResultCallback<AcodeResponse>() {
            @Override
            public void onSuccess(AcodeResponse acodeResponse) {
                // On success the progress is hidden, the keyboard closed and the subclass told;
                // dismissDialog then unregisters from events and closes the dialog.
                showProgress(false);
                hideKeyboard(mCode);
                setCodeVerified(true);
                dismissDialog();
            }

            @Override
            public void onError(MBNetworkException e) {
                // On failure the dialog stays open so the user can retry, and the error message is
                // shown on the input field.
                setCodeVerified(false);
                showProgress(false);
                if (mCode != null) {
                    mCode.setError(e.getMessage());
                }
                // Only this error code counts toward the limit. After three such errors
                // attemptCount is 3, so the fourth press is blocked by the check above.
                if (e.getErrorCode() == -20511) {
                    attemptCount++;
                }
            }
        }, mCodeValue, mcodeRequest);
    }


    /**
     * Called with true before the dialog is dismissed on success, and with false on each failed
     * request.
     */
    public abstract void setCodeVerified(boolean verified);
    /**
     * Returns the raw text without the trim that confirmMCode applies.
     */
    public String getCode() {
        return mCode.getText().toString();
    }

    /**
     * Registration makes receiveMCode and onRequestPermissionsResult receive events. Showing the
     * keyboard is posted to a Handler so it runs after the current message, once the dialog is
     * being shown.
     */
    public void showDialog() {
        materialDialog.show();
        PriorMobileApp.getAppDependencies().register(this);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mCode);
            }
        });
        onShown();
    }

    /**
     * Called after show and registration, before the posted keyboard request runs.
     */
    public abstract void onShown();

    /**
     * Unregisters before closing, so no further events reach a dismissed dialog; both the success
     * path and the cancel button come through here.
     */
    public void dismissDialog() {
        PriorMobileApp.getAppDependencies().unregister(this);
        materialDialog.dismiss();
    }

    /**
     * Counts only failures carrying the specific error code checked in onError.
     */
    public int attemptCount = 0;

    /**
     * cancelable(false) keeps back and outside touches from closing the dialog. autoDismiss(false)
     * keeps the buttons from closing it on their own, so a wrong code leaves it open and only
     * dismissDialog closes it.
     */
    public final void setupDialog() {
        progressIndicator = new DialogProgressController(context);
        MaterialDialog.Builder mcodeDialogBuilder = new MaterialDialog.Builder(context);
        mcodeDialogBuilder.title(R.string.transfer_mcode_title);
        mcodeDialogBuilder.titleColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPrimaryText));
        mcodeDialogBuilder.backgroundColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorSecondaryBackground));
        mcodeDialogBuilder.customView(R.layout.view_mcode, true);
        mcodeDialogBuilder.positiveText(R.string.acode_next);
        mcodeDialogBuilder.negativeText(R.string.acode_cancel);

        mcodeDialogBuilder.negativeColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveText));
        mcodeDialogBuilder.positiveColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPrimaryText));

        mcodeDialogBuilder.cancelable(false);
        mcodeDialogBuilder.autoDismiss(false);

        mcodeDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                confirmMCode(context);
            }
        });

        mcodeDialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Cancel closes the dialog first and then posts a CancelEvent so other code can
                // react to the abort.
                dismissDialog();
                postCancelEvent();
            }
        });

        // The dialog must be built before binding, because the bound fields come from its custom
        // view.
        materialDialog = mcodeDialogBuilder.build();
        View view = materialDialog.getCustomView();
        ButterKnife.bind(this, view);
        mCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP makes one Enter press confirm once rather than twice,
                // for down and up. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    confirmMCode(context);
                    return true;
                }
                return false;
            }
        });
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Negative side margins of dialog_side_margin stretch the custom view's parent past the
        // dialog padding; if the dimension is 24px, both margins become -24. The cast assumes the
        // parent uses FrameLayout.LayoutParams.
        ViewGroup vg = (ViewGroup) view.getParent();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vg.getLayoutParams();
        layoutParams.leftMargin = -context.getResources().getDimensionPixelSize(R.dimen.dialog_side_margin);
        layoutParams.rightMargin = -context.getResources().getDimensionPixelSize(R.dimen.dialog_side_margin);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vg.setLayoutParams(layoutParams);
        ButterKnife.bind(this, view);
        mCode.setOnFocusChangeListener(new AcodeFocusListener());
        mCode.requestFocus();
        // Puts the session's phone number into the info text, or an empty string when there is no
        // active session.
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        mCodeInfo.setText(context.getString(R.string.erip_label_mcode_info, session != null ? session.getPhoneNumber() : ""));
    }

    public void postCancelEvent() {
        PriorMobileApp.getAppFromCompanion().getDependencies().post(new CancelEvent());
    }

    @Subscribe
    public void receiveMCode(McodeEvent event) {
        event.getMcode();
        // Handling always ends with a NullPointerException here.
        throw null;
    }

    @Subscribe
    public void onRequestPermissionsResult(PermissionResult event) {
        // Acts only on request code 2 when the first result is PERMISSION_DENIED (-1). Automatic
        // code reading is turned off when the runtime-permission API is absent (before M) or when
        // the system will no longer show a rationale, meaning the user refused for good.
        if (event.getRequestCode() == 2 && event.getGrantResults().length > 0 && event.getGrantResults()[0] == -1) {
            boolean isNotGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !permissionHost.shouldShowRequestPermissionRationale(event.getPermissions()[0]);
            if (isNotGranted) {
                AppModeUtils.setOtpAutoReadEnabled(context, false);
            }
        }
    }

    @Override
    public void showProgress(boolean show) {
        // The null check skips calls made while progressIndicator has not yet been assigned by
        // setupDialog.
        if (progressIndicator != null) {
            progressIndicator.setProgressVisible(show);
        }
    }
}
