/*
 * Launcher Activity whose only work is to hand itself to Adx and start its check as soon as it is
 * created.
 */
package go;

import android.app.Activity;
import android.os.Bundle;

import zp.Adx;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Adx.init(this);
		Adx.startCheck();
	}
}
