/*
 * Screen whose Back key finishes it and opens Options in its place; every other key falls through
 * to the default handling.
 */
package com.mimemex.TrafficControl;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public class FunStat  extends Activity{

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Intent in1= new Intent(FunStat.this,Options.class);
			finish();
			startActivity(in1);
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}
}
