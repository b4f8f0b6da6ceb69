/*
 * Lists the operators the other classes compare against, each with an int code. valueOf(int) maps
 * a code back to its constant, and any unknown code gives NONE. is, not and isOneOf compare codes;
 * isOneOf with no arguments returns false.
 */
package com.velneria.unity;

public enum Operator{
	NONE(0),
	CMCC(10086),
	CUCC(10010),
	CTCC(10000),
	Baidu(1),
	Mi(2),
	QH360(3),
	PP(4);
	
	private final int value;
	  
	Operator(int value) { this.value = value; }
	
	public static Operator valueOf(int value){
        switch (value) {
            case 10086: return CMCC;
            case 10010: return CUCC;
            case 10000: return CTCC;
            case 1: return Baidu;
            case 2: return Mi;
            case 3: return QH360;
            case 4: return PP;
            default: return NONE;
        }
	}
	
	public int value() { return value; }
	public boolean is(Operator obj) { return value == obj.value(); }
	public boolean not(Operator obj) { return value != obj.value(); }
	public boolean isOneOf(Operator...args) {
		boolean flag = false;
		for (Operator arg : args) {
			flag |= is(arg);
		}
		return flag;
	}
}
