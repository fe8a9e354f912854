/*
 * Sets up one location client for the whole process, registers listeners that record its results,
 * and configures the shared image loader once at startup, before any screen uses it.
 */
package com.calvotix.customer.application;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.calvotix.customer.model.LocationInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the shared location client and the last location it reported (myLocation
 * stays null until it reports one), and sets up Universal Image Loader. The screens that need a
 * location start and stop the client.
 */
public class MyApplication extends Application {

	/** 百度定位，由扫描和举报界面启动、停止 */
	public LocationClient locationClient;
	/** 定位结果 */
	public LocationInfo locationInfo;
	/** 已定位时的定位结果，定位成功前为null */
	public LocationInfo myLocation;
	/** 扫描结果界面算出的与经销商的距离（米），-1为无法计算 */
	public double distance;

	@Override
	public void onCreate() {
		super.onCreate();
		locationInfo = new LocationInfo();
		locationClient = new LocationClient(this);
		// locationInfo receives the location data; the second listener only marks that a fix has
		// arrived.
		locationClient.registerLocationListener(locationInfo);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// myLocation is set to the same object as locationInfo, not a copy, so later
				// reports change what myLocation shows.
				myLocation = locationInfo;
			}
		});
		// displayImage needs a configured loader.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
