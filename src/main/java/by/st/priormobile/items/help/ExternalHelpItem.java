/*
 * A help list row that shows an icon and a text label and, when its root layout is tapped, asks
 * the system to open a stored url through a view intent. The constructor runs label and url
 * through non-empty checks before storing them. bindView needs the three view fields to be bound
 * already, since it writes to all of them.
 */
package by.st.priormobile.items.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.Preconditions2;
import app.auth.BaseListItem;

public class ExternalHelpItem extends BaseListItem {

    @BindView(R.id.rootLayout)
    public View rootLayout;
    @BindView(R.id.ih_icon)
    public ImageView icon;
    @BindView(R.id.ih_text)
    public TextView text;

    public String label;
    public int iconResId;
    public String url;

    public ExternalHelpItem(int iconResId, String label, String url) {
        Preconditions2.checkNotEmpty(label, "Text label must not be null or empty");
        Preconditions2.checkNotEmpty(url, "External url must not be null or empty");

        this.iconResId = iconResId;
        this.label = label;
        this.url = url;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_help;
    }

    @Override
    public void bindView(Context context, View view) {
        icon.setImageResource(iconResId);
        text.setText(label);

        // The listener keeps the context that was passed to bindView, so the activity is started
        // from that context.
        rootLayout.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        });
    }
}
