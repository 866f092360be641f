// Stand-in for MPAndroidChart (a chart renderer, not served by a registry): the x axis of a chart.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
