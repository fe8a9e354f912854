/*
 * Shows the product from a scanned record and lets the user report the seller with a name, phone,
 * SMS code, region, address, reason and camera photos. Region choices come from three linked
 * wheels filled by initAreaPicker on dataThread; applyCachedArea and applyIntentArea fill the
 * region from the device location or the scan, and both need those maps built first. Sending is
 * two-step: QueryUrlThread asks for the report server address, then, by reportType,
 * SecurityCodeThread requests an SMS code or ReportSubmitThread uploads the report. Photos are
 * shared through the static BitmapUtils lists, which the camera result adds to, the grid adapter
 * shows and the upload reads. Worker threads report only through handler, with MSG_SUCCESS or
 * MSG_ERROR plus a text in obj.
 */
package com.calvotix.customer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.calvotix.customer.R;
import com.calvotix.customer.application.MyApplication;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.AreaModel;
import com.calvotix.customer.model.CityModel;
import com.calvotix.customer.model.LocationInfo;
import com.calvotix.customer.model.ProductInfo;
import com.calvotix.customer.model.ProvinceModel;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.BitmapUtils;
import com.calvotix.customer.utils.CacheUtils;
import com.calvotix.customer.utils.DateUtils;
import com.calvotix.customer.utils.HttpUtils;
import com.calvotix.customer.utils.UserPrefs;
import com.calvotix.customer.view.ReportPopupView;
import com.calvotix.customer.widget.wheel.OnWheelChangedListener;
import com.calvotix.customer.widget.wheel.ProvinceHandler;
import com.calvotix.customer.widget.wheel.WheelView;
import com.calvotix.customer.widget.wheel.adapters.ArrayWheelAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.LORDEVEX.models.message.ShareRequestInfo;
import org.LORDEVEX.models.message.SpecialMessageInfo;
import org.LORDEVEX.models.message.SpecialMessageType;
import org.LORDEVEX.models.message.SpecialReportReqInfo;
import org.LORDEVEX.models.message.SpecialReportRespInfo;
import org.LORDEVEX.models.message.SpecialSecurityCodeReqInfo;
import org.LORDEVEX.models.message.SpecialSecurityCodeRespInfo;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnWheelChangedListener so that the province, city and area wheels all report to
 * onWheelChanged, which cascades each change to the wheels below it.
 */
public class ReportActivity extends Activity implements OnWheelChangedListener {
	/**
	 * Scan time taken from the ScanRecord; it is shown formatted in the header, and its string
	 * form is the key passed to database.updateHistoryReported once an upload succeeds.
	 */
	private Long timestamp;

	Context context;

	EditText nameInput;
	EditText phoneInput;
	EditText codeInput;
	EditText addressInput;

	TextView areaText;

	RadioGroup radioGroup;

	EditText reasonInput;
	TextView reasonText;

	private TextView smsButton;
	private TextView photoUploadText;
	private TextView goodsNameText;
	private TextView goodsDealerText;
	private TextView goodsTimeText;
	private ImageView goodsImage;

	/**
	 * File that the camera intent is told to write to; openCamera sets it and onActivityResult
	 * reads it, so only the latest capture is tracked at any time.
	 */
	private String imagePath = "";
	/**
	 * Built only after a successful upload, as the goods name followed by the commodity code.
	 */
	private String reportKey;

	protected ImageLoader imageLoader;

	ProgressDialog progressDialog;

	DatabaseHelper database;

	GridView imageGrid;
	LinearLayout reasonLayout;

	/**
	 * Snapshot of BitmapUtils.paths, refilled before the images are encoded and again before the
	 * local record is saved, so both see the same list.
	 */
	private List<String> imagePaths;

	/**
	 * Local copy of a report that the server accepted, saved through database.insertReport.
	 */
	private ProductInfo reportRecord;

	/**
	 * Request code for the camera activity; onActivityResult acts only on this code.
	 */
	private static final int REQUEST_CAMERA = 0;

