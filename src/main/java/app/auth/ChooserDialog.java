package app.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog with a title, a content view inflated from a layout (usually a list to choose from) and
 * up to two buttons; subclasses bind the content view and react to the buttons.
 */
public abstract class ChooserDialog {

    public final Context context;
    public final View dialogView;
    public final AlertDialog dialog;

    /**
     * @param positiveTextId text of the positive button, 0 for none
     * @param negativeTextId text of the negative button, 0 for none
     * @param cancelable     whether back and a touch outside close the dialog
     */
    public ChooserDialog(Context context, int layoutId, int titleId, int positiveTextId, int negativeTextId,
                         boolean cancelable) {
        this(context, layoutId, context.getString(titleId), positiveTextId, negativeTextId, cancelable);
    }

    public ChooserDialog(Context context, int layoutId, String title, int positiveTextId, int negativeTextId,
                         boolean cancelable) {
        this.context = context;
        this.dialogView = LayoutInflater.from(context).inflate(layoutId, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(dialogView)
                .setCancelable(cancelable)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        ChooserDialog.this.onCancel();
                    }
                });
        if (positiveTextId != 0) {
            builder.setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    onPositiveClick();
                }
            });
        }
        if (negativeTextId != 0) {
            builder.setNegativeButton(negativeTextId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    onNegativeClick();
                }
            });
        }
        dialog = builder.create();
    }

    public View getDialogView() {
        return dialogView;
    }

    public View getContentView() {
        return dialogView;
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void close() {
        dialog.dismiss();
    }

    public void dismissDialog() {
        close();
    }

    public void onPositiveClick() {
    }

    /**
     * The negative button cancels the choice.
     */
    public void onNegativeClick() {
        onCancel();
    }

    public void onCancel() {
    }
}
