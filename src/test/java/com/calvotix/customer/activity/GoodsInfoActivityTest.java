/*
 * Tests GoodsInfoActivity on a reported history row. Each test stores a history row and its report
 * through DatabaseHelper, opens the screen with the row as the result extra, and waits on what the
 * screen's threads bring about. The first test makes MakerServer hold a report and its handling.
 * It then checks the shown handling, the dissatisfied feedback MakerServer receives, a reopened
 * screen and the photo grid. The second test points the report at a port with no server and checks
 * that the stored report stays unchanged. clearTables empties the shared helper after every test.
 */
package com.calvotix.customer.activity;

import static com.calvotix.customer.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ProductInfo;
import com.calvotix.customer.model.ScanRecord;

import org.LORDEVEX.models.message.SpecialMessageInfo;
import org.LORDEVEX.models.message.SpecialReportReqInfo;
import org.LORDEVEX.models.message.SpecialSecurityCodeReqInfo;
import org.LORDEVEX.models.message.SpecialTreatReportReqInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {

    /**
     * Nineteen letters and digits, within the 8 to 21 that CodeValidator accepts. Together with
     * the goods name, it makes the report key.
     */
    private static final String CODE = "LDX2026000000000001";
    /**
     * Where MakerServer, once started, takes the posted messages. It is also stored as the
     * report's server address, so the screen queries the same place.
     */
    private static final String REPORT_URL = "http://127.0.0.1:80/lordevex/report";

    /** The helper is one instance for the whole run: leave no rows to the next test. */
    @After
    public void clearTables() {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Sends the encoded message as a POST body. Reading the reply to its end ensures the server
     * has handled the message before the test goes on, and getInputStream throws on an error
     * status, which fails the test.
     */
    private static void post(SpecialMessageInfo message) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(REPORT_URL).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(message.encode());
        }
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** The reported history row, read back as the history list hands it to the details entry. */
    private static ScanRecord reportedRow(DatabaseHelper db, String name, String phone, String url,
            String handling, String photo) {
        ScanRecord row = new ScanRecord();
        // nanoTime makes the scan time unique, and the loop below finds the stored row by it.
        row.setScanTime(System.nanoTime());
        row.setCommodityCode(CODE);
        row.setGoodsName(name);
        row.setProductionDate("2026-01-05 00:00:00.0");
        row.setProducer("Producer A");
        row.setDealerName("Shop B");
        row.setSaleTime("2026-02-01 09:30:00.0");
        // Stored as 2; the first test expects the screen to show 3.
        row.setQueryTimes(2);
        row.setReported(1);
        db.insertHistory(row);
        ProductInfo report = new ProductInfo();
        // The report key is the goods name plus the code, the same key the tests later read back
        // with queryReport.
        report.setReportKey(name + CODE);
        report.setPhone(phone);
        report.setSellName("Shop B");
        report.setReason("商品是假货");
        report.setProvince("北京市");
        report.setCity("北京市");
        report.setArea("东城区");
        report.setAddress("1 Main St");
        report.setImagePaths(photo);
        report.setServerUrl(url);
        report.setStatus(0);
        report.setHandleContent(handling);
        // No handling means no handling time.
        report.setHandleTime(handling.isEmpty() ? null : "2026-02-02 10:00");
        db.insertReport(report);
        // The row is read back rather than returned as built, so the screen gets what the history
        // list would hand it, with the reported flag checked as stored.
        for (ScanRecord r : db.queryAllHistory()) {
            if (r.getScanTime() == row.getScanTime()) {
                assertEquals(1, r.getReported());
                return r;
            }
        }
        throw new AssertionError("history row not stored");
    }

    private static GoodsInfoActivity open(ScanRecord row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class);
        intent.putExtra("result", row);
        // setup takes the screen through create, start and resume, so it is resumed when returned;
        // the tests then wait for what its threads do.
        return Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
    }

    private static String text(GoodsInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHandlingAndSendsDissatisfiedFeedback() throws Exception {
        // start returns the instance, whose recorded codes, handling and feedback the test reads.
        MakerServer server = MakerServer.start();
        String phone = "13900001001";
        // The report as the stand-in received it, then the operator's handling.
        SpecialSecurityCodeReqInfo sms = new SpecialSecurityCodeReqInfo();
        // The code must be requested first, because the report carries the code MakerServer
        // recorded for this phone.
        sms.setTeleNumber(phone);
        post(SpecialMessageInfo.createGetSecurityCodeReqMsg(sms));
        SpecialReportReqInfo req = new SpecialReportReqInfo();
        req.setCustomerTele(phone);
        req.setCommodityCode(CODE);
        req.setSecurityCode(server.lastSmsCode(phone));
        req.setReportReason("商品是假货");
        post(SpecialMessageInfo.createReportReqMsg(req));
        // Handling is set only on the server side. The stored report below has none, so whatever
        // handling the screen shows must come from the server.
        server.setHandling(phone, CODE, "已责令经销商下架");

        // A real 8 by 8 PNG, so the report's photo grid has a file to load.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        ScanRecord row = reportedRow(db, "Green tea", phone, REPORT_URL, "", photo.getPath());
        GoodsInfoActivity a = open(row);
        assertEquals("Green tea", text(a, R.id.goodsinfo_goodsname));
        // The stored query count of 2 shows as 3.
        assertEquals("3", text(a, R.id.goodsinfo_query_time));
        assertEquals("Shop B", text(a, R.id.goodsinfo_reportor_salername));

        // The handling from the stand-in shows with the rating buttons, and is stored.
        waitFor(() -> "已责令经销商下架".equals(text(a, R.id.handle_content)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.handle_btn_layout).getVisibility());
        // The fetched handling is also written into the stored report.
        assertEquals("已责令经销商下架", db.queryReport("Green tea" + CODE).getHandleContent());

        // Dissatisfied: an empty note keeps the dialog open with its popup; a note is sent.
        a.findViewById(R.id.unsatisfy_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming an empty note leaves the dialog showing and raises a toast.
        dialog.findViewById(R.id.dialog_button_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("还在卖");
        dialog.findViewById(R.id.dialog_button_confirm).performClick();
        // The assessment layout appears once the feedback request comes back.
        waitFor(() -> a.findViewById(R.id.handle_assess_layout).getVisibility() == View.VISIBLE);
        List<SpecialTreatReportReqInfo> feedbacks = server.feedbacks();
        SpecialTreatReportReqInfo feedback = feedbacks.get(feedbacks.size() - 1);
        // Result code 1 marks dissatisfied feedback, and the note travels as the treated result.
        assertEquals(Integer.valueOf(1), feedback.getTreatedResultCode());
        assertEquals("还在卖", feedback.getTreatedResult());
        assertEquals(View.GONE, a.findViewById(R.id.handle_btn_layout).getVisibility());
        assertTrue(text(a, R.id.handle_assess).contains("还在卖"));

        // Opened again: the same handling comes back and the stored assessment shows, no buttons.
        GoodsInfoActivity again = open(row);
        // Waits for the handling query to come back before checking the stored assessment.
        waitFor(() -> again.findViewById(R.id.report_handle_layout).getVisibility() == View.VISIBLE);
        assertTrue(text(again, R.id.handle_assess).contains("还在卖"));
        assertEquals(View.GONE, again.findViewById(R.id.handle_btn_layout).getVisibility());

        // A report photo opens the photo viewer at that photo.
        GridView grid = (GridView) again.findViewById(R.id.goodsinfo_photo);
        // The grid's adapter is filled later, so the test waits for its one photo.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // Position 0 with a null view is enough to start the viewer.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(GoodsPhotoActivity.class.getName(), next.getComponent().getClassName());
        // The viewer receives the clicked position as ID and the photo paths as addrs.
        assertEquals(0, next.getIntExtra("ID", -1));
        assertEquals(photo.getPath(), next.getStringArrayExtra("addrs")[0]);
    }

    @Test
    public void noReplyKeepsStoredHandlingAndStoresNoFeedback() throws Exception {
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // Nothing listens on port 1: both the query and the feedback get no reply.
        ScanRecord row = reportedRow(db, "Red wine", "13900001002", "http://127.0.0.1:1/lordevex/report",
                "已处理", "");
        GoodsInfoActivity a = open(row);
        waitFor(() -> a.findViewById(R.id.report_handle_layout).getVisibility() == View.VISIBLE);
        assertEquals("已处理", text(a, R.id.handle_content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.handle_btn_layout).getVisibility());

        a.findViewById(R.id.satisfy_btn).performClick();
        // progressDialog is read directly; it shows as soon as the satisfied click sends the
        // feedback.
        assertTrue(a.progressDialog.isShowing());
        waitFor(() -> !a.progressDialog.isShowing());
        // The failed feedback is reported with a toast.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.handle_btn_layout).getVisibility());
        ProductInfo stored = db.queryReport("Red wine" + CODE);
        // Status and assessment stay as stored, so a failed feedback leaves the report unchanged.
        assertEquals(0, stored.getStatus());
        assertNull(stored.getAssessContent());
    }
}
