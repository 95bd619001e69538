package app.auth;

import android.content.Context;
import android.view.View;

import by.st.priormobile.R;
import by.st.priormobile.items.common.BaseTwoLineEditItem;

/**
 * An editable two-line text field; its row is filled in {@link #initView}, where a subclass adds
 * to the field {@code tvContent} once it is filled.
 */
public class BaseTextField extends BaseTwoLineEditItem {

    public BaseTextField(String title, String content, int modeContent, int inputTypeMode) {
        super(title, content, modeContent, inputTypeMode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_element_two_line_edit;
    }

    @Override
    public void bindView(Context context, View view) {
        initView(context, view);
    }

    public void initView(Context context, View view) {
        super.bindView(context, view);
    }
}
