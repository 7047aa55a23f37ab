/*
 * Image downloader for Universal Image Loader that opens image URLs itself so HTTPS connections
 * use its own socket factory and hostname verifier. At construction it builds one SSLContext whose
 * trust manager, miTM, passes every certificate check to the platform's default X509 trust
 * manager, and keeps that context's socket factory. getStreamFromNetwork applies the connect and
 * read timeouts inherited from BaseImageDownloader. It installs the factory and verifier only on
 * HTTPS connections, then returns the response body buffered with the base class's buffer size.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AuthImageDownloader extends BaseImageDownloader {

	/**
	 * Each check is passed to the platform's default hostname verifier, looked up at the time of
	 * the call.
	 */
	final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};
	/**
	 * Field initializer: it runs once per instance before either constructor body, so both
	 * constructors share the same factory.
	 */
	private SSLSocketFactory mSSLSocketFactory = sslContextForTrustedCertificates().getSocketFactory();
	public AuthImageDownloader(Context context) {
		super(context);
	}

	public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);

	}
	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		URL url = null;
		try {
			url = new URL(imageUri);
		} catch (MalformedURLException e) {
		}

		final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		if (conn instanceof HttpsURLConnection)
		{
			HttpsURLConnection httpsConn = (HttpsURLConnection) conn;

			httpsConn.setSSLSocketFactory(mSSLSocketFactory);
			httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
		}
		return new BufferedInputStream(conn.getInputStream(), BUFFER_SIZE);
	}

	/**
	 * Builds a context for the "SSL" protocol with miTM as its single trust manager; the null
	 * arguments select the default key managers and random source. It returns null only when the
	 * protocol is unavailable, and if init throws, the context is still returned uninitialized.
	 */
	public SSLContext sslContextForTrustedCertificates() {
		SSLContext result = null;
		try {
			SSLContext ctx = null;
			try {
				ctx = SSLContext.getInstance("SSL");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return result;
			}
			try {
				ctx.init(null, new TrustManager[]{new miTM()}, null);
			} catch (KeyManagementException e) {
				e.printStackTrace();
			} catch (Throwable e) {
				// the context is still returned, even if init failed
			}
			result = ctx;
		} catch (Throwable e)
		{
		}

		return result;
	}

	/**
	 * Initializing the factory with a null KeyStore loads the system's default trusted
	 * certificates, and the first X509TrustManager it offers is used. Returns null if none is
	 * offered or setup throws.
	 */
	private static X509TrustManager platformTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	class miTM implements javax.net.ssl.TrustManager,X509TrustManager{

		/**
		 * Looked up once per miTM instance; when it is null, both check methods throw and
		 * getAcceptedIssuers returns an empty array.
		 */
		private final X509TrustManager defaultTrustManager = platformTrustManager();

		/**
		 * Boolean form of the client check: a null or empty chain gives false, and the public-key
		 * algorithm of the first certificate in the chain is passed as the auth type.
		 */
		public boolean isClientTrusted(X509Certificate[] chain) {
			if (chain == null || chain.length == 0) {
				return false;
			}
			try {
				checkClientTrusted(chain, chain[0].getPublicKey().getAlgorithm());
				return true;
			} catch (CertificateException e) {
				return false;
			}
		}

		/**
		 * Same steps as isClientTrusted, using the server check.
		 */
		public boolean isServerTrusted(X509Certificate[] chain) {
			if (chain == null || chain.length == 0) {
				return false;
			}
			try {
				checkServerTrusted(chain, chain[0].getPublicKey().getAlgorithm());
				return true;
			} catch (CertificateException e) {
				return false;
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
		}

		@Override
		public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
			if (defaultTrustManager == null) {
				throw new CertificateException("No X509TrustManager available");
			}
			defaultTrustManager.checkClientTrusted(x509Certificates, s);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
			if (defaultTrustManager == null) {
				throw new CertificateException("No X509TrustManager available");
			}
			defaultTrustManager.checkServerTrusted(x509Certificates, s);
		}
	}
}
