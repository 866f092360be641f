/*
 * Draws three line charts of push-up counts: the last 20 saved sets, and per-day totals for the
 * last 20 and the last 100 training days. Each data method reads records through PushUpController,
 * sorts them oldest first and turns them into one styled LineData. prepareChartView then attaches
 * that data to a chart in the layout, or clears the chart when there is nothing to plot. It also
 * applies the same fixed look to every chart and starts a 1.5 second animation.
 */
package fenlefen.com.pushupscounter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import fenlefen.com.pushupscounter.R;
import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;
import fenlefen.com.pushupscounter.list.PushUpsParentListItem;

public class AnalyticsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prepareChartView(R.id.chart_last_sets, getLastSetsChartData());
        prepareChartView(R.id.chart_last_days, getLastDaysChartData(20, getString(R.string.last_20_sets)));
        prepareChartView(R.id.chart_last_100_days, getLastDaysChartData(100, getString(R.string.last_100_training_days)));
    }

    private void prepareChartView(int chartId, LineData chartData) {
        final LineChart chart = findViewById(chartId);
        // An empty dataset is not attached; clearing leaves the chart in its no-data state
        // instead.
        if (chartData.getEntryCount() < 1) {
            chart.clear();
        } else {
            chart.setData(chartData);
        }
        // Touch stays on but drag, scale and pinch are off, so the chart cannot be moved or
        // zoomed.
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDescription(null);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10, 10, 0);

        XAxis xAxis = chart.getXAxis();
        // The x values are only positions 0..n-1, not dates, so the axis carries no useful labels
        // and is hidden.
        xAxis.setEnabled(false);

        leftAxis.setDrawLimitLinesBehindData(true);
        chart.getAxisRight().setEnabled(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        chart.animateX(1500);
    }

    /**
     * Builds the per-day chart from the day groups that getParentItems returns, keeping only the
     * most recent limitDays days.
     */
    private LineData getLastDaysChartData(int limitDays, String chartName) {
        List<PushUpsParentListItem> pushUps = PushUpController.INSTANCE.getParentItems();
        // getParentItems returns days newest first; sorting by date ascending puts the newest day
        // at the right end of the chart.
        Collections.sort(pushUps, new Comparator<PushUpsParentListItem>() {
            @Override
            public int compare(PushUpsParentListItem p1, PushUpsParentListItem p2) {
                return p1.getPushUp().getDate().compareTo(p2.getPushUp().getDate());
            }
        });
        List<Entry> entries = new ArrayList<>();
        // Example: with 130 days and limitDays 100, sizeToSelect is 100 and the loop starts at
        // index 30, reading days 30 to 129, the newest ones. With 5 days, all 5 are read from
        // index 0.
        int sizeToSelect = pushUps.size() <= limitDays ? pushUps.size() : limitDays;
        for (int i = 0; i < sizeToSelect; i++) {
            // x is the running position i; y is that day's summed count.
            entries.add(new Entry(i, pushUps.get(pushUps.size() - sizeToSelect + i).getPushUp().getCount()));
        }
        LineDataSet dataSet = new LineDataSet(entries, chartName);
        dataSet.setColor(Color.BLACK);
        dataSet.setCircleColor(Color.BLACK);
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(9f);
        dataSet.setFillAlpha(65);
        dataSet.setFillColor(Color.LTGRAY);
        dataSet.setHighlightEnabled(false);

        LineData lineData = new LineData(dataSet);
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Truncates the float entry value so point labels read "12" rather than "12.0".
                return "" + (int) value;
            }
        });

        return lineData;
    }

    private LineData getLastSetsChartData() {
        // The query returns the 20 newest sets ordered newest first; the sort below flips them so
        // the newest set is plotted last.
        List<PushUp> pushUps = PushUpController.INSTANCE.getItems(20);
        Collections.sort(pushUps, new Comparator<PushUp>() {
            @Override
            public int compare(PushUp p1, PushUp p2) {
                return p1.getDate().compareTo(p2.getDate());
            }
        });
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < pushUps.size(); i++) {
            entries.add(new Entry(i, pushUps.get(i).getCount()));
        }
        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.last_20_sets));
        dataSet.setColor(Color.BLACK);
        dataSet.setCircleColor(Color.BLACK);
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(9f);
        dataSet.setFillAlpha(65);
        dataSet.setFillColor(Color.LTGRAY);
        dataSet.setHighlightEnabled(false);
        LineData lineData = new LineData(dataSet);
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });

        return lineData;
    }
}
