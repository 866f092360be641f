/*
 * Shows the saved history as a list of days with two figures above it, and rebuilds both from
 * PushUpController each time the screen resumes. The activity hands itself to the list adapter as
 * an IAdapterUpdateListener. Through it the adapter can ask for only the figures to be refreshed
 * (updateAdapter) or for the whole list to be built anew (hardReload). Each of the three click
 * handlers only starts another screen. Changes made there reach this screen through onResume.
 */
package fenlefen.com.pushupscounter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fenlefen.com.pushupscounter.R;
import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.list.IAdapterUpdateListener;
import fenlefen.com.pushupscounter.list.PushUpsListAdapterListener;

/**
 * The launcher screen: the day-by-day history, the best set and the lifetime total, and the way to
 * the counting, analytics and settings screens.
 */
public class MainActivity extends AppCompatActivity implements IAdapterUpdateListener {
    private RecyclerView pushUpsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pushUpsList = findViewById(R.id.pushUpsList);
        // Without a layout manager the RecyclerView lays out no rows, so it is set here, before
        // onResume first assigns an adapter.
        pushUpsList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have saved or changed sets meanwhile.
        hardReload();
    }

    /**
     * Leaves the list as it is and rewrites only the two figures: the count of the best set and
     * the sum of all counts.
     */
    @Override
    public void updateAdapter() {
        ((TextView) findViewById(R.id.bestTextView)).setText(getString(R.string.best_set, PushUpController.INSTANCE.selectBestRecord().getCount()));
        ((TextView) findViewById(R.id.sumTextView)).setText(getString(R.string.lifetime_total, PushUpController.INSTANCE.selectSumRecords()));
    }

    @Override
    public void hardReload() {
        // A new adapter over freshly read day items replaces the old one, so sets added, edited or
        // deleted on other screens all show up.
        pushUpsList.setAdapter(new PushUpsListAdapterListener(this, PushUpController.INSTANCE.getParentItems(), this));
        // The figures sit outside the list, so they are refreshed separately once the adapter is
        // swapped.
        updateAdapter();
    }

    public void onStartClick(View view) {
        // No result is awaited; a saved set appears because onResume reloads when this screen is
        // back on top.
        startActivity(new Intent(this, PushUpActivity.class));
    }

    public void onAnalyticsClick(View view) {
        startActivity(new Intent(this, AnalyticsActivity.class));
    }

    public void onSettingsClick(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }
}
