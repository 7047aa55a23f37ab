/*
 * Sends one form-encoded POST with Apache HttpClient and returns the response body as a string.
 * Each doPost builds its own connection manager and client and closes the client when the call
 * ends, so no connection is reused between calls. For https URLs, the manager hands the connection
 * to the nested socket factory. That factory opens a plain TCP socket, wraps it in a TLS socket
 * from the platform default factory, completes the handshake and checks the host name, all before
 * HttpClient writes the request.
 */
package com.jalnedex.zzx.user.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * Posts form pairs and returns the response body. A status of 300 or more throws
 * ClientProtocolException (HttpResponseException); a network failure throws IOException.
 */
public class ConnectionPost {

	public String doPost(String url, List<NameValuePair> list) throws ClientProtocolException, IOException {
		HttpPost post = new HttpPost(url);
		// A null list sends the POST with no body, while an empty list gives an empty form body.
		if (list != null) {
			post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		}
		// HTTPS goes through the platform's TLS sockets: Android's own older org.apache.http.conn.ssl
		// classes hide the ones HttpClient's default SSL factory needs.
		BasicHttpClientConnectionManager manager = new BasicHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory())
						.register("https", new PlatformTlsSocketFactory())
						.build());
		// try-with-resources closes the client after the handler has read the body or thrown.
		// Because the manager was not marked as shared, closing the client also shuts down this
		// call's manager.
		try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(manager).build()) {
			return client.execute(post, new BasicResponseHandler());
		}
	}

	/** TLS over the default SSLSocketFactory, with the platform's host name check. */
	private static class PlatformTlsSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket createSocket(HttpContext context) {
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			// HttpClient normally passes in the socket from createSocket; if it passes null, one
			// is made here.
			Socket sock = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				sock.bind(localAddress);
			}
			sock.connect(remoteAddress, connectTimeout);
			// The host name is passed on instead of the resolved address, so the certificate check
			// below compares against the name the caller asked for.
			return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
					.createSocket(socket, target, port, true);
			// The handshake runs here so that a session exists for the host name check. The
			// default factory checks the certificate chain but not the host name.
			ssl.startHandshake();
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
				ssl.close();
				throw new SSLException("certificate does not match " + target);
			}
			return ssl;
		}
	}
}
