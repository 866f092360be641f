/*
 * Adapts parent rows (PushUpsParentListItem) and their PushUp children into an expandable
 * RecyclerView, inflating one layout for parent rows and another for child rows. The adapter
 * passes itself to each child holder as that holder's update listener. Edits and deletes made from
 * a child row therefore come back here, refresh this adapter where needed, and are then forwarded
 * to the outer listener supplied at construction.
 */
package fenlefen.com.pushupscounter.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

import fenlefen.com.pushupscounter.R;
import fenlefen.com.pushupscounter.db.PushUp;
import fenlefen.com.pushupscounter.list.holder.ChildPushUpViewHolder;
import fenlefen.com.pushupscounter.list.holder.ParentPushUpViewHolder;

public class PushUpsListAdapterListener extends ExpandableRecyclerAdapter<ParentPushUpViewHolder, ChildPushUpViewHolder> implements IAdapterUpdateListener
{

    private LayoutInflater inflater;
    private IAdapterUpdateListener parentListener;

    public PushUpsListAdapterListener(Context context, @NonNull List<? extends ParentListItem> parentItemList, IAdapterUpdateListener parentListener)
    {
        super(parentItemList);
        inflater = LayoutInflater.from(context);
        // Edits and deletes from child rows are relayed to this listener, so it must be non-null
        // before either update method runs.
        this.parentListener = parentListener;
    }


    @Override
    public ParentPushUpViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup)
    {
        View parentView = inflater.inflate(R.layout.parent_view_holder, parentViewGroup, false);
        return new ParentPushUpViewHolder(parentView);
    }


    @Override
    public ChildPushUpViewHolder onCreateChildViewHolder(ViewGroup childViewGroup)
    {
        View childView = inflater.inflate(R.layout.child_view_holder, childViewGroup, false);
        // Passing this adapter lets the child holder trigger updateAdapter or hardReload after an
        // edit or a delete.
        return new ChildPushUpViewHolder(childView, this);
    }


    @Override
    public void onBindParentViewHolder(ParentPushUpViewHolder parentViewHolder, int position, ParentListItem parentListItem)
    {
        // Every parent item given to the adapter must be a PushUpsParentListItem, otherwise this
        // cast throws ClassCastException.
        PushUpsParentListItem parentPushUp = (PushUpsParentListItem) parentListItem;
        parentViewHolder.bind(parentPushUp);
    }


    @Override
    public void onBindChildViewHolder(ChildPushUpViewHolder childViewHolder, int position, Object childListItem)
    {
        // Child items come from getChildItemList, so they must be PushUp objects for this cast to
        // succeed.
        PushUp pushUp = (PushUp) childListItem;

        childViewHolder.bind(pushUp);
    }

    /**
     * Notify an adapter to update data in dataSet
     */
    public void updateAdapter()
    {
        // Redraws rows from the current objects first, so a changed count is shown, then lets the
        // outer listener react as well; the item list itself is not rebuilt here.
        notifyDataSetChanged();
        parentListener.updateAdapter();
    }

    /**
     * Notify an adapter to reload data and dataSet
     */
    public void hardReload()
    {
        // No local refresh happens here; the outer listener has to rebuild the data, for example
        // after a PushUp has been removed from a child list.
        parentListener.hardReload();
    }
}
