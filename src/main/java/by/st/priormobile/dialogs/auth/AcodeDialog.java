/*
 * Asks the user for an access code in a modal dialog and reports the server's verdict to a
 * subclass. The constructors store the message texts and then call setupDialog, which builds the
 * dialog, binds the code field and wires both the Next button and the Enter key to requestAcode.
 * requestAcode validates the field, shows progress, sends the code through AcodeDialogs.sendAcode
 * and hands the outcome to onAcodeResult. Cancel instead closes the dialog and posts a
 * LogoutEvent. showDialog must be called to display the dialog.
 */
package by.st.priormobile.dialogs.auth;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.AcodeDialogs;
import app.auth.AcodeFocusListener;
import app.auth.AcodeResponse;
import app.auth.AcodeValidator;
import app.auth.AttributeColorResolver;
import app.auth.BaseActivity2;
import app.auth.BaseDialog;
import app.auth.ConfirmCallback;
import app.auth.DialogProgressController;
import app.auth.GeoObjectsListener;
import app.auth.LogoutEvent;
import app.auth.ProgressController;
import app.auth.ResultCallback;
import app.auth.SimpleTextWatcher;

public abstract class AcodeDialog extends BaseDialog implements GeoObjectsListener {

    public ProgressController progressController;

    public String message = null;
    public String extraMessage = null;

    @BindView(R.id.av_acode)
    public MaterialEditText acodeEditText;

    public MaterialDialog dialog;

    public boolean passwordHidden = true;

    /**
     * The messages are stored before setupDialog runs, because setupDialog reads them to fill the
     * text views.
     */
    public AcodeDialog(Context context, String message, String extraMessage) {
        super(context);

        this.extraMessage = extraMessage;
        this.message = message;

        setupDialog();
    }

    public AcodeDialog(Context context, String message) {
        super(context);

        this.message = message;

        setupDialog();
    }

    /**
     * Called with true and the returned code when the server accepts the code, with false and null
     * on a network error, and with false and an empty string when the response is null. A rejected
     * code shows a field error and does not call this method.
     */
    public abstract void onAcodeResult(boolean success, String message);

    public final void setupDialog() {
        progressController = new DialogProgressController(context);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.backgroundColor(AttributeColorResolver.resolve(context, R.attr.colorPriorSecondaryBackground));
        builder.customView(R.layout.view_acode, true);
        builder.positiveText(R.string.acode_next);
        builder.negativeText(R.string.acode_cancel);
        builder.negativeColor(AttributeColorResolver.resolve(context, R.attr.colorPriorInactiveText));
        builder.positiveColor(AttributeColorResolver.resolve(context, R.attr.colorPriorPrimaryText));
        // Neither a back press nor an outside tap closes the dialog, and autoDismiss(false) stops
        // the buttons from closing it. Next therefore leaves the dialog open until the server
        // answers.
        builder.cancelable(false);
        builder.autoDismiss(false);

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                requestAcode(context);
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                AcodeDialog.this.dialog.dismiss();
                openAuthScreen();
            }
        });

        dialog = builder.build();

        View view = dialog.getCustomView();

        // The message texts are set only when a message was given and the custom view exists. The
        // extra line is filled only when extraMessage is also non-null.
        if (message != null && view != null) {
            if (extraMessage != null) {
                ((TextView) view.findViewById(R.id.acode_dialog_message_extra)).setText(extraMessage);
                ((TextView) view.findViewById(R.id.acode_dialog_message)).setText(message);
            }

            ((TextView) view.findViewById(R.id.acode_dialog_message)).setText(message);
        }

        // This binding fills acodeEditText before the listeners below use it.
        ButterKnife.bind(this, view);

        acodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to the key release means one Enter press sends one request,
                // instead of one request each for the key down and key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    requestAcode(context);

                    return true;
                }

                return false;
            }
        });

        acodeEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears any shown error as soon as the user edits the code.
                acodeEditText.setError(null);
            }
        });

        ViewGroup parent = (ViewGroup) view.getParent();

        // Negative margins stretch the custom view's container to the dialog edges
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parent.getLayoutParams();
        params.leftMargin = -context.getResources().getDimensionPixelSize(R.dimen.dialog_side_margin);
        params.rightMargin = -context.getResources().getDimensionPixelSize(R.dimen.dialog_side_margin);
        params.topMargin = -context.getResources().getDimensionPixelSize(R.dimen.dialog_top_margin);
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(params);

        ButterKnife.bind(this, view);

        // This validator is what acodeEditText.validate() in requestAcode checks before any
        // request is sent.
        acodeEditText.addValidator(new AcodeValidator(context));
        acodeEditText.setOnFocusChangeListener(new AcodeFocusListener());

        acodeEditText.requestFocus();
    }

    public void openAuthScreen() {
        LogoutEvent logoutEvent = new LogoutEvent();

        PriorMobileApp.getAppFromCompanion().getDependencies().post(logoutEvent);
    }

    /**
     * Nothing is sent when validation fails. On a network error the method hides progress, closes
     * the dialog and reports failure; on a BaseActivity2 host it also shows the error and logs out
     * when the user confirms. On success, a rejected code keeps the dialog open with an error on
     * the field, and any other outcome is reported before the dialog closes.
     */
    public final void requestAcode(final Context context) {
        acodeEditText.setError(null);

        if (acodeEditText.validate()) {
            setProgressVisible(true);

            AcodeDialogs.sendAcode(context, new ResultCallback<AcodeResponse>() {
                @Override
                public void onError(MBNetworkException e) {
                    setProgressVisible(false);
                    dialog.dismiss();

                    if (context instanceof BaseActivity2) {
                        ((BaseActivity2) context).showNetworkError(e, new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                PriorMobileApp.getAppFromCompanion().getDependencies().post(new LogoutEvent());
                            }
                        });
                    }

                    onAcodeResult(false, null);
                }

                @Override
                public void onSuccess(AcodeResponse acodeResponse) {
                    setProgressVisible(false);

                    if (acodeResponse != null) {
                        if (!acodeResponse.isSuccess()) {
                            acodeEditText.setError(context.getString(R.string.acode_error));
                            // Returning here skips dismiss, so the user can correct the code and
                            // try again.
                            return;
                        } else {
                            onAcodeResult(true, acodeResponse.getAcode());
                        }
                    } else {
                        onAcodeResult(false, "");
                    }

                    dialog.dismiss();
                }
            }, acodeEditText.getText().toString(), true);
        }
    }

    public void showDialog() {
        dialog.show();

        // Posting to the current thread's looper defers the keyboard request until after the show
        // call has been handled.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showKeyboard(acodeEditText);
            }
        });
    }

    @OnClick(R.id.va_show_acode)
    public void onClickShowPassword(ImageView v) {
        // passwordHidden starts as true, so the first tap switches the code to visible text.
        passwordHidden = !passwordHidden;

        // Both modes need the text class along with their password variation.
        acodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | (passwordHidden ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        // Moves the cursor to the end of the code after the input type changes.
        acodeEditText.setSelection(acodeEditText.getText().length());

        v.setImageResource(passwordHidden ? R.drawable.ic_eye_hide_acode : R.drawable.ic_eye_show_acode);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressController.setProgressVisible(visible);
    }
}
