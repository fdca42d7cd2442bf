package zp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Static ad state for one Activity; init must run before any other method.
 */
public class Adx {
	
	public static int vcount = 0;
	public static int maxv = 1; 
	public static boolean isLoad = false;
	
	static Context  context;
	static String   dir;
	static String   skey;
	static String   skeys;
	static String   bkeys;
	static String   isShow;
	static Object   scale;
	static int      isShowFull;
	private static int stime;
	private static int isShowList;
	static AlertDialog dialog;
	private static  String scaleX;
	private static  String scaleY;
	private static int vtime;
	static IAdWorker screenAd;
	static IAdWorker adBanner;
	static Object name;
	public static FrameLayout lv;
	static FrameLayout bannerLayout; 
	
    /**
     * The context must be an Activity, because it is cast to one here and in the later methods.
     */
    public static void init(Context cs){
		context = cs;
		PackageInfo  appInfo = null;
		PackageManager pm = context.getPackageManager();
		try {
			appInfo = pm.getPackageInfo(context.getPackageName(), 
			PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		name = appInfo.applicationInfo.metaData.get("feiwo");
		Object miid = appInfo.applicationInfo.metaData.get("miid");
		dir = appInfo.applicationInfo.metaData.get("dirmi").toString();
		// Each of these metadata keys must exist, or toString throws.
		skeys = appInfo.applicationInfo.metaData.get("miskey").toString();
		bkeys = appInfo.applicationInfo.metaData.get("mibkey").toString();
		scale = appInfo.applicationInfo.metaData.get("scale");
		 // The "scale" value is read as "X-Y", for example "1.5-0.8" giving a 1.5 horizontal and
		 // 0.8 vertical banner scale.
		 scaleX = scale.toString().split("-")[0];
		 scaleY = scale.toString().split("-")[1];
        MimoSdk.init(cs,miid.toString(),"fake_app_key", "fake_app_token");
    	// The "dirmi" value needs at least three dash-separated parts: part 0 feeds stime and
    	// banner placement, part 1 horizontal placement, and part 2 the banner switch.
    	stime = Integer.parseInt(dir.split("-")[0]);
    	isShow = dir.split("-")[2];
    	Activity activity = (Activity)context;
    	activity.runOnUiThread(new Runnable(){  
	          @Override  
	          public void run() {
	        	  addScreen();
	          }

    	});
	}

    public static void checkAdShow(Context context, FrameLayout view){
    }
    
    public static void addBanner(){
    	// The banner is added only when part 2 of dirmi is a positive integer.
    	if(Integer.parseInt(isShow)>0){
        	Activity activity = (Activity)context;
    		bannerLayout = new FrameLayout(context);
    		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
    	    String horizontal = "0";
    	    String vertical;
    		try {
    		    String[] dirs = dir.split("-");
    			vertical = dirs[0];
    		    horizontal = dirs[1];
    		} catch (Exception e1) {
    			vertical = "0";
    		}
    	    layoutParams.gravity = Gravity.TOP;
    	    // A vertical value of "1" replaces the starting top gravity, and a horizontal value of "1"
    	    // or "2" is OR-ed in as the horizontal gravity.
    	    if (vertical.equals("1")){
    	        layoutParams.gravity = Gravity.BOTTOM;
    	    }
    	    if (horizontal.equals("1")){
    	        layoutParams.gravity =  layoutParams.gravity | Gravity.CENTER_HORIZONTAL;
    	    }else if (horizontal.equals("2")){
    	        layoutParams.gravity = layoutParams.gravity | Gravity.RIGHT;
    	    }
       	    layoutParams.topMargin = 0;
    	    Drawable background = null;
    	    // A missing or unreadable a.png leaves the background null, and the banner is still
    	    // added.
    	    try{
    	    	  InputStream in = activity.getAssets().open("a.png");
    	    	  Bitmap bitmap = BitmapFactory.decodeStream(in);
    	    	  in.close();
    	    	  background = new BitmapDrawable(bitmap);
    	    	  // Alpha 30 out of 255 keeps the background image faint behind the banner.
    	    	  background.setAlpha(30);
    	    }catch(Exception e){
    	    	
    	    }
 		    bannerLayout.setBackground(background);
    	    activity.addContentView(bannerLayout, layoutParams);
    	    try {
    	    adBanner = AdWorkerFactory.getAdWorker(activity, bannerLayout, new MimoAdListener() {
    	    	@Override
    	    	public void onAdLoaded() {
    	    	}
    	 
    	    	@Override
    	    	public void onAdPresent() {
    	    	}
    	 
    	    	@Override
    	    	public void onAdDismissed() {
    	    	}
    	 
    	    	@Override
    	    	public void onAdFailed(String s) {
    	    	}
    	 
    	    	@Override
    	    	public void onAdClick() {
    	    	}
    	    }, AdType.AD_BANNER); 
    	    adBanner.loadAndShow(bkeys);
    	   
    	    // Scaling is applied to the container after the load request, so it sizes whatever the
    	    // ad renders.
    	    bannerLayout.setScaleX(Float.valueOf(scaleX));
    	    bannerLayout.setScaleY(Float.valueOf(scaleY));
    	}catch(Exception e){
    		e.printStackTrace();
    	} 
    	}
    }
    
    public static void addFullScreen(boolean addScreenOver){
    }
    
    public static void showScreen() throws Exception  {
    	Activity activity = (Activity)context;
    	try {
    		screenAd = AdWorkerFactory.getAdWorker(activity,  (ViewGroup) activity.getWindow().getDecorView(), new MimoAdListener() {
        	  @Override
        	  public void onAdLoaded() {
          		try{
          			// The interstitial is shown only once it has loaded and reports ready.
          			if(screenAd.isReady()){
          				screenAd.show();
          			}
          		}catch(Exception e){
    				e.printStackTrace();
    			}
        	  }
      
        	  @Override
        	  public void onAdPresent() {
        	  }
      
        	  @Override
        	  public void onAdDismissed() {
        	  }
      
        	  @Override
        	  public void onAdFailed(String s) {
        	  }
        	  @Override
        	  public void onAdClick() {
        	  }
    }, AdType.AD_INTERSTITIAL);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	// Exceptions from load reach the caller, which catches them in addScreen.
    	screenAd.load(skeys);
    }
    
    @SuppressWarnings("deprecation")
	public static void addScreen(){
    	final Activity activity = (Activity)context;
		// The banner comes 5 s after init and the interstitial 8 s after; both run on the main
		// looper.
		new Thread(){
			public void run() {
				new Handler(activity.getMainLooper()).postDelayed(new Runnable(){
					public void run(){
						try{
					    	addBanner();
						}catch(Exception e){
							e.printStackTrace();
						} 
					}
				}, 5000);
			};
    	}.start();
		
		new Thread(){
			public void run() {
				new Handler(activity.getMainLooper()).postDelayed(new Runnable(){
					public void run(){
						try{
							showScreen();
						}catch(Exception e){
							e.printStackTrace();
						}
				    	
					}
				}, 8000);
			};
    	}.start();
    }
    static int nums = 3000;
    static boolean isStart = false;
    static Timer mTimer;
    /**
     * Each 4000 ms tick posts a 3000 ms delayed step that adds 4000 to nums. Starting at 3000,
     * nums reaches 143000 on the 35th step, where the dialog can appear once, and the timer then
     * stops. A later call replaces the running timer.
     */
    public static void startCheck(){
    	final Activity activity = (Activity)context;
    	if(mTimer != null){
    		mTimer.cancel();
    	}
    	mTimer = new Timer();
    	mTimer.schedule(new TimerTask(){
    		public void run() {
            	new Handler(activity.getMainLooper()).postDelayed(new Runnable(){
    				public void run(){
    					nums += 4000;
    					popWidow();
    					if(nums >= 143000){
    						mTimer.cancel();
    					}
    				}
    			},3000);	
    		}
    	},0,4000);
    }
    
    public static void popWidow() {
    	// The dialog also requires isShowList to be non-zero.
    	if(isShowList !=0){
        	 if (nums==143000){
        		Activity activity = (Activity) context;
        		dialog = new AlertDialog.Builder(activity).setTitle("去除广告条")
    			.setMessage("仅需安装软件就可以彻底去除广告条")
    			.setNegativeButton("不了",new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialogInterface, int which) {
    					dialog.dismiss();
    			}
    			}).setPositiveButton("好", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialogInterface, int which) {
        			showList();
    			}
    			})
    			.setCancelable(false).show();
       	  }
        }
    }
    
    public static void showList(){
    	  new Thread(new Runnable() {
    		 public void run() {
    		 }
    	  }).start();
    }
    
    static void startAD(Activity a,String appId){
    }
}
