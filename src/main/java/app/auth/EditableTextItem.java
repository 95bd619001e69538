/*
 * Text field item that attaches an AmountTextWatcher to its content field once the base class has
 * set up the view.
 */
package app.auth;

import android.content.Context;
import android.view.View;

public class EditableTextItem extends BaseTextField {
    public EditableTextItem(String title, String content, int modeContent, int inputTypeMode) {
        super(title, content, modeContent, inputTypeMode);
    }

    @Override
    public void initView(Context context, View view) {
        super.initView(context, view);
        this.tvContent.addTextChangedListener(new AmountTextWatcher(this.tvContent, null));
    }
}
