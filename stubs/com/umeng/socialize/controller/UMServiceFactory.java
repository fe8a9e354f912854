/*
 * Stand-in for UMeng's share SDK UMServiceFactory (com.umeng.socialize.controller): hands out the
 * share service of a descriptor. Nothing is sent anywhere; see UMSocialService.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * One share service per descriptor, kept for the life of the process.
 */
public final class UMServiceFactory {

	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	private UMServiceFactory() {
	}

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}
}
