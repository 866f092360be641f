/*
 * Uses an enum singleton to read and write PushUp rows through ActiveAndroid. The list queries
 * order rows by date, newest first, with an optional row limit. getParentItems groups those rows
 * by calendar day into items whose synthetic PushUp carries the day's total. The other methods
 * find the best set, sum all counts, and create, update or delete rows.
 */
package fenlefen.com.pushupscounter.controller;

import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fenlefen.com.pushupscounter.db.PushUp;
import fenlefen.com.pushupscounter.list.PushUpsParentListItem;

public enum PushUpController {
    INSTANCE;

    public List<PushUp> getItems() {
        return new Select().from(PushUp.class).orderBy("date desc").execute();
    }

    public List<PushUp> getItems(int limit) {
        return new Select().from(PushUp.class).orderBy("date desc").limit(limit).execute();
    }

    public List<PushUpsParentListItem> getParentItems() {
        List<PushUp> pushUps = new Select().from(PushUp.class).orderBy("date desc").execute();
        List<PushUpsParentListItem> listItems = new ArrayList<>();

        Calendar pushUpCalendar = Calendar.getInstance();
        Calendar dayCalendar = Calendar.getInstance();

        // The calendar starts at the epoch, so the first record compared against it opens the
        // first group.
        dayCalendar.setTimeInMillis(0);
        PushUp parentPushUp = null;
        List<PushUp> parentPushUps = new ArrayList<>();

        for (PushUp pushUp : pushUps) {
            pushUpCalendar.setTime(pushUp.getDate());

            // A change of day, month or year closes the current group with its summed count. Since
            // rows come newest first, groups come out newest day first. Example: today 14:00 count
            // 10, today 09:00 count 5, then yesterday count 8 gives the items today 15 and
            // yesterday 8.
            if ((pushUpCalendar.get(Calendar.MONTH) != dayCalendar.get(Calendar.MONTH))
                    || (pushUpCalendar.get(Calendar.YEAR) != dayCalendar.get(Calendar.YEAR))
                    || (pushUpCalendar.get(Calendar.DAY_OF_MONTH) != dayCalendar.get(Calendar.DAY_OF_MONTH))) {

                if (parentPushUp != null) {
                    parentPushUp.setCount(getPushUpsCount(parentPushUps));
                    listItems.add(new PushUpsParentListItem(parentPushUp, parentPushUps));
                }

                // The group's date is that of the first record seen, which is the newest one of
                // the day.
                parentPushUp = new PushUp(0L, pushUp.getDate());
                parentPushUps = new ArrayList<>();
                dayCalendar.setTime(parentPushUp.getDate());
            }

            // Zero-count records still open a day group, but they are not listed as children, so
            // such a day can total 0.
            if(pushUp.getCount() > 0L){
                parentPushUps.add(pushUp);
            }
        }

        // The loop only closes a group when the next day starts, so the last day is added here.
        if (parentPushUp != null) {
            if (listItems.size() == 0 || !parentPushUp.equals(listItems.get(listItems.size() - 1).getPushUp())) {
                parentPushUp.setCount(getPushUpsCount(parentPushUps));
                listItems.add(new PushUpsParentListItem(parentPushUp, parentPushUps));
            }
        }

        return listItems;
    }

    private long getPushUpsCount(List<PushUp> pushUps) {
        long count = 0;

        for (PushUp pushUp : pushUps) {
            count += pushUp.getCount();
        }

        return count;
    }

    public PushUp selectBestRecord() {
        // Ties for the highest count return several rows and the first one is taken. With no rows,
        // a placeholder with count 0 and the current date is returned.
        List<PushUp> pushUps =  SQLiteUtils.rawQuery(PushUp.class, "Select * From PushUp where count = (Select MAX(count) FROM PushUp)", new String[] {});

        return pushUps != null && pushUps.size() >= 1 ?pushUps.get(0):new PushUp(0L, new Date());
    }

    public int selectSumRecords() {
        return SQLiteUtils.intQuery("Select sum(count) From PushUp", new String[] {});
    }

    public void create(PushUp pushUp) {
        pushUp.save();
    }

    public void delete(Long id) {
        PushUp.delete(PushUp.class, id);
    }

    public void update(Long id, long count) {
        // The id must refer to an existing row; the loaded record is changed and saved again.
        PushUp pushUp = PushUp.load(PushUp.class, id);
        pushUp.setCount(count);
        pushUp.save();
    }

    public void removeData() {
        // Deletes every stored set at once.
        SQLiteUtils.execSql("DELETE FROM PushUp");
    }
}
