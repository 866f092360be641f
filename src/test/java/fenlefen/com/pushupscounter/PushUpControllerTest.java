/*
 * Checks the controller's reads and writes on the stored sets in one sequence, where each step
 * depends on the one before. getItems gives sets with the newest date first and can be limited to
 * a count. The best set and the sum are both 0 when nothing is stored.
 */
package fenlefen.com.pushupscounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenlefen.com.pushupscounter.controller.PushUpController;
import fenlefen.com.pushupscounter.db.PushUp;

@RunWith(RobolectricTestRunner.class)
public class PushUpControllerTest {
    private final PushUpController controller = PushUpController.INSTANCE;

    private static List<Long> counts(List<PushUp> pushUps) {
        List<Long> counts = new ArrayList<>();
        for (PushUp pushUp : pushUps) {
            counts.add(pushUp.getCount());
        }
        return counts;
    }

    @Test
    public void callsReadAndChangeTheStoredSets() {
        // With nothing stored, the best set is a set with count 0 rather than null.
        assertEquals(0, controller.selectBestRecord().getCount());
        assertEquals(0, controller.selectSumRecords());

        controller.create(new PushUp(5, new Date(1000)));
        controller.create(new PushUp(9, new Date(3000)));
        controller.create(new PushUp(7, new Date(2000)));
        // The order follows the dates (3000, 2000, 1000 ms), not the order of saving.
        assertEquals(List.of(9L, 7L, 5L), counts(controller.getItems()));
        assertEquals(List.of(9L, 7L), counts(controller.getItems(2)));
        assertEquals(9, controller.selectBestRecord().getCount());
        assertEquals(21, controller.selectSumRecords());

        // Index 2 is the oldest set, the 5 at 1000 ms; changing its count to 12 keeps it in place,
        // because the order follows dates.
        controller.update(controller.getItems().get(2).getId(), 12);
        assertEquals(List.of(9L, 7L, 12L), counts(controller.getItems()));
        // The best set is now that 12, recognised by its date of 1000 ms.
        assertEquals(new Date(1000), controller.selectBestRecord().getDate());
        // Deleting by the id at index 0 removes the newest set, the 9.
        controller.delete(controller.getItems().get(0).getId());
        assertEquals(List.of(7L, 12L), counts(controller.getItems()));

        controller.removeData();
        assertTrue(controller.getItems().isEmpty());
    }
}
