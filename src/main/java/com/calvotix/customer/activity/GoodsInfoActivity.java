/*
 * Shows one scanned product with the consumer's stored report on it, and lets the consumer rate
 * how that report was handled. onCreate takes a ScanRecord from the launching intent and fills the
 * product fields. onResume reloads the stored report by a key of goods name plus commodity code.
 * At status 0 a QueryReportThread posts a query built from the stored server URL, and
 * handleQueryResponse records reportId and posts the outcome to resultHandler; at any other status
 * the stored handling and assessment text is shown. The satisfy button starts a TreatReportThread
 * that uses the same queryBaseUrl and reportId, so it relies on an earlier status-0 query.
 */
package com.calvotix.customer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotix.customer.R;
import com.calvotix.customer.adapter.PhotoGridAdapter;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.ProductInfo;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.view.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.LORDEVEX.models.message.SpecialMessageInfo;
import org.LORDEVEX.models.message.SpecialMessageType;
import org.LORDEVEX.models.message.SpecialQueryReportReqInfo;
import org.LORDEVEX.models.message.SpecialQueryReportRespInfo;
import org.LORDEVEX.models.message.SpecialTreatReportReqInfo;
import org.LORDEVEX.models.message.SpecialTreatReportRespInfo;
import org.LORDEVEX.models.specialdao.CustomerReportInfo;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * Clicks on the back button and on both feedback buttons all arrive at onClick below.
 */
