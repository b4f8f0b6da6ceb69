/*
 * Receives the outcome of an EgamePay purchase, keyed by the tool alias the SDK reports.
 */
package com.velneria.unity.egame.smspay.offline;

public interface Callbacks {
	public void onPaySuccess(String toolsAlias);
	public void onPayFailed(String toolsAlias, int errorCode);
	public void onPayCancel(String toolsAlias);
}
