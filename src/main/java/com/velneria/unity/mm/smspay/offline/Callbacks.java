package com.velneria.unity.mm.smspay.offline;

//The callbacks interface to be implemented by delegating class
public interface Callbacks {
	
	   /**
	    * PayPlugin passes the billing Paycode here, not an order ID.
	    */
	   abstract public void onPaySuccess(String orderId);

	
	    /**
	     * Also receives the Paycode, plus the SDK result code.
	     */
	    abstract public void onPayFailed(String orderId, int reason);

	   
	    abstract public void onPayCancel(String orderId);

}
