// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** Read access to the entries of a data set. */
public interface IDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
