package com.w3i.advertiser;

import com.w3i.common.SdkLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicHttpResponse;

/**
 * This class manages HttpPost connections with the server.
 *
 */
public class HttpConnectionManager {

	/**
	 * Executes the request to the server.  We use a different HttpClient to execute a post request to the server.
	 
	 */
	private BasicHttpResponse executePost(ClientConnectionManager cm, HttpPost httpPostData) throws IOException {
		BasicHttpResponse httpResponse;
		HttpClient client = new DefaultHttpClient();
		// The throwaway client built just above only supplies default parameters; this second
		// client is the one that uses the given connection manager.
		client = new DefaultHttpClient(cm, client.getParams());
		// The cast assumes the client returns a BasicHttpResponse; any other response type throws
		// ClassCastException here.
		httpResponse = (BasicHttpResponse) client.execute(httpPostData);
		return httpResponse;
	}

	/**
	 * Initializes the connection manager to communicate over https.
	 
	 */
	private ClientConnectionManager getConnectionManager() throws SSLException {

		// The trust store is empty once loaded, and the socket factory below never receives it, so
		// the null check only guards against a failed KeyStore creation.
		KeyStore trustStore = getDefaultKeyStore();

		if (trustStore == null) {
			throw new SSLException("Unable to access valid KeyStore. Aborting request.");
		}

		final SSLSocketFactory socketFactory = getSSLSocketFactory(trustStore);

		if (socketFactory == null) {
			throw new SSLException("Unable to initialize SocketFactory.  Aborting request.");
		}

		// The same verifier is applied both to the Apache socket factory and, globally, to every
		// HttpsURLConnection in the process.
		org.apache.http.conn.ssl.X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

		SchemeRegistry schemeReg = new SchemeRegistry();
		HttpClient tempClient = new DefaultHttpClient();

		socketFactory.setHostnameVerifier(hostnameVerifier);
		// Both schemes are registered, so a single connection manager serves plain and secure URLs
		// alike.
		schemeReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeReg.register(new Scheme("https", socketFactory, 443));

		SingleClientConnManager connectionManager;
		// SingleClientConnManager holds one connection at a time, so each request builds a fresh
		// manager instead of sharing one.
		connectionManager = new SingleClientConnManager(tempClient.getParams(), schemeReg);
		// This changes process-wide state: any other code using HttpsURLConnection picks up this
		// verifier from this point on.
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

		return connectionManager;
	}

	/**
	 * Creates an empty KeyStore of the default type.
	 * 
	 * @return the KeyStore, or null if it could not be created.
	 */
	private KeyStore getDefaultKeyStore() {

		KeyStore trustStore = null;

		try {
			final String type = KeyStore.getDefaultType();
			trustStore = KeyStore.getInstance(type);
			// Loading with a null stream and a null password creates an empty store rather than
			// reading one from storage.
			trustStore.load(null, null);
		} catch (KeyStoreException e) {
			SdkLogger.error("Exception caught: " + e);
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			SdkLogger.error("Exception caught: " + e);
			e.printStackTrace();
		} catch (CertificateException e) {
			SdkLogger.error("Exception caught: " + e);
			e.printStackTrace();
		} catch (IOException e) {
			SdkLogger.error("Exception caught: " + e);
			e.printStackTrace();
		} catch (Exception e) {
			SdkLogger.error("Exception caught: " + e);
			e.printStackTrace();
		}

		return trustStore;
	}

