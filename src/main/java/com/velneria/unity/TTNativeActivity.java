/*
 * Game activity that adds operator setup and lifecycle hooks to Prime31NativeActivity, using the
 * operator list and entrance that TTApplication loaded into TTUtils. On create it initializes the
 * egame Base when CTCC is present and the qh360 Base for a QH360 entrance. On resume and pause it
 * calls the Baidu statistic hooks before the superclass and the wo and egame hooks after it. On
 * destroy it stops the Baidu service or destroys the qh360 Base before the superclass call.
 */
package com.velneria.unity;

import android.os.Bundle;

import com.velneria.unity.qh360.Base;

public class TTNativeActivity extends Prime31NativeActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
 		super.onCreate(savedInstanceState);
 		
 		Prt.d("Activity Start.");
 		
 		for(Operator operator : TTUtils.Operators()){
 			init(operator);
 		}

        if(TTUtils.Entrance().is(Operator.QH360)){
            Base.init(this, TTUtils.IsLandscape());
        }
	}
	
	private void init(Operator operator){
		if(operator.is(Operator.CTCC)){
			com.velneria.unity.egame.Base.init(this);
        }
	}

    //region Lifecycle
    @Override
    public void onResume(){
        if(TTUtils.Entrance().is(Operator.Baidu)){
            com.velneria.unity.baidu.Base.resumeBaiduMobileStatistic(this);
        }
        super.onResume();
        if(TTUtils.Operators().contains(Operator.CUCC)){
            com.velneria.unity.wo.Base.onResume(this);
        }
        if(TTUtils.Operators().contains(Operator.CTCC)){
            com.velneria.unity.egame.Base.onResume(this);
        }
    }

    @Override
    public void onPause(){
        if(TTUtils.Entrance().is(Operator.Baidu)){
            com.velneria.unity.baidu.Base.pauseBaiduMobileStatistic(this);
        }
        super.onPause();
        if(TTUtils.Operators().contains(Operator.CUCC)){
            com.velneria.unity.wo.Base.onPause(this);
        }
        if(TTUtils.Operators().contains(Operator.CTCC)){
            com.velneria.unity.egame.Base.onPause(this);
        }
    }

    @Override
    public void onDestroy(){
        if(TTUtils.Entrance().is(Operator.Baidu)){
            com.velneria.unity.baidu.Base.stopSuspensionService(this);
        }
        if(TTUtils.Entrance().is(Operator.QH360)){
            Base.destroy(this);
        }
        super.onDestroy();
    }
    //endregion
 }
