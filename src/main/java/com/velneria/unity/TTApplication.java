/*
 * At process start it fills the TTUtils singleton. It loads the native library "megjb" when CMCC
 * is among the operators and initializes the wo Base for CUCC. For the Mi entrance it then passes
 * the MI_APPID and MI_APPKEY meta-data values to Base.Init.
 */
package com.velneria.unity;

import android.app.Application;

import com.velneria.unity.mi.Base;

public class TTApplication extends Application{
	
	@Override
	public void onCreate() {
		
 		super.onCreate();
 		
 		Prt.d("Application Start.");
 		
 		// Must run before the loop below, because Operators() and Entrance() read the state this
 		// fills.
 		TTUtils.getInstance().init(this);
 		
 		for(Operator operator : TTUtils.Operators()){
 			init(operator);
 		}

		if(TTUtils.Entrance().is(Operator.Mi)) {
			String AppId = TTUtils.AppData().getString("MI_APPID");
			String AppKey = TTUtils.AppData().getString("MI_APPKEY");
			Base.Init(this, AppId, AppKey);
		}
 	}
	
	private void init(Operator operator){
		if(operator.is(Operator.CMCC)){
			try
			{
				Prt.d("CMGame: Load \"megjb\".");
				System.loadLibrary("megjb");
			}
			catch(Exception | UnsatisfiedLinkError ex)
			{
				Prt.e("CMGame: \"megjb\" not found.");
			}
        }
		if(operator.is(Operator.CUCC)){
            com.velneria.unity.wo.Base.Init(this);
        }
	}
 }
