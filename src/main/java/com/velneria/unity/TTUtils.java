/*
 * Lazily created singleton that reads build settings from the manifest meta-data and the SIM
 * subscriber ids. From these it derives the entrance operator, the list of usable operators and
 * whether the game activity is landscape. VerifySetting reads the Entrance int and the
 * CMCC/CUCC/CTCC flags. VerifyOperator then checks up to three subscriber ids against those flags.
 * init must run before the static getters mean anything; until then entrance is 0, which valueOf
 * maps to NONE, and the operator list is empty.
 */
package com.velneria.unity;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TTUtils {
	/**
	 * Fully qualified name of the game activity, used both to launch it and to find its
	 * orientation among the manifest's activities.
	 */
	final static String gameActivity = "com.velneria.unity.TTNativeActivity";
	private static TTUtils instance = null;
	private Application app;
	
	private int entrance;
	private boolean cmcc, cucc, ctcc;
	private int imsi0, imsi1, imsi2, imsi;
	private Bundle appData;
	private List<Operator> operators = new ArrayList<>();
	private Boolean isLandscape = false;

	private TTUtils(){ }
	
	static TTUtils getInstance(){
		if(instance == null){
			instance = new TTUtils();
		}
		return instance;
	}
	
	void init(Application application){
		app = application;
		VerifySetting();
		VerifyOperator();
	}
	
	private void VerifySetting()
	{
		ApplicationInfo appInfo = null;
        PackageInfo pkgInfo = null;
		try
		{
			String pkgName = app.getPackageName();
			PackageManager pkgMng = app.getPackageManager();
			appInfo = pkgMng.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            pkgInfo = pkgMng.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
        }
		catch(Exception ex)
		{
			Prt.e("Verify setting failed: " + ex.toString());
		}
		
		// Without meta-data, entrance and the three flags keep their defaults, 0 and false.
		if(appInfo != null)
			appData = appInfo.metaData;
		
		if(appData != null)
		{
			entrance = appData.getInt("Entrance");
			cmcc = appData.getBoolean("CMCC");
			cucc = appData.getBoolean("CUCC");
			ctcc = appData.getBoolean("CTCC");
		}

        if(pkgInfo!=null && pkgInfo.activities!=null){
            for(ActivityInfo ai : pkgInfo.activities) {
                if (ai.name.equals(gameActivity)) {
                    // Any of the three landscape orientation constants counts; any other value
                    // leaves it false.
                    isLandscape = (ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || ai.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                }
            }
        }
        Prt.d("Entrance: " + entrance);
		Prt.d("CMCC: " + cmcc);
		Prt.d("CUCC: " + cucc);
		Prt.d("CTCC: " + ctcc);
        Prt.d("IsLandscape: " + isLandscape);

	}
	
	private void VerifyOperator(){
		try
		{
	    	// Index 0 reads the default TelephonyManager subscriber id; indices 1 and 2 look up
	    	// per-card services through reflection.
	    	imsi0 = getPayMode(app, 0).value();
	    	Prt.d("IMSI 0: " + imsi0);
	    	imsi1 = getPayMode(app, 1).value();
	    	Prt.d("IMSI 1: " + imsi1);
			imsi2 = getPayMode(app, 2).value();
			Prt.d("IMSI 2: " + imsi2);
			// The || chain stops at the first id whose operator is enabled. For example, if card 0
			// maps to CMCC and cmcc is true, checkOperator adds CMCC and sets imsi, and cards 1
			// and 2 are never checked.
			if(!(checkOperator(Operator.valueOf(imsi0))||checkOperator(Operator.valueOf(imsi1))||checkOperator(Operator.valueOf(imsi2)))){
				imsi = Operator.NONE.value();
			}
			Prt.d("Useable IMSI: " + imsi);
			// The entrance is added after any SIM-matched operator, which therefore comes first in
			// the list; AddOperator skips the entrance if it is the same operator.
			AddOperator(Entrance());
        }
        catch(Exception ex)
        {
        	Prt.e("Verify operator failed: " + ex.toString());
        }
	}
	
	private Boolean checkOperator(Operator opt){
		// Only CMCC, CUCC or CTCC can be accepted, and each only when its manifest flag is true.
		if(	opt.not(Operator.NONE) &&
		    (opt.is(Operator.CMCC) && cmcc || 
		     opt.is(Operator.CUCC) && cucc ||
		     opt.is(Operator.CTCC) && ctcc)){
			AddOperator(opt);
			imsi = opt.value();
			return true;
		}
		return false;
	}
	
    private Operator getPayMode(Context context,int cardIndex) {
    	String imsi;
    	switch (cardIndex) {
	    	case 1:
	    	case 2:
	    		imsi = getSubscriberId(cardIndex);
	    		break;
	    	default:
	    		imsi = getImsi(context);
	    		break;
    	}
    	
        return (imsi == null || imsi.equals("")) ? Operator.NONE : getOperator(imsi);
    }
    
    private Operator getOperator(final String imsi) {
    	// Picks the operator by the leading digits of the subscriber id; any prefix not listed
    	// gives NONE.
    	return TextUtils.isEmpty(imsi) ? Operator.NONE : 
    		   imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020") ? Operator.CMCC : 
    			  (imsi.startsWith("46001") || imsi.startsWith("46006") ? Operator.CUCC :
    					  imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011") || imsi.startsWith("20404") ? Operator.CTCC : Operator.NONE);
    }
	
	private String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
        String imsi = "";
        try {
        	// Any exception leaves the empty string, which getPayMode turns into NONE.
        	final String subscriberId = tm.getSubscriberId();
        	imsi = (subscriberId == null ? "" : subscriberId);
        }
        catch (Exception e) {
        }
        
        return imsi;
	}
    
	private String getSubscriberId(int cardIndex) {
        String imsi = null;
        // Only cards 1 and 2 have a service name; any other index returns null at once.
        String ssID = (cardIndex == 1 ? "iphonesubinfo" : (cardIndex == 2 ? "iphonesubinfo2" : ""));
        if (ssID.equals(""))
            return imsi;

        try {
            Class<?> c = Class.forName("android.os.ServiceManager");
            Method get = c.getDeclaredMethod("getService", String.class);
            get.setAccessible(true);
            // getService is static, so the invoke target is ignored; a null binder means no
            // service is registered under that name.
            Object oBinder = get.invoke(c, ssID);
            if (oBinder == null && cardIndex == 2) {
                // fall back to the alternate service name for the second card
                ssID = "iphonesubinfo1";
                oBinder = get.invoke(c, ssID);
            }
            if (oBinder == null)
                return imsi;

            // From here on a failure yields "" instead of null; getPayMode treats both as NONE.
            imsi = "";

            Class<?> cStub = Class.forName("com.android.internal.telephony.IPhoneSubInfo$Stub");
            Method asInterface = cStub.getDeclaredMethod("asInterface", IBinder.class);
            asInterface.setAccessible(true);
            Object oPhoneSubInfo = asInterface.invoke(cStub, oBinder);

            Method getSubscriberId = oPhoneSubInfo.getClass().getMethod("getSubscriberId");
            imsi = (String) getSubscriberId.invoke(oPhoneSubInfo);

        } catch (Exception e) {
            imsi = "";
        }

        return imsi;
    }
	
    private void AddOperator(Operator operator) {
    	// Keeps the list free of duplicates while preserving insertion order.
    	if (!operators.contains(operator))
    		operators.add(operator);
	}
	
	/**
	 * Each getter goes through getInstance(), so calling one before init creates an empty instance
	 * instead of failing.
	 */
	static Operator Entrance() { return Operator.valueOf(TTUtils.getInstance().entrance); }
	static List<Operator> Operators() { return TTUtils.getInstance().operators; }
	static Boolean IsLandscape() { return TTUtils.getInstance().isLandscape; }
	static Bundle AppData() { return TTUtils.getInstance().appData; }
	static Operator IMSI() { return Operator.valueOf(TTUtils.getInstance().imsi); }
	/**
	 * Raw code of the accepted SIM operator, or 0 (NONE) when none matched.
	 */
	public static int IMSIValue() { return TTUtils.getInstance().imsi ;}
}
