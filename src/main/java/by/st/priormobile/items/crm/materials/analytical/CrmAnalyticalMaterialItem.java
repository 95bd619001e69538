/*
 * Shows one analytical-material attachment as a list row. The title view gets the attachment's
 * binary name, and the date view gets the attachment date, parsed with one pattern and printed
 * with another. bindView uses the two view fields, so they must already have been filled from the
 * row view by the companion binding class.
 */
package by.st.priormobile.items.crm.materials.analytical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticalMaterialAttachmentBean;
import by.st.priormobile.enumes.PriorDateFormat;

import app.auth.DateFormatUtils;
import app.auth.BaseListItem;

import java.text.SimpleDateFormat;

public class CrmAnalyticalMaterialItem extends BaseListItem {

    public CrmAnalyticalMaterialAttachmentBean attachment;

    @BindView(R.id.analyticalMaterialTitle)
    public TextView titleTextView;
    @BindView(R.id.analyticalMaterialDate)
    public TextView dateTextView;

    public CrmAnalyticalMaterialItem(CrmAnalyticalMaterialAttachmentBean attachment) {
        this.attachment = attachment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crm_analytical_material;
    }

    @Override
    public void bindView(Context ctx, View itemView) {
        titleTextView.setText(attachment.getBinaryName());
        dateTextView.setText(getFormattedDate());
    }

    // Re-formats the attachment date from the old pattern into the new one
    public final String getFormattedDate() {
        // parseDate reads the raw date string with a formatter built from the old pattern and
        // DateFormatUtils.LOCALE. formatDate then prints the parsed value with the new pattern
        // string. What a string that does not match the old pattern turns into is decided by those
        // two helpers.
        return DateFormatUtils.formatDate(DateFormatUtils.parseDate(attachment.getDate(), new SimpleDateFormat(PriorDateFormat.ANALYTICAL_MATERIAL_OLD.getFormat(), DateFormatUtils.LOCALE)),
                PriorDateFormat.ANALYTICAL_MATERIAL_NEW.getFormat());
    }

    public CrmAnalyticalMaterialAttachmentBean getAttachment() {
        return attachment;
    }
}
