// Stand-in for MPAndroidChart (a chart renderer, not served by a registry): a y axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawLimitLinesBehindData(boolean behindData) {
    }
}
