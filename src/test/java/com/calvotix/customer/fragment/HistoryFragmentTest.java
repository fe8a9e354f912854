/*
 * Checks the history list on MainActivity against rows written straight into the DatabaseHelper
 * singleton. It covers newest-first order, date headers (also on recycled rows), case-insensitive
 * search with a clear button, and opening a row as a history entry. It also covers deleting
 * through a confirm dialog. The list helper idles the main looper before each lookup so that
 * adapter updates the screen has posted take effect first.
 */
package com.calvotix.customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.activity.MainActivity;
import com.calvotix.customer.activity.ScanResultActivity;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Builds a timestamp on the given day and hour of a fixed month. Minutes and seconds are
     * zeroed, but the milliseconds stay as Calendar.getInstance had them, so two calls with the
     * same arguments can differ by under a second.
     */
    private static long time(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, day, hour, 0, 0);
        return c.getTimeInMillis();
    }

    /**
     * Every record shares one commodity code, so rows differ only by name, dealer and the scan
     * time, which is passed in as the key.
     */
    private static ScanRecord record(String name, long key) {
        ScanRecord r = new ScanRecord();
        r.setGoodsName(name);
        r.setCommodityCode("LDX2026000000000001");
        r.setScanTime(key);
        r.setDealerName("Dealer " + name);
        return r;
    }

    private static ListView list(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(R.id.history_result_list_new);
    }

    @Test
    public void historyShowsDatesSearchesOpensAndDeletes() {
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The helper is a process-wide singleton: start from an empty history.
        db.getWritableDatabase().delete("mm_history_list", null, null);
        // Two rows fall on day 2 (10:00 and 9:00) and one on day 1 at 15:00. Newest first this
        // gives Green tea, Red wine, Green rice.
        db.insertHistory(record("Green tea", time(2, 10)));
        db.insertHistory(record("Red wine", time(2, 9)));
        db.insertHistory(record("Green rice", time(1, 15)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Newest first; a header shows for each new date, not for a second row of the same day.
        ListView list = list(activity);
        assertEquals(3, list.getChildCount());
        // Row 0 opens day 2. Row 1 is on the same day, so its header is hidden. Row 2 opens day 1.
        int[] headers = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(headers[i], row.findViewById(R.id.list_time_layout).getVisibility());
        }
        String header = ((TextView) list.getChildAt(2).findViewById(R.id.list_query_time)).getText().toString();
        // The header text starts with the formatted date followed by a space, and only that first
        // part is compared.
        assertEquals(DateUtils.formatDate(time(1, 15)), header.split(" ")[0]);
        // A recycled row whose header was hidden shows it again for a row of a new date.
        View recycled = list.getAdapter().getView(2, list.getChildAt(1), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.list_time_layout).getVisibility());

        // Search narrows (case-insensitive), the clear button empties it and restores the list.
        EditText search = (EditText) activity.findViewById(R.id.history_search_edit);
        search.setText("green");
        list = list(activity);
        // "green" matches Green tea and Green rice but not Red wine.
        assertEquals(2, list.getAdapter().getCount());
        View clear = activity.findViewById(R.id.history_search_delete);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        list = list(activity);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.GONE, clear.getVisibility());

        // A row opens the result screen as a history entry, without the report button.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("historyclick", next.getStringExtra("flag"));
        assertEquals("Red wine", ((ScanRecord) next.getSerializableExtra("result")).getGoodsName());
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
        assertEquals(View.GONE, result.findViewById(R.id.result_report_layout).getVisibility());

        // Delete: cancel keeps the row, confirm removes only that one.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        assertEquals(3, db.queryAllHistory().size());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button_confirm).performClick();
        List<ScanRecord> left = db.queryAllHistory();
        assertEquals(2, left.size());
        // The two remaining rows still come back newest first.
        assertEquals("Green tea", left.get(0).getGoodsName());
        assertEquals("Green rice", left.get(1).getGoodsName());
        assertEquals(2, list(activity).getAdapter().getCount());
    }
}
