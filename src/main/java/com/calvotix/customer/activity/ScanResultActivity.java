/*
 * Shows the result of a product scan from the launching Intent. A successful result shows the
 * ScanRecord's product, manufacturer and dealer details; any other result shows an error image
 * chosen by an error code. If a dealer address is present, GeoCoder geocodes it, and the
 * asynchronous callback compares that point with the application's stored location to choose a
 * tip. The tip is built from saved templates and the record's query count. On the first successful
 * result ever, a four-step overlay guides the user and keeps the image views disabled until its
 * last step is dismissed.
 */
package com.calvotix.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calvotix.customer.R;
import com.calvotix.customer.WebView.InformationBrowser;
import com.calvotix.customer.application.MyApplication;
import com.calvotix.customer.model.LocationInfo;
import com.calvotix.customer.model.ScanRecord;
import com.calvotix.customer.utils.BitmapUtils;
import com.calvotix.customer.utils.UserPrefs;
import com.calvotix.customer.view.SharePopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.text.DecimalFormat;
import java.util.HashSet;

/** 产品扫描结果界面 */
public class ScanResultActivity extends BaseFragmentActivity implements View.OnClickListener,
        OnGetGeoCoderResultListener {
    private UMSocialService socialService;
    private SharePopupWindow sharePopup;
    /**
     * Holds the screen capture taken on the latest share press; being static, it outlives this
     * activity and is overwritten on every press.
     */
    public static Bitmap shareBitmap;

    private ImageView backButton, errorTipImage, goodsImage, sellerImage;
    private ImageView moreButton, tip1Iknow, tip2Iknow, tip3Iknow, tip4Iknow,codeImage;
    private TextView titleText, productName,  manufacturerText, idText;
    private TextView specText, sellerName, addressText, timesText;
    private TextView tipText;
    private LinearLayout tip1Layout, tip2Layout, tip3Layout, tip4Layout,goodsIdentityLayout;
    private LinearLayout reportLayout, descriptionLayout,topRightButton;
    private Resources resources;
    /**
     * Assigned only in the success branch of initViews; the image, description and report click
     * handlers all read it.
     */
    private ScanRecord scanRecord;
    private Button reportButton;
    /**
     * Value of the "flag" extra: "complete" and "historyclick" show a result, while any other
     * value, including null, shows the error layout.
     */
    private String flag;
    private RelativeLayout rightLayout, errorLayout;
    protected ImageLoader universalImageLoader;
    private String goodsDescription;
    private Context context;
    private String productionFirm;			// 生产厂家
    private String endDistributor;			// 终端经销商
    private int queryTimes;					// 查询次数，用于替换提示中的N并选择提示内容
    private int scanCount = 0;				// 记录第一次扫描
    private GeoCoder geoCoder = null;		// 地理编码查询扫描地址
    /**
     * Read once in onCreate from MyApplication and may be null, in which case the geocode callback
     * has no second point for the distance.
     */
    private LocationInfo location = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        context = this;
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        // The popup and onActivityResult share this one social service instance, so login
        // callbacks reach the same configuration the popup uses.
        sharePopup = new SharePopupWindow(activity, socialService);
        sharePopup.setAnimationStyle(R.style.popwin_anim_style);
        resources = getBaseContext().getResources();
        universalImageLoader = ImageLoader.getInstance();
        location = ((MyApplication) getApplication()).myLocation;
        geoCoder = GeoCoder.newInstance();
        // The listener must be registered before initViews, which may start a geocode request
        // whose answer arrives later in onGetGeoCodeResult.
        geoCoder.setOnGetGeoCodeResultListener(this);
        initViews();
    }

    /** 布局界面 */
    @SuppressWarnings("deprecation")
    private void initViews() {
        backButton = (ImageView) activity.findViewById(R.id.top_view_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleText = (TextView) activity.findViewById(R.id.top_view_text);
        titleText.setText(context.getResources().getString(R.string.scan_result_title));
        reportLayout = (LinearLayout) findViewById(R.id.result_report_layout);
        topRightButton = (LinearLayout) findViewById(R.id.top_right_button);
        topRightButton.setVisibility(View.VISIBLE );
        	
        goodsIdentityLayout=(LinearLayout)findViewById(R.id.goods_identity_layout);
        goodsIdentityLayout.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.top_view_more);
        moreButton.setBackgroundResource(R.drawable.top_share);
        moreButton.setOnClickListener(this);
        
        codeImage= (ImageView) findViewById( R.id.result_tab1_img );
        productName = (TextView) findViewById(R.id.result_tab2_name);
        specText = (TextView) findViewById(R.id.result_tab2_spec);
        manufacturerText = (TextView) findViewById(R.id.result_tab2_manufacturer);
        idText = (TextView) findViewById(R.id.result_tab2_id);
        goodsImage = (ImageView) findViewById(R.id.result_tab2_img);
        sellerName = (TextView) findViewById(R.id.result_tab3_name);
        addressText = (TextView) findViewById(R.id.result_tab3_address);
        sellerImage = (ImageView) findViewById(R.id.result_tab3_img);
        tipText = (TextView) findViewById(R.id.result_tab4_tip);
        timesText = (TextView) findViewById(R.id.result_tab4_times);
        reportButton = (Button) findViewById(R.id.result_report);
        descriptionLayout = (LinearLayout) findViewById(R.id.result_description);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        tip1Layout = (LinearLayout) findViewById(R.id.tip1_layout);
        tip1Iknow = (ImageView) findViewById(R.id.scan_tip1_iknow);
        tip1Iknow.setOnClickListener(this);
        tip2Layout = (LinearLayout) findViewById(R.id.tip2_layout);
        tip2Iknow = (ImageView) findViewById(R.id.scan_tip2_iknow);
        tip2Iknow.setOnClickListener(this);
        tip3Layout = (LinearLayout) findViewById(R.id.tip3_layout);
        tip3Iknow = (ImageView) findViewById(R.id.scan_tip3_iknow);
        tip3Iknow.setOnClickListener(this);
        tip4Layout = (LinearLayout) findViewById(R.id.tip4_layout);
        tip4Iknow = (ImageView) findViewById(R.id.scan_tip4_iknow);
        tip4Iknow.setOnClickListener(this);
        errorTipImage = (ImageView) findViewById(R.id.error_tip_img);
        goodsImage.setOnClickListener(this);
        codeImage.setOnClickListener( this );
        sellerImage.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        Intent intent = getIntent();
        // Without a "flag" extra neither branch runs, so the result and error layouts both keep
        // the visibility set in the layout file.
        if (intent.hasExtra("flag")) {
            Bundle bundle = intent.getExtras();
            flag = bundle.getString("flag");
            if (flag != null && (flag.equals("complete") || flag.equals("historyclick"))) {
                rightLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // A record reopened from history still shows its details but hides the report
                // area, so it cannot be reported again from here.
                if (flag.equals("historyclick")) {
                    reportLayout.setVisibility(View.GONE);
                }
                scanRecord = (ScanRecord) bundle.getSerializable("result");
                if (scanRecord != null) {
                    // A stored value of 0 means the guide overlay has never been shown; it is then
                    // shown once and the value is saved as 1, so later results skip it.
                    scanCount = UserPrefs.getFirstFlag(context);
                    if (scanCount == 0) {
                        tip1Layout.setVisibility(View.VISIBLE);
                        // The tappable images stay disabled during the guide and are re-enabled
                        // only when the fourth tip is dismissed in onClick.
                        goodsImage.setEnabled(false);
                        codeImage.setEnabled(false);
                        sellerImage.setEnabled(false);
                        scanCount++;
                        UserPrefs.setFirstFlag(context, scanCount);
                    }
                    String goodsName = scanRecord.getGoodsName();
                    String commodityCode = scanRecord.getCommodityCode();
                    String goodsNorm = scanRecord.getGoodsNorm();
                    String url = scanRecord.getImageUrl();
                    productionFirm = scanRecord.getProducer();
                    String dealerAddress = scanRecord.getDealerAddress();
                    String dealerImageUrl = scanRecord.getDealerImageUrl();
                    endDistributor = scanRecord.getDealerName();
                    queryTimes = scanRecord.getQueryTimes();
                    goodsDescription = scanRecord.getDescriptionUrl();
                   
                   // The code image is decoded only when a URI exists; a null bitmap leaves the
                   // view empty rather than showing an old image.
                   Bitmap bitmap= scanRecord.getCodeImageUrl() == null ? null : BitmapUtils.decodeUri( context, scanRecord.getCodeImageUrl() );
                  codeImage.setImageBitmap( bitmap );
                    productName.setText(goodsName);
                    specText.setText(goodsNorm);
                    manufacturerText.setText(productionFirm);
                    idText.setText(commodityCode);
                    sellerName.setText( endDistributor );
                    addressText.setText( dealerAddress );
                
                    // Geocoding runs only for a non-null address and searches by address alone
                    // with an empty city; with no address the tip text is never filled in.
                    if (dealerAddress!=null) {
                        geoCoder.geocode(new GeoCodeOption().city("").address(dealerAddress));
                        
					}
                    // Each image shows its own default drawable while loading, when its URL is
                    // empty, or when loading fails.
                    universalImageLoader.displayImage(url, goodsImage, createDisplayOptions(R.drawable.goods_imag_default));
                    universalImageLoader.displayImage(dealerImageUrl, sellerImage, createDisplayOptions(R.drawable.dealer_addrimg_default));
                }
            } else {
                // getInt returns 0 when the extra is absent; only 101 and 102 swap the error
                // picture, and any other code keeps the layout's default.
                int errorCode = bundle.getInt("errorCode");
                if (errorCode == 101) {
                    errorTipImage.setBackgroundResource(R.drawable.error_404_word4);
                } else if (errorCode == 102) {
                    errorTipImage.setBackgroundResource(R.drawable.error_404_word3);
                }
                rightLayout.setVisibility(View.GONE);
                tip1Layout.setVisibility(View.GONE);
                topRightButton.setVisibility(View.GONE );
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 界面按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_tip1_iknow:
                tip1Layout.setVisibility(View.GONE);
                tip2Layout.setVisibility(View.VISIBLE);
                break;
            case R.id.scan_tip2_iknow:
                tip2Layout.setVisibility(View.GONE);
                tip3Layout.setVisibility(View.VISIBLE);
                break;
            case R.id.scan_tip3_iknow:
                tip3Layout.setVisibility(View.GONE);
                tip4Layout.setVisibility(View.VISIBLE);
                break;
            case R.id.scan_tip4_iknow:
                tip4Layout.setVisibility(View.GONE);
                // Last step of the guide: re-enables the three images that were disabled when the
                // guide first appeared.
                goodsImage.setEnabled(true);
                codeImage.setEnabled(true);
                sellerImage.setEnabled(true);
                break;
            case R.id.result_tab1_img:
            	Intent intent = new Intent( activity, ImageActivity.class ); 
                intent.putExtra("imgFlag", "codeImg");
                intent.putExtra("imgPath", scanRecord.getCodeImageUrl() );
                startActivity(intent);
            	break;
            case R.id.goods_identity_layout:

            	Log.i( "scanapp",  "goodsDescription === "+goodsDescription );
                // A non-empty description URL opens in the in-app browser; otherwise the whole
                // record goes to DescriptionActivity to be shown there.
                if (goodsDescription != null&& !goodsDescription.equals( "" )) {
                    Intent browserIntent = new Intent(activity, InformationBrowser.class);
                    browserIntent.putExtra("url", goodsDescription);
                    browserIntent.putExtra("title", getString(R.string.result_description));
                    startActivity(browserIntent);
                } else {
                    Intent descriptionIntent = new Intent(activity, DescriptionActivity.class);
                    descriptionIntent.putExtra("result", scanRecord);
                    startActivity(descriptionIntent);
                }
            	break;
            case R.id.result_tab2_img:
                Intent goodsImageIntent = new Intent(activity, ImageActivity.class);
                goodsImageIntent.putExtra("imgFlag", "goodsImg");
                goodsImageIntent.putExtra("imgPath", scanRecord.getImageUrl());
                // Besides the display path, the viewer receives the image length and the original
                // image URL from the record.
                goodsImageIntent.putExtra( "imgLength",  scanRecord.getGoodsImageLength() );
                Log.i( "scanapp", "imgLength === "+scanRecord.getGoodsImageLength() );
                goodsImageIntent.putExtra( "imgOriginalPath",  scanRecord.getOriginalImageUrl() );
                startActivity(goodsImageIntent);
                break;
            case R.id.result_tab3_img:
                Intent sellerImageIntent = new Intent(activity, ImageActivity.class);
                sellerImageIntent.putExtra("imgFlag", "sellerImg");
                sellerImageIntent.putExtra("imgPath", scanRecord.getDealerImageUrl());
                sellerImageIntent.putExtra( "imgLength",  scanRecord.getDealerImageLength() );
                sellerImageIntent.putExtra( "imgOriginalPath",  scanRecord.getDealerOriginalImageUrl() );
                startActivity(sellerImageIntent);
                break;
            case R.id.top_view_back:
                finish();
                break;
            case R.id.top_view_more:
                // The screen is captured into the static shareBitmap before the popup is filled,
                // so the share always carries the page as it looks at that moment.
                shareBitmap = BitmapUtils.captureScreen(activity);
                sharePopup.share(shareBitmap, null);
                // The popup is anchored to the bottom of the window through rightLayout, which is
                // visible whenever a result is shown.
                sharePopup.showAtLocation(rightLayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.result_report:
                Intent reportIntent = new Intent(activity, ReportActivity.class);
                reportIntent.putExtra("result", scanRecord);
                startActivity(reportIntent);
                break;
        }
    }
    /**
     * 设置图片属性
     * 
     * @param defDrable
     *            默认图片
     * @return 图片属性实例
     */
    private DisplayImageOptions createDisplayOptions(int defDrable) {
        // Uses the same default drawable for empty URIs, loading and failure, and caches in memory
        // and on disk. It downsamples by powers of two and decodes as RGB_565 at two bytes per
        // pixel to keep large product photos small.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defDrable)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showStubImage(defDrable)
                .showImageOnFail(defDrable)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    /**
     * 地理编码返回后，根据扫描地址与当前位置的距离及查询次数选择提示信息。
     * 提示文本中的N替换为查询次数，"|"替换为换行。
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    	Log.e("scanapp", "onGetGeoCodeResult");
        // A null result or any error code leaves no point to measure from, so a fixed message
        // replaces the tip and no distance is stored.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 地理编码失败
        	Log.e("scanapp", "抱歉，未能找到结果");
        	tipText.setText("无法获取扫描地址");
        }else {
        	double dealerLatitude=result.getLocation().latitude;
        	double dealerLongitude=result.getLocation().longitude;
        	String strInfo = String.format("纬度：%f 经度：%f",
                    dealerLatitude, dealerLongitude);
        	Log.e("scanapp", "strInfo === " + strInfo);
        	
        	LatLng p1=new LatLng( dealerLatitude, dealerLongitude );
        	LatLng p2=null; 
        	if (location != null) {
				double mylatitude=location.getLatitude();
				double mylongitude=location.getLongitude();
				p2=new LatLng( mylatitude, mylongitude );
				Log.e("scanapp", "mylatitude === " + mylatitude+"   mylongitude === "+mylongitude);
			}else {
				Log.e("scanapp", "getMyLocation==null");
			}
			
        	// p2 stays null when no location is known; that distance is passed on as computed and
        	// reaches the branch below unchanged.
        	double distance=DistanceUtil.getDistance(p1, p2);
        	
        	((MyApplication) getApplication()).distance=distance;
        	DecimalFormat df1=new DecimalFormat("######0.00");
        	
        	Log.e("scanapp", "distance === " + distance);
        	Log.e("scanapp", "((MyApplication) getApplication()).distance === " + ((MyApplication) getApplication()).distance);
        	String K_tip1 = null;
            // Each template set is turned into one string. The loop leaves the variable holding
            // the last element iterated, so a set of one string yields that string. A "|" becomes
            // a line break, and an empty set leaves the variable null.
            HashSet<String> tip1 = (HashSet<String>) UserPrefs.getResultTip1(context);
            if (!tip1.isEmpty()) {
                for (String element : tip1) {
                    K_tip1 = element.replace("|", "\n");
                }
            }
            String N_tip2 = null;
            HashSet<String> tip2 = (HashSet<String>) UserPrefs.getResultTip2(context);
            if (!tip2.isEmpty()) {
                for (String element : tip2) {
                    // Only this template substitutes the query count: replaceAll swaps every
                    // capital N, so a template "scanned N times|..." with queryTimes 3 becomes
                    // "scanned 3 times" followed by a new line.
                    N_tip2 = element.replaceAll("N", String.valueOf(queryTimes)).replace("|", "\n");
                }
            }
            String NK_tip3 = null;
            HashSet<String> tip3 = (HashSet<String>) UserPrefs.getResultTip3(context);
            if (!tip3.isEmpty()) {
                for (String element : tip3) {
                    NK_tip3 = element.replace("|", "\n");
                }
            }
            String tip4 = null;
            HashSet<String> tip4_text = (HashSet<String>) UserPrefs.getResultTip4(context);
            if (!tip4_text.isEmpty()) {
                for (String element : tip4_text) {
                    tip4 = element.replace("|", "\n");
                }
            }
            Log.i("scanapp", "endDistributorS === " + endDistributor);
            Log.i("scanapp", "productionFirmS === " + productionFirm);
            // A tip is chosen when the producer is missing or a dealer name is present; a producer
            // with no dealer shows the fixed result_tip_false message instead.
            if ((productionFirm == null || productionFirm.equals( "" )) || (endDistributor != null && !endDistributor.equals( "" ))) {
                // A distance of -1 is treated as unknown, so the tip depends on the query count
                // alone: 0 queries show tip 1 and more show tip 2.
                if (distance == -1) {
                    if (queryTimes == 0) {
                        tipText.setText(K_tip1);
                    } else {
                        tipText.setText(N_tip2);
                    }
                } else {
                    if (queryTimes == 0) {
                        // With a known distance and no earlier queries, the threshold splits the
                        // case: a distance of 800 shows tip 4 and a distance of 300 shows tip 3.
                        // Any later query shows tip 2 whatever the distance.
                        if (distance>500) {
                            tipText.setText(tip4);
                        }else {
                            tipText.setText(NK_tip3);
                        }
                        
                    } else {
                        tipText.setText(N_tip2);
                    }
                }
            }else {
                tipText.setText( getResources().getString(R.string.result_tip_false) );
            }
        }
    }
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GeoCoder created in onCreate; after this no geocode callback should arrive
        // for this activity.
        geoCoder.destroy();
    }
    @SuppressWarnings("deprecation")
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results from a social login started by the share popup to the matching SSO
		// handler; requests with no handler are ignored.
		UMSsoHandler ssoHandler = socialService
				.getConfig().getSsoHandler(requestCode);
		Log.i( "scanapp", "ssoHandler"  );
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
