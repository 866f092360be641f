/*
 * Shows one PushUp entry as a time and a count, hides the row when the count is zero, and opens an
 * edit dialog when the row is tapped. The dialog lets the user accept a new positive count, delete
 * the entry, or cancel. Accepting saves the entry and calls updateAdapter on the listener, while
 * deleting calls hardReload, so the listener decides how the list is refreshed.
 */
package fenlefen.com.pushupscounter.list.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import fenlefen.com.pushupscounter.R;
import fenlefen.com.pushupscounter.db.PushUp;
import fenlefen.com.pushupscounter.list.IAdapterUpdateListener;

public class ChildPushUpViewHolder extends ChildViewHolder
{
    /**
     * DateFormat to format date on listView
     */
    DateFormat format = new SimpleDateFormat("HH:mm");

    private TextView dateTextView;
    private TextView countTextView;
    private LinearLayout layout;

    private IAdapterUpdateListener listener;


    public ChildPushUpViewHolder(View itemView, IAdapterUpdateListener listener)
    {
        super(itemView);

        dateTextView = itemView.findViewById(R.id.dateTextView);
        countTextView = itemView.findViewById(R.id.countTextView);
        // This container is the view that gets hidden and that receives the click opening the
        // dialog.
        layout = itemView.findViewById(R.id.childViewLaylout);

        this.listener = listener;
    }


    public void bind(final PushUp pushUp)
    {
        dateTextView.setText(format.format(pushUp.getDate()).toString());

        countTextView.setText(String.valueOf(pushUp.getCount()));
        // The count is read back from the text just set. A count of 0 hides the row with GONE so
        // it takes no space, and VISIBLE has to be set explicitly in the other branch because
        // holders are reused for different entries.
        if (Long.valueOf(countTextView.getText().toString()) == 0)
            layout.setVisibility(View.GONE);
        else
            layout.setVisibility(View.VISIBLE);

        // A new listener replaces the previous one on every bind, so a reused holder edits the
        // entry it currently shows.
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onEditDialog(pushUp, v.getContext());
            }
        });
    }

    /**
     * Called on click action on item to open Edit dialog
     */
    public void onEditDialog(final PushUp pushUp, final Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.edit_pushup_dialog, null);

        final EditText newCountEditText = dialogView.findViewById(R.id.editPushUp);
        newCountEditText.setText(String.valueOf(pushUp.getCount()));

        builder.setView(dialogView);
        // Accept and delete get null listeners here only so that the buttons are created; their
        // real handlers are attached in onShow.
        builder.setTitle(R.string.dialog_edit_title).setPositiveButton(R.string.dialog_edit_accept, null).setNeutralButton(R.string.dialog_edit_delete, null)
                .setNegativeButton(R.string.dialog_edit_cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                });


        final AlertDialog alertDialog = builder.create();

        // The buttons can only be fetched once the dialog is shown. Setting their click listeners
        // directly replaces the dialog's automatic dismiss, so invalid input can leave it open.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String pushUpText = newCountEditText.getText().toString();
                        // Empty text counts as 0. With 0 or a negative value nothing is saved and
                        // an error toast appears; e.g. entering 12 saves 12, while entering
                        // nothing shows the error.
                        long pushUpEdit = (pushUpText.isEmpty() ? 0 : Long.valueOf(pushUpText));
                        if (pushUpEdit > 0)
                        {
                            pushUp.setCount(pushUpEdit);
                            // The PushUp is changed and persisted before the adapter is notified,
                            // so the redraw and the parent's summed count both see the new value.
                            pushUp.save();
                            listener.updateAdapter();
                            alertDialog.dismiss();
                        } else
                            Toast.makeText(context, context.getString(R.string.error_edit_popup), Toast.LENGTH_SHORT).show();
                    }
                });

                Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                neutralButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Deleting removes a child from its group, so a full reload is requested
                        // instead of a simple redraw.
                        pushUp.delete();
                        listener.hardReload();
                        alertDialog.dismiss();
                    }
                });
            }
        });

        alertDialog.show();
    }


}
