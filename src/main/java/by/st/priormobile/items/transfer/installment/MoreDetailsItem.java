/*
 * List row that shows a plain title above a SpannableString description; its two TextViews are
 * assigned from the row layout by MoreDetailsItem_ViewBinding.
 */
package by.st.priormobile.items.transfer.installment;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class MoreDetailsItem extends BaseListItem {
    @BindView(R.id.titleTextView)
    public TextView titleTextView;

    @BindView(R.id.descriptionTextView)
    public TextView descriptionTextView;

    public String title;
    public SpannableString description;

    public MoreDetailsItem(String title, SpannableString description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_transfer_installment_more_details;
    }

    @Override
    public void bindView(Context context, View view) {
        titleTextView.setText(title);
        // The link movement method lets clickable spans in the description respond to taps.
        // Without it, links in the SpannableString would be drawn but do nothing.
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionTextView.setText(description);
    }
}
