/*
 * Stand-in for the analytics SDK's configuration class (an analytics service: not rebuilt). It
 * remembers whether preInit and init ran, and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

	public static final int DEVICE_TYPE_PHONE = 1;

	public static boolean preInitialized;

	public static boolean initialized;

	public static void preInit(Context context, String appKey, String channel) {
		preInitialized = true;
	}

	public static void init(Context context, String appKey, String channel, int deviceType,
			String pushSecret) {
		initialized = true;
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void setEncryptEnabled(boolean enabled) {
	}
}
