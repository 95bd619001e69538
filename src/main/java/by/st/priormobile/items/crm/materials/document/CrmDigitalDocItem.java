/*
 * Shows one digital-document attachment as a list row. The title view gets the binary name, and
 * the date view gets the binary date, parsed with one pattern and printed with another. The view
 * fields must have been filled by the companion binding class before bindView runs.
 */
package by.st.priormobile.items.crm.materials.document;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.materials.document.CrmDigitalDocAttachmentBean;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.DateFormatUtils;
import app.auth.BaseListItem;

import java.text.SimpleDateFormat;

public class CrmDigitalDocItem extends BaseListItem {

    public CrmDigitalDocAttachmentBean attachment;

    @BindView(R.id.digitalDocTitleTextView)
    public TextView titleTextView;
    @BindView(R.id.digitalDocDateTextView)
    public TextView dateTextView;

    public CrmDigitalDocItem(CrmDigitalDocAttachmentBean attachment) {
        this.attachment = attachment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crm_digital_doc;
    }

    @Override
    public void bindView(Context ctx, View itemView) {
        titleTextView.setText(attachment.getBinaryName());
        dateTextView.setText(getFormattedDate());
    }

    // Re-formats the document date from the old pattern into the new one
    public final String getFormattedDate() {
        // The date comes from getBinaryDate, not a plain date getter. It is parsed with the old
        // digital-document pattern in DateFormatUtils.LOCALE, then printed with the new pattern.
        return DateFormatUtils.formatDate(DateFormatUtils.parseDate(attachment.getBinaryDate(), new SimpleDateFormat(PriorDateFormat.DIGITAL_DOC_OLD.getFormat(), DateFormatUtils.LOCALE)),
                PriorDateFormat.DIGITAL_DOC_NEW.getFormat());
    }

    public CrmDigitalDocAttachmentBean getAttachment() {
        return attachment;
    }
}
