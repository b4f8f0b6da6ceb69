/*
 * Receives the outcome of a dcLoader purchase, keyed by the pay code the SDK reports.
 */
package com.velneria.unity.wo.smspay.offline;

public interface Callbacks {
	public void onPaySuccess(String paycode);
	public void onPayFailed(String paycode, int callbackType);
	public void onPayCancel(String paycode);
}
