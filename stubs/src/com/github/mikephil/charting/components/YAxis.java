// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which Maven Central does not serve.
package com.github.mikephil.charting.components;

/** The value axis of a chart; a pie chart has none, so it only names the type for YAxisValueFormatter. */
public class YAxis {
}
