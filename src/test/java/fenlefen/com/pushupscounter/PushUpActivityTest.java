/*
 * Exercises the counting screen: both taps and the proximity sensor count, each count beeps and
 * animates, two settings change the beeping, saving stores the set, and the sensor listener
 * follows the activity's life cycle. Each test launches the app and opens the counting screen from
 * the launcher, keeping its count button. Distances go to the fake proximity sensor that Host
 * registers with a maximum range of 5. Beeps are counted as the media players that get created.
 */
package fenlefen.com.pushupscounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.Preference;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import fenlefen.com.pushupscounter.activity.PushUpActivity;
import fenlefen.com.pushupscounter.activity.SettingsActivity;
import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;

@RunWith(RobolectricTestRunner.class)
public class PushUpActivityTest {
    private ActivityController<? extends Activity> launcher;
    private ActivityController<PushUpActivity> counting;
    private Button count;

    @Before
    public void openCountingScreen() throws Exception {
        launcher = Host.launch();
        counting = Host.open(launcher.get(), "Count push-ups", PushUpActivity.class);
        count = counting.get().findViewById(R.id.pushUpCount);
    }

    private void sense(float... distances) {
        for (float distance : distances) {
            // Each event carries one value, the distance, and goes to every registered listener.
            shadowOf(Host.sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(Host.proximity, new float[] {distance}).setTimestamp(1).build());
        }
    }

    /** Runs the animation frames of the next steps times 10 ms. */
    private void play(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void switchOn(String key) {
        ListView list = Host.open(launcher.get(), "Settings", SettingsActivity.class).get().getListView();
        // Idling lets the ListView build its child views before getChildAt uses them; clicking a
        // switch preference toggles it.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
    }

    @Test
    public void tapsCountBeepAndPulseWithTadaOnEveryTenth() {
        // Frames follow the clock, so an animation can be seen halfway.
        ShadowChoreographer.setPaused(true);
        for (int i = 1; i <= 10; i++) {
            count.performClick();
            // At 150 ms the animation is still running, so the scale has not yet returned to 1.
            play(15);
            assertEquals(String.valueOf(i), count.getText().toString());
            assertEquals(i, Host.beeps);
            assertNotEquals(1f, count.getScaleX());
            // Tada turns the button, Pulse only scales it.
            assertEquals(i == 10, count.getRotation() != 0f);
            // Another 500 ms passes before the next tap.
            play(50);
        }
    }

    @Test
    public void nearThenFarCountsOnce() {
        // 5 is the maximum range, so it reads as far, and a far reading with no near one before it
        // counts nothing.
        sense(5);
        assertEquals("0", count.getText().toString());
        // Near readings, however many, count nothing until a far one arrives.
        sense(0, 3, 2);
        assertEquals("0", count.getText().toString());
        sense(5, 4);
        // The first far reading after a near one counts 1, and the 4 after it adds nothing.
        assertEquals("1", count.getText().toString());
        // A tap between near and far cancels the pending sensor count.
        sense(1);
        count.performClick();
        sense(5);
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void settingsSwitchTheBeeps() {
        // One near-then-far cycle gives one count and one beep.
        sense(0, 5);
        assertEquals(1, Host.beeps);
        switchOn("switch_advanced_sound");
        // With advanced sound on, this cycle with two near readings raises the beeps from 1 to 4.
        sense(0, 0, 5);
        assertEquals(4, Host.beeps);
        switchOn("switch_sound_deactivated");
        sense(0, 5);
        count.performClick();
        // With sound deactivated, the sensor count and the tap still raise the count to 3 and then
        // 4, but add no beep.
        assertEquals(4, Host.beeps);
        assertEquals("4", count.getText().toString());
    }

    @Test
    public void saveStoresAPositiveCountAndLeavesTheScreen() throws Exception {
        // Saving at a count of 0 still closes the screen but stores nothing.
        Host.click(count.getRootView(), "Save set");
        assertTrue(counting.get().isFinishing());
        assertTrue(PushUpController.INSTANCE.getItems().isEmpty());

        // The finished screen is not reused; a new one is opened from the launcher.
        counting = Host.open(launcher.get(), "Count push-ups", PushUpActivity.class);
        count = counting.get().findViewById(R.id.pushUpCount);
        count.performClick();
        count.performClick();
        long before = System.currentTimeMillis();
        Host.click(count.getRootView(), "Save set");
        assertTrue(counting.get().isFinishing());
        // The count goes back to 0 once it is saved.
        assertEquals("0", count.getText().toString());
        List<PushUp> sets = PushUpController.INSTANCE.getItems();
        assertEquals(1, sets.size());
        assertEquals(2, sets.get(0).getCount());
        // The set is dated at the time of saving, within 5 s of the tap.
        assertTrue(Math.abs(sets.get(0).getDate().getTime() - before) < 5000);

        // Pausing and resuming the launcher runs its onResume reload, which is how the launcher
        // picks up the new set.
        launcher.pause().resume();
        assertEquals("Best set: 2", Host.shown(launcher.get()).get(0));
    }

    @Test
    public void sensorAndBannerFollowTheLifeCycle() {
        // The screen itself is the sensor listener; it is registered while resumed and removed on
        // pause.
        assertTrue(shadowOf(Host.sensorManager()).hasListener(counting.get()));
        counting.pause();
        assertFalse(shadowOf(Host.sensorManager()).hasListener(counting.get()));
        // The remaining life-cycle steps only have to run without throwing.
        counting.resume().pause().stop().destroy();
    }
}
