/*
 * Callback contract for passing list changes up: either a light refresh or a full reload.
 */
package fenlefen.com.pushupscounter.list;

public interface IAdapterUpdateListener
{
    void updateAdapter();

    void hardReload();
}
