/*
 * Drives the launcher's history list through the screen. It covers days listed newest first with
 * their totals, the arrow that opens a day's sets, the edit dialog behind a set, and how sets are
 * grouped into days. Every test starts from four saved sets, two today and two yesterday, and one
 * of yesterday's is a set of 0. Each test reads the screen as the list of its shown texts through
 * Host. Row positions count visible rows, so once a day is expanded its sets take the positions
 * right after it.
 */
package fenlefen.com.pushupscounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;
import fenlefen.com.pushupscounter.list.PushUpsParentListItem;

/**
 * A tall screen makes sure every row used here is laid out, because RecyclerView only creates
 * views for the rows that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HistoryTest {
    /**
     * Only the day is shifted while hour and minute are fixed, so these fall on the current
     * calendar day and the one before, whatever time the test runs.
     */
    private final Date today = at(0, 8, 0);
    private final Date yesterday = at(-1, 18, 0);
    private Activity launcher;

    private static Date at(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * month is 1-based here, whereas Calendar months start at 0, hence month - 1.
     */
    private static Date on(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }

    private static void save(long count, Date date) {
        PushUpController.INSTANCE.create(new PushUp(count, date));
    }

    @Before
    public void launchWithTwoDays() throws Exception {
        save(10, today);
        save(5, at(0, 9, 30));
        save(7, yesterday);
        // This 0 adds nothing to yesterday's total of 7 and gets no row of its own when yesterday
        // is expanded.
        save(0, at(-1, 19, 0));
        // The launch comes after the saves, so the first onResume already reads all four sets.
        launcher = Host.launch().get();
    }

    private View row(int position) {
        // Idling first lets the pending layout run; getChildAt then counts the laid-out rows from
        // the top.
        Host.shown(launcher);
        return ((RecyclerView) launcher.findViewById(R.id.pushUpsList)).getChildAt(position);
    }

    private void toggle(int dayRow) {
        row(dayRow).findViewById(R.id.list_item_parent_horizontal_arrow_imageView).performClick();
    }

    /** Taps a set's row, which opens the edit dialog. */
    private AlertDialog edit(int setRow) {
        row(setRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void daysShowNewestFirstWithTheirTotals() {
        // The best set is today's 10, the lifetime total is 10 + 5 + 7 + 0 = 22, and today's row
        // sums 10 + 5 = 15.
        assertEquals(Host.screen("Best set: 10", "Lifetime total: 22", today, "15", yesterday, "7"), Host.shown(launcher));
    }

    @Test
    public void theArrowExpandsAndCollapsesADay() {
        toggle(0);
        assertEquals(180f, row(0).findViewById(R.id.list_item_parent_horizontal_arrow_imageView).getRotation(), 0f);
        // With today expanded, its two sets take rows 1 and 2, so yesterday has moved down to row
        // 3.
        toggle(3);
        // Within a day, sets are listed newest first, each as its time and count.
        assertEquals(Host.screen("Best set: 10", "Lifetime total: 22", today, "15", "09:30", "5", "08:00", "10", yesterday, "7", "18:00", "7"),
                Host.shown(launcher));
        toggle(0);
        // Today is collapsed first, which brings yesterday back up to row 1.
        toggle(1);
        assertEquals(0f, row(0).findViewById(R.id.list_item_parent_horizontal_arrow_imageView).getRotation(), 0f);
        assertEquals(Host.screen("Best set: 10", "Lifetime total: 22", today, "15", yesterday, "7"), Host.shown(launcher));
    }

    @Test
    public void editingSavesOnlyACountAboveZero() {
        toggle(0);
        // Row 1 is today's newest set, the 5 done at 09:30.
        AlertDialog dialog = edit(1);
        EditText field = dialog.findViewById(R.id.editPushUp);
        assertEquals("5", field.getText().toString());
        // An empty or zero count shows a toast and keeps the dialog open, so the value can be
        // corrected.
        for (String rejected : new String[] {"", "0"}) {
            ShadowToast.reset();
            field.setText(rejected);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("Enter a count above 0", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        field.setText("12");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Changing 5 to 12 makes it the best set, raises the total from 22 to 29 and today's sum
        // to 22, and today stays expanded.
        assertEquals(Host.screen("Best set: 12", "Lifetime total: 29", today, "22", "09:30", "12", "08:00", "10", yesterday, "7"),
                Host.shown(launcher));

        dialog = edit(2);
        ((EditText) dialog.findViewById(R.id.editPushUp)).setText("3");
        // The negative button discards the typed 3, so the 08:00 set keeps its 10.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(10, PushUpController.INSTANCE.getItems().get(1).getCount());
    }

    @Test
    public void deletingSetsRebuildsTheList() {
        toggle(0);
        // The neutral button deletes the set; today then has to be expanded again before the next
        // delete.
        edit(1).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(Host.screen("Best set: 10", "Lifetime total: 17", today, "10", yesterday, "7"), Host.shown(launcher));
        toggle(0);
        edit(1).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // With both of today's sets gone, today's row disappears and only yesterday's 7 and 0
        // remain.
        assertEquals(Host.screen("Best set: 7", "Lifetime total: 7", yesterday, "7"), Host.shown(launcher));
        assertEquals(2, PushUpController.INSTANCE.getItems().size());
    }

    @Test
    public void daysSplitByCalendarDayAndKeepZeroOnlyDaysAndTheLastDay() {
        // Clears the four sets from the setup so that only the dates below count.
        PushUpController.INSTANCE.removeData();
        save(6, on(2026, 4, 5, 12, 0));
        save(0, on(2026, 3, 5, 12, 0));
        save(5, on(2026, 2, 1, 0, 5));
        save(4, on(2026, 1, 31, 23, 55));
        save(2, on(2026, 1, 1, 0, 10));
        save(1, on(2025, 12, 31, 23, 30));
        save(3, on(2025, 12, 31, 8, 0));
        save(7, on(2024, 12, 31, 20, 0));
        List<String> days = new ArrayList<>();
        for (PushUpsParentListItem day : PushUpController.INSTANCE.getParentItems()) {
            // %tF prints the day's date as yyyy-MM-dd, followed by the day total and the number of
            // child rows.
            days.add(String.format("%tF %d %d", day.getPushUp().getDate(), day.getPushUp().getCount(), day.getChildItemList().size()));
        }
        // 31 December 2025 sums 1 + 3 = 4 over two child rows, sets at 23:55 and 00:05 fall on
        // different days, and the lone 0 on 5 March still gets a day with no child rows.
        assertEquals(List.of("2026-04-05 6 1", "2026-03-05 0 0", "2026-02-01 5 1", "2026-01-31 4 1", "2026-01-01 2 1", "2025-12-31 4 2", "2024-12-31 7 1"), days);
    }
}
