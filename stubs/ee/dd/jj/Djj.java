// Stand-in for the ee.dd.jj ad SDK, which no registry serves: it only logs what the app asks.
package ee.dd.jj;

import android.content.Context;
import android.util.Log;

public class Djj {

	public static void a(Context context, String id) {
		Log.i("Djj", "a " + context + " " + id);
	}

	public static void b() {
		Log.i("Djj", "b");
	}

	public static void c(int what, int value) {
		Log.i("Djj", "c " + what + " " + value);
	}

	public static void c(int what) {
		Log.i("Djj", "c " + what);
	}
}