	/**
	 * MSG_SUCCESS and MSG_ERROR are the only what values the worker threads post to handler; each
	 * error message carries its text in obj.
	 */
	static final int MSG_SUCCESS = 1;
	static final int MSG_ERROR = 2;
	SmsCountDownTimer smsTimer;
	/**
	 * Defaults to an empty string, so the request still has a value if no intent data replaced it.
	 */
	String commodityCode = "";
	String dealerName;
	String goodsName;
	String dealerAddress;
	String reason;
	/**
	 * reasonCode goes into the report request unchanged. reportType picks the step that follows
	 * the address query: 100 requests an SMS code and 101 submits the report. Any other value ends
	 * after the query.
	 */
	int reasonCode;
	int reportType;
	private String goodsImageUrl;
	/**
	 * Filled from the "serverUrl" field by QueryUrlThread; it is both the target of the next
	 * request and the address saved with the local record.
	 */
	private String serverUrl = "";
	private ScanRecord scanRecord;
	GoodsImageAdapter imageAdapter;
	private LocationClient locationClient;
	/**
	 * Static coordinates overwritten from locationInfo each time a report is built, just before
	 * they are put into the request.
	 */
	private static double latitude = 0L;
	private static double longitude = 0L;
	private LocationInfo locationInfo = null;
	private String sellCode;
	/**
	 * Region codes from the scan, turned into strings by String.valueOf; applyIntentArea treats
	 * "0" in any of them as an unknown region.
	 */
	private String scannedProvinceCode;
	private String scannedCityCode;
	private String scannedAreaCode;
	// 为 true 时不保存所在地区
	boolean anonymous = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent must carry a ScanRecord under "result", since its fields are read here
		// without a null check. They are read before initViews because the header views show
		// goodsName, dealerName and timestamp. initLocation runs first so the shared location
		// client is already started.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_layout_new);
		context = this;
		imageLoader = ImageLoader.getInstance();
		locationClient = ((MyApplication) getApplication()).locationClient;
		locationInfo = ((MyApplication) getApplication()).locationInfo;
		initLocation();
		Intent intent = getIntent();
		if (intent != null) {
			scanRecord = (ScanRecord) intent.getSerializableExtra("result");
			timestamp = scanRecord.getScanTime();
			commodityCode = scanRecord.getCommodityCode();
			goodsName = scanRecord.getGoodsName();
			goodsImageUrl = scanRecord.getImageUrl();
			dealerName = scanRecord.getDealerName();
			dealerAddress = scanRecord.getDealerAddress();
			scannedProvinceCode = String.valueOf(scanRecord.getProvinceCode());
			scannedCityCode = String.valueOf(scanRecord.getCityCode());
			scannedAreaCode = String.valueOf(scanRecord.getAreaCode());
			sellCode = scanRecord.getSellCode();
		}
		initViews();
		// dataThread is started once here and builds the region data in the background. imagePaths
		// is created afterwards, but only the upload path uses it.
		dataThread.start();
		imagePaths = new ArrayList<String>();
		setupGridView();
	}

	/**
	 * The reason radio group stays hidden, but its listener is still attached, so any code that
	 * sets the checked item still updates the report reason.
	 */
	private void initRadioGroup() {
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setVisibility(View.GONE);
		radioGroup.setOnCheckedChangeListener(new ReportRadioListener(this));
	}

	private void initViews() {
		String title = getResources().getString(R.string.report_title);
		((TextView) findViewById(R.id.top_view_text)).setText(title);
		ImageView back = (ImageView) findViewById(R.id.top_view_back);
		photoUploadText = (TextView) findViewById(R.id.top_photo_upload);
		reasonText = (TextView) findViewById(R.id.report_reason_tx);

		nameInput = (EditText) findViewById(R.id.report_name);
		phoneInput = (EditText) findViewById(R.id.report_phone);
		// The listener returns false, so the EditText still handles the touch normally. It only
		// turns on focus in touch mode when the field is focusable but not yet focused.
		nameInput.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (nameInput.hasFocus() == false) {
					if (nameInput.isFocusable()) {
						nameInput.setFocusableInTouchMode(true);
					}
				}
				return false;
			}
		});
		addressInput = (EditText) findViewById(R.id.report_address);

		// The phone field starts with the number saved in user prefs and can still be edited.
		String phone = UserPrefs.getUserPhone(context);
		phoneInput.setText(phone);

		areaText = (TextView) findViewById(R.id.report_area);

		codeInput = (EditText) findViewById(R.id.report_vertify_code);
		smsButton = (TextView) findViewById(R.id.report_sms_vertify);
		goodsNameText = (TextView) findViewById(R.id.report_goods_name);
		goodsDealerText = (TextView) findViewById(R.id.report_goods_dealer);
		goodsTimeText = (TextView) findViewById(R.id.report_goods_time);
		goodsImage = (ImageView) findViewById(R.id.report_goods_img);
		smsButton.setOnClickListener(this.clickListener);
		// Runs for 60000 ms with 1000 ms ticks. For example, a tick with 42000 ms left shows "42秒"
		// on the SMS button. onDestroy cancels the timer.
		smsTimer = new SmsCountDownTimer(60000, 1000);
		database = DatabaseHelper.getInstance(context);

		reasonLayout = (LinearLayout) findViewById(R.id.reason_layout);
		reasonInput = (EditText) findViewById(R.id.report_reason);

		initRadioGroup();
		goodsNameText.setText(goodsName);
		// The dealer line is a fixed prefix plus dealerName; if the scan had no dealer name, the
		// text "null" is appended to it.
		goodsDealerText.setText("正品在" + dealerName);
		goodsTimeText.setText(DateUtils.formatTime(timestamp));

		// The same default drawable is used as the placeholder, for an empty URL and on a load
		// failure (see buildDisplayOptions).
		imageLoader.displayImage(goodsImageUrl, goodsImage, buildDisplayOptions(R.drawable.goods_imag_default));

		photoUploadText.setVisibility(View.VISIBLE);
		photoUploadText.setOnClickListener(this.clickListener);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this.clickListener);
		areaText.setOnClickListener(this.clickListener);
		reasonLayout.setOnClickListener(this.clickListener);
		// The scroll view gets its own touch listener, separate from the field listeners above.
		findViewById(R.id.scrollview).setOnTouchListener(new ReportReasonTouchListener(this));
	}

	/**
	 * A field initializer runs when the activity is constructed, before onCreate, so this listener
	 * already exists when initViews gives it to the SMS button, photo text, back arrow, area text
	 * and reason row.
	 */
	OnClickListener clickListener = new ReportClickListener(this);

	/**
	 * 地区选择
	 */

	private WheelView provinceWheel;
	/**
	 * The three wheels live inside areaPopupView and are only looked up there, never in the
	 * activity layout.
	 */
	private WheelView cityWheel;
	private WheelView areaWheel;
	protected String provinceName;
	protected String provinceCode;
	protected String cityName;
	protected String cityCode;
	protected String areaName;
	protected String areaCode;
	/**
	 * Provinces in the order the asset lists them; each wheel index maps straight to an entry
	 * here.
	 */
	protected ProvinceModel[] provinces;
	View areaPopupView;
	ReportPopupView areaPopup;
	/**
	 * Keyed by province name, not by code. Lookups from a code first resolve the name through
	 * provinces.
	 */
	protected Map<String, CityModel[]> citiesByProvince = new HashMap<String, CityModel[]>();
	/**
	 * Keyed by city name alone, so put replaces any earlier city with the same name, even one in
	 * another province.
	 */
	protected Map<String, AreaModel[]> areasByCity = new HashMap<String, AreaModel[]>();

	/**
	 * Does something only when the shared locationInfo has a province. It turns the location's
	 * province, city and district names into codes by linear search, and needs loadProvinceData to
	 * have filled provinces and both maps. A name that matches no entry leaves the earlier code in
	 * place.
	 */
	final void applyCachedArea() {
		if (locationInfo.getProvince() != null) {
			provinceName = locationInfo.getProvince();
			cityName = locationInfo.getCity();
			areaName = locationInfo.getDistrict();
			for (int i = 0; i < provinces.length; i++) {
				if (provinces[i].getName().equals(provinceName)) {
					provinceCode = provinces[i].getCode();
					break;
				}
			}
			// Uses the province name as the map key, so the location's province name must match
			// the asset spelling exactly, or the lookup returns null.
			for (int i = 0; i < citiesByProvince.get(provinceName).length; i++) {
				if (citiesByProvince.get(provinceName)[i].getName().equals(cityName)) {
					cityCode = citiesByProvince.get(provinceName)[i].getCode();
					break;
				}
			}
			for (int i = 0; i < areasByCity.get(cityName).length; i++) {
				if (areasByCity.get(cityName)[i].getName().equals(areaName)) {
					areaCode = areasByCity.get(cityName)[i].getCode();
					break;
				}
			}
			Log.i("mahu", "mCurrentProviceCode == " + provinceCode);
			Log.i("mahu", "mCurrentCityCode == " + cityCode);
			Log.i("mahu", "mCurrentAreaCode == " + areaCode);
			areaText.setText(provinceName + cityName + areaName);
			areaText.setTextColor(getResources().getColor(R.color.text_input_color));
		}
	}

	/**
	 * Copies the scan's region codes first, so the request carries them even when they are "0".
	 * Only the displayed names depend on the lookups below.
	 */
	final void applyIntentArea() {
		provinceCode = scannedProvinceCode;
		cityCode = scannedCityCode;
		areaCode = scannedAreaCode;
		Log.i("mahu", "provCode == " + scannedProvinceCode);
		Log.i("mahu", "cityCode == " + scannedCityCode);
		Log.i("mahu", "areaCode == " + scannedAreaCode);
		// A "0" at any level means the scan had no full region, so the area text is cleared
		// instead of looked up.
		if (scannedProvinceCode.equals("0") || scannedCityCode.equals("0") || scannedAreaCode.equals("0")) {
			areaText.setText("");
		} else {
			// Reverse lookup from code to name. Each loop stops at the first match and feeds its
			// name into the next map lookup.
			for (int i = 0; i < provinces.length; i++) {
				if (provinces[i].getCode().equals(scannedProvinceCode)) {
					provinceName = provinces[i].getName();
					break;
				}
			}
			for (int i = 0; i < citiesByProvince.get(provinceName).length; i++) {
				if (citiesByProvince.get(provinceName)[i].getCode().equals(scannedCityCode)) {
					cityName = citiesByProvince.get(provinceName)[i].getName();
					break;
				}
			}
			for (int i = 0; i < areasByCity.get(cityName).length; i++) {
				if (areasByCity.get(cityName)[i].getCode().equals(scannedAreaCode)) {
					areaName = areasByCity.get(cityName)[i].getName();
					break;
				}
			}
			areaText.setText(provinceName + cityName + areaName);
			areaText.setTextColor(getResources().getColor(R.color.text_input_color));
		}
	}

	/**
	 * Recycles every bitmap not yet recycled, then empties the shared bitmap and path lists and
	 * resets the counter. After this the grid adapter counts only its add tile.
	 */
	final void clearImageCache() {
		int len = 0;
		for (Bitmap bitmap : BitmapUtils.bitmaps) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				len++;
			}
		}
		BitmapUtils.bitmaps.clear();
		BitmapUtils.paths.clear();
		BitmapUtils.counter = 0;
	}

	/**
	 * Runs after QueryUrlThread has resolved the server address. It reads the current form values
	 * into a report request and passes it to uploadReport on this same thread.
	 */
	private class ReportSubmitThread extends Thread {

		private String commodityCode;
		private String url;

		public ReportSubmitThread(String commodity, String url) {
			this.commodityCode = commodity;
			this.url = url;
		}

		@Override
		public void run() {
			String name = nameInput.getText().toString().trim();
			String phone = phoneInput.getText().toString().trim();
			String code = codeInput.getText().toString().trim();
			String area = areaText.getText().toString().trim();
			String address = addressInput.getText().toString().trim();
			// Area text and street address are joined with no separator; for example "Area" and
			// "12 Road" become "Area12 Road".
			String addr = area + address;

			SpecialReportReqInfo info = new SpecialReportReqInfo();
			info.setCommodityCode(commodityCode);
			info.setCustomerName("");
			info.setReportReasonCode(reasonCode);
			// sellCode from the scan is kept only while the entered seller name equals the scanned
			// dealer name. Otherwise the field is cleared, and it stays empty for later
			// submissions too.
			if (!nameInput.getText().toString().trim().equals(dealerName)) {
				sellCode = "";
			}
			Log.e("mahu", "sellCode == " + sellCode);
			info.setSellCode(sellCode);
			info.setCustomerTele(phone);
			info.setSellName(name);
			// The province, city and region fields of the request are given the codes, not the
			// display names.
			info.setProvinceName(provinceCode);
			info.setCityName(cityCode);
			info.setRegionName(areaCode);
			info.setSellAddress(addr);
			// reason must be set before this point. When it equals the report_ridio4 string, the
			// free text typed in reasonInput is sent instead, and reason is overwritten so the
			// saved record holds the typed text as well.
			if (reason.equals(getResources().getString(R.string.report_ridio4))) {
				info.setReportReason(reasonInput.getText().toString());
				reason = reasonInput.getText().toString();
			} else {
				info.setReportReason(reason);
			}
			info.setSecurityCode(code);
			// Coordinates are read from the shared locationInfo at submit time, so the request
			// carries the latest fix the location client stored.
			latitude = locationInfo.getLatitude();
			longitude = locationInfo.getLongitude();
			info.setLatitude(latitude);
			info.setLongitude(longitude);

			uploadReport(url, info);
		}
	}

	/**
	 * The dialog can be dismissed with the back key but not by a touch outside it, and it shows an
	 * indeterminate spinner.
	 */
	ProgressDialog createProgressDialog(Context context, String title) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage("请等待.....");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(true);
		return progressDialog;
	}

	/**
	 * refresh starts a background reload of the shared bitmaps before the adapter is attached. The
	 * transparent selector hides the grid's default press highlight.
	 */
	public void setupGridView() {
		imageGrid = (GridView) findViewById(R.id.noScrollgridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new GoodsImageAdapter(this);
		imageAdapter.refresh();
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));
	}

	/**
	 * Runs on a worker thread and reports every outcome through handler. A bad URL, a non-200
	 * status, an exception or a failed decode of the reply each send MSG_ERROR, and only
	 * handleUploadResponse can send MSG_SUCCESS.
	 */
	private void uploadReport(String urlInfo, SpecialReportReqInfo info) {
		URI url = null;
		try {
			url = new URI(urlInfo);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = "URL解析失败";
			msg.what = MSG_ERROR;
			handler.sendMessage(msg);
			return;
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// Both the connect timeout and the socket read timeout are 60 seconds, since the body
			// may carry several images.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);
			httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 60000);
			httpClient.setKeepAliveStrategy(new KeepAliveStrategyImpl(this));
			// The credentials apply only to the URL's host and port. URI.getPort gives -1 when no
			// port is written, and AuthScope treats -1 as any port.
			AuthScope authScope = new AuthScope(url.getHost(), url.getPort());
			UsernamePasswordCredentials usernamePasswordCredentials = new UsernamePasswordCredentials("lordevex",
					"PASSWORD_PLACEHOLDER");
			httpClient.getCredentialsProvider().setCredentials(authScope, usernamePasswordCredentials);

			HttpPost httpPost = new HttpPost(urlInfo);

			SpecialMessageInfo msgInfo = SpecialMessageInfo.createReportReqMsg(info);
			msgInfo.setMsgType(SpecialMessageType.REPORT_REQUEST_INFO);
			imagePaths.clear();
			imagePaths.addAll(BitmapUtils.paths);
			// Image block layout: for each path whose file exists, a 4-byte big-endian length
			// (DataOutputStream.writeInt) followed by the PNG bytes. Missing files are skipped.
			// For example, images of 1000 and 2500 bytes make 4+1000+4+2500 = 3508 bytes.
			ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream(256);
			DataOutputStream dataStream = new DataOutputStream(byteOutStream);
			for (int i = 0; i < imagePaths.size(); i++) {
				String reportImagePath = imagePaths.get(i);
				if (new File(reportImagePath).exists()) {
					byte[] imageBuffer = null;
					try {
						Bitmap bitmap = BitmapUtils.decodeFileScaled(reportImagePath);
						imageBuffer = compressBitmap(bitmap);
						dataStream.writeInt(imageBuffer.length);
						dataStream.write(imageBuffer);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			try {
				dataStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The whole image block becomes the message's data content, and the message is encoded
			// only after that, so the images are part of the encoded bytes.
			byte[] imageBlock = byteOutStream.toByteArray();
			msgInfo.setDataContent(imageBlock);
			byte[] dataInfo = msgInfo.encode();

			ByteArrayEntity bae = new ByteArrayEntity(dataInfo);
			httpPost.setEntity(bae);
			HttpResponse response = httpClient.execute(httpPost);
			int code = response.getStatusLine().getStatusCode();
			// Only a 200 reply is read. A 400 gets a fixed network hint, and any other status is
			// sent as its number, for example "500".
			if (code == 200) {
				InputStream inputStream = response.getEntity().getContent();

				// Reads the body in 1 KB chunks until read returns -1, then passes the full bytes
				// on for decoding.
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(1024);
				int len = 0;
				len = inputStream.read(buffer);
				while (len != -1) {
					byteOutputStream.write(buffer, 0, len);
					len = inputStream.read(buffer);
				}
				byteOutputStream.close();
				inputStream.close();
				byte[] responseBytes = byteOutputStream.toByteArray();
				handleUploadResponse(responseBytes);
			} else {
				Message msg = new Message();
				if (code == 400) {
					msg.obj = "您的网络不稳定，请更换无线后重新上传";
				} else {
					msg.obj = String.valueOf(code);
				}
				msg.what = MSG_ERROR;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("aaaa", "HttpUtils exception" + e.getMessage());
			Message msg = new Message();
			msg.obj = e.getMessage();
			msg.what = MSG_ERROR;
			handler.sendMessage(msg);
		} finally {
			// Runs for every path once the client exists, including early returns from inside the
			// try block.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Decodes the server reply. A non-zero resultCode sends an error with the server's description
	 * appended, and a failed decode sends a generic failure. A zero resultCode saves a local copy
	 * of the report.
	 */
	private void handleUploadResponse(byte[] bytes) {
		SpecialMessageInfo info = new SpecialMessageInfo();
		boolean success = info.decode(bytes);
		if (success) {
			SpecialReportRespInfo specialReportRespInfo = (SpecialReportRespInfo) info.parseJson();
			if (specialReportRespInfo.getResultCode() != 0) {
				Message msg = new Message();
				msg.obj = "上传失败" + specialReportRespInfo.getResultDesc();
				msg.what = MSG_ERROR;
				handler.sendMessage(msg);
			} else {
				reportRecord = new ProductInfo();
				// The key is the product name followed by the commodity code, which the SMS
				// button's duplicate check looks up.
				reportKey = goodsName + commodityCode;
				reportRecord.setReportKey(reportKey);

				String phone = phoneInput.getText().toString();
				String name = nameInput.getText().toString();
				String address = addressInput.getText().toString().trim();
				reportRecord.setCustomerName("");
				reportRecord.setPhone(phone);
				reportRecord.setSellName(name);
				reportRecord.setSecurityCode("");
				reportRecord.setServerUrl(serverUrl);
				Log.i("mahu", "serverUrl == " + serverUrl);
				reportRecord.setReason(reason);
				// When anonymous is true, the saved record has empty province, city and area
				// names, though the request has already sent the codes.
				if (anonymous) {
					reportRecord.setProvince("");
					reportRecord.setCity("");
					reportRecord.setArea("");
				} else {
					reportRecord.setProvince(provinceName);
					reportRecord.setCity(cityName);
					reportRecord.setArea(areaName);
				}
				// A new record starts with status 0 and empty handling content.
				reportRecord.setStatus(0);
				reportRecord.setHandleContent("");
				reportRecord.setAddress(address);
				// Marks the scan history row whose key is this scan's timestamp string as reported
				// (1) before the report itself is stored.
				database.updateHistoryReported(1, String.valueOf(timestamp));
				try {
					imagePaths.clear();
					imagePaths.addAll(BitmapUtils.paths);
					// Paths are joined with ";" and the trailing separator is removed; for example
					// "/a.jpg;" and "/b.jpg;" become "/a.jpg;/b.jpg". With no images the result is
					// "".
					StringBuffer pathsBuffer = new StringBuffer();
					for (int i = 0; i < imagePaths.size(); i++) {
						String reportImagePath = imagePaths.get(i);
						pathsBuffer.append(reportImagePath + ";");
					}
					if (pathsBuffer.length() > 0) {
						pathsBuffer.deleteCharAt(pathsBuffer.length() - 1);
					}
					String path = pathsBuffer.toString().trim();

					reportRecord.setImagePaths(path);

					database.insertReport(reportRecord);

					// Clearing happens only after the insert. An exception anywhere in this block
					// is only printed, so MSG_SUCCESS is still sent.
					clearImageCache();
					CacheUtils.clearCache();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(MSG_SUCCESS);
			}
		} else {
			Message msg = new Message();
			msg.obj = "上传失败";
			msg.what = MSG_ERROR;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Returns "" for null and otherwise returns the input unchanged.
	 */
	public String normalizeString(String strInfo) {
		String retStr = null;
		if (strInfo == null) {
			retStr = "";
		} else {
			for (int index = strInfo.length() - 1; index > 0; index--) {
				char s = strInfo.charAt(index);
			}
			retStr = strInfo;
		}
		return retStr;
	}

	/**
	 * Worker threads in this class post MSG_SUCCESS and MSG_ERROR here; ReportHandler gets the
	 * activity so it can act on the result.
	 */
	Handler handler = new ReportHandler(this);

	/**
	 * Created when the activity is constructed and started once in onCreate; a Thread cannot be
	 * started a second time.
	 */
	private Thread dataThread = new Thread(new ReportInitRunnable(this));

	/**
	 * Reloads the grid on return, so photos captured while another activity was in front appear.
	 */
	@Override
	protected void onRestart() {
		imageAdapter.refresh();
		super.onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Saves into a "myimage" folder on external storage, creating it when it is missing. The file
	 * is named after the current millisecond, such as 12345.jpg, and its path is kept in imagePath
	 * for onActivityResult.
	 */
	public void openCamera() {
		String SD_CARD_STATE = Environment.getExternalStorageState();
		// 判断存储卡是否可以用，可用进行存储
		if (SD_CARD_STATE.equals(android.os.Environment.MEDIA_MOUNTED)) {
			String SD_CARD_DIRECTORY_STRING = Environment.getExternalStorageDirectory() + "/myimage/";
			File savePic = new File(SD_CARD_DIRECTORY_STRING);
			if (!savePic.exists()) {
				savePic.mkdirs();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String camera_path = String.valueOf(System.currentTimeMillis()) + ".jpg";
			File file = new File(savePic, camera_path);
			imagePath = file.getPath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			// Shows a toast instead when external storage is not mounted, and in that case the
			// camera is not started.
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Adds the captured path to the shared list only when the request was the camera and the list
	 * holds fewer than 9 paths. Bitmaps for it are produced later by the grid reload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CAMERA:
			// At most 9 paths are kept here. A cancelled capture (not RESULT_OK) is
			// not recorded.
			if (BitmapUtils.paths.size() < 9) {
				if (resultCode == RESULT_OK) {
					BitmapUtils.paths.add(imagePath);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * PNG is lossless, so the quality value of 100 has no effect. A null bitmap gives null.
	 */
	private static byte[] compressBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		return byteArrayOutputStream.toByteArray();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy runs first; the location client and timer are stopped after it.
		super.onDestroy();
		// Stops the shared location client started in initLocation, and the SMS countdown.
		locationClient.stop();
		smsTimer.cancel();
	}

	/**
	 * Clearing focus first keeps the field from taking the keyboard back. The keyboard is hidden
	 * through the view's window token.
	 */
	public void closeKeyboard(View view) {
		view.clearFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 初始化定位服务
	 */
	private void initLocation() {
		// The client is shared through the application object and asks for a fix every 5000 ms
		// with address data included, until onDestroy stops it.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setAddrType("all");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * 地区选择
	 */
	final void initAreaPicker() {
		// Runs once, on dataThread. Every area tap shows a new ReportPopupView around the
		// areaPopupView built here.
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with a null parent and attachToRoot false, so the view has no parent until a
		// popup shows it.
		LayoutInflater areaInflater = LayoutInflater.from(this);
		areaPopupView = areaInflater.inflate(R.layout.area_popup_window, null, false);

		provinceWheel = (WheelView) areaPopupView.findViewById(R.id.id_province);
		cityWheel = (WheelView) areaPopupView.findViewById(R.id.id_city);
		areaWheel = (WheelView) areaPopupView.findViewById(R.id.id_area);
		// Listeners are bound before setupWheels fills the wheels; after that, every later scroll
		// keeps the name and code fields in step with the wheels.
		bindWheels();
		setupWheels();
	}

	private void bindWheels() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		areaWheel.addChangingListener(this);
	}

	/**
	 * Loads the asset data, then gives the province wheel the names in asset order, shows 7 rows
	 * per wheel, and cascades through updateCityWheel, which already calls updateAreaWheel.
	 */
	private void setupWheels() {
		loadProvinceData();
		String[] provincesDatas = new String[provinces.length];
		for (int i = 0; i < provinces.length; i++) {
			provincesDatas[i] = provinces[i].getName();
		}
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provincesDatas));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		areaWheel.setVisibleItems(7);
		updateCityWheel();
		updateAreaWheel();
	}

	/**
	 * Cascades downward: a province change rebuilds the cities, a city change rebuilds the areas,
	 * and an area change only updates areaName and areaCode.
	 */
	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateAreaWheel();
		} else if (wheel == areaWheel) {
			int i = areaWheel.getCurrentItem();
			// The area index is looked up under the current cityName, so cityName must already
			// match the city the area wheel was built from.
			areaName = areasByCity.get(cityName)[i].getName();
			areaCode = areasByCity.get(cityName)[i].getCode();
		}
	}

	/**
	 * Parses province_data.xml with SAX through ProvinceHandler, sets the first province, city and
	 * area as defaults, then copies the lists into provinces and the two name-keyed maps. Any
	 * Throwable is printed and swallowed, which keeps whatever was built before it.
	 */
	protected void loadProvinceData() {
		AssetManager 	asset 		= 	getAssets();

		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = 	SAXParserFactory.newInstance();
			// 解析xml
			SAXParser parser = spf.newSAXParser();
			ProvinceHandler handler = new ProvinceHandler();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinceList = handler.getProvinceList();
			if(provinceList != null && !provinceList.isEmpty())
			{
				//set the default province name
				provinceName	=	provinceList.get(0).getName();
				provinceCode	=	provinceList.get(0).getCode();
				
				//on the basis of the the first province name, to initialise the city name
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if(cityList != null && !cityList.isEmpty())
				{
					cityName		=	cityList.get(0).getName();
					cityCode	=	cityList.get(0).getCode();
					//to initialise the area name
					List<AreaModel> areaList	=	cityList.get(0).getAreaList();
					if(areaList != null && !areaList.isEmpty())
					{
						areaName		=	areaList.get(0).getName();
						areaCode	=	areaList.get(0).getCode();						
					}
				}
			}
			// Array order follows the parsed list, so index i on the province wheel is
			// provinceList.get(i).
			provinces = new ProvinceModel[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				provinces[i] 	= 	provinceList.get(i);
				// 遍历省下面的所有市的数据
				List<CityModel> cityList 	= 	provinceList.get(i).getCityList();
				CityModel[] cities = new CityModel[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历省下面的所有的市的数据
					cities[j] = cityList.get(j);
					List<AreaModel> districtList = cityList.get(j).getAreaList();
					AreaModel[] districts = new AreaModel[districtList
							.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// 遍历市下面所有区/县的数据
						districts[k] = districtList.get(k);
					}
					// 市-区/县的数据，保存到areasByCity
					areasByCity.put(cityList.get(j).getName(), districts);
				}
				// 省-市的数据，保存到citiesByProvince
				citiesByProvince.put(provinceList.get(i).getName(), cities);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the city wheel's current index into the selected province's cities. With no cities, the
	 * names become empty and the area wheel is emptied. The area becomes the city's first area,
	 * the entry the area wheel is reset to.
	 */
	private void updateAreaWheel() {
		int i = cityWheel.getCurrentItem();
		// With no cities, cityName becomes "" and is then used as the map key. Unless some city is
		// named "", that lookup is null and the area wheel is given an empty list.
		if (citiesByProvince.get(provinceName).length == 0) {
			cityName = "";
			areaName = "";
			if (areasByCity.get(cityName) == null) {
				String[] areas = {};
				areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,areas));
				areaWheel.setCurrentItem(0);
			} else {
				String[] areas = new String[areasByCity.get(cityName).length];
				for (int j = 0; j < areasByCity.get(cityName).length; j++) {
					areas[j] = areasByCity.get(cityName)[j].getName();
				}
				areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,areas));
				areaWheel.setCurrentItem(0);
			}
		} else {
			// The city wheel index selects the city in the current province; cityCode follows the
			// new city at once.
			cityName = citiesByProvince.get(provinceName)[i].getName();
			cityCode = citiesByProvince.get(provinceName)[i].getCode();
			// An empty area list sets areaName to "" but keeps the previous areaCode. Otherwise
			// the first area is taken, matching setCurrentItem(0) below.
			if (areasByCity.get(cityName).length == 0) {
				areaName = "";
			} else {
				areaName = areasByCity.get(cityName)[0].getName();
				areaCode = areasByCity.get(cityName)[0].getCode();
			}
			if (areasByCity.get(cityName) == null) {
				String[] areas = {};
				areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,areas));
				areaWheel.setCurrentItem(0);
			} else {
				String[] areas = new String[areasByCity.get(cityName).length];
				for (int j = 0; j < areasByCity.get(cityName).length; j++) {
					areas[j] = areasByCity.get(cityName)[j].getName();
				}
				areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,areas));
				areaWheel.setCurrentItem(0);
			}
		}
	}

	/**
	 * Reads the province wheel index, sets provinceName and provinceCode, rebuilds the city wheel
	 * at item 0, and cascades to updateAreaWheel. For example, index 2 selects provinces[2], that
	 * province's first city and that city's first area.
	 */
	private void updateCityWheel() {
		int i = provinceWheel.getCurrentItem();
		provinceName = provinces[i].getName();
		provinceCode = provinces[i].getCode();
		if (citiesByProvince.get(provinceName) == null) {
			String[] cities = {};
			cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
			cityWheel.setCurrentItem(0);
		} else {
			String[] cities = new String[citiesByProvince.get(provinceName).length];
			for (int j = 0; j < citiesByProvince.get(provinceName).length; j++) {
				cities[j] = citiesByProvince.get(provinceName)[j].getName();
			}
			cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
			cityWheel.setCurrentItem(0);
		}
		updateAreaWheel();
	}

	// 先查询举报服务器地址，再按 reportType 获取验证码或提交举报
	class QueryUrlThread extends Thread {

		private String commodity;
		private ShareRequestInfo requestInfo;

		public QueryUrlThread(String commodity, ShareRequestInfo requestInfo) {
			super();
			this.commodity = commodity;
			this.requestInfo = requestInfo;
		}

		@Override
		public void run() {
			// The endpoint is the saved server base with "getreportserverinfo" appended, so the
			// base must end where that path can follow.
			String queryURL = UserPrefs.getServerUrl(context) + "getreportserverinfo";
			byte[] response = HttpUtils.postObject(queryURL, requestInfo);
			// A null reply, an encoding error, an empty text or bad JSON only log and return, so
			// no message reaches handler in these cases.
			if (response == null) {
				Log.e("mahu", "QueryURLThread " + "服务器返回结果为空");
				return;
			}
			String result;
			try {
				result = new String(response, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("mahu", "QueryURLThread " + "获取URL响应编码异常");
				return;
			}
			if (TextUtils.isEmpty(result)) {
				Log.e("mahu", "QueryURLThread " + "获取URL响应解析有误");
				return;
			}
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("mahu", "QueryURLThread " + "获取URLJSON异常");
				return;
			}
			int code;
			String desc;
			try {
				// All three keys must be present, or the data-parse error is sent. serverUrl is
				// assigned before resultDesc is read.
				code = jsonObject.getInt("resultCode");
				serverUrl = jsonObject.getString("serverUrl");
				desc = jsonObject.getString("resultDesc");
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.obj = "数据解析失败";
				msg.what = MSG_ERROR;
				handler.sendMessage(msg);
				return;
			}
			if (code != 0) {
				Message msg = new Message();
				msg.obj = "地址未获取到";
				msg.what = MSG_ERROR;
				handler.sendMessage(msg);
			} else {
				// The next thread gets the activity's commodityCode, not this thread's commodity
				// field.
				if (reportType == 100) {
					new SecurityCodeThread(commodityCode, serverUrl).start();
				} else if (reportType == 101) {
					new ReportSubmitThread(commodityCode, serverUrl).start();
				}
			}
		}
	}

	/**
	 * Requests an SMS verification code for the entered phone from the resolved server. Only
	 * failures send a message; a zero resultCode ends the thread without one.
	 */
	private class SecurityCodeThread extends Thread {

		private String commodity;
		private String url;

		public SecurityCodeThread(String commodity, String url) {
			this.commodity = commodity;
			this.url = url;
		}

		@Override
		public void run() {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {

				// Shorter limits than the upload: 5 seconds to connect and 10 seconds to read.
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
				httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
				
				URL authURL = null;
				try {
					authURL = new URL(url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.obj = "URL解析失败";
					msg.what = MSG_ERROR;
					handler.sendMessage(msg);
					return;
				}
				httpClient.getCredentialsProvider().setCredentials(new AuthScope(authURL.getHost(), authURL.getPort()), new UsernamePasswordCredentials("lordevex", "PASSWORD_PLACEHOLDER"));

				HttpPost httpPost = new HttpPost(url);

				String phone = phoneInput.getText().toString().trim();
				SpecialSecurityCodeReqInfo reqInfo = new SpecialSecurityCodeReqInfo();
				reqInfo.setTeleNumber(phone);
				SpecialMessageInfo specialMessageInfo = SpecialMessageInfo.createGetSecurityCodeReqMsg(reqInfo);
				specialMessageInfo.setMsgType(SpecialMessageType.GET_SECURITY_CODE_REQUEST_INFO);
				byte[] dataInfo = specialMessageInfo.encode();
				ByteArrayEntity bae = new ByteArrayEntity(dataInfo);
				httpPost.setEntity(bae);
				HttpResponse response = httpClient.execute(httpPost);
				int code = response.getStatusLine().getStatusCode();
				byte[] result = null;

				if (code == 200) {
					InputStream inputStream = response.getEntity().getContent();

					byte[] buffer = new byte[1024];
					ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(1024);
					int len = 0;
					len = inputStream.read(buffer);
					while (len != -1) {
						byteOutputStream.write(buffer, 0, len);
						len = inputStream.read(buffer);
					}
					byteOutputStream.close();
					inputStream.close();
					result = byteOutputStream.toByteArray();
				}
				SpecialMessageInfo retGetSecurityCode = new SpecialMessageInfo();
				// A non-200 status leaves result null, which is reported the same way as a reply
				// that fails to decode.
				boolean infoFlag = result != null && retGetSecurityCode.decode(result);
				if (infoFlag) {
					SpecialSecurityCodeRespInfo respInfo = (SpecialSecurityCodeRespInfo) retGetSecurityCode.parseJson();
					if (respInfo.getResultCode() != 0) {
						Message msg = new Message();
						msg.obj = respInfo.getResultDesc();
						msg.what = MSG_ERROR;
						handler.sendMessage(msg);
						return;
					}
				} else {
					Message msg = new Message();
					msg.obj = "数据解析失败";
					msg.what = MSG_ERROR;
					handler.sendMessage(msg);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.obj = e.getMessage();
				msg.what = MSG_ERROR;
				handler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.obj = e.getMessage();
				msg.what = MSG_ERROR;
				handler.sendMessage(msg);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * While it runs, the SMS button is greyed, not clickable and shows the seconds left; onFinish
	 * restores the normal background, shows the retry text and makes it clickable again.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			smsButton.setClickable(false);
			smsButton.setBackgroundResource(R.drawable.password_sms_btn_grey);
			smsButton.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			smsButton.setText("重新验证");
			smsButton.setBackgroundResource(R.drawable.sms_btn_selector);
			smsButton.setClickable(true);
		}
	}

	/**
	 * One drawable covers the stub, empty URL and failure cases. Images are cached in memory and
	 * on disk, scaled down by powers of two, and decoded as RGB_565 at 2 bytes per pixel.
	 */
	private DisplayImageOptions buildDisplayOptions(int defaultResId) {
		return new DisplayImageOptions.Builder().showImageForEmptyUri(defaultResId).cacheInMemory(true).cacheOnDisc(true)
				.showStubImage(defaultResId).showImageOnFail(defaultResId).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Grid adapter over the shared bitmaps plus one trailing add tile; for example, 3 bitmaps give
	 * 4 items, positions 0 to 2 show photos and position 3 shows the add icon.
	 */
	@SuppressLint("HandlerLeak")
	public class GoodsImageAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Starts at -1 and is only stored here for other classes to set and read.
		 */
		private int position = -1;

		public boolean getEditable() {
			return editable;
		}

		public void setEditable(boolean selected) {
			this.editable = selected;
		}

		public void refresh() {
			reloadImages();
		}

		/**
		 * Only stored; the adapter's own views do not read it.
		 */
		private boolean editable;

		@Override
		public int getCount() {
			return BitmapUtils.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		public class ImageHolder {
			public ImageView imageView;
		}

		public GoodsImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		final ReportActivity activity = ReportActivity.this;

		/**
		 * Each adapter has its own PhotoGridHandler, built with this adapter.
		 */
		Handler handler = new PhotoGridHandler(this);

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			System.out.println("测试下表=" + position);
			ImageHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ImageHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageHolder) convertView.getTag();
			}
			// Visibility is reset first because recycled views may come back hidden from position
			// 5.
			holder.imageView.setVisibility(View.VISIBLE);
			if (position == BitmapUtils.bitmaps.size()) {
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
			} else {
				holder.imageView.setImageBitmap(BitmapUtils.bitmaps.get(position));
			}
			// Position 5 is always hidden: with 5 bitmaps that is the add tile, and with more it
			// is the sixth photo.
			if (position == 5) {
				holder.imageView.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Each call starts a new thread running BitmapLoadRunnable with this adapter, so repeated
		 * refreshes can run at once.
		 */
		public void reloadImages() {
			new Thread(new BitmapLoadRunnable(this)).start();
		}
	}

	/**
	 * Creating this popup shows it at once: it fills the screen, is anchored to the bottom of the
	 * given parent, animates in, and wires the camera, album and cancel buttons.
	 */
	public class PhotoPopupWindow extends PopupWindow {
		final ReportActivity activity = ReportActivity.this;

		public PhotoPopupWindow(Context mContext, View parent) {
			super(mContext);
			@SuppressWarnings("static-access")
			View view = View.inflate(mContext, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
			LinearLayout popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
			popupLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// An empty background drawable together with outside-touchable lets a touch outside
			// the content dismiss the popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			
			// 相机
			cameraButton.setOnClickListener(new PickerCameraListener(this));
			// 图片
			albumButton.setOnClickListener(new PickerAlbumListener(this));
			// 取消
			cancelButton.setOnClickListener(new PickerDismissListener(this));
		}
	}
}
