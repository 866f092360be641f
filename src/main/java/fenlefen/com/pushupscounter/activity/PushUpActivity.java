/*
 * Counts push-ups either with the proximity sensor or with taps on the counter button. The running
 * count lives only in that button's text, which each increment parses, bumps and writes back. A
 * sensor repetition has two phases: a near reading arms sensorPushed, and the next far reading
 * counts one and disarms it. onActionClick stores a positive count as a dated PushUp through
 * PushUpController and leaves the screen. Sounds and the ad view follow the activity lifecycle,
 * and preference flags in ConfigurationController can switch the sounds off.
 */
package fenlefen.com.pushupscounter.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Date;

import fenlefen.com.pushupscounter.R;
import fenlefen.com.pushupscounter.controller.ConfigurationController;
import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;

public class PushUpActivity extends AppCompatActivity implements SensorEventListener {
    ConfigurationController config;
    private SensorManager sensorManager;
    private Sensor sensor;
    private AdView adView;
    private MediaPlayer mediaPlayer;
    /**
     * True between a near reading and the next counted repetition, so each near-then-far cycle
     * adds exactly one.
     */
    private boolean sensorPushed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_up);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Add sensor service
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Reads the sound switches on every sensor event and every sound.
        config = ConfigurationController.getInstance(PushUpActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the sensor off while the screen is
        // not in front.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Frees the last player that playSound kept.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    //Sensor method
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.equals(sensor)) {
            float distance = event.values[0];
            // Repeated near readings may beep again when advanced sound is on, but they only keep
            // the flag set; nothing is counted until the hand moves away.
            if (distance <= 3) { //When user's hand is near the sensor
                if (config.isActivated("switch_advanced_sound")) {
                    playSound(R.raw.beep);
                }
                sensorPushed = true;
            } else if (sensorPushed) { //When the user's hand has been moved away from the sensor
                increasePushCounter();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // Not in use
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void onPushUpClick(View view) {
        increasePushCounter();
    }

    public void onActionClick(View view) {
        Button pushUpButton = findViewById(R.id.pushUpCount);
        // The count is read back from the button text. A count of 0 saves nothing, but the screen
        // is left either way.
        long pushUpCount = Long.valueOf(pushUpButton.getText().toString());
        if (pushUpCount > 0) {
            PushUp pushUp = new PushUp(pushUpCount, new Date());
            PushUpController.INSTANCE.create(pushUp);
            pushUpButton.setText("0");
        }
        onBackPressed();
    }

    private void increasePushCounter() {
        playSound(R.raw.beep);
        Button pushUpButton = findViewById(R.id.pushUpCount);
        // The button text is the only copy of the count, so it must always hold a plain integer.
        int pushUpCount = Integer.parseInt(pushUpButton.getText().toString());
        pushUpCount++;
        // Every tenth repetition, for example going from 9 to 10, plays the longer Tada animation;
        // all other repetitions pulse.
        if (pushUpCount % 10 == 0) {
            YoYo.with(Techniques.Tada).duration(500).playOn(pushUpButton);
        } else {
            YoYo.with(Techniques.Pulse).duration(300).playOn(pushUpButton);
        }
        pushUpButton.setText("" + pushUpCount);
        // Disarms the sensor so the next sensor count needs a fresh near reading; a tap also
        // clears a pending near reading.
        if (sensorPushed) {
            sensorPushed = false;
        }
    }

    /**
     * Plays nothing when the "switch_sound_deactivated" flag is on. Otherwise it releases the
     * previous player first, so at most one MediaPlayer is held at a time.
     */
    private void playSound(int soundResId) {
        if (!config.isActivated("switch_sound_deactivated")) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResId);
            mediaPlayer.start();
        }
    }
}
