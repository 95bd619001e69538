/*
 * Asks for a service menu access code in a dialog that is built once at construction and shown
 * through showDialog. On the positive button the typed text is encoded with a 64-length
 * AccessCodeEncoder and compared with a string resource. A match calls the callback's onStop,
 * anything else calls onStart, and the dialog then closes. Cancel only dismisses, without calling
 * the callback.
 */
package by.st.priormobile.dialogs.service

import android.content.Context
import butterknife.BindView
import butterknife.ButterKnife
import by.st.priormobile.R
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.rengwuxian.materialedittext.MaterialEditText
import common.AccessCodeEncoder
import app.auth.AttributeColorResolver
import app.auth.BaseDialog
import app.auth.LifecycleCallbacks

/**
 * Диалог для проверки кода доступа к сервисному меню
 */
class CheckServiceCodeDialog(context: Context, private val dialogCallback: LifecycleCallbacks) : BaseDialog(context) {

    lateinit var dialog: MaterialDialog

    @BindView(R.id.serviceCode)
    lateinit var serviceCode: MaterialEditText

    init {
        // Building here means dialog and serviceCode are set before showDialog or any button can
        // be used.
        buildDialog()
    }

    fun buildDialog() {
        val builder = MaterialDialog.Builder(context)
        builder.backgroundColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorSecondaryBackground))
        builder.customView(R.layout.view_service_code_dialog, true)
        builder.positiveText(R.string.service_menu_access_dialog_next)
        builder.negativeText(R.string.service_menu_access_dialog_cancel)
        builder.negativeColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorInactiveText))
        builder.positiveColor(AttributeColorResolver.resolveColor(context, R.attr.colorPriorPrimaryText))

        // A back press or outside tap closes the dialog without either callback method being
        // called.
        builder.cancelable(true)
        builder.autoDismiss(true)
        builder.onPositive(ButtonCallback(this))
        builder.onNegative(DismissCallback())
        dialog = builder.build()

        // serviceCode is injected from the custom view below; the positive callback reads it, so
        // it depends on this binding.
        val view = dialog.getCustomView()

        if (view != null) {
            ButterKnife.bind(this, view)
        }
    }

    fun showDialog() {
        dialog.show()
    }

    private fun isAccessCodeValid(expectedCode: String): Boolean {
        val encoder = AccessCodeEncoder()
        encoder.setLength(64)
        val encodedCode = encoder.encode(expectedCode)
        // Only an exact string match counts; an empty field is still encoded and compared like any
        // other input.
        return encodedCode == context.getString(R.string.service_menu_access_code)
    }

    class ButtonCallback(private val dialogReference: CheckServiceCodeDialog) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            val isAccessCodeValid = dialogReference.isAccessCodeValid(
                    dialogReference.serviceCode.text.toString()
            )
            if (isAccessCodeValid) {
                dialogReference.dialogCallback.onStop()
            } else {
                dialogReference.dialogCallback.onStart()
            }

            dialog.dismiss()
        }
    }

    private class DismissCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            dialog.dismiss()
        }
    }
}