public class GoodsInfoActivity extends BaseFragmentActivity implements
		OnClickListener {

	private ImageView photoImage;
	private TextView goodsNameText;
	private TextView goodsDateText;
	private TextView productionFirmText;
	private TextView endDistributorText;
	private TextView saleTimeText;
	private TextView queryTimeText;
	private LinearLayout detailLayout;
	private TextView salerNameText;
	private TextView phoneText;
	private TextView reasonText;
	private TextView addressText;

	LinearLayout handleLayout;
	private ImageView handleBtnIcon;
	private LinearLayout handleContentLayout;
	TextView handleContentText;
	LinearLayout assessLayout;
	TextView assessText;
	LinearLayout handleBtnLayout;
	private Button satisfyButton;
	private Button unsatisfyButton;
	TextView handleTimeText;
	TextView assessTimeText;
	private TextView titleText;
	private ImageView backButton;

	/**
	 * Scan result from the "result" extra. initViews reads every product field from it, so the
	 * activity needs that extra to start.
	 */
	private ScanRecord goodsRecord;
	String categoryString;
	int photoCount = 0;
	/**
	 * Filled in onResume by splitting the stored report's image paths on ';'. photoCount holds the
	 * length of this array.
	 */
	String[] photoUrls;
	List<Bitmap> photoBitmaps;
	PhotoGridAdapter photoAdapter;
	String customerPhone;
	private String salerName;
	private String commodityCode;
	String goodsKey;
	private long scanTime;
	String handleContent;
	String assessContent;
	String handleTime;
	String assessTime;
	/**
	 * Status of the stored report. 0 makes onResume query the server; any other value shows the
	 * stored handling text instead.
	 */
	private int submitStatus;
	/**
	 * Server id of the report, written on the query thread by handleQueryResponse and sent by the
	 * satisfy button. It stays 0 until a successful query response lists a report.
	 */
	int reportId;
	protected ImageLoader universalImageLoader;
	ProgressDialog progressDialog;
	DatabaseHelper reportStore;
	Context context;
	boolean satisfyPressed = false;
	String feedbackText;
	/**
	 * Server URL taken from the stored report, set only in onResume's status-0 branch. Both
	 * request URLs are built from it by replacing its last path segment.
	 */
	private String queryBaseUrl;
	/**
	 * Values for Message.what on resultHandler.
	 */
	static final int MSG_QUERY_FAILED = 0;
	static final int MSG_QUERY_OK = 1;
	static final int MSG_TREAT_FAILED = 2;
	static final int MSG_TREAT_OK = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews and the dialogs use this as their Context, so it must be set before initViews
		// runs.
		context = this;
		setContentView(R.layout.activity_goodsinfo);
		universalImageLoader = ImageLoader.getInstance();
		Intent intent = getIntent();
		goodsRecord = new ScanRecord();
		goodsRecord = (ScanRecord) intent.getSerializableExtra("result");
		// Store that onResume reads the report from, keyed by goodsKey.
		reportStore = DatabaseHelper.getInstance(context);
		photoBitmaps = new ArrayList<Bitmap>();
		// Runs last because it reads goodsRecord and context, which are assigned above.
		initViews();
	}

	private void initViews() {
		// 返回
		backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.top_view_text);
		titleText.setText(context.getResources().getString(R.string.goodsinfo_title));

		photoImage = (ImageView) findViewById(R.id.goodsinfo_img);
		goodsNameText = (TextView) findViewById(R.id.goodsinfo_goodsname);
		goodsDateText = (TextView) findViewById(R.id.goodsinfo_goodsdate);
		productionFirmText = (TextView) findViewById(R.id.goodsinfo_production_firm);
		endDistributorText = (TextView) findViewById(R.id.goodsinfo_end_distributor);
		saleTimeText = (TextView) findViewById(R.id.goodsinfo_sale_time);
		queryTimeText = (TextView) findViewById(R.id.goodsinfo_query_time);
		salerNameText = (TextView) findViewById(R.id.goodsinfo_reportor_salername);
		phoneText = (TextView) findViewById(R.id.goodsinfo_reportor_phone);
		reasonText = (TextView) findViewById(R.id.goodsinfo_reportor_reason);
		addressText = (TextView) findViewById(R.id.goodsinfo_reportor_address);

		handleLayout = (LinearLayout) findViewById(R.id.report_handle_layout);

		handleBtnIcon = (ImageView) findViewById(R.id.report_handle_btn);
		handleContentLayout = (LinearLayout) findViewById(R.id.handle_content_layout);
		handleContentText = (TextView) findViewById(R.id.handle_content);
		assessLayout = (LinearLayout) findViewById(R.id.handle_assess_layout);
		assessText = (TextView) findViewById(R.id.handle_assess);
		handleBtnLayout = (LinearLayout) findViewById(R.id.handle_btn_layout);
		handleTimeText = (TextView) findViewById(R.id.handle_content_time);
		assessTimeText = (TextView) findViewById(R.id.assess_content_time);

		satisfyButton = (Button) findViewById(R.id.satisfy_btn);
		unsatisfyButton = (Button) findViewById(R.id.unsatisfy_btn);
		satisfyButton.setOnClickListener(this);
		unsatisfyButton.setOnClickListener(this);
		// Both feedback buttons share one touch listener, in addition to the click handling in
		// onClick.
		satisfyButton.setOnTouchListener(touchListener);
		unsatisfyButton.setOnTouchListener(touchListener);
		final MyGridView reportPhoto = (MyGridView) findViewById(R.id.goodsinfo_photo);
		photoAdapter = new PhotoGridAdapter(context);
		reportPhoto.setAdapter(photoAdapter);
		// Taps on a report photo go to photoClickListener, which is created with this activity.
		reportPhoto.setOnItemClickListener(photoClickListener);

		String goodsname = goodsRecord.getGoodsName();
		scanTime = goodsRecord.getScanTime();
		String goodsdate = goodsRecord.getProductionDate();
		String productionFirm = goodsRecord.getProducer();
		String endDistributor = goodsRecord.getDealerName();
		String saleTime = goodsRecord.getSaleTime();
		int queryTime = goodsRecord.getQueryTimes();
		String imageUrl = goodsRecord.getImageUrl();
		// Also sent as the commodity code in the status-0 query request.
		commodityCode = goodsRecord.getCommodityCode();
		// Key for the stored report that onResume looks up. It joins goods name and code with no
		// separator.
		goodsKey = goodsname + commodityCode;
		goodsNameText.setText(goodsname);
		// Drops the last two characters of the production date. Sale time gets the same trim
		// below, so both strings need at least two characters.
		goodsDateText.setText(goodsdate.substring(0, goodsdate.length() - 2));
		productionFirmText.setText(productionFirm);
		endDistributorText.setText(endDistributor);
		saleTimeText.setText(saleTime.substring(0, saleTime.length() - 2));
		// Shows the stored query count plus one, so a stored 2 shows as "3".
		queryTimeText.setText(String.valueOf(queryTime + 1));

		// The same default drawable is used while loading, for an empty URL and when loading
		// fails.
		universalImageLoader.displayImage(imageUrl, photoImage,
				buildDisplayOptions(R.drawable.goods_imag_default));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume. The stored report is re-read each time, so while its status stays
		// 0 the server is queried again whenever the screen comes back.
		ProductInfo existReport = reportStore.queryReport(goodsKey);
		salerName = existReport.getSellName();
		customerPhone = existReport.getPhone();
		String reason = existReport.getReason();
		String province = existReport.getProvince();
		String city = existReport.getCity();
		String area = existReport.getArea();
		String address = existReport.getAddress();
		String imagePaths = existReport.getImagePaths();
		handleTime = existReport.getHandleTime();
		assessTime = existReport.getAssessTime();
		submitStatus = existReport.getStatus();
		handleContent = existReport.getHandleContent();
		assessContent = existReport.getAssessContent();
		Log.i("scanapp", "submitStatus = " + submitStatus);
		Log.i("scanapp", "handleContent = " + handleContent);
		Log.i("scanapp", "assessContent = " + assessContent);
		Log.i("scanapp", "assessTimeS = " + assessTime);
		// Only an unsubmitted-status report (0) is sent to the server; the else branch works only
		// from stored fields.
		if (submitStatus == 0) {
			// 提交查询
			SpecialQueryReportReqInfo reqInfo = new SpecialQueryReportReqInfo();
			reqInfo.setSystemType(1);
			reqInfo.setCustomerPhone(customerPhone);
			reqInfo.setCommodityCode(commodityCode);

			queryBaseUrl = existReport.getServerUrl();
			StringBuilder queryUrl = new StringBuilder();
			String[] urlsegment = queryBaseUrl.split("/");
			for (int i = 0; i < urlsegment.length; i++) {
				if (i != urlsegment.length - 1)
					queryUrl.append(urlsegment[i] + "/");
				else
					queryUrl.append("queryreport");
			}

			Log.i("scanapp", "queryUrl == " + queryUrl.toString());
			final QueryReportThread requestThread = new QueryReportThread(
					reqInfo, queryUrl.toString());
			// The thread reports back only through resultHandler messages; onResume goes on
			// without waiting for it.
			requestThread.start();
		} else {
			// Empty handling text hides the whole handling section. Any other value shows the
			// handling and assessment texts with their times and hides the satisfy/unsatisfy
			// buttons.
			if ("".equals(handleContent)) {
				handleLayout.setVisibility(View.GONE);
			} else {
				handleLayout.setVisibility(View.VISIBLE);
				handleContentText.setText(handleContent);
				handleBtnLayout.setVisibility(View.GONE);
				assessLayout.setVisibility(View.VISIBLE);
				assessText.setText(assessContent);
				handleTimeText.setText(handleTime);
				assessTimeText.setText(assessTime);
			}
		}
		// Reporter details and photos are filled in only when the stored report has a seller name.
		if (salerName != null) {
			salerNameText.setText(salerName);
			phoneText.setText(customerPhone);
			reasonText.setText(reason);
			// The four address parts are joined with no separator.
			addressText.setText(province + city + area + address);
			// An empty photo list still splits to one empty element, so photoCount is then 1.
			photoUrls = imagePaths.split(";");
			photoCount = photoUrls.length;
			// Each resume that reaches this line starts another loader thread.
			loadPhotos();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.satisfy_btn:
			satisfyPressed = true;
			// A new dialog is built on every press of the satisfy button.
			progressDialog = createProgressDialog(context, "上传反馈信息");
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			SpecialTreatReportReqInfo treatInfo = new SpecialTreatReportReqInfo();
			// Uses whatever reportId the last query response left; it is 0 if no report has been
			// received yet.
			treatInfo.setReportId(reportId);
			treatInfo.setSystemType(1);
			// The satisfy path sends result code 0 with empty result text. Text is collected only
			// on the unsatisfy path, through the dialog.
			treatInfo.setTreatedResultCode(0);
			treatInfo.setTreatedResult("");
			final TreatReportThread treatThread = new TreatReportThread(
					treatInfo);
			treatThread.start();
			break;
		case R.id.unsatisfy_btn:
			// Nothing is sent here. The dialog's confirm listener receives the edit box and the
			// dialog itself.
			showUnsatisfyDialog();
			break;
		case R.id.top_view_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The back key can cancel the dialog but touches outside it cannot. It is indeterminate
	 * because the request reports no progress.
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

	private void showUnsatisfyDialog() {
		// Touches outside are ignored and the cancel button is hidden below, so the dialog closes
		// through its confirm listener or the back key.
		Dialog unsatisfyDialog = new Dialog(this, R.style.CustomDialog);
		unsatisfyDialog.setContentView(R.layout.dialog_edit);
		unsatisfyDialog.setCanceledOnTouchOutside(false);
		EditText editText = (EditText) unsatisfyDialog
				.findViewById(R.id.dialog_edit);
		editText.setHint(R.string.report_treatedresult_hint);
		Button confirmButton = (Button) unsatisfyDialog
				.findViewById(R.id.dialog_button_confirm);
		confirmButton
				.setOnClickListener(new ReportSubmitClickListener(
						GoodsInfoActivity.this, editText, unsatisfyDialog));
		Button cancelButton = (Button) unsatisfyDialog
				.findViewById(R.id.dialog_button_cancel);
		cancelButton.setVisibility(View.GONE);
		unsatisfyDialog.show();
	}

	public void loadPhotos() {
		// Every call starts a new thread running GoodsBitmapLoader for this activity.
		new Thread(new GoodsBitmapLoader(GoodsInfoActivity.this)).start();
	}

	// 查询反馈信息解析
	private void handleQueryResponse(byte[] responseresult) {
		SpecialMessageInfo specialMsg = new SpecialMessageInfo();
		// A body that decode rejects posts MSG_QUERY_FAILED with no obj.
		if (specialMsg.decode(responseresult)) {
			SpecialQueryReportRespInfo queryResp = (SpecialQueryReportRespInfo) specialMsg
					.parseJson();
			Log.i("scanapp", "resultcode == " + queryResp.getResultCode());
			// Only result code 0 counts as success; any other code posts MSG_QUERY_FAILED with no
			// obj.
			if (queryResp.getResultCode() == 0) {
				List<CustomerReportInfo> reportList = queryResp.getReportList();
				String text = null;
				String time = null;
				// Every entry overwrites text, time and reportId, so the last report in the list
				// supplies all three.
				for (CustomerReportInfo reportInfo : reportList) {
					text = reportInfo.getVerifyResult();
					time = reportInfo.getVerifyTime();
					reportId = reportInfo.getId();
				}
				Message message = new Message();
				message.what = MSG_QUERY_OK;
				// obj is "result/time" with the last five characters cut from the time. For
				// example, result "ok" and a 19-character time give "ok/" plus the time's first 14
				// characters.
				message.obj = text + "/"
						+ time.substring(0, time.length() - 5);
				resultHandler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = MSG_QUERY_FAILED;
				resultHandler.sendMessage(message);
			}
		} else {
			Message message = new Message();
			message.what = MSG_QUERY_FAILED;
			resultHandler.sendMessage(message);
		}
	}

	/**
	 * A result code of 0 posts MSG_TREAT_OK. A non-zero code or a body that fails to decode posts
	 * MSG_TREAT_FAILED.
	 */
	private void handleTreatResponse(byte[] responseresult) {
		SpecialMessageInfo specialMsg = new SpecialMessageInfo();
		if (specialMsg.decode(responseresult)) {
			SpecialTreatReportRespInfo treatResp = (SpecialTreatReportRespInfo) specialMsg
					.parseJson();
			Log.i("scanapp", "resultcode == " + treatResp.getResultCode());
			if (treatResp.getResultCode() != 0) {
				Message message = new Message();
				message.what = MSG_TREAT_FAILED;
				resultHandler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = MSG_TREAT_OK;
				resultHandler.sendMessage(message);
			}
		} else {
			Message message = new Message();
			message.what = MSG_TREAT_FAILED;
			resultHandler.sendMessage(message);
		}
	}

	/**
	 * Created with this activity at construction time, before onCreate runs.
	 */
	Handler displayHandler = new GoodsInfoAdapterHandler(this);

	/**
	 * Receives every MSG_ code posted by handleQueryResponse, handleTreatResponse and the two
	 * worker threads.
	 */
	Handler resultHandler = new GoodsInfoResultHandler(this);

	/**
	 * Caches images in memory and on disc, samples down by powers of two and decodes to RGB_565,
	 * which uses 2 bytes per pixel instead of 4.
	 */
	private DisplayImageOptions buildDisplayOptions(int defalut) {
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defalut).cacheInMemory(true)
				.cacheOnDisc(true).showStubImage(defalut)
				.showImageOnFail(defalut)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Field initializer, so the listener exists before initViews attaches it to the photo grid.
	 */
	OnItemClickListener photoClickListener = new GoodsInfoItemClickListener(
			this);

	/**
	 * Posts the query and hands the body to handleQueryResponse. Every failure path posts
	 * MSG_QUERY_FAILED, with the reason in obj where one exists.
	 */
	class QueryReportThread extends Thread {

		private SpecialQueryReportReqInfo request;
		private String url;

		public QueryReportThread(SpecialQueryReportReqInfo request, String url) {
			this.request = request;
			this.url = url;
		}

		@Override
		public void run() {
			URI uri = null;
			try {
				// A malformed URL posts a fixed failure text and returns before any HTTP client is
				// created.
				uri = new URI(url);
			} catch (URISyntaxException e2) {
				e2.printStackTrace();
				Message msg = new Message();
				msg.obj = "URL解析失败";
				msg.what = MSG_QUERY_FAILED;
				resultHandler.sendMessage(msg);
				return;
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				// Connect and read timeouts are each 60 * 1000 = 60000 ms.
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 60 * 1000);
				httpClient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 60 * 1000);
				httpClient.setKeepAliveStrategy(new QueryKeepAliveStrategy(this));
				// Credentials apply only to the request URI's host and port. getPort gives -1 when
				// the URL has no port, and -1 is the library's value for any port.
				AuthScope authScope = new AuthScope(uri.getHost(), uri.getPort());
				Credentials credentials = new UsernamePasswordCredentials(
						"lordevex", "YOUR_PASSWORD");
				httpClient.getCredentialsProvider().setCredentials(authScope,
						credentials);
				HttpPost req = new HttpPost(url);

				SpecialMessageInfo reqMessage = SpecialMessageInfo
						.createQueryReportReqMsg(request);
				reqMessage.setMsgType(SpecialMessageType.QUERY_REPORT_REQUEST_INFO);
				// The POST body is the encoded bytes of the query message, typed
				// QUERY_REPORT_REQUEST_INFO.
				final byte[] message = reqMessage.encode();
				req.setEntity(new ByteArrayEntity(message));
				HttpResponse response = httpClient.execute(req);
				// Only HTTP 200 reads the body; any other status posts the code as text, for
				// example "500".
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream is = response.getEntity().getContent();
					byte[] buffer = new byte[1024];
					int ch = 0;
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
							1024);
					// Copies the body in 1024-byte chunks until read returns -1, so the whole
					// response is buffered before it is parsed.
					ch = is.read(buffer);
					while (ch != -1) {
						outputStream.write(buffer, 0, ch);
						ch = is.read(buffer);
					}
					outputStream.close();
					is.close();
					byte[] responseresult = outputStream.toByteArray();
					// Parsing and the result message happen on this worker thread, not on the UI
					// thread.
					handleQueryResponse(responseresult);
				} else {
					int statusCode = response.getStatusLine().getStatusCode();
					Message msg = new Message();
					msg.obj = String.valueOf(statusCode);
					msg.what = MSG_QUERY_FAILED;
					resultHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("scanapp", "HttpUtils exception" + e.getMessage());
				Message msg = new Message();
				msg.obj = e.getMessage();
				msg.what = MSG_QUERY_FAILED;
				resultHandler.sendMessage(msg);
			} finally {
				// Runs on every path after the URI parsed, closing this request's connections.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Same flow as QueryReportThread, but it posts a treat message to a "treatreport" URL and
	 * reports through MSG_TREAT_FAILED and handleTreatResponse.
	 */
	class TreatReportThread extends Thread {

		private SpecialTreatReportReqInfo request;
		private String url;

		public TreatReportThread(SpecialTreatReportReqInfo request) {
			this.request = request;
			StringBuilder treatUrl = new StringBuilder();
			// Reads queryBaseUrl while the thread is being built, so onResume must have taken the
			// status-0 branch first. The last segment is replaced as in onResume, for example
			// ".../app/report" becomes ".../app/treatreport".
			String[] urlsegment = queryBaseUrl.split("/");
			for (int i = 0; i < urlsegment.length; i++) {
				if (i != urlsegment.length - 1)
					treatUrl.append(urlsegment[i] + "/");
				else
					treatUrl.append("treatreport");
			}
			this.url = treatUrl.toString();
			Log.i("scanapp", "treatUrl == " + url);
		}

		@Override
		public void run() {
			URI uri = null;
			try {
				uri = new URI(url);
			} catch (URISyntaxException e2) {
				e2.printStackTrace();
				Message msg = new Message();
				msg.obj = "URL解析失败";
				msg.what = MSG_TREAT_FAILED;
				resultHandler.sendMessage(msg);
				return;
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 60 * 1000);
				httpClient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 60 * 1000);
				httpClient.setKeepAliveStrategy(new TreatKeepAliveStrategy(this));
				AuthScope authScope = new AuthScope(uri.getHost(), uri.getPort());
				Credentials credentials = new UsernamePasswordCredentials(
						"lordevex", "YOUR_PASSWORD");
				httpClient.getCredentialsProvider().setCredentials(authScope,
						credentials);
				HttpPost req = new HttpPost(url);

				SpecialMessageInfo reqMessage = SpecialMessageInfo
						.createTreatReportReqMsg(request);
				// The POST body is the encoded treat message, typed TREAT_REPORT_REQUEST_INFO;
				// reportId and result code come from onClick.
				reqMessage.setMsgType(SpecialMessageType.TREAT_REPORT_REQUEST_INFO);
				final byte[] message = reqMessage.encode();
				req.setEntity(new ByteArrayEntity(message));
				HttpResponse response = httpClient.execute(req);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream is = response.getEntity().getContent();
					// 读取数据
					byte[] buffer = new byte[1024];
					int ch = 0;
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream(
							1024);
					ch = is.read(buffer);
					while (ch != -1) {
						outputStream.write(buffer, 0, ch);
						ch = is.read(buffer);
					}
					outputStream.close();
					is.close();
					byte[] responseresult = outputStream.toByteArray();
					// Posts MSG_TREAT_OK or MSG_TREAT_FAILED according to the decoded result code.
					handleTreatResponse(responseresult);
				} else {
					int statusCode = response.getStatusLine().getStatusCode();
					Message msg = new Message();
					msg.obj = String.valueOf(statusCode);
					msg.what = MSG_TREAT_FAILED;
					resultHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("scanapp", "HttpUtils exception" + e.getMessage());
				Message msg = new Message();
				// Any exception posts MSG_TREAT_FAILED with its message, possibly null, as obj.
				msg.obj = e.getMessage();
				msg.what = MSG_TREAT_FAILED;
				resultHandler.sendMessage(msg);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Field initializer, so both buttons can receive it in initViews.
	 */
	private OnTouchListener touchListener = new ButtonTouchListener(this);
	
}
