/*
 * Groups a list of PushUp entries under one representative PushUp and serves them as the children
 * of an expandable row that starts collapsed.
 */
package fenlefen.com.pushupscounter.list;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

import fenlefen.com.pushupscounter.db.PushUp;

public class PushUpsParentListItem implements ParentListItem
{
    private PushUp pushUp;
    private List<PushUp> listItems;

    public PushUpsParentListItem(PushUp pushUp, List<PushUp> listItems)
    {
        this.pushUp = pushUp;
        this.listItems = listItems;
    }

    public PushUp getPushUp()
    {
        // Recomputed on every call: the representative's count is overwritten with the sum of its
        // children, e.g. children of 10 and 15 give 25, and an empty list gives 0.
        long count = 0;
        for (PushUp item : listItems)
        {
            count += item.getCount();
        }
        pushUp.setCount(count);
        return pushUp;
    }

    @Override
    public List<PushUp> getChildItemList()
    {
        // Returns the stored list object itself, so any change to it also changes what getPushUp
        // sums.
        return listItems;
    }

    @Override
    public boolean isInitiallyExpanded()
    {
        return false;
    }
}
