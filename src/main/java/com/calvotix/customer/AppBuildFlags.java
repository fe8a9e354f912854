package com.calvotix.customer;

/**
 * 构建开关
 */
public final class AppBuildFlags {

    /**
     * 调试开关
     */
	public static final boolean DEBUG = false;
	
}
