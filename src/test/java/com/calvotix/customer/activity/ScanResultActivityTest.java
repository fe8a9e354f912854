/*
 * Opens ScanResultActivity for records shaped like catalogue scans and checks the shown fields,
 * the result tip, the first-use overlays, and the activity or popup each tap starts. setUp starts
 * MakerServer and stores one tip per slot as two parts split by a bar. The shown tip reveals which
 * slot was picked, with the bar turned into a line break and N replaced by the earlier query
 * count. phoneAt fixes the phone's position through the shadow LocationManager and cycles the
 * application's location client. The distance from that point to DEALER_LAT and DEALER_LNG then
 * decides between the near and far tips.
 */
package com.calvotix.customer.activity;

import static com.calvotix.customer.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.WebView.InformationBrowser;
import com.calvotix.customer.application.MyApplication;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.MakerServer;

/**
 * Scan result: the record's product, producer, dealer and pictures, the first-use tips, the tip
 * chosen from the distance to the dealer, and the screens each tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

	/**
	 * The server's base URL; all picture and description URLs in the records hang off it.
	 */
	private static final String SERVER = "http://127.0.0.1:80/lordevex/";
	/** Where the stand-in's place table puts the dealer's district (stubs/data/places.json). */
	private static final double DEALER_LAT = 23.1372, DEALER_LNG = 113.3265;
	/**
	 * Cast to MyApplication because the tests drive its locationClient directly.
	 */
	private MyApplication app;

	@Before
	public void setUp() {
		MakerServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Each slot holds a single entry, so whichever tip the screen picks can only be this one.
		UserPrefs.setResultTip1(app, Collections.singleton("T1 first|no location"));
		UserPrefs.setResultTip2(app, Collections.singleton("T2 N queries|before"));
		UserPrefs.setResultTip3(app, Collections.singleton("T3 first|near"));
		UserPrefs.setResultTip4(app, Collections.singleton("T4 first|far"));
	}

	/** The record the capture screen makes for the stand-in's first catalogue code. */
	private static ScanRecord catalogueRecord(int earlierQueries) {
		ScanRecord record = new ScanRecord();
		record.setScanTime(System.currentTimeMillis());
		record.setCommodityCode("LDX2026000000000001");
		record.setGoodsName("家用净水滤芯");
		record.setGoodsNorm("PP-10\\支");
		record.setProducer("明溪净水科技有限公司");
		// The thumbnail URL differs from the original by a size prefix. waitForPicture checks each
		// one separately, and the viewer loads the original only on request.
		record.setImageUrl(SERVER + "pictures/160x160_goods1_300x300.png");
		record.setOriginalImageUrl(SERVER + "pictures/goods1_300x300.png");
		// This size string shows up in brackets on the viewer's original button.
		record.setGoodsImageLength("300x300");
		record.setDescriptionUrl(SERVER + "desc/ldx1.html");
		record.setDealerName("天河家电专营店");
		record.setDealerAddress("广东省广州市天河区天河路 208 号");
		record.setDealerImageUrl(SERVER + "pictures/160x160_shop1_400x300.png");
		record.setDealerOriginalImageUrl(SERVER + "pictures/shop1_400x300.png");
		record.setDealerImageLength("400x300");
		// 0 yields the first-query tips. A value like 3 yields the query-count tip with 3 in place
		// of N.
		record.setQueryTimes(earlierQueries);
		return record;
	}

	/** The phone is at the point. */
	private void phoneAt(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		// Starting and stopping the client once makes it take up the new last-known position,
		// which the screen then uses.
		app.locationClient.start();
		app.locationClient.stop();
	}

	/** Opens the result screen for the record. */
	private static ScanResultActivity open(ScanRecord record) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class);
		intent.putExtra("flag", "complete");
		intent.putExtra("result", record);
		ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
		// Runs the work the screen posted during setup before callers read its views.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitForPicture(final String url) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// ImageLoader's memory cache keys are the URL followed by an underscore and the
				// target size. A prefix match means the picture was decoded at some size.
				for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
					if (key.startsWith(url + "_")) {
						return true;
					}
				}
				return false;
			}
		});
	}

	@Test
	public void storedScanShowsRecordTipsPicturesAndOpensEachScreen() throws Exception {
		// A first flag of 0 makes the screen show the first-use overlays.
		UserPrefs.setFirstFlag(app, 0);
		// An offset of 0.0003 degrees on both axes is about 45 m from the dealer, close enough for
		// the near tip.
		phoneAt(DEALER_LAT + 0.0003, DEALER_LNG + 0.0003);
		ScanRecord scan = catalogueRecord(0);
		// A local file URI for the code picture, so the code image view gets a drawable without
		// the network.
		scan.setCodeImageUrl(Uri.fromFile(new File("stubs/data/www/pictures/goods1_300x300.png").getAbsoluteFile()).toString());
		DatabaseHelper.getInstance(app).clearAllTables();
		DatabaseHelper.getInstance(app).insertHistory(scan);
		// The record is passed as the database returns it, not as it was built.
		ScanRecord stored = DatabaseHelper.getInstance(app).queryAllHistory().get(0);
		final ScanResultActivity screen = open(stored);

		assertEquals("家用净水滤芯", text(screen, R.id.result_tab2_name));
		assertEquals("明溪净水科技有限公司", text(screen, R.id.result_tab2_manufacturer));
		assertEquals("天河家电专营店", text(screen, R.id.result_tab3_name));
		assertEquals("广东省广州市天河区天河路 208 号", text(screen, R.id.result_tab3_address));
		assertNotNull(((ImageView) screen.findViewById(R.id.result_tab1_img)).getDrawable());
		assertEquals("T3 first\nnear", text(screen, R.id.result_tab4_tip));
		waitForPicture(stored.getImageUrl());
		waitForPicture(stored.getDealerImageUrl());

		// first use: tips 1 to 4, pictures disabled until the last "I know"
		View goodsImage = screen.findViewById(R.id.result_tab2_img);
		int[] tips = {R.id.tip1_layout, R.id.tip2_layout, R.id.tip3_layout, R.id.tip4_layout};
		int[] iknow = {R.id.scan_tip1_iknow, R.id.scan_tip2_iknow, R.id.scan_tip3_iknow, R.id.scan_tip4_iknow};
		for (int i = 0; i < 4; i++) {
			assertEquals(View.VISIBLE, screen.findViewById(tips[i]).getVisibility());
			// The goods picture stays disabled while any overlay is showing.
			assertFalse(goodsImage.isEnabled());
			screen.findViewById(iknow[i]).performClick();
			assertEquals(View.GONE, screen.findViewById(tips[i]).getVisibility());
		}
		assertTrue(goodsImage.isEnabled());
		// Reopening the same record shows no overlay, since finishing the four tips ends first
		// use.
		assertEquals(View.GONE, open(stored).findViewById(R.id.tip1_layout).getVisibility());

		// goods picture: thumbnail first, "original" loads the original
		goodsImage.performClick();
		Intent image = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
		final ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
		waitForPicture(stored.getImageUrl());
		final View original = viewer.findViewById(R.id.result_image_original);
		// The button label is the original-image text followed by the record's goods image size in
		// brackets.
		assertEquals(viewer.getString(R.string.image_original) + "(300x300)", ((TextView) original).getText().toString());
		original.performClick();
		// Tapping the button loads the original URL into the cache, after which the button is
		// hidden.
		waitForPicture(stored.getOriginalImageUrl());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return original.getVisibility() == View.GONE;
			}
		});

		// description URL -> the web page in the browser
		screen.findViewById(R.id.goods_identity_layout).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(InformationBrowser.class.getName(), page.getComponent().getClassName());
		InformationBrowser browser = Robolectric.buildActivity(InformationBrowser.class, page).setup().get();
		// The browser loads its URL after setup, so a second of main-looper time passes before the
		// last loaded URL is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(stored.getDescriptionUrl(), shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());

		// report -> the form with this record
		screen.findViewById(R.id.result_report).performClick();
		Intent report = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
		// The report form receives the displayed record as its "result" extra.
		assertEquals(stored.getCommodityCode(), ((ScanRecord) report.getSerializableExtra("result")).getCommodityCode());

		// share: the screen's picture goes to the share service
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The count before tapping, so the share added by this tap can be found at that index.
		int shares = service.getShares().size();
		screen.findViewById(R.id.top_view_more).performClick();
		PopupWindow popup = ReflectionHelpers.getField(screen, "sharePopup");
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.share_wechat).performClick();
		// Choosing a target closes the popup and hands one share carrying an image to the service.
		assertFalse(popup.isShowing());
		assertEquals(shares + 1, service.getShares().size());
		assertNotNull(service.getShares().get(shares).image);
	}

	@Test
	public void tipFollowsDistanceAndQueryCountAndErrorsShowTheirPicture() throws Exception {
		// A first flag of 1 means no overlays appear, as checked below.
		UserPrefs.setFirstFlag(app, 1);
		// typed codes: no code picture, and no description URL
		ScanRecord first = catalogueRecord(0);
		// Without a description URL, the identity row opens DescriptionActivity instead of the
		// browser.
		first.setDescriptionUrl(null);
		ScanRecord later = catalogueRecord(3);
		later.setDescriptionUrl(null);

		// the phone has no position yet
		app.locationClient.start();
		assertEquals("T1 first\nno location", text(open(first), R.id.result_tab4_tip));
		app.locationClient.stop();

		phoneAt(DEALER_LAT + 0.002, DEALER_LNG + 0.002);   // about 300 m
		ScanResultActivity screen = open(first);
		assertEquals("T3 first\nnear", text(screen, R.id.result_tab4_tip));
		assertEquals(View.GONE, screen.findViewById(R.id.tip1_layout).getVisibility());
		screen.findViewById(R.id.goods_identity_layout).performClick();
		Intent description = shadowOf(screen).getNextStartedActivity();
		assertEquals(DescriptionActivity.class.getName(), description.getComponent().getClassName());
		DescriptionActivity details = Robolectric.buildActivity(DescriptionActivity.class, description).setup().get();
		assertEquals("家用净水滤芯", text(details, R.id.description_goods_name));
		// With earlier queries, the query-count tip is chosen even though the phone is near the
		// dealer.
		assertEquals("T2 3 queries\nbefore", text(open(later), R.id.result_tab4_tip));

		phoneAt(DEALER_LAT + 0.006, DEALER_LNG);   // about 670 m
		assertEquals("T4 first\nfar", text(open(first), R.id.result_tab4_tip));

		// producer known but no dealer
		ScanRecord noDealer = catalogueRecord(0);
		noDealer.setDealerName("");
		// An empty dealer name replaces every slot tip with the fixed result_tip_false string.
		assertEquals(app.getString(R.string.result_tip_false), text(open(noDealer), R.id.result_tab4_tip));

		// error mode
		int[][] errors = {{101, R.drawable.error_404_word4}, {102, R.drawable.error_404_word3}};
		for (int[] error : errors) {
			Intent intent = new Intent(app, ScanResultActivity.class);
			intent.putExtra("flag", "error");
			intent.putExtra("errorCode", error[0]);
			ScanResultActivity errorScreen = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
			// Error mode shows only the error layout, hiding the right-hand content and the top
			// button.
			assertEquals(View.VISIBLE, errorScreen.findViewById(R.id.error_layout).getVisibility());
			assertEquals(View.GONE, errorScreen.findViewById(R.id.right_layout).getVisibility());
			assertEquals(View.GONE, errorScreen.findViewById(R.id.top_right_button).getVisibility());
			assertEquals(error[1], shadowOf(errorScreen.findViewById(R.id.error_tip_img).getBackground()).getCreatedFromResId());
		}
	}
}
