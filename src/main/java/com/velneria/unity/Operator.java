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
	
	/**
	 * Maps a stored int back to its constant. Any unlisted value, including 0, yields NONE.
	 */
	public static Operator valueOf(int value){
        Operator operator;
        switch (value) {
            case 10086: {
                operator = CMCC;
                break;
            }
            case 10010: {
                operator = CUCC;
                break;
            }
            case 10000: {
                operator = CTCC;
                break;
            }
            case 1: {
                operator = Baidu;
                break;
            }
            case 2: {
                operator = Mi;
                break;
            }
            case 3: {
                operator = QH360;
                break;
            }
            case 4: {
                operator = PP;
                break;
            }
            default: {
                operator = NONE;
                break;
            }
        }
	    return operator;
	}
	
	public int value() { return value; }
	public boolean is(Operator obj) { return value == obj.value(); }
	public boolean not(Operator obj) { return value != obj.value(); }
	/**
	 * True if this constant's value equals any argument. An empty argument list gives false.
	 */
	public boolean isOneOf(Operator...args) {
		boolean flag = false;
		for (Operator arg:args
		) {
			flag |= is(arg);
		}
		return flag;
	}
}
