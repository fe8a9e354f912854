package com.calvotix.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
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
import java.util.concurrent.Callable;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private Application app;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        MakerServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.setServerUrl(app, "http://127.0.0.1:80/lordevex/");
        db = DatabaseHelper.getInstance(app);
        BitmapUtils.bitmaps.clear();
        BitmapUtils.paths.clear();
        BitmapUtils.counter = 0;
    }

    /** A history row as the scan of a catalogue code stores it (dealer in Guangzhou, Tianhe). */
    private ScanRecord scanned(String goodsName, String code) {
        ScanRecord r = new ScanRecord();
        r.setKey(System.nanoTime());
        r.setBrand(code);
        r.setContent(goodsName);
        r.setImagePath("天河家电专营店");
        r.setProduct("广东省广州市天河区天河路 208 号");
        r.setResult("D0101");
        r.setRank(440000);
        r.setAmount(440100);
        r.setTotal(440106);
        db.insertHistory(r);
        return r;
    }

    private ReportActivity open(ScanRecord record) throws Exception {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent(app, ReportActivity.class).putExtra("result", record)).setup().get();
        Field init = ReportActivity.class.getDeclaredField("dataThread");
        init.setAccessible(true);
        ((Thread) init.get(activity)).join(10000);
        return activity;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    private static String photo(File dir, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    private static void type(ReportActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the latest MessagePopup. */
    private static String popup() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.message_popup_text)).getText().toString();
    }

    @Test
    public void reportWithAreaReasonAndTwoPhotosIsAcceptedStoredAndMarked() throws Exception {
        final String phone = "13911110001";
        UserPrefs.setUserPhone(app, phone);
        ScanRecord record = scanned("家用净水滤芯", "LDX2026000000000001");
        // two pictures chosen in the album
        String first = photo(app.getCacheDir(), "first.png", Color.RED);
        String second = photo(app.getCacheDir(), "second.png", Color.BLUE);
        BitmapUtils.paths.add(first);
        BitmapUtils.paths.add(second);

        final ReportActivity activity = open(record);
        waitFor(() -> activity.imageGrid.getAdapter().getCount() == 3);
        assertEquals(phone, ((EditText) activity.findViewById(R.id.report_phone)).getText().toString());

        activity.findViewById(R.id.reason_layout).performClick();
        activity.findViewById(R.id.radiolist3).performClick();
        assertEquals(app.getString(R.string.report_ridio3), activity.reasonText.getText().toString());

        // area: Guangdong / Shenzhen / Futian on the wheels, then confirm
        activity.findViewById(R.id.report_area).performClick();
        assertTrue(activity.areaPopup.isShowing());
        ((WheelView) activity.areaPopupView.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) activity.areaPopupView.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) activity.areaPopupView.findViewById(R.id.id_area)).setCurrentItem(1);
        activity.areaPopupView.findViewById(R.id.id_right).performClick();
        assertFalse(activity.areaPopup.isShowing());
        assertEquals("广东省深圳市福田区", activity.areaText.getText().toString());

        type(activity, R.id.report_name, "华强电器行");
        type(activity, R.id.report_address, "华强北路 3 号");

        activity.findViewById(R.id.report_sms_vertify).performClick();
        waitFor(() -> MakerServer.get().lastSmsCode(phone) != null);
        String code = MakerServer.get().lastSmsCode(phone);
        type(activity, R.id.report_vertify_code, code);

        activity.findViewById(R.id.top_photo_upload).performClick();
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.report_ok_tips), ShadowToast.getTextOfLatestToast());

        SpecialReportReqInfo sent = null;
        for (SpecialReportReqInfo r : MakerServer.get().reports()) {
            if (phone.equals(r.getCustomerTele())) {
                sent = r;
            }
        }
        assertEquals("LDX2026000000000001", sent.getCommodityCode());
        assertEquals("华强电器行", sent.getSellName());
        assertEquals("", sent.getSellCode());
        assertEquals("广东省深圳市福田区华强北路 3 号", sent.getSellAddress());
        assertEquals("440000", sent.getProvinceName());
        assertEquals("440300", sent.getCityName());
        assertEquals("440304", sent.getRegionName());
        assertEquals(app.getString(R.string.report_ridio3), sent.getReportReason());
        assertEquals(Integer.valueOf(2), sent.getReportReasonCode());
        assertEquals(code, sent.getSecurityCode());
        assertEquals(2, MakerServer.get().photos(sent).size());

        ProductInfo stored = db.queryReport("家用净水滤芯LDX2026000000000001");
        assertEquals(phone, stored.getManufacturer());
        assertEquals("华强电器行", stored.getProductName());
        assertEquals(app.getString(R.string.report_ridio3), stored.getPrice());
        assertEquals("广东省", stored.getImageUrl());
        assertEquals("深圳市", stored.getOrigin());
        assertEquals("福田区", stored.getExpiryDate());
        assertEquals("华强北路 3 号", stored.getBatchNo());
        assertEquals(first + ";" + second, stored.getRemark());
        for (ScanRecord row : db.queryAllHistory()) {
            if (row.getKey() == record.getKey()) {
                assertEquals(1, row.getCount2());
            }
        }
        assertTrue(BitmapUtils.paths.isEmpty());
    }

    @Test
    public void fieldChecksInOrderDuplicateAndRefusal() throws Exception {
        UserPrefs.setUserPhone(app, "");
        ScanRecord record = scanned("不锈钢保温杯", "LDX2026000000000002");
        ReportActivity activity = open(record);
        TextView upload = (TextView) activity.findViewById(R.id.top_photo_upload);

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
        assertEquals("天河家电专营店", activity.nameInput.getText().toString());
        assertEquals("广东省广州市天河区", activity.areaText.getText().toString());
        type(activity, R.id.report_address, "天河路 208 号");
        upload.performClick();
        assertEquals(app.getString(R.string.report_otherreason_not_empty), popup());
        type(activity, R.id.report_reason, "包装破损");
        upload.performClick();
        assertEquals(app.getString(R.string.report_unserphone_not_empty), popup());
        activity.findViewById(R.id.report_sms_vertify).performClick();
        assertEquals(app.getString(R.string.report_unserphone_not_empty), popup());
        type(activity, R.id.report_phone, "13911110002");
        upload.performClick();
        assertEquals(app.getString(R.string.report_verifycode_not_empty), popup());

        // a wrong code: the server refuses and its text is shown; the form stays
        type(activity, R.id.report_vertify_code, "000000");
        upload.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("上传失败"));
        assertEquals("上传失败验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // this phone already reported this product: no code is requested
        ProductInfo earlier = new ProductInfo();
        earlier.setSerial("不锈钢保温杯LDX2026000000000002");
        earlier.setManufacturer("13911110003");
        db.insertReport(earlier);
        type(activity, R.id.report_phone, "13911110003");
        activity.findViewById(R.id.report_sms_vertify).performClick();
        assertEquals(app.getString(R.string.report_has_reported), popup());
        assertNull(MakerServer.get().lastSmsCode("13911110003"));
    }
}
