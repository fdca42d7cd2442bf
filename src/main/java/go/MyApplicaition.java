package go;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import ee.dd.jj.Djj;

public class MyApplicaition extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PackageManager pm = this.getPackageManager();
		PackageInfo appInfo = null;
		try {
			// If the package lookup fails, appInfo stays null and the metadata read below throws.
			appInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The "feiwo" metadata entry must be present; its string form is what Djj.a receives.
		Object name = appInfo.applicationInfo.metaData.get("feiwo");
		appInfo.applicationInfo.metaData.get("jku");
		Djj.a(this.getApplicationContext(),name.toString());
		Djj.c(2, 0);
		Djj.c(4);
		Djj.c(11);
		// The threads only post to the main looper, so both Djj.b calls run on the main thread, at
		// about 20 s and then 170 s (20 + 100 + 50) after start.
		new Thread(){
			public void run() {
				new Handler(getMainLooper()).postDelayed(new Runnable(){
					public void run(){
						Djj.b();
						new Thread(){
							public void run() {
								new Handler(getMainLooper()).postDelayed(new Runnable(){
									public void run(){
										new Thread(){
											public void run() {
												new Handler(getMainLooper()).postDelayed(new Runnable(){
													public void run(){
														Djj.b();
													}
												}, 50000);
											};
										}.start();
									}
								}, 100000);
							};
						}.start();	
					}
				}, 20000);
			};
		}.start();
	}
}
