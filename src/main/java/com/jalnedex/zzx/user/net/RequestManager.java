package com.jalnedex.zzx.user.net;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求管理。One shared OkHttp client; requestSyn blocks, so it is called from pool threads.
 */
public class RequestManager {

	/** GET: the parameters go into the query string. */
	public static final int TYPE_GET = 0;
	/** POST: the parameters go into a form body. */
	public static final int TYPE_POST_FORM = 1;

	private static RequestManager mInstance;
	private final OkHttpClient mClient;

	private RequestManager() {
		mClient = new OkHttpClient.Builder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.build();
	}

	public static synchronized RequestManager getInstance() {
		if (mInstance == null) {
			mInstance = new RequestManager();
		}
		return mInstance;
	}

	/**
	 * Sends the request and returns the response body. Throws on a network error or a status
	 * outside 2xx.
	 */
	public String requestSyn(String url, int requestType, Map<String, String> params) throws IOException {
		Request.Builder builder = new Request.Builder();
		if (requestType == TYPE_GET) {
			HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
				}
			}
			builder.url(urlBuilder.build()).get();
		} else {
			FormBody.Builder body = new FormBody.Builder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (entry.getKey() != null && entry.getValue() != null) {
						body.add(entry.getKey(), entry.getValue());
					}
				}
			}
			builder.url(url).post(body.build());
		}
		try (Response response = mClient.newCall(builder.build()).execute()) {
			if (!response.isSuccessful()) {
				throw new IOException("Unexpected code " + response.code() + " for " + url);
			}
			return response.body().string();
		}
	}
}
