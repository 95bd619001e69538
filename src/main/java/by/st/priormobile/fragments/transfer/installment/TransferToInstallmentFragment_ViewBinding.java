/*
 * Finds each view of the instalment-card transfer layout inside the given root, stores it in the
 * fragment's fields and sets tap handlers on three containers and buttons; unbind reverses both
 * steps. The constructor needs a layout that holds every id listed, and unbind may be called only
 * once, since the cleared target makes a second call throw. Each handled view is also kept in a
 * field of this class so its listener can be removed later.
 */
package by.st.priormobile.fragments.transfer.installment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

/**
 * Binds the instalment-card transfer screen's views to TransferToInstallmentFragment and routes the
 * taps on continue, "more details" and "find out more" to its handlers.
 */
public class TransferToInstallmentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; nulled by unbind, which marks the bindings as cleared.
   */
  public TransferToInstallmentFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  public View continueTransferView;
  public View moreDetailsView;
  public View findOutMoreView;

  /**
   * A missing id or a view of an unexpected type makes the lookup throw IllegalStateException with
   * the quoted description, so the layout given as source must contain all of them.
   */
  public TransferToInstallmentFragment_ViewBinding(final TransferToInstallmentFragment target, View source) {
    this.target = target;

    View view;
    target.cardChooserFrom = Utils.findRequiredViewAsType(source, R.id.ftti_card_chooser_from, "field 'cardChooserFrom'", ProductChoosePaymentView.class);
    target.cardChooserTo = Utils.findRequiredViewAsType(source, R.id.ftti_card_chooser_to, "field 'cardChooserTo'", ProductChoosePaymentViewDarkTheme.class);
    target.cardChooserFromTitle = Utils.findRequiredViewAsType(source, R.id.ftti_card_chooser_from_title, "field 'cardChooserFromTitle'", TextView.class);
    target.cardChooserToTitle = Utils.findRequiredViewAsType(source, R.id.ftti_card_chooser_to_title, "field 'cardChooserToTitle'", TextView.class);
    target.emptyAvailableCardsImage = Utils.findRequiredView(source, R.id.ftti_card_chooser_empty_image, "field 'emptyAvailableCardsImage'");
    target.emptyAvailableCards = Utils.findRequiredView(source, R.id.ftti_card_chooser_empty, "field 'emptyAvailableCards'");
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'etAmount'", EditText.class);
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.amountContainer, "field 'amountContainer'", ConstraintLayout.class);
    target.targetContainer = Utils.findRequiredView(source, R.id.ftti_target_container, "field 'targetContainer'");
    target.emptyAvailableCardsHeader = Utils.findRequiredView(source, R.id.ftti_card_chooser_empty_header, "field 'emptyAvailableCardsHeader'");
    target.error = Utils.findRequiredViewAsType(source, R.id.ftti_error, "field 'error'", TextView.class);
    // The details container is stored in the fragment as a plain View, with no cast, and is also
    // its own tap target.
    view = Utils.findRequiredView(source, R.id.moreDetailsContainer, "field 'moreDetailsContainer' and method 'showMoreDetails'");
    target.moreDetailsContainer = view;
    moreDetailsView = view;
    // The debouncing listener lets through one tap and ignores the next until the first is
    // handled, so showMoreDetails is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreDetails();
      }
    });
    target.bottomContainer = Utils.findRequiredView(source, R.id.ftti_bottom_container, "field 'bottomContainer'");
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
    // Found as a View and then cast to FrameLayout for the field, while the uncast reference is
    // kept in findOutMoreView for unbinding.
    view = Utils.findRequiredView(source, R.id.findOutMoreContainer, "field 'findOutMoreContainer' and method 'showMoreInfo'");
    target.findOutMoreContainer = Utils.castView(view, R.id.findOutMoreContainer, "field 'findOutMoreContainer'", FrameLayout.class);
    findOutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreInfo();
      }
    });
    // The continue button serves as the fragment's btnDone field and as the trigger of
    // onClickContinueTransfer.
    view = Utils.findRequiredView(source, R.id.ftti_continue_transfer, "field 'btnDone' and method 'onClickContinueTransfer'");
    target.btnDone = Utils.castView(view, R.id.ftti_continue_transfer, "field 'btnDone'", Button.class);
    continueTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinueTransfer();
      }
    });
    target.errorInfoDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.errorInfoDescriptionTextView, "field 'errorInfoDescriptionTextView'", TextView.class);
    target.isoNameTextView = Utils.findRequiredViewAsType(source, R.id.isoName, "field 'isoNameTextView'", TextView.class);
    target.isoIconImageView = Utils.findRequiredViewAsType(source, R.id.isoIcon, "field 'isoIconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferToInstallmentFragment target = this.target;
    // Checking and clearing target first turns a repeated unbind into an immediate
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen view fields set in the constructor are nulled, so the fragment drops its
    // references to this layout's views.
    target.cardChooserFrom = null;
    target.cardChooserTo = null;
    target.cardChooserFromTitle = null;
    target.cardChooserToTitle = null;
    target.emptyAvailableCardsImage = null;
    target.emptyAvailableCards = null;
    target.etAmount = null;
    target.amountContainer = null;
    target.targetContainer = null;
    target.emptyAvailableCardsHeader = null;
    target.error = null;
    target.moreDetailsContainer = null;
    target.bottomContainer = null;
    target.infoTextView = null;
    target.findOutMoreContainer = null;
    target.btnDone = null;
    target.errorInfoDescriptionTextView = null;
    target.isoNameTextView = null;
    target.isoIconImageView = null;

    // Clearing the listeners matters because each anonymous listener holds the fragment through
    // the captured target parameter.
    continueTransferView.setOnClickListener(null);
    continueTransferView = null;
    moreDetailsView.setOnClickListener(null);
    moreDetailsView = null;
    findOutMoreView.setOnClickListener(null);
    findOutMoreView = null;
  }
}
