/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location): receives the
 * positions a LocationClient finds.
 */
package com.baidu.location;

/**
 * Called on the main thread with each position found.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
