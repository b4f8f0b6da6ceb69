/*
 * Launcher activity that picks the first screen from TTUtils.Entrance(). It opens a fixed activity
 * class for CMCC or CUCC. For Baidu it opens the game activity once the Base.init callback runs,
 * and in every other case it opens the game activity directly.
 */
package com.velneria.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velneria.unity.baidu.Base;

public class TTActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		if(TTUtils.Entrance().is(Operator.CMCC))
		{
			LaunchActivity("cn.cmgame.billing.api.GameOpenActivity");
		}
		else if(TTUtils.Entrance().is(Operator.CUCC))
		{
			LaunchActivity("com.unicom.dcLoader.welcomeview");
		}
		else if(TTUtils.Entrance().is(Operator.Baidu)) {
            Base.init(this, TTUtils.IsLandscape(), new Runnable() {
                @Override
                public void run() {
                    LaunchActivity(TTUtils.gameActivity);
                }
            });
        }
		else
		{
			LaunchActivity(TTUtils.gameActivity);
		}
	}
	
	private void LaunchActivity(String activity)
	{
		try
		{
			Prt.d("Launch " + activity);
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), activity);
            startActivity(intent);
            // finish drops this launcher so it is not left behind the launched screen.
            finish();
        }
        catch (Exception ex)
        {
            Prt.e("Error: " + ex.toString());
            
            // A failed launch retries with the game activity. The equality check stops the
            // recursion when the game activity itself fails.
            if (!TTUtils.gameActivity.equals(activity))
            	LaunchActivity(TTUtils.gameActivity);
        }
	}
}
