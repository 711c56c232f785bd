/*
 * Holds an integer error code and its message; the no-argument constructor leaves code 0 and
 * message null.
 */
package com.qq.e.comm.util;

public class AdError {

	private int oo0o000;
	private String o0Ooo00o;

	public AdError() {
		super();
	}

	public AdError(int errorCode, String errorMsg) {
		super();
		this.oo0o000 = errorCode;
		this.o0Ooo00o = errorMsg;
	}

	public int getErrorCode() {
		return this.oo0o000;
	}

	public String getErrorMsg() {
		return this.o0Ooo00o;
	}
}
