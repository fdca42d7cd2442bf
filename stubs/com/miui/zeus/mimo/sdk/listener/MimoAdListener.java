// Stand-in for Xiaomi's MiMo ad SDK, which no registry serves.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {

	void onAdLoaded();

	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String message);

	void onAdClick();
}
