/*
 * Runs a code-scanning screen: the camera preview feeds a ZXing capture handler, which calls
 * handleDecode with the decoded text and image. The text is cleaned and checked by CodeValidator,
 * and the image is saved to the media store. startQuery then stops the camera and starts
 * QueryUrlThread, which asks the server for a verify URL and stores tip sets, then starts
 * QueryDetailThread, which posts the verify message, builds a ScanRecord and writes it to history.
 * Both threads report only through messageHandler, setting the shared errorCode field before
 * posting failureCode. The camera opens from onResume when a surface already exists, otherwise
 * from surfaceCreated.
 */
package com.calvotix.customer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.calvotix.customer.R;
import com.calvotix.customer.application.MyApplication;
import com.calvotix.customer.database.DatabaseHelper;
import com.calvotix.customer.model.LocationInfo;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.DateUtils;
import com.calvotix.customer.utils.DeviceUtils;
import com.calvotix.customer.utils.HttpUtils;
import com.calvotix.customer.utils.ProgressDialogFactory;
import com.calvotix.customer.utils.UserPrefs;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.LORDEVEX.models.message.ShareServerType;
import org.LORDEVEX.models.message.SpecialMessageInfo;
import org.LORDEVEX.models.message.VerifyRequestInfo;
import org.LORDEVEX.models.message.VerifyResponseInfo;
import org.LORDEVEX.models.specialdao.CommodityInfo;
import org.LORDEVEX.models.specialdao.DealerInfo;
import org.LORDEVEX.models.specialdao.ManufacturerInfo;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.crypto.CodeValidator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MipcaActivityCaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Created in initCamera once the driver opens, and quit and nulled in onPause and startQuery;
	 * null means no decoding is running, and getHandler passes it to the decoding side.
	 */
	CaptureActivityHandler captureHandler;
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
	 * opening the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	private boolean playBeep;
	private boolean vibrate;
	private static final long VIBRATE_DURATION = 200L;
	private InactivityTimer inactivityTimer;
	private ViewfinderView viewfinderView;
	private MediaPlayer mediaPlayer;
	/**
	 * Cleaned text from handleDecode; read by startQuery and both query threads, and used as the
	 * goods_code key for history rows.
	 */
	String scanCode;
	/**
	 * Filled on the QueryDetailThread worker before it posts successCode, so its contents are
	 * complete only once that message is sent.
	 */
	ScanRecord queryRecord;
	private DatabaseHelper dbHelper;
	private Context context;
	ProgressDialog progressDialog;
	Dialog errorDialog;
	/**
	 * Written just before a failureCode message: 101 for network, encoding, parse or
	 * empty-response errors, 102 when the server returns a non-zero resultCode, 103 when
	 * CodeValidator rejects the scan.
	 */
	int errorCode;
	static final int successCode = 0;
	static final int failureCode = 1;
	/**
	 * MediaStore.insertImage returns null when the insert fails, so this can be null when copied
	 * into the history record.
	 */
	private String codeImageUrl;//保存二维码照片地址
	
	/**
	 * Static, so the last fix survives across instances; written in startQuery from locationHelper
	 * and read again by QueryDetailThread, staying 0 until the first query.
	 */
	private static double longitude = 0;
	private static double latitude = 0;
	boolean lightOn = false;
	/**
	 * Reset to null in every onResume and passed to CaptureActivityHandler, so the handler is
	 * always built with null formats and character set.
	 */
	Vector<BarcodeFormat> decodeFormats;
	  String characterSet;
	  Resources resources;
	  private RelativeLayout scanLayout;
	  private ImageView logoImageView;

	private LocationInfo locationHelper = null;//百度定位帮助类
	private LocationClient locationClient;//百度定位

	
	/**
	 * Created during field initialisation, so it is bound to the thread that builds the activity;
	 * the worker threads post results here instead of touching the UI.
	 */
	Handler messageHandler = new ScanCaptureHandler(this);
	
	/**
	 * An empty code shows a toast and closes the screen. With no network it reports failure 101
	 * and leaves the camera running. Otherwise it stops decoding, closes the camera driver and
	 * shuts down the inactivity timer, so no second decode arrives during the query. It then shows
	 * the progress dialog, builds the request with device id, IMSI, system id 0 and the current
	 * location, and hands it to QueryUrlThread.
	 */
	final void startQuery() {
		if (scanCode.equals("")) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
			finish();// 退出当前窗口
		}else if(!HttpUtils.isNetworkAvailable(context)){//如果网络没有连接
			Message msg = new Message();
			msg.what = failureCode;
			msg.obj = "数据解析失败";
			errorCode = 101;
			messageHandler.sendMessage(msg);
		} else {// 正常解析
			// 停止扫描
			if (captureHandler != null) {
				captureHandler.quit();
				captureHandler = null;
			}
			CameraManager.get().closeDriver();
			inactivityTimer.shutdown();
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			VerifyRequestInfo requestInfo = new VerifyRequestInfo();
			String deviceId = DeviceUtils.getDeviceId(context);
	
			String imsi = DeviceUtils.getSubscriberId(context);

			requestInfo.setCode(scanCode);
			requestInfo.setRequestServerType(ShareServerType.CUSTOMER_VERITY);
			requestInfo.setSystemId(0); 
			requestInfo.setMeid(deviceId);
			requestInfo.setImsi(imsi);
			// Location is sampled here, at query time; the static fields keep these values so
			// QueryDetailThread can send the same coordinates.
			latitude = locationHelper.getLatitude();
			longitude = locationHelper.getLongitude();
			requestInfo.setLatitude(latitude);
			requestInfo.setLongitude(longitude);
			Log.i("qrscan", "handleResult latitude === "+latitude);
			Log.i("qrscan", "handleResult longitude === "+longitude);
			new QueryUrlThread(requestInfo).start();	
		}
}

	/**
	 * The order matters: locationClient must be taken from the application before initLocation,
	 * and CameraManager.init must run before any CameraManager.get() in onResume or
	 * onWindowFocusChanged. progressDialog is created here because startQuery calls it without a
	 * null check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		context = this;
		errorDialog = new Dialog(this, R.style.CustomDialog);
		scanLayout = (RelativeLayout) findViewById(R.id.scan_layout);
		
		resources = getBaseContext().getResources();
		 locationClient = ((MyApplication)getApplication()).locationClient;
		 locationHelper = ((MyApplication)getApplication()).locationInfo;
		initLocation();
		
		CameraManager.init(getApplication());
		dbHelper = DatabaseHelper.getInstance(this);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		Button scanCloseButton = (Button)findViewById(R.id.button_back);
		scanCloseButton.setOnClickListener(new ScanCloseListener(this));
		Button manualInputButton = (Button)findViewById(R.id.manual_btn);
		manualInputButton.setOnClickListener(new ManualInputClickListener(this));
		Button lightButton = (Button)findViewById(R.id.light_btn);
		lightButton.setOnClickListener(new ScanLightClickListener(this, lightButton));
		
		hasSurface = false;
		// Shut down again in startQuery and onDestroy.
		inactivityTimer = new InactivityTimer(this);
	
		progressDialog  = ProgressDialogFactory.createProgressDialog(context, "正在查询，马上就好");
	}
	
	
	 /**
	  * Places a 200x200 logo centred on the scan frame. With viewtop 300 and viewHeight 600,
	  * topMargin is 300 + 300 - 100 = 500, so the logo's centre sits at 600, the middle of the
	  * frame.
	  */
	 @Override
	    public void onWindowFocusChanged(boolean hasFocus) {

	        super.onWindowFocusChanged(hasFocus);
	        if (hasFocus){
	        	logoImageView = new ImageView(context);
	        	logoImageView.setBackgroundResource(R.drawable.scan_logo);
	        	RelativeLayout.LayoutParams params =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        	int viewtop =  CameraManager.get().getViewTop();
	        	Log.i("qrscan", "viewtop == "+viewtop);
	        	
	        	int viewHeight = CameraManager.get().getViewHeight();
	        	Log.i("qrscan", "viewHeight == "+viewHeight);
	        	params.height = 200;
	        	params.width = 200;
	        	params.topMargin = viewtop+viewHeight/2-100;
	        	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        	scanLayout.addView(logoImageView, params);
	        	logoImageView.invalidate();
	        	
	        	// A height of 0 means the frame position is unknown, so the logo would sit at a
	        	// wrong offset.
	        	if(viewHeight == 0)//如果拿不到显示logo的区域高度就不显示
	        		logoImageView.setVisibility(View.GONE);
	        }
	    }
	 /**
	  * Shown when opening the camera throws a RuntimeException; it reuses the single errorDialog
	  * and wires confirm to OpenSettingsListener and cancel to CancelAndFinishListener.
	  */
	 private void showCameraNotice()
		{
			
		
	 		errorDialog.setContentView(R.layout.dialog_show_result);
	 		errorDialog.setCanceledOnTouchOutside(false);
	 		
	 		TextView errorTextView = (TextView)errorDialog.findViewById(R.id.dialog_text);
	 		errorTextView.setText(getResources().getString(R.string.camera_notice));
	 		Button dialogConfirmButton = (Button)errorDialog.findViewById(R.id.dialog_button_confirm);
	 		dialogConfirmButton.setOnClickListener(new OpenSettingsListener(this));
	 		Button dialogCancelButton = (Button)errorDialog.findViewById(R.id.dialog_button_cancel);
	 		dialogCancelButton.setOnClickListener(new CancelAndFinishListener(this));
	 		errorDialog.show();
		}
	 /**
	  * Builds a new dialog on every call; the confirm listener receives the EditText and the
	  * dialog, and cancel goes to ScanRestartListener with the same dialog.
	  */
	 final void showManualInputDialog()
		{
			final Dialog dialog = new Dialog(this, R.style.CustomDialog);
			dialog.setContentView(R.layout.dialog_edit);
			dialog.setCanceledOnTouchOutside(false);
			final EditText editText =  (EditText)dialog.findViewById(R.id.dialog_edit);
			Button textConfirm = (Button)dialog.findViewById(R.id.dialog_button_confirm);
			
			textConfirm.setOnClickListener(new ManualCodeConfirmListener(this,editText,dialog));
			Button textCancel = (Button)dialog.findViewById(R.id.dialog_button_cancel);
			textCancel.setOnClickListener(new ScanRestartListener(this,dialog));
			dialog.show();
		}
	/**
	 * Opens the camera directly only when the surface already exists; otherwise it registers for
	 * surface callbacks. Beep is turned off whenever the ringer is silent or on vibrate, while
	 * vibration is always re-enabled.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	
		decodeFormats = null;
	    characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
		
	}


	/**
	 * Releasing the decoder and the camera driver here means every resume must reopen them through
	 * initCamera.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
		
	}


	/**
	 * Location updates started in initLocation are stopped here, and the beep player is released
	 * if one was created.
	 */
	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		//退出时停止定位
		locationClient.stop();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Called with each decoded result. Text containing CRLF has all CRLF pairs removed, for
	 * example "AB\r\nCD" becomes "AB CD" without the space, "ABCD". Otherwise text containing "k="
	 * keeps only what follows the first "k=", up to any second "k=". Valid codes have the image
	 * saved and go to startQuery; invalid ones post failure 103.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		
		  scanCode = rawResult.getText();
		  if(scanCode.contains("\r\n")){
			  Log.i("qrscan", "hasenter");
			  scanCode = scanCode.replaceAll("\r\n", "");
		  }else if(scanCode.contains("k=")){
			  scanCode = scanCode.split("k=")[1];
		  }
		  boolean validCode = CodeValidator.isValid(scanCode);
		  
		  if(validCode){
			  Log.i("qrscan", "validCode === true");
			  // The scan code serves as both title and description of the saved gallery image.
			  codeImageUrl = MediaStore.Images.Media.insertImage(getContentResolver(), barcode, scanCode, scanCode);
			  Log.i("qrscan", "codeImgUrl === "+codeImageUrl);
			  Log.i("qrscan", "resultString == "+scanCode);
			  startQuery();
		  }else{
			  Log.i("qrscan", "validCode === false");
			Message msg = new Message();
			msg.what = failureCode;
			errorCode = 103;
			messageHandler.sendMessage(msg);
		  }
	}

	/**
	 * An IOException returns quietly and leaves captureHandler null, so nothing is decoded. A
	 * RuntimeException shows the camera notice dialog instead.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			showCameraNotice();
			return;
		}
		// The handler is created only when none exists, so repeated surface or resume calls do not
		// start a second decoder.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated surfaceCreated from opening the driver twice.
		if (!hasSurface) {
		hasSurface = true;
		initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared; the camera itself is released in onPause.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {	
		return captureHandler;	
	}

	public void drawViewfinder() {	
		viewfinderView.drawViewfinder();	
	}

	/**
	 * Runs only when beep is allowed and no player exists yet, so the player is built once and
	 * reused. On IOException the player is dropped, and playBeepAndVibrate then skips the sound.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Vibrates for VIBRATE_DURATION (200 ms) regardless of the beep setting.
	 */
	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}


	/**
	 * Rewinds after each play so the next start plays the beep from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};


	
	/**
	 * Posts the encoded verify message to the URL from QueryUrlThread, with a 5 s connect and 10 s
	 * read timeout. A non-200 reply leaves data null and reports "no data" (101). A failed decode
	 * reports 101, and a non-zero resultCode reports 102 with the server text. Otherwise it builds
	 * queryRecord, writes history and posts successCode.
	 */
	private class QueryDetailThread extends Thread {
		private String code;
		private String url;
		public QueryDetailThread(String code, String url) {
			this.code = code;
			this.url = url;
		}
		public void run() {
	
			DefaultHttpClient httpclient = new DefaultHttpClient();
			try {
				httpclient.getParams().setParameter(
						HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
				httpclient.getParams().setParameter(
						HttpConnectionParams.SO_TIMEOUT, 10000);
				URL uri = null;
				try {
					uri = new URL(this.url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// MalformedURLException is an IOException, so it reaches the IOException
					// handler below and becomes failure 101.
					throw e;
				}
				// uri.getPort() is -1 when the URL has no explicit port, and AuthScope treats -1
				// as any port.
				httpclient.getCredentialsProvider().setCredentials(
						new AuthScope(uri.getHost(), uri.getPort()),
						new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD"));
				HttpPost httppost = new HttpPost(this.url);
				Log.e("QueryDetailThread ", "QueryDetailThread:run");
	
				// request data
				VerifyRequestInfo requestInfo = new VerifyRequestInfo();
				String deviceId = DeviceUtils.getDeviceId(context);
		
				String imsi = DeviceUtils.getSubscriberId(context);
				requestInfo.setCode(this.code);
				requestInfo.setRequestServerType(ShareServerType.CUSTOMER_VERITY);
				requestInfo.setSystemId(0);
				requestInfo.setMeid(deviceId);
				requestInfo.setImsi(imsi);
				Log.i("qrscan", "latitude === "+latitude);
				Log.i("qrscan", "longitude === "+longitude);
				requestInfo.setLatitude(latitude);
				requestInfo.setLongitude(longitude);
				SpecialMessageInfo info = SpecialMessageInfo.createVerifyReqMsg(requestInfo);
				Log.e("QueryDetailThread ", "byteRequest:" + this.url);
			
				byte byteRequest[] = info.encode();
				ByteArrayEntity reqEntity = new ByteArrayEntity(byteRequest);
				httppost.setEntity(reqEntity);
				Log.e("qrscan", "brfore HttpUtils exception ");
				HttpResponse response = httpclient.execute(httppost);
				byte[] data = null;
				// The body is copied in 1024-byte chunks until read returns -1.
				if (response.getStatusLine().getStatusCode() == 200) {
					
					InputStream in = response.getEntity().getContent();
					byte buffer[] = new byte[1024];
		            int rc = 0;
		            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		            while((rc=in.read(buffer)) != -1)
		            {
		                baos.write(buffer, 0, rc);
		            }
		            baos.close();
		            in.close();
		            data = baos.toByteArray();
					 
				}
				
				queryRecord = new ScanRecord();
				SpecialMessageInfo spMessage = new SpecialMessageInfo();
	
				if (data != null) {
					if (spMessage.decode(data)) {// 返回的正常的数据
	
							VerifyResponseInfo result = (VerifyResponseInfo) spMessage.parseJson();
							int resultCode = result.getResultCode();
							
							if (resultCode != 0) {
								Message msg = new Message();
								msg.what = failureCode;
								msg.obj = result.getResultDesc();
								errorCode = 102;
								messageHandler.sendMessage(msg); 
								
							} else {
	
								// 解析返回来的查询结果
								String date = result.getBuyTime();
								CommodityInfo commodityInfo = result.getCommodityInfo();
								String format = result.getMakeTime();
								ManufacturerInfo producer = result.getProducerInfo();
								result.getQueryCount().intValue();
								result.getResultDesc();
								DealerInfo dealer = result.getRetailerInfo();
	
								int totalQueryCount = result.getTotalQueryCount();
								Log.e("qrscan", "QueryDetailThread resultcode:"
										+ resultCode);								
								queryRecord.setCommodityCode(scanCode);
	
								if (commodityInfo != null) {
									queryRecord.setGoodsName(commodityInfo.getClassesName());
									Log.e("qrscan", "commoninfo.getMeasurementUnit():" + commodityInfo.getMeasurementUnit());
									// The stored norm joins the two parts with one backslash;
									// "500" and "ml" give "500\ml".
									if (commodityInfo.getMeasurementUnit() != null)
										queryRecord.setGoodsNorm(commodityInfo
												.getClassesNorm() + "\\"
												+ commodityInfo.getMeasurementUnit());
									else
										queryRecord.setGoodsNorm(commodityInfo.getClassesNorm());
	
									if (commodityInfo.getExtensionInfo() != null){
										if(commodityInfo.getExtensionInfo().getYelloPageUrl() != null){
											queryRecord.setDescriptionUrl("http://"+UserPrefs.getServerIp(context) + ":"
													+ UserPrefs.getServerPort(context)+UserPrefs.getUrlPath(context)
													+commodityInfo.getExtensionInfo().getYelloPageUrl());
										}
									}
									// Only the first picture is used. For "g/2/img_800x600.jpg"
									// the prefix becomes "g/2/", the last "_" part "800x600.jpg"
									// loses four characters to give "800x600" as the image length,
									// and the thumbnail path is "g/2/160x160_img_800x600.jpg". The
									// original URL keeps the untouched path.
									List<String> paths = commodityInfo.getPicturePathList();//商品照片路径
									if(paths.size()>0){
										String originalPath = paths.get(0);
										StringBuilder str = new StringBuilder();
										String[] imageWh = originalPath.split("/");
										String	imagePath;
										for(int i=0;i<imageWh.length;i++){
											if(i != imageWh.length-1){
												str.append(imageWh[i]+"/");
											}else{
												imagePath = imageWh[i];
												String[] lastPaths = imagePath.split("_");
												String lastPath = lastPaths[lastPaths.length-1];
												// 去掉4个字符的扩展名
												String size = lastPath.substring(0, lastPath.length()-4);
												Log.i("qrscan","size === "+size);
												Log.i("qrscan","imagePath === "+imagePath);
												queryRecord.setGoodsImageLength(size);
												str.append("160x160_"+imageWh[i]);
												
											}
										}
										String originalPictureUrl = "http://"+UserPrefs.getServerIp(context) + ":"
												+ UserPrefs.getServerPort(context)+UserPrefs.getUrlPath(context)+ paths.get(0);
										queryRecord.setOriginalImageUrl(originalPictureUrl);
										queryRecord.setImageUrl("http://"+UserPrefs.getServerIp(context) + ":"
												+ UserPrefs.getServerPort(context)+UserPrefs.getUrlPath(context)+str.toString());
										Log.i("qrscan","goodsImgPath== "+queryRecord.getImageUrl());
										Log.i("qrscan","OriginalGoodsImgPath== "+queryRecord.getOriginalImageUrl());
										
									}
								}
	
								
	
								// 添加查询记录表
								long queryTime = System.currentTimeMillis();
	
								queryRecord.setScanTime(queryTime);
								queryRecord.setCodeImageUrl(codeImageUrl);
								queryRecord.setProductionDate(format);
	
								if (producer != null) {
									queryRecord.setProducer(producer.getName());
								}
	
								if (dealer != null) {
									queryRecord.setDealerName(dealer.getDealerName());
									queryRecord.setDealerAddress(dealer.getDealerAddress());
									if(dealer.getProvCode() != null){
										queryRecord.setProvinceCode(dealer.getProvCode());
										queryRecord.setCityCode(dealer.getCityCode());
										queryRecord.setAreaCode(dealer.getCountyCode());
									}
									Log.i("qrscan", "ProvCode() === "+dealer.getProvCode());
									Log.i("qrscan", "CityCode === "+dealer.getCityCode());
									Log.i("qrscan", "CountyCode() === "+dealer.getCountyCode());
									queryRecord.setSellCode(dealer.getDealerCode());
									StringBuilder str = new StringBuilder();
									// The dealer picture follows the same steps as the goods
									// picture: its size comes from the last "_" part and its
									// thumbnail gets a "160x160_" prefix on the file name.
									String imagePath = dealer.getDealerFacadePicPath();
									String[] imageWh = imagePath.split("/");
	
									for(int i=0;i<imageWh.length;i++){
										if(i == imageWh.length-1){
											String[] arr = imageWh[i].split("_");				
											String size = arr[arr.length-1].substring(0,arr[arr.length-1].length()-4);
											Log.i("qrscan","dealer size === "+size);
											queryRecord.setDealerImageLength(size);
											str.append("160x160_"+imageWh[i]);
										}
										else{
											str.append(imageWh[i]+"/");
										}
									}
	
									
									queryRecord.setDealerOriginalImageUrl("http://"+UserPrefs.getServerIp(context) + ":"
											+ UserPrefs.getServerPort(context)+UserPrefs.getUrlPath(context)+imagePath);
									queryRecord.setDealerImageUrl("http://"+UserPrefs.getServerIp(context) + ":"
											+ UserPrefs.getServerPort(context)+UserPrefs.getUrlPath(context)+str.toString());
									Log.i("qrscan","dealerImgPath== "+queryRecord.getDealerImageUrl());
									
								}
	
								queryRecord.setSaleTime(date);
								queryRecord.setQueryTimes(totalQueryCount);
								queryRecord.setReported(0);
	
								// Only the first row returned for this code, with "query_time" as
								// the ordering argument, is compared. If its day formats the same
								// as today, that row's query_time is moved to now, matched by code
								// and old time, so two scans at 09:00 and 15:00 leave one row at
								// 15:00. Otherwise a new row is inserted.
								String newDate = DateUtils.formatDate(queryTime);
								Cursor localCursor = dbHelper.queryHistoryCursor("goods_code =?", new String[]{scanCode}, "query_time");
								if (localCursor.moveToNext()) {
									long latestDate = localCursor.getLong(localCursor.getColumnIndex("query_time"));
									String latestDay = DateUtils.formatDate(latestDate);
									Log.i("qrscan", "date == "+latestDay);
									Log.i("qrscan", "newDate == "+newDate);
									// 相同日期的相同防伪码不在重复添加
									if (latestDay != null && latestDay.equals(newDate)) {
										ContentValues value = new ContentValues();
										value.put("query_time", queryTime);
										String[] code = new String[2];
										code[0] = scanCode;
										code[1] = String.valueOf(latestDate);
										dbHelper.updateHistoryItems(value, "goods_code =? and query_time =?", code);
									} else {
										dbHelper.insertHistory(queryRecord);
							
									}
								} else {
									dbHelper.insertHistory(queryRecord);
									
								}
								localCursor.close();
								
								dbHelper.close();
								// Success is posted only after the history write, so the receiver
								// can read the stored record.
								messageHandler.sendEmptyMessage(successCode);
	
							
							}
					} else {
						Message msg = new Message();
	
						msg.what = failureCode;
						msg.obj = "数据解析失败";
						errorCode = 101;//解析失败
						messageHandler.sendMessage(msg);																
					}
				} else {
					Log.e("qrscan", "没有返回数据");
	
					Message msg = new Message();
					msg.what = failureCode;
					msg.obj = "没有返回数据";
					errorCode = 101;
					messageHandler.sendMessage(msg);
				}
			} 
			 catch (ClientProtocolException e) {
				e.printStackTrace();
				Log.e("qrscan", e.getMessage());
				Message localMessage = new Message();
				localMessage.what = failureCode;
				localMessage.obj = "查询失败，请稍后再试";
				errorCode = 101;
				messageHandler.sendMessage(localMessage);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("qrscan", e.getMessage());
				Message localMessage = new Message();
				localMessage.what = failureCode;
				localMessage.obj = "查询失败，请稍后再试";
				errorCode = 101;
				messageHandler.sendMessage(localMessage);
		
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			
	
		}
	}

	
	/**
	 * Posts requestInfo to the stored server URL plus "getverifyserverinfo". A missing response,
	 * an empty body, invalid JSON or a missing resultCode, serverUrl or resultDesc each report
	 * 101, and a non-zero resultCode reports 102 with resultDesc. On success it refreshes the tip
	 * sets and starts QueryDetailThread with scanCode and the returned serverUrl.
	 */
	private class QueryUrlThread extends Thread
    {
        public QueryUrlThread(VerifyRequestInfo requestInfo)
        {
            this.requestInfo = requestInfo;
        }

        public void run()
        {

        	HashSet<String> keysTip1 = null;
    		HashSet<String> keysTip2 = null;
    		HashSet<String> keysTip3 = null;
    		HashSet<String> keysTip4 = null;
        	byte data[] = HttpUtils.postObject(UserPrefs.getServerUrl(context) + "getverifyserverinfo", requestInfo);
            if(data == null)
            {
                Log.e("QueryUrlThread", "没有收到服务器响应");
            	Message localMessage = new Message();
    			localMessage.what = failureCode;
    			localMessage.obj = "获取URL没有收到服务器响应";
    			errorCode = 101;
    			messageHandler.sendMessage(localMessage);
                return;
            }
            String str;
            try{
            	str = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Message localMessage = new Message();
    			localMessage.what = failureCode;
    			localMessage.obj = "获取URL响应编码异常";
    			errorCode = 101;
    			messageHandler.sendMessage(localMessage); 
                return;
            }if (TextUtils.isEmpty(str)){
                Message localMessage = new Message();
    			localMessage.what = failureCode;
    			localMessage.obj = "获取URL响应解析有误";
    			errorCode = 101;
    			messageHandler.sendMessage(localMessage);                
            }else{
            	JSONObject jsonObject;
            	// These defaults are always replaced before use, because any failure in reading
            	// the keys returns early.
            	int resultCode =1;
            	String serverUrl ="";
            	String resultDesc = "";
            	
        		try {
        			jsonObject = new JSONObject(str);
        			
	
        		} catch (JSONException e) {
        			e.printStackTrace();
        			Message localMessage = new Message();
        			localMessage.what = failureCode;
        			localMessage.obj = "获取URL" + "JSON异常";
        			errorCode = 101;
        			messageHandler.sendMessage(localMessage);
        			return;
        		}
    			try {
    				
    				resultCode = jsonObject.getInt("resultCode");
    				serverUrl = jsonObject.getString("serverUrl");
    				resultDesc = jsonObject.getString("resultDesc");
	    		}catch (JSONException e) {
	    			e.printStackTrace();
	    			Message localMessage = new Message();
	    			localMessage.what = failureCode;
	    			localMessage.obj = "数据解析失败";
	    			errorCode = 101;
	    			messageHandler.sendMessage(localMessage);
	    			return;
				}
    			Log.i("qrscan", "QueryUrlThread resultcode:" + resultCode + " serverUrl" + serverUrl);
				if(resultCode != 0){
					Log.i("qrscan", "QueryUrlThread resultcode:" + resultCode + " serverUrl" + serverUrl);
					Message msg = new Message();
	    			msg.what = failureCode;
	    			msg.obj = resultDesc;
	    			errorCode = 102;
	    			messageHandler.sendMessage(msg); 
				}
				else{
					//添加温馨提示
					
					JSONArray markList;
					try {
						markList = (JSONArray) jsonObject.get("markList");
						
						// Contents are grouped by markType "1" to "4" into sets, so duplicate
						// texts collapse and other types are dropped. Prefs are written only for a
						// non-empty list, so an empty list leaves the earlier tips in place.
						if(markList.length()>0){
							keysTip1 = new HashSet<String>();
							keysTip2 = new HashSet<String>();
							keysTip3 = new HashSet<String>();
							keysTip4 = new HashSet<String>();
							for(int i=0;i<markList.length();i++){
								JSONObject tip = (JSONObject) markList.get(i);
								Log.i("qrscan", "tip === "+tip.toString());
								String markType = tip.getString("markType");
								String markContents = tip.getString("markContents");
								if(markType != null && markType.equals("1")){
									Log.i("qrscan", "tip1 ");
									keysTip1.add(markContents);
								}
								else if(markType != null && markType.equals("2")){
									Log.i("qrscan", "tip2");
									keysTip2.add(markContents);
								}
								else if(markType != null && markType.equals("3")){
									Log.i("qrscan", "tip3");
									keysTip3.add(markContents);
								}
								else if(markType != null && markType.equals("4")){
									Log.i("qrscan", "tip4");
									keysTip4.add(markContents);
								}
							}
							UserPrefs.setResultTip1(context, keysTip1);
								
							UserPrefs.setResultTip2(context, keysTip2);
								
							UserPrefs.setResultTip3(context, keysTip3);
								
							UserPrefs.setResultTip4(context, keysTip4);
						}
						
					} catch (JSONException e1) {
						e1.printStackTrace();
						
					}
					new QueryDetailThread(scanCode, serverUrl).start();
					
				}
	
            }
        }

		private VerifyRequestInfo requestInfo;
    }
	
	/**
	 * The buttons get their own listeners in onCreate, so this method only reads the view id.
	 */
	public void onClick(View view) {
	    view.getId();
	}
	/**
	 * Back finishes the screen on key down, and the event is still passed to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Asks for full address data in high-accuracy mode with bd09ll coordinates and a fix every
	 * 5000 ms; the client runs until onDestroy stops it.
	 */
	private void initLocation(){
		Log.i("qrscan", "InitLocation");
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		
		locationClient.setLocOption(option);
		locationClient.start();

	} 
}
