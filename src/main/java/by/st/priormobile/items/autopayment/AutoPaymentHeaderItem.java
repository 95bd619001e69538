/*
 * A list row that shows a section title in a single text view, with an optional section number
 * that the item stores and returns but does not display.
 */
package by.st.priormobile.items.autopayment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseSwipeListItem;

public class AutoPaymentHeaderItem extends BaseSwipeListItem {

    @BindView(R.id.isd_text)
    public TextView textView;

    public String title;
    public int sectionId;

    public AutoPaymentHeaderItem(String title) {
        // Without a section number the item gets -1.
        this(title, -1);
    }

    public AutoPaymentHeaderItem(String title, int sectionId) {
        this.title = title;
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_service_distance;
    }

    @Override
    public int getSwipeViewId(int position) {
        return 0;//Не используем swipe для этих итемов
    }

    @Override
    public void bind(Context context, View view) {
        textView.setText(title);
    }
}
