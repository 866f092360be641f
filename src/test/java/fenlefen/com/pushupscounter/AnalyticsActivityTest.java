/*
 * Checks the three line charts of the analytics screen, which is opened from the launcher as a
 * user would open it. The helper plotted reads back the first data set of a chart and asserts that
 * the points sit at x = 0, 1, 2 in turn. It returns each y value as the chart's own formatter
 * prints it, so the tests compare labels as strings. One test fills 25 days with one set each, and
 * the other opens the screen with nothing saved.
 */
package fenlefen.com.pushupscounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenlefen.com.pushupscounter.activity.AnalyticsActivity;
import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsActivityTest {
    private static Activity open() throws Exception {
        return Host.open(Host.launch().get(), "Analytics", AnalyticsActivity.class).get();
    }

    /** The counts that a chart plots at x = 0, 1, 2 and on, each with its label. */
    private static List<String> plotted(Activity analytics, int chart) {
        LineDataSet dataSet = ((LineChart) analytics.findViewById(chart)).getData().getDataSetByIndex(0);
        List<String> plotted = new ArrayList<>();
        for (int x = 0; x < dataSet.getEntryCount(); x++) {
            // A gap or a reordering along x fails here, before any label is compared.
            assertEquals(x, dataSet.getEntryForIndex(x).getX(), 0f);
            float y = dataSet.getEntryForIndex(x).getY();
            plotted.add(dataSet.getValueFormatter().getFormattedValue(y, dataSet.getEntryForIndex(x), 0, null));
        }
        return plotted;
    }

    private static List<String> counts(int from, int to) {
        List<String> counts = new ArrayList<>();
        for (int count = from; count <= to; count++) {
            counts.add(String.valueOf(count));
        }
        return counts;
    }

    @Test
    public void chartsPlotTheNewestSetsAndDaysOldestFirst() throws Exception {
        long day = 24 * 60 * 60 * 1000L;
        // The set of count n is done on day n of 25, the last day being today.
        for (int count = 25; count >= 1; count--) {
            // (25 - count) * day puts count 25 at now and count 1 at 24 days back.
            PushUpController.INSTANCE.create(new PushUp(count, new Date(System.currentTimeMillis() - (25 - count) * day)));
        }
        Activity analytics = open();
        // Only the 20 newest sets and days reach the first two charts (counts 6 to 25); the
        // 100-day chart holds all 25, with the oldest at x = 0.
        assertEquals(counts(6, 25), plotted(analytics, R.id.chart_last_sets));
        assertEquals(counts(6, 25), plotted(analytics, R.id.chart_last_days));
        assertEquals(counts(1, 25), plotted(analytics, R.id.chart_last_100_days));
    }

    @Test
    public void chartsAreClearedWithoutSets() throws Exception {
        Activity analytics = open();
        for (int chart : new int[] {R.id.chart_last_sets, R.id.chart_last_days, R.id.chart_last_100_days}) {
            // With no sets each chart is left with no data at all, not with an empty data set.
            assertNull(((LineChart) analytics.findViewById(chart)).getData());
        }
    }
}
