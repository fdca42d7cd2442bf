// Stand-in for Xiaomi's MiMo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {

	void load(String adId);

	void loadAndShow(String adId);

	boolean isReady();

	void show();
}
