/*
 * Checks that a saved set reaches the launcher's figures and list, and that each button starts its
 * screen. The settings screen is only started. The counting and analytics screens are also checked
 * to handle the Up item and to name the launcher as their parent.
 */
package fenlefen.com.pushupscounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.NavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import fenlefen.com.pushupscounter.activity.AnalyticsActivity;
import fenlefen.com.pushupscounter.activity.PushUpActivity;
import fenlefen.com.pushupscounter.activity.SettingsActivity;
import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheSavedSetAndOpensEveryScreen() throws Exception {
        Date now = new Date();
        // The set is saved before the launch, so the first onResume reads it.
        PushUpController.INSTANCE.create(new PushUp(12, now));
        Activity main = Host.launch().get();

        // A single set of 12 is at once the best set, the whole total and its day's sum.
        assertEquals(Host.screen("Best set: 12", "Lifetime total: 12", now, "12"), Host.shown(main));

        Host.open(main, "Settings", SettingsActivity.class);
        Activity counting = Host.open(main, "Count push-ups", PushUpActivity.class).get();
        Activity analytics = Host.open(main, "Analytics", AnalyticsActivity.class).get();
        for (Activity opened : new Activity[] {counting, analytics}) {
            // The Up arrow leads back to the launcher.
            assertTrue(shadowOf(opened).clickMenuItem(android.R.id.home));
            // NavUtils reads the parent from the opened screen's manifest entry.
            assertEquals(main.getClass().getName(), NavUtils.getParentActivityName(opened));
        }
    }
}
