package by.welvanix.products.card.funding.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/** Binds the screen's two button clicks: finish and repeat. */
public final class FundingCardAddErrorFragment_ViewBinding implements Unbinder {
  public FundingCardAddErrorFragment fragment;

  public View finishButtonView;

  public View repeatButtonView;

  public FundingCardAddErrorFragment_ViewBinding(final FundingCardAddErrorFragment fragment, View source) {
    this.fragment = fragment;
    View view = Utils.findRequiredView(source, R.id.amaz_finish_button, "method 'finish'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.amaz_repeat_button, "method 'repeat'");
    repeatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.repeat();
      }
    });
  }

  @Override
  public void unbind() {
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    repeatButtonView.setOnClickListener(null);
    repeatButtonView = null;
  }
}
