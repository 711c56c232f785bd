/*
 * A Volley JSON-object request whose replies arrive gzip-compressed and wrapped in an envelope.
 * parseNetworkResponse unzips the bytes and parses them as JSON. deliverResponse then compares the
 * envelope's code with the success code given at construction: on a match only an inner object
 * reaches the listener, otherwise the code and a message become a QuavafenServerError for the
 * error listener. Outgoing headers are a single entry carrying the header string passed in.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {
	public static final int STATUS_SUCCESS = 0; // 成功
	public static final int STATUS_SERVER_HANDLE_ERROR = -1; // 服务器处理异常码
	public static final int STATUS_BUSINESS_HANDLE_ERROR = -2; // 业务处理异常码
	public static final int STATUS_OVERDUE = -3; // 请求过期
	public static final int STATUS_REGISTER = -4;

	private int mSuccessCode = 0; //成功码，默认为0
	/**
	 * Sent as the value of one header. The constructor may rewrite it with one key removed.
	 */
	private String mHeaderStr;

	public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
									 String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// Uses 0 as the success code, so replies with code 0 count as success.
		this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
	}

	public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
									 String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
									 int success) {
		super(method, url, jsonRequest, listener, errorListener);
		mHeaderStr = headerStr;
		// If headerStr parses as a JSON object holding the decoded key, that key is dropped and
		// the object is re-serialised. If headerStr is not valid JSON, or the key is absent, the
		// original string is kept and the exception is only printed.
		try {
			JSONObject headerJson = new JSONObject(headerStr);
			if (headerJson.has(StringDecoder.decode(""))) {
				headerJson.remove(StringDecoder.decode(""));
				mHeaderStr = headerJson.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mSuccessCode = success;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> result;
		try {
			// The response bytes must be gzip data holding JSON text. Bad compression or invalid
			// JSON falls into the catch and becomes a ParseError, so the error listener is called
			// instead of the listener.
			String jsonString = FileUtil.getUnZipString(response.data);
			// The cache entry comes from the server's response headers, so Volley's caching
			// follows what the server sent.
			result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception je) {
			Response<JSONObject> error = Response.error(new ParseError(je));
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return error;
		}
		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
		return result;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		ErrorMessageBuilder.builderOf("").append(StringDecoder.decode("")).append(response).toString();
		try {
			// optInt returns 0 when the field is missing or not a number. With the default success
			// code 0, a reply without a code field is therefore treated as success.
			int errorCode = response.optInt(StringDecoder.decode(""));
			if (errorCode == mSuccessCode) {
				// optJSONObject returns null when the field is missing or is not an object, so the
				// listener can receive null.
				super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
			} else {
				// A non-matching code, for example -2 when the success code is 0, is delivered as
				// a QuavafenServerError. The message comes from optString, which gives an empty
				// string when the field is missing.
				String message = response.optString(StringDecoder.decode(""));
				QuavafenServerError quavafenServerError = new QuavafenServerError();
				quavafenServerError.setErrorCode(errorCode);
				quavafenServerError.setMessage(message);
				deliverError(quavafenServerError);
			}
		} catch (Exception e) {
			if (LogUtils.isLogEnable()) {
				e.printStackTrace();
			}
			// Any exception thrown while unpacking the envelope is turned into a ParseError. The
			// original stack trace is copied onto it so logs point at the failing line.
			ParseError parseException = new ParseError(e);
			parseException.setStackTrace(e.getStackTrace());
			deliverError(parseException);
		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}

	}

	@Override
	public byte[] getBody() {
		byte[] body = super.getBody();
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return body;
	}

	@Override
	public String getBodyContentType() {
		// The content type is a decoded constant; the gzip subclass inherits it unchanged.
		String contentType = StringDecoder.decode("");
		for (int i = 0; i < 10; i++) {
		}
		return contentType;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// TextUtils.isEmpty treats null and an empty string alike. When a header string is
		// present, the returned map holds only that one header, and the parent's headers are not
		// merged in.
		if (!TextUtils.isEmpty(mHeaderStr)) {
			Map<String, String> map = new HashMap<>();
			map.put(StringDecoder.decode(""), mHeaderStr);
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return map;
		}
		// Without a header string, the headers are whatever the parent supplies.
		Map<String, String> headers = super.getHeaders();
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return headers;
	}

}
