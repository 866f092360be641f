package fenlefen.com.pushupscounter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import fenlefen.com.pushupscounter.activity.AnalyticsActivity;
import fenlefen.com.pushupscounter.activity.PushUpActivity;
import fenlefen.com.pushupscounter.activity.SettingsActivity;
import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    public static List<String> shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (TextView view : Host.texts(activity.findViewById(android.R.id.content))) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void launcherShowsTheSavedSetAndOpensEveryScreen() throws Exception {
        Date now = new Date();
        PushUpController.INSTANCE.create(new PushUp(12, now));
        Activity main = Host.launch().get();

        Calendar today = Calendar.getInstance();
        String weekday = today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String date = String.format("%02d %s", today.get(Calendar.DAY_OF_MONTH), today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        assertEquals(List.of("Best set: 12", "Lifetime total: 12", weekday, date, "12", "Count push-ups", "Analytics", "Settings"), shown(main));

        Host.open(main, "Count push-ups", PushUpActivity.class);
        Host.open(main, "Analytics", AnalyticsActivity.class);
        Host.open(main, "Settings", SettingsActivity.class);
    }
}
