package by.welvanix.products.card.funding.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/** Binds the screen's two button clicks: finish and transfer. */
public final class FundingCardAddCompleteFragment_ViewBinding implements Unbinder {
  public FundingCardAddCompleteFragment fragment;

  public View finishButtonView;

  public View transferButtonView;

  public FundingCardAddCompleteFragment_ViewBinding(final FundingCardAddCompleteFragment fragment, View source) {
    this.fragment = fragment;
    View view = Utils.findRequiredView(source, R.id.amaz_finish_button, "method 'finish'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.amaz_transfer_button, "method 'transfer'");
    transferButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.transfer();
      }
    });
  }

  @Override
  public void unbind() {
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    transferButtonView.setOnClickListener(null);
    transferButtonView = null;
  }
}
