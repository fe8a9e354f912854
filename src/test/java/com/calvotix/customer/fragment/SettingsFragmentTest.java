/*
 * Exercises the settings tab and the screens it opens against the local MakerServer. The tests
 * cover SMS-code phone verification, a resend from the password path, the suggestion form, and the
 * reset that wipes history, reports and stored user data. Requests run on background threads, so
 * waitFor polls until a condition holds. popupText reads the message view of the app's custom
 * toast layout.
 */
package com.calvotix.customer.fragment;

import static com.calvotix.customer.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotix.customer.FixedReply;
import com.calvotix.customer.R;
import com.calvotix.customer.activity.AppproposalActivity;
import com.calvotix.customer.activity.MainActivity;
import com.calvotix.customer.activity.VertifyActivity;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ProductInfo;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private Application app;

    /**
     * Runs before each test, so every screen built afterwards reads the local server's URL from
     * preferences.
     */
    @Before
    public void setUp() {
        MakerServer.start();
        app = RuntimeEnvironment.getApplication();
        UserPrefs.setServerUrl(app, "http://127.0.0.1:80/lordevex/");
    }

    /**
     * The toasts use a custom view, so the text comes from its message view. A null result means
     * no toast has been shown yet.
     */
    private static String popupText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message_popup_text)).getText().toString();
    }

    private MainActivity settingsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void phoneIsKeptAndVerifiedWithTheSmsCode() throws Exception {
        MainActivity main = settingsTab();
        main.findViewById(R.id.settings_verify_btn).performClick();
        // With the phone field empty, the button only shows a popup and starts no screen.
        assertEquals(app.getString(R.string.report_unserphone_not_empty), popupText());
        assertNull(shadowOf(main).getNextStartedActivity());

        final String phone = "13800000001";
        ((EditText) main.findViewById(R.id.settings_phone_edit)).setText(phone);
        main.findViewById(R.id.settings_verify_btn).performClick();
        // The phone is saved before the verify screen opens. The last part of this test shows that
        // the screen takes the phone from preferences, because an empty stored phone makes the
        // code request fail.
        assertEquals(phone, UserPrefs.getUserPhone(app));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VertifyActivity.class.getName(), next.getComponent().getClassName());
        final VertifyActivity verify = Robolectric.buildActivity(VertifyActivity.class, next).setup().get();
        EditText code = (EditText) verify.findViewById(R.id.register_vertifycode);

        verify.findViewById(R.id.register_next).performClick();
        assertEquals(app.getString(R.string.user_vertify_cannot_be_empty), popupText());

        verify.findViewById(R.id.re_vertify).performClick();
        // The request's reply must be in before a code is submitted: a zero reply that comes
        // while a submit is pending closes the screen as verified.
        waitFor(() -> MakerServer.get().lastSmsCode(phone) != null && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("VertifyActivity$VerifyRequestThread")));
        shadowOf(Looper.getMainLooper()).idle();
        String sms = MakerServer.get().lastSmsCode(phone);

        // Picks a code that is certain to differ from the issued one: 111111 when the issued code
        // is 000000, otherwise 000000.
        code.setText(sms.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.register_next).performClick();
        waitFor(() -> "验证码错误".equals(popupText()));
        assertFalse(verify.isFinishing());

        code.setText(sms);
        verify.findViewById(R.id.register_next).performClick();
        waitFor(verify::isFinishing);

        // A refused code request (no phone stored) shows the server's text; no progress dialog is open.
        UserPrefs.setUserPhone(app, "");
        VertifyActivity noPhone = Robolectric.buildActivity(VertifyActivity.class).setup().get();
        noPhone.findViewById(R.id.re_vertify).performClick();
        waitFor(() -> "手机号不能为空".equals(popupText()));
    }

    @Test
    public void resendWorksWhenOpenedFromThePasswordScreen() throws Exception {
        // A phone used nowhere else in these tests, so a code recorded for it can only come from
        // this resend.
        final String phone = "13800000003";
        UserPrefs.setUserPhone(app, phone);
        // from_pwd opens the screen as from the password flow; the phone still comes from
        // preferences.
        VertifyActivity verify = Robolectric.buildActivity(VertifyActivity.class,
                new Intent(app, VertifyActivity.class).putExtra("from_pwd", true)).setup().get();
        verify.findViewById(R.id.re_vertify).performClick();
        waitFor(() -> MakerServer.get().lastSmsCode(phone) != null);
    }

    @Test
    public void suggestionReachesTheServer() throws Exception {
        MainActivity main = settingsTab();
        main.findViewById(R.id.settings_proposal).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppproposalActivity.class.getName(), next.getComponent().getClassName());
        final Activity proposal = Robolectric.buildActivity(AppproposalActivity.class, next).setup().get();

        ((EditText) proposal.findViewById(R.id.problem_decrib_et)).setText("   ");
        proposal.findViewById(R.id.send_problem_btn).performClick();
        assertEquals(app.getString(R.string.appproposal_not_null), popupText());

        // nanoTime makes the text unique, so contains() on the server's suggestions can only match
        // this submission.
        final String text = "Please add a night mode " + System.nanoTime();
        ((EditText) proposal.findViewById(R.id.problem_decrib_et)).setText(text);
        proposal.findViewById(R.id.send_problem_btn).performClick();
        waitFor(proposal::isFinishing);
        assertTrue(MakerServer.get().suggestions().contains(text));
        assertEquals(app.getString(R.string.appproposal_success), popupText());

        // An empty reply is a failure: the progress dialog goes and the screen stays.
        UserPrefs.setServerUrl(app, FixedReply.serve(""));
        final Activity empty = Robolectric.buildActivity(AppproposalActivity.class, next).setup().get();
        ((EditText) empty.findViewById(R.id.problem_decrib_et)).setText(text);
        empty.findViewById(R.id.send_problem_btn).performClick();
        waitFor(() -> "获取URL响应解析有误".equals(popupText()));
        // The latest dialog is the progress dialog opened for the send, and the failure must have
        // dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void resetEmptiesHistoryReportsAndPhone() throws Exception {
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        // The helper is a process-wide singleton: start from an empty history.
        db.getWritableDatabase().delete("mm_history_list", null, null);
        ScanRecord record = new ScanRecord();
        record.setGoodsName("Green tea");
        record.setScanTime(System.currentTimeMillis());
        db.insertHistory(record);
        ProductInfo report = new ProductInfo();
        // The report's key is the history row's scan time as a string, which ties the two
        // together.
        report.setReportKey(String.valueOf(record.getScanTime()));
        db.insertReport(report);
        UserPrefs.setUserPhone(app, "13800000002");
        UserPrefs.setUserName(app, "Li");
        UserPrefs.setStartFlag(app, true); // launched before: the guide was shown
        MainActivity main = settingsTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        // Page 1 of the main pager is the settings tab that settingsTab switched to.
        assertEquals(1, pager.getCurrentItem());

        // Cancel keeps everything.
        main.findViewById(R.id.settings_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
        assertEquals(1, db.queryAllHistory().size());

        main.findViewById(R.id.settings_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
        // Lets the UI updates that the reset posts to the main looper run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(db.queryAllHistory().isEmpty());
        assertEquals(0, db.queryReportCursor(null, null, null).getCount());
        assertEquals("", UserPrefs.getUserPhone(app));
        assertEquals("", UserPrefs.getUserName(app));
        assertEquals(app.getString(R.string.setting_init_complete), popupText());
        // Besides the stored data, the reset also moves the pager back to page 0 and empties the
        // history list and the phone field.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, ((ListView) main.findViewById(R.id.history_result_list_new)).getAdapter().getCount());
        assertEquals("", ((EditText) main.findViewById(R.id.settings_phone_edit)).getText().toString());
    }
}
