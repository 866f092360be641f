package fenlefen.com.pushupscounter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenlefen.com.pushupscounter.controller.ConfigurationController;

/**
 * What a device gives the app and a user does with it, under Robolectric: a proximity sensor,
 * media playback (each player created is a beep), a new process, the launcher and the buttons.
 */
public final class Host {
    public static int beeps;
    public static Sensor proximity;

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        beeps = 0;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps++);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensorManager()).addSensor(proximity);
        // A new process starts without the settings singleton of an earlier one.
        ReflectionHelpers.setStaticField(ConfigurationController.class, "mInstance", null);

        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    public static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Taps the button with this text and starts the screen that it asks for. */
    public static <T extends Activity> ActivityController<T> open(Activity from, String button, Class<T> screen) {
        click(from.getWindow().getDecorView(), button);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    public static void click(View root, String text) {
        for (TextView view : texts(root)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** What a day's row shows before its total: the weekday and "dd Month". */
    public static List<String> day(Date date) {
        return List.of(new SimpleDateFormat("EEEE").format(date), new SimpleDateFormat("dd MMMM").format(date));
    }

    /** What the launcher shows: its figures, then the rows of the list (a date stands for its day), then its buttons. */
    public static List<String> screen(String best, String total, Object... rows) {
        List<String> shown = new ArrayList<>(List.of(best, total));
        for (Object row : rows) {
            if (row instanceof Date) {
                shown.addAll(day((Date) row));
            } else {
                shown.add((String) row);
            }
        }
        shown.addAll(List.of("Count push-ups", "Analytics", "Settings"));
        return shown;
    }

    /** The texts that the screen shows, once the main looper is idle. */
    public static List<String> shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (TextView view : texts(activity.findViewById(android.R.id.content))) {
            shown.add(view.getText().toString());
        }
        return shown;
    }

    /** The shown TextViews under root, in layout order. */
    public static List<TextView> texts(View root) {
        List<TextView> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
