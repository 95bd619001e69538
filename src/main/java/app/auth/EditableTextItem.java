package app.auth;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class EditableTextItem extends BaseTextField {
    public EditableTextItem(String str, String str2, int i, int i2) {
        super(str, str2, i, i2);
    }

    @Override
    public void initView(Context context, View view) {
        // tvContent is available only after super.initView, so the watcher is attached afterwards.
        super.initView(context, view);
        EditText tvContent = this.tvContent;
        tvContent.addTextChangedListener(new AmountTextWatcher(tvContent, null));
    }
}
