/*
 * Persists one set as a row of the PushUp table through the ActiveAndroid Model base class, with
 * the count and the time the set was done as its two columns.
 */
package fenlefen.com.pushupscounter.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

/**
 * One set of push-ups: how many were done and when.
 */
@Table(name = "PushUp")
public class PushUp extends Model
{
    @Column(name = "count")
    private long count;

    @Column(name = "date")
    private Date date;

    /**
     * ActiveAndroid needs this no-argument constructor to build models from stored rows.
     */
    public PushUp()
    {
        super();
    }

    public PushUp(long count, Date date)
    {
        super();
        this.count = count;
        this.date = date;
    }

    public long getCount()
    {
        return count;
    }

    /**
     * Only the count can be changed after creation; the date stays as given.
     */
    public void setCount(long count)
    {
        this.count = count;
    }

    public Date getDate()
    {
        return date;
    }
}
