// Stand-in for Xiaomi's MiMo ad SDK, which no registry serves: it only logs what the app asks.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {

	public static void init(Context context, String appId, String appKey, String appToken) {
		Log.i("MiMo", "init " + appId + " " + appKey + " " + appToken);
	}
}
