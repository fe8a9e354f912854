/*
 * Drives ReportActivity, the form for reporting a scanned product, against MakerServer and the
 * shared DatabaseHelper. Each test stores a history row with scanned and opens the form for it
 * with open, which waits for the form's dataThread. The test then fills fields and taps controls,
 * and reads back what the server received, what the database stored and which MessagePopup text
 * appeared. Chosen photos are handed to the form through the static BitmapUtils.paths list. setUp
 * empties that list, bitmaps and counter, since as statics they would otherwise carry state from
 * an earlier test.
 */
package com.calvotix.customer.activity;

import static com.calvotix.customer.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotix.customer.R;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ProductInfo;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.BitmapUtils;
import com.calvotix.customer.utils.UserPrefs;
import com.calvotix.customer.widget.wheel.WheelView;

import org.LORDEVEX.models.message.SpecialReportReqInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private Application app;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        // The form sends SMS requests and reports to this server through the URL set next.
        MakerServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.setServerUrl(app, "http://127.0.0.1:80/lordevex/");
        db = DatabaseHelper.getInstance(app);
        // Resets the static photo state the form reads while loading, so the grid counts below
        // start from only the paths each test adds.
        BitmapUtils.bitmaps.clear();
        BitmapUtils.paths.clear();
        BitmapUtils.counter = 0;
    }

    /** A history row as the scan of a catalogue code stores it (dealer in Guangzhou, Tianhe). */
    private ScanRecord scanned(String goodsName, String code) {
        ScanRecord r = new ScanRecord();
        // nanoTime keeps scan times distinct between rows, and the first test later finds its row
        // again by this value.
        r.setScanTime(System.nanoTime());
        r.setCommodityCode(code);
        r.setGoodsName(goodsName);
        r.setDealerName("天河家电专营店");
        r.setDealerAddress("广东省广州市天河区天河路 208 号");
        r.setSellCode("D0101");
        // These are the dealer's area codes. When "other reason" is picked, the form turns them
        // back into the district names shown in areaText.
        r.setProvinceCode(440000);
        r.setCityCode(440100);
        r.setAreaCode(440106);
        // The row is stored before the form opens, so report marking and the duplicate lookup have
        // a history entry to act on.
        db.insertHistory(r);
        return r;
    }

    private ReportActivity open(ScanRecord record) throws Exception {
        // The record travels as the "result" extra, as the scan result screen passes it.
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent(app, ReportActivity.class).putExtra("result", record)).setup().get();
        // dataThread is read by reflection, and the join waits at most 10 s for it. The test goes
        // on even if the thread is still running then.
        Field init = ReportActivity.class.getDeclaredField("dataThread");
        init.setAccessible(true);
        ((Thread) init.get(activity)).join(10000);
        return activity;
    }

    private static String photo(File dir, String name, int color) throws Exception {
        // A small 40 by 30 bitmap filled with one colour, so each call with a different colour
        // writes a different file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The path is what BitmapUtils.paths holds and what the stored report's image paths are
        // compared with.
        return file.getPath();
    }

    private static void type(ReportActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the latest MessagePopup. */
    private static String popup() {
        Toast toast = ShadowToast.getLatestToast();
        // MessagePopup shows its text in a custom toast view, so the text is read from
        // message_popup_text.
        return ((TextView) toast.getView().findViewById(R.id.message_popup_text)).getText().toString();
    }

    @Test
    public void reportWithAreaReasonAndTwoPhotosIsAcceptedStoredAndMarked() throws Exception {
        final String phone = "13911110001";
        // The stored phone fills the form's phone field, which is checked once the form has
        // loaded.
        UserPrefs.setUserPhone(app, phone);
        ScanRecord record = scanned("家用净水滤芯", "LDX2026000000000001");
        // two pictures chosen in the album
        String first = photo(app.getCacheDir(), "first.png", Color.RED);
        String second = photo(app.getCacheDir(), "second.png", Color.BLUE);
        // The order matters: the stored image paths keep this order, joined by ";".
        BitmapUtils.paths.add(first);
        BitmapUtils.paths.add(second);

        final ReportActivity activity = open(record);
        // Two photos give a count of 3, so the grid holds one cell beyond the chosen pictures.
        waitFor(() -> activity.imageGrid.getAdapter().getCount() == 3);
        assertEquals(phone, ((EditText) activity.findViewById(R.id.report_phone)).getText().toString());

        activity.findViewById(R.id.reason_layout).performClick();
        // The third reason option fills the reason text and is sent as reason code 2, as asserted
        // on the sent report below.
        activity.findViewById(R.id.radiolist3).performClick();
        assertEquals(app.getString(R.string.report_ridio3), activity.reasonText.getText().toString());

        // area: Shanghai / Shanghai / Xuhui on the wheels, then confirm
        activity.findViewById(R.id.report_area).performClick();
        assertTrue(activity.areaPopup.isShowing());
        ((WheelView) activity.areaPopupView.findViewById(R.id.id_province)).setCurrentItem(8);
        ((WheelView) activity.areaPopupView.findViewById(R.id.id_city)).setCurrentItem(0);
        ((WheelView) activity.areaPopupView.findViewById(R.id.id_area)).setCurrentItem(1);
        activity.areaPopupView.findViewById(R.id.id_right).performClick();
        // Confirming closes the popup and writes the three names joined with no separator.
        assertFalse(activity.areaPopup.isShowing());
        assertEquals("上海市上海市徐汇区", activity.areaText.getText().toString());

        type(activity, R.id.report_name, "华强电器行");
        type(activity, R.id.report_address, "漕溪北路 3 号");

        activity.findViewById(R.id.report_sms_vertify).performClick();
        // The SMS request runs in the background, so the test waits until the server has recorded
        // a code for this phone before typing it.
        waitFor(() -> MakerServer.get().lastSmsCode(phone) != null);
        String code = MakerServer.get().lastSmsCode(phone);
        type(activity, R.id.report_vertify_code, code);

        activity.findViewById(R.id.top_photo_upload).performClick();
        // A successful upload finishes the form and shows the ok tip.
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.report_ok_tips), ShadowToast.getTextOfLatestToast());

        SpecialReportReqInfo sent = null;
        // No break, so the last report sent with this phone is the one checked.
        for (SpecialReportReqInfo r : MakerServer.get().reports()) {
            if (phone.equals(r.getCustomerTele())) {
                sent = r;
            }
        }
        assertEquals("LDX2026000000000001", sent.getCommodityCode());
        assertEquals("华强电器行", sent.getSellName());
        // The scanned row's sell code is not carried over, and the typed dealer is sent with an
        // empty one.
        assertEquals("", sent.getSellCode());
        // The sent address is the area text with the typed street appended.
        assertEquals("上海市上海市徐汇区漕溪北路 3 号", sent.getSellAddress());
        // The province, city and region fields of the request carry the area codes, not the names.
        assertEquals("310000", sent.getProvinceName());
        assertEquals("310100", sent.getCityName());
        assertEquals("310104", sent.getRegionName());
        assertEquals(app.getString(R.string.report_ridio3), sent.getReportReason());
        assertEquals(Integer.valueOf(2), sent.getReportReasonCode());
        assertEquals(code, sent.getSecurityCode());
        assertEquals(2, MakerServer.get().photos(sent).size());

        // The local report key is the goods name followed directly by the commodity code, the same
        // key built by hand in the last test.
        ProductInfo stored = db.queryReport("家用净水滤芯LDX2026000000000001");
        assertEquals(phone, stored.getPhone());
        assertEquals("华强电器行", stored.getSellName());
        assertEquals(app.getString(R.string.report_ridio3), stored.getReason());
        assertEquals("上海市", stored.getProvince());
        assertEquals("上海市", stored.getCity());
        assertEquals("徐汇区", stored.getArea());
        assertEquals("漕溪北路 3 号", stored.getAddress());
        assertEquals(first + ";" + second, stored.getImagePaths());
        for (ScanRecord row : db.queryAllHistory()) {
            if (row.getScanTime() == record.getScanTime()) {
                // Only the row from this scan is checked, and it must be marked as reported.
                assertEquals(1, row.getReported());
            }
        }
        // A successful upload empties the shared path list, so the next report starts with no
        // photos.
        assertTrue(BitmapUtils.paths.isEmpty());
    }

    @Test
    public void aPhotoThatCannotBeReadIsSkippedAndTheNextLoads() throws Exception {
        // a picture deleted after it was chosen, then one that is still there
        BitmapUtils.paths.add(new File(app.getCacheDir(), "deleted.png").getPath());
        BitmapUtils.paths.add(photo(app.getCacheDir(), "kept.png", Color.GREEN));
        try {
            final ReportActivity activity = open(scanned("家用净水滤芯", "LDX2026000000000001"));
            // A count of 2 is one readable photo plus the extra cell: the unreadable path was
            // skipped and the next one still loaded.
            waitFor(() -> activity.imageGrid.getAdapter().getCount() == 2);
        } finally {
            BitmapUtils.paths.clear(); // ends a load that is still going round
        }
    }

    @Test
    public void reasonThreeTakesTheLocatedAreaOutsideTheFirstThreeProvinces() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2330);   // Huangpu, Shanghai (stubs/data/places.json)
        location.setLongitude(121.4850);
        location.setTime(System.currentTimeMillis());
        // The form's area lookup reads this last known GPS fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ReportActivity activity = open(scanned("家用净水滤芯", "LDX2026000000000001"));
        // Picking reason three fills the area from the located position, without opening the
        // reason layout.
        activity.findViewById(R.id.radiolist3).performClick();
        assertEquals("上海市上海市黄浦区", activity.areaText.getText().toString());
        // The three codes the form will send must match the located district, not the scanned
        // dealer's area.
        assertEquals("310000 310100 310101", activity.provinceCode + " " + activity.cityCode + " " + activity.areaCode);
    }

    @Test
    public void fieldChecksInOrderDuplicateAndRefusal() throws Exception {
        // An empty stored phone leaves the phone field blank, so the phone check is reached later
        // in the sequence.
        UserPrefs.setUserPhone(app, "");
        ScanRecord record = scanned("不锈钢保温杯", "LDX2026000000000002");
        ReportActivity activity = open(record);
        TextView upload = (TextView) activity.findViewById(R.id.top_photo_upload);

        // Each upload tap shows only the first failing check. The order is seller name, address,
        // reason, other-reason text, phone, then verification code.
        upload.performClick();
        assertEquals(app.getString(R.string.report_sellername_not_empty), popup());
        type(activity, R.id.report_name, "某商店");
        upload.performClick();
        assertEquals(app.getString(R.string.report_unseraddress_not_empty), popup());
        type(activity, R.id.report_address, "文三路 1 号");
        upload.performClick();
        assertEquals(app.getString(R.string.report_reason_not_empty), popup());

        // "other reason" fills the dealer and its scanned area, and asks for the text
        activity.findViewById(R.id.radiolist4).performClick();
        // "Other reason" copies the scanned dealer's name and area into the form, replacing what
        // was typed.
        assertEquals("天河家电专营店", activity.nameInput.getText().toString());
        assertEquals("广东省广州市天河区", activity.areaText.getText().toString());
        type(activity, R.id.report_address, "天河路 208 号");
        upload.performClick();
        assertEquals(app.getString(R.string.report_otherreason_not_empty), popup());
        type(activity, R.id.report_reason, "包装破损");
        upload.performClick();
        assertEquals(app.getString(R.string.report_unserphone_not_empty), popup());
        activity.findViewById(R.id.report_sms_vertify).performClick();
        // The SMS button applies the same phone check before requesting a code.
        assertEquals(app.getString(R.string.report_unserphone_not_empty), popup());
        type(activity, R.id.report_phone, "13911110002");
        upload.performClick();
        assertEquals(app.getString(R.string.report_verifycode_not_empty), popup());

        // a wrong code: the server refuses and its text is shown; the form stays
        type(activity, R.id.report_vertify_code, "000000");
        upload.performClick();
        // The refusal arrives asynchronously, so the test waits for the failure prefix before
        // comparing the whole text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("上传失败"));
        assertEquals("上传失败验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused upload keeps the form open with its fields.
        assertFalse(activity.isFinishing());

        // this phone already reported this product: no code is requested
        ProductInfo earlier = new ProductInfo();
        // The same goods-name-plus-code key as the form builds, stored under a different phone.
        earlier.setReportKey("不锈钢保温杯LDX2026000000000002");
        earlier.setPhone("13911110003");
        db.insertReport(earlier);
        type(activity, R.id.report_phone, "13911110003");
        activity.findViewById(R.id.report_sms_vertify).performClick();
        // A phone that already has a report for this key is stopped before any request, and the
        // server never sees an SMS for it.
        assertEquals(app.getString(R.string.report_has_reported), popup());
        assertNull(MakerServer.get().lastSmsCode("13911110003"));
    }
}