	/**
	 * Retrieves string result from httpResponse and stores it in a StringBuilder object.
	 * 
	 * @param httpResponse the BasicHttpResponce object containing the server's response.
	 * @return response is the server's response stored in a StringBuilder
	 * 
	 */
	private StringBuilder getResponseAsString(BasicHttpResponse httpResponse) throws IOException {
		InputStream in;
		final HttpEntity httpEntity;
		int numRead;
		StringBuilder sb = new StringBuilder();
		byte[] buffer = new byte[512];

		httpEntity = httpResponse.getEntity();

		in = httpEntity.getContent();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		try {
			if (httpEntity.getContentEncoding() != null
					&& "gzip".equalsIgnoreCase(httpEntity.getContentEncoding().getValue())) {
				in = new GZIPInputStream(in);
			}
			// The loop stops on a return of 0 as well as -1; the stream is closed once reading ends.
			while ((numRead = in.read(buffer, 0, buffer.length)) > 0) {
				// The bytes are collected whole and decoded as UTF-8 once reading is complete.
				bytes.write(buffer, 0, numRead);
			}
		} finally {
			in.close();
		}

		sb.append(bytes.toString("UTF-8"));

		return sb;
	}

	/**
	 * Initializes the SSLSocketFactory which is used to handle https connections.
	 * 
	 * @param trustStore the KeyStore used to initialize the factory.
	 * @return sslSocketFactory responsible for creating the https sockets, or null on failure.
	 */
	private SSLSocketFactory getSSLSocketFactory(KeyStore trustStore) {
		SSLSocketFactory sslSocketFactory = null;

		try {
			// The trustStore argument is not used; the library's default socket factory is
			// returned.
			sslSocketFactory = SSLSocketFactory.getSocketFactory();
		} catch (Exception e) {
			SdkLogger.error("Exception caught: " + e);
			e.printStackTrace();
		}

		return sslSocketFactory;
	}

	/**
	 * Creates a HttpPost object and initializes it with the data the server needs.
	 * 
	 * @param serverUrl is the url the HttpPost needs to be directed to.
	 * @param postJsonString is what we are sending in the HttpPost packet.
	 * @return httpPostObject is the actual post request.
	 */
	private HttpPost populatePost(String serverUrl, String postJsonString) {

		StringEntity se = null;
		HttpPost httpPostObject = new HttpPost(serverUrl);

		try {
			se = new StringEntity(postJsonString, "UTF-8");
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			SdkLogger.error("Exception caught: " + e);
			e.printStackTrace();
		}

		// If UTF-8 encoding failed, the post is sent with no body and no JSON headers.
		if (se != null) {
			httpPostObject.setHeader("Content-Type", "application/json");
			httpPostObject.setHeader("Accept", "application/json");
			// Requesting gzip does not decompress anything itself; getResponseAsString decompresses
			// the body when the server reports gzip encoding.
			httpPostObject.setHeader("Accept-Encoding", "gzip");
			httpPostObject.setEntity(se);
		}

		return httpPostObject;
	}

	/**
	 * @param serverUrl is the url the HttpPost needs to be directed to.
	 * @param postJsonString is what we are sending in the HttpPost packet.
	 * @return the server response stored within a string.
	 */
	public String executeServerRequest(String serverUrl, String postJsonString) throws IOException {
		HttpPost httpPostData = populatePost(serverUrl, postJsonString);
		// A new connection manager, and therefore a new SSL setup, is built for every request.
		ClientConnectionManager cm = this.getConnectionManager();
		try {
			BasicHttpResponse httpResponse = executePost(cm, httpPostData);

			StringBuilder sb = getResponseAsString(httpResponse);

			SdkLogger.info("==============Result==============");
			SdkLogger.info("Response is: " + httpResponse.getStatusLine().toString());
			SdkLogger.info("Response is: " + sb.toString());

			return sb.toString();
		} finally {
			cm.shutdown();
		}
	}

	/** Provides the Http client for the https connection, on an as needed basis
	 * 
	 * @return the HttpClient
	 */
	public HttpClient getHttpClient() {
		HttpClient client = new DefaultHttpClient();

		try {
			// Returns null instead of throwing when the SSL setup fails, so callers must check for
			// null.
			client = new DefaultHttpClient(this.getConnectionManager(), client.getParams());
			SdkLogger.debug("HttpConnectionManager: HttpClient created");
		} catch (SSLException e) {
			SdkLogger.debug("HttpConnectionManager: cannot create HttpClient");

			e.printStackTrace();
			client = null;
		}

		return client;
	}
}
