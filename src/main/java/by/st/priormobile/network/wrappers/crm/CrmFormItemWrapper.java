/*
 * Wraps a CRM form bean with the fields the forms list reads, copied once when wrapped: name,
 * status and, for proposals, a date parsed from the description. It is Parcelable by hand. The
 * bean goes through Parceler's wrap and unwrap, the name, status and date time follow in a fixed
 * order, and the Parcel constructor reads them back in that order, with a missing date written as
 * Long.MIN_VALUE.
 */
package by.st.priormobile.network.wrappers.crm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.Parcels;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import by.st.priormobile.beans.crm.forms.items.CrmFormItemBean;

/**
 * A CRM form entry as the forms list and its filters show it: the form name, its status and, for
 * proposals and drafts, the date the bank gives in the entry's description. The filters read these
 * fields by name.
 */
public class CrmFormItemWrapper implements Parcelable {

    /** Date patterns the bank writes into a proposal's description. */
    public static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy HH:mm", "dd.MM.yyyy"};

    public final CrmFormItemBean bean;
    public String formName;
    public String status;
    public Date dateDescription;

    /**
     * The date is parsed only when proposal is true; otherwise it stays null whatever the
     * description holds.
     */
    public CrmFormItemWrapper(CrmFormItemBean bean, boolean proposal) {
        this.bean = bean;
        this.formName = bean.getFormName();
        this.status = bean.getStatus();
        this.dateDescription = proposal ? parseDate(bean.getDescription()) : null;
    }

    /**
     * A null bean list gives an empty list, and every bean gets the same proposal flag.
     */
    public static List<CrmFormItemWrapper> wrapBeanList(List<CrmFormItemBean> beans, boolean proposal) {
        List<CrmFormItemWrapper> wrappers = new ArrayList<>();
        if (beans != null) {
            for (CrmFormItemBean bean : beans) {
                wrappers.add(new CrmFormItemWrapper(bean, proposal));
            }
        }
        return wrappers;
    }

    public static CrmFormItemBean unwrap(CrmFormItemWrapper wrapper) {
        return wrapper == null ? null : wrapper.bean;
    }

    /**
     * @return the date written in the text, or null when it holds none
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        // Patterns are tried in array order and the first that parses wins. Because parse may stop
        // before the end of the text, order matters. Text in the dd.MM.yyyy HH:mm form fails the
        // first two patterns, which need a T or seconds, and matches the third; the plain
        // dd.MM.yyyy pattern would also accept it but drop the time.
        for (String pattern : DATE_PATTERNS) {
            try {
                // The text is trimmed so surrounding spaces do not make a pattern fail.
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    public Date getDateDescription() {
        return dateDescription;
    }

    public String getFormName() {
        return formName;
    }

    public String getStatus() {
        return status;
    }

    protected CrmFormItemWrapper(Parcel in) {
        bean = Parcels.unwrap(in.readParcelable(CrmFormItemWrapper.class.getClassLoader()));
        formName = in.readString();
        status = in.readString();
        long time = in.readLong();
        // Long.MIN_VALUE is the marker writeToParcel writes for a null date.
        dateDescription = time == Long.MIN_VALUE ? null : new Date(time);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels.wrap turns the plain bean into a Parcelable wrapper, which the Parcel
        // constructor reads with this class's class loader and unwraps back into the bean.
        dest.writeParcelable(Parcels.wrap(bean), flags);
        dest.writeString(formName);
        dest.writeString(status);
        dest.writeLong(dateDescription == null ? Long.MIN_VALUE : dateDescription.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrmFormItemWrapper> CREATOR = new Creator<CrmFormItemWrapper>() {
        @Override
        public CrmFormItemWrapper createFromParcel(Parcel in) {
            return new CrmFormItemWrapper(in);
        }

        @Override
        public CrmFormItemWrapper[] newArray(int size) {
            return new CrmFormItemWrapper[size];
        }
    };
}
