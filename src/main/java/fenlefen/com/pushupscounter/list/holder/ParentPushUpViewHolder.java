/*
 * Shows a parent row with the weekday name, the day of month with the month name, and the summed
 * count of its group, plus an arrow that expands or collapses the group. Changes in expansion
 * state are mirrored on the arrow. setExpanded snaps it to 0 or 180 degrees, while
 * onExpansionToggled plays a short rotation animation.
 */
package fenlefen.com.pushupscounter.list.holder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import fenlefen.com.pushupscounter.R;
import fenlefen.com.pushupscounter.list.PushUpsParentListItem;

public class ParentPushUpViewHolder extends ParentViewHolder
{
    private TextView dayTextView;
    private TextView dateTextView;
    private TextView countTextView;
    private ImageView arrowExpandImageView;

    private static final float INITIAL_POSITION = 0.0f;
    /**
     * Arrow angles in degrees for the collapsed and expanded states.
     */
    private static final float ROTATED_POSITION = 180f;

    public ParentPushUpViewHolder(View itemView)
    {
        super(itemView);

        dayTextView = itemView.findViewById(R.id.dayTextView);
        dateTextView = itemView.findViewById(R.id.dateTextView);
        countTextView = itemView.findViewById(R.id.countTextView);
    }

    public void bind(PushUpsParentListItem parentPushUp)
    {

        // Get Calendar instance
        Calendar c = Calendar.getInstance();
        // Set it to a specific date
        c.setTime(parentPushUp.getPushUp().getDate());

        // Formatting the dates to the format
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        // Day of month as two digits in the default locale, e.g. the 5th gives 05.
        String dayDate = sdf.format(c.getTime());

        // Extracting the month name
        String monthName = c.getDisplayName(Calendar.MONTH,
                Calendar.LONG, Locale.getDefault());
        // Month and weekday names come from the Calendar in the default locale, e.g. an English
        // locale gives names such as March and Monday.
        String dayNameLongName = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        // Setting the values
        dayTextView.setText(dayNameLongName);
        dateTextView.setText(dayDate + " " + monthName);
        // getPushUp is called again here, so the child counts are summed a second time and written
        // into the representative PushUp before being shown.
        countTextView.setText(String.valueOf(parentPushUp.getPushUp().getCount()));

        // The arrow is looked up in bind, not in the constructor, so the field stays null until
        // the first bind.
        arrowExpandImageView = itemView.findViewById(R.id.list_item_parent_horizontal_arrow_imageView);
        arrowExpandImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Check if it's already expanded or not
                if (isExpanded()) {
                    collapseView();
                } else {
                    expandView();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        // setRotation needs API 11 (HONEYCOMB), and the null check covers calls made before bind
        // has set the arrow.
        if (arrowExpandImageView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (expanded) {
                arrowExpandImageView.setRotation(ROTATED_POSITION);
            } else {
                arrowExpandImageView.setRotation(INITIAL_POSITION);
            }
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            if (expanded) { // rotate counterclockwise
                // Both branches end at 0 degrees and pivot on the image centre. The start angle is
                // 180 or -180, so the arrow turns one way on expand and the other way on collapse.
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else { // rotate clockwise
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // Keeps the final frame after the 200 ms animation so the arrow does not jump back to
            // its starting angle.
            rotateAnimation.setFillAfter(true);
            arrowExpandImageView.startAnimation(rotateAnimation);

        }
    }
}
