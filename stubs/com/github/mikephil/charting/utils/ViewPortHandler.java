// Stand-in for MPAndroidChart (a chart renderer, not served by a registry): the drawing area handed to formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
