package common;

import android.os.Parcelable;

/**
 * A filter option of the geo screen (object type or currency) with the code it stands for.
 */
public interface GeoFilterObject extends Parcelable {

    int getObjectTypeCode();
}
