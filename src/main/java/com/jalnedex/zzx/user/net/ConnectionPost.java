package com.jalnedex.zzx.user.net;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Posts form pairs and returns the response body. A status of 300 or more throws
 * ClientProtocolException (HttpResponseException); a network failure throws IOException.
 */
public class ConnectionPost {

	public String doPost(String url, List<NameValuePair> list) throws ClientProtocolException, IOException {
		HttpPost post = new HttpPost(url);
		if (list != null) {
			post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		}
		try (CloseableHttpClient client = HttpClients.createSystem()) {
			return client.execute(post, new BasicResponseHandler());
		}
	}
}
