/*
 * A VolleyError that carries a business failure reported inside a well-formed reply: an error
 * code, a message and a status held in plain fields set after construction. The request classes
 * here create it with the no-argument constructor, set the code and message from the reply
 * envelope, and then pass it to deliverError.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * exception related to data
 *
 */
@SuppressWarnings("serial")
public class QuavafenServerError extends VolleyError {

	private int mErrorCode;
	private String mMessage;
	private int mStatus;

	public QuavafenServerError() {
		super();
	}

	public QuavafenServerError(String message) {
		super(message);
	}

	public QuavafenServerError(String message, Throwable reason) {
		super(message, reason);
	}

	public QuavafenServerError(Throwable cause) {
		super(cause);
	}

	public QuavafenServerError(NetworkResponse response) {
		super(response);
	}

	public int getErrorCode() {
		int errorCode = mErrorCode;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	@Override
	public String getMessage() {
		String message = mMessage;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return message;
	}

	public void setMessage(String message) {
		mMessage = message;
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	public int getStatus() {
		int status = mStatus;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return status;
	}

	public void setStatus(int status) {
		mStatus = status;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

}
