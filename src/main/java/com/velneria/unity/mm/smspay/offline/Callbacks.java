package com.velneria.unity.mm.smspay.offline;

//The callbacks interface to be implemented by delegating class
public interface Callbacks {
	
	   abstract public void onPaySuccess(String paycode);

	
	    /**
	     * Also receives the SDK result code.
	     */
	    abstract public void onPayFailed(String paycode, int reason);

	   
	    abstract public void onPayCancel(String paycode);

}
