// Stand-in for Xiaomi's MiMo ad SDK, which no registry serves: its workers fetch and show no ad,
// they log what they are asked and tell the listener that the ad loaded and was shown.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

	public static IAdWorker getAdWorker(Context context, ViewGroup container, final MimoAdListener listener, final AdType type) {
		Log.i("MiMo", "getAdWorker " + type + " " + container.getClass().getSimpleName());
		return new IAdWorker() {
			boolean loaded;

			public void load(String adId) {
				Log.i("MiMo", "load " + type + " " + adId);
				loaded = true;
				listener.onAdLoaded();
			}

			public void loadAndShow(String adId) {
				Log.i("MiMo", "loadAndShow " + type + " " + adId);
				loaded = true;
				listener.onAdLoaded();
				show();
			}

			public boolean isReady() {
				return loaded;
			}

			public void show() {
				Log.i("MiMo", "show " + type);
				listener.onAdPresent();
			}
		};
	}
}
