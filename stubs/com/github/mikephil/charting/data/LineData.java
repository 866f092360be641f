// Stand-in for MPAndroidChart (a chart renderer, not served by a registry): the data sets of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet dataSet : dataSets) {
            count += dataSet.getEntryCount();
        }
        return count;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        for (LineDataSet dataSet : dataSets) {
            dataSet.setValueFormatter(valueFormatter);
        }
    }
}
