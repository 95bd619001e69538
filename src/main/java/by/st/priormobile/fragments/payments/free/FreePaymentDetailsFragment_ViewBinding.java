/*
 * Connects FreePaymentDetailsFragment to its inflated layout as its ButterKnife @BindView,
 * @BindViews and @OnClick annotations declare. The constructor looks up each view by id in source,
 * casts it into the fragment's fields and attaches the click handlers; unbind clears the fields
 * and listeners again. It is meant to be unbound once per binding.
 */
package by.st.priormobile.fragments.payments.free;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBCatalogText;
import by.st.priormobile.views.MBEditText;

public class FreePaymentDetailsFragment_ViewBinding implements Unbinder {
  public FreePaymentDetailsFragment target;

  /**
   * Kept so unbind can remove the listener attached to the bank-code view.
   */
  public View viewReceiverCodeBank;

  public View viewDone;

  public FreePaymentDetailsFragment_ViewBinding(final FreePaymentDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup fail, and the quoted text names the
    // field in that error.
    target.tvUNP = Utils.findRequiredViewAsType(source, R.id.ffd_unp_value, "field 'tvUNP'", MBEditText.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.ffd_receiver, "field 'tvReceiverName'", MBEditText.class);
    // A single view serves as both the tvCodeBank field and the bankCodeClick target, so it is
    // looked up once and cast separately.
    view = Utils.findRequiredView(source, R.id.ffd_receiver_code_bank, "field 'tvCodeBank' and method 'bankCodeClick'");
    target.tvCodeBank = Utils.castView(view, R.id.ffd_receiver_code_bank, "field 'tvCodeBank'", MBCatalogText.class);
    viewReceiverCodeBank = view;
    // The debouncing listener ignores rapid repeat clicks, so bankCodeClick is not run twice for
    // one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankCodeClick();
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.ffd_receiver_account, "field 'tvAccount'", MBEditText.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.ffd_receiver_purpose, "field 'tvPurpose'", MBEditText.class);
    target.tvPayerName = Utils.findRequiredViewAsType(source, R.id.ffd_payer_name, "field 'tvPayerName'", MBEditText.class);
    target.tvPayerAddress = Utils.findRequiredViewAsType(source, R.id.ffd_payer_address, "field 'tvPayerAddress'", MBEditText.class);
    view = Utils.findRequiredView(source, R.id.ffd_Done, "method 'onClickDoneButton'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoneButton();
      }
    });
    // Each lookup is required, in the same order as the @BindViews ids, so the list holds exactly
    // the six inputs.
    target.editTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ffd_unp_value, "field 'editTexts'", MBEditText.class),
        Utils.findRequiredViewAsType(source, R.id.ffd_receiver, "field 'editTexts'", MBEditText.class),
        Utils.findRequiredViewAsType(source, R.id.ffd_receiver_account, "field 'editTexts'", MBEditText.class),
        Utils.findRequiredViewAsType(source, R.id.ffd_receiver_purpose, "field 'editTexts'", MBEditText.class),
        Utils.findRequiredViewAsType(source, R.id.ffd_payer_name, "field 'editTexts'", MBEditText.class),
        Utils.findRequiredViewAsType(source, R.id.ffd_payer_address, "field 'editTexts'", MBEditText.class));
  }

  @Override
  public void unbind() {
    FreePaymentDetailsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUNP = null;
    target.tvReceiverName = null;
    target.tvCodeBank = null;
    target.tvAccount = null;
    target.tvPurpose = null;
    target.tvPayerName = null;
    target.tvPayerAddress = null;
    target.editTexts = null;

    // Removing the listeners stops clicks after unbind from calling into a fragment whose fields
    // are now null.
    viewReceiverCodeBank.setOnClickListener(null);
    viewReceiverCodeBank = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
