/*
 * Runs a payment flow inside a layout. setDataForXML turns the asset config and the caller's
 * Bundle into a SOAP authentication request, which the Authentication task posts off the UI
 * thread. A reply starting with "00" carries a reference id, and the pay page for that id is
 * loaded into the inflated WebView. Each time a page whose URL equals the request's resp_front_url
 * finishes loading, injected JavaScript hands its first div to ReadContent. A result of "00" there
 * starts a crossCheck task that queries the transaction service and reports through the listener,
 * so the listener must be set before any request.
 */
package com.jalvolor.paysbuylib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AlvaViaUI extends RelativeLayout {

	/**
	 * Picks the production or demo host in host(); setDataForXML overwrites it from the config's
	 * demo_payment value before each authentication.
	 */
	boolean isProduction = false;// Default is Demo

	Handler mHandler = new Handler();

	// Set Config
	String valueConfig = "";// read file Config.
	/**
	 * Spinner for page loads only: shown when a WebView page starts and dismissed when one
	 * finishes, separate from the dialog the Authentication task shows.
	 */
	DialogProcess process;

	// View
	LinearLayout layout_2;
	WebView webView;

	Context mContext;
	// Listener
	onListernerAlvaVia mOnListenerAlvaVia;
	ReadContent readContent = new ReadContent();// JavaScript interface reading the result page

	/**
	 * The inflated layout is not attached here; Authentication.onPostExecute adds it once the
	 * server replies, so the view stays empty until then.
	 */
	public AlvaViaUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can be added to this view later with addView.
		layout_2 = (LinearLayout) inflater.inflate(R.layout.main, null);
		webView = (WebView) layout_2.findViewById(R.id.webView);
		// Loading dialog (ProgressLoading)
		process = new DialogProcess(mContext);
		process.dismiss();
		this.setConfig();
	}

	public Boolean isProduction() {
		return isProduction;
	}

	/**
	 * A null argument falls back to demo mode, so isProduction() never returns null to host().
	 */
	public void setProduction(Boolean isProduction) {
		if (isProduction != null)
			this.isProduction = isProduction;

		else
			this.isProduction = false;// Default is Demo
	}

	/**
	 * Receives page text from injected script under the name "read"; WebView calls print on its
	 * own background thread, which is why onResponsePage is volatile.
	 */
	private class ReadContent {

		private String result = null;
		private String inv = null;
		// Set while the response page is shown; the result is read once per visit
		private volatile boolean onResponsePage = false;

		@JavascriptInterface
		public void print(String content) {
			// Only a call made after the response page finished is handled, and clearing the flag
			// makes a second call for the same visit do nothing.
			if (!onResponsePage || content == null) {
				return;
			}
			onResponsePage = false;
			// The div text is split into comma-separated key=value pairs, e.g. "result=00,inv=A12"
			// sets result "00" and inv "A12"; other keys are ignored.
			String[] pairs = content.split(",");

			for (int i = 0; i < pairs.length; i++) {
				String[] keyValue = pairs[i].split("=");

				if (keyValue[0].equals("result"))
					result = keyValue[1];
				else if (keyValue[0].equals("inv")) {
					inv = keyValue[1];
				}

			}

			// Send Data Next to CrossCheck
			if (result != null && result.equals("00")) {
				// Only result "00" starts the cross-check; any other value reaches no listener.
				setDataForCrossCheck(inv);
			}

		}
	}

	/**
	 * Posts the cross-check request off the UI thread and reports on the UI thread; codes "00" and
	 * "02" both count as success.
	 */
	private class crossCheck extends AsyncTask<String, Void, String> {
		private String xmlRequest;

		public crossCheck(String valueXML) {
			this.xmlRequest = valueXML;
		}

		@Override
		protected String doInBackground(String... args) {
			String result = null;
			ConnectAlvaVia connect = new ConnectAlvaVia();
			result = connect.getResponseByXML(getURLCrossCheck(), xmlRequest);
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				// Example: a reply whose result element holds "02" gives a Bundle with result "02"
				// and the Invoice text; any other code goes to error unchanged, and a null reply
				// is reported as "99".
				if (parseXMLForTag.parse(result, "result").equals("00")
						|| parseXMLForTag.parse(result, "result").equals("02")) {
					Bundle bundle = new Bundle();
					bundle.putString("result",
							parseXMLForTag.parse(result, "result"));
					bundle.putString("Invoice",
							parseXMLForTag.parse(result, "Invoice"));
					mOnListenerAlvaVia.sucess(bundle);
				} else {
					// Something Wrong. At Cross Check
					mOnListenerAlvaVia.error(parseXMLForTag.parse(result,
							"result"));

				}
			} else {
				// No response form CrossCheck
				mOnListenerAlvaVia.error("99");
			}

		}

	}

	/**
	 * Shows its own dialog while posting the authentication request, then attaches the WebView
	 * layout and loads the pay page.
	 */
	private class Authentication extends AsyncTask<String, Void, String> {
		private String xmlRequest;
		private final String TAGXML = "api_paynow_authentication_newResult";
		private final String TAGURL = "resp_front_url";
		String response = "";
		DialogProcess progressDialog;

		public Authentication(String xmlString) {
			this.progressDialog = new DialogProcess(mContext);
			xmlRequest = xmlString;

		}

		@Override
		protected String doInBackground(String... args) {
			String result = null;
			ConnectAlvaVia connect = new ConnectAlvaVia();

			result = parseXMLForTag.parse(
					connect.getResponseByXML(getRequestURL(), xmlRequest),
					TAGXML);
			// The response URL is read back from the outgoing request, where putXML wrote it, not
			// from the server's reply.
			response = parseXMLForTag.parse(xmlRequest, TAGURL);

			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// The layout replaces all children whether authentication succeeded or failed.
			removeAllViews();
			addView(layout_2);
			if (result != null && !result.equals("")) {
				// The result is a two-character status followed by the reference id: "00ABC123"
				// loads the pay page with refid ABC123, while a result starting "05" reports "05".
				if (result.startsWith("00")) {
					String url = URL(result.substring(2, result.length()));
					settingWebView(url, response);
				}

				else {
					String ResaltError = result.substring(0, 2);
					mOnListenerAlvaVia.error(ResaltError);
				}
			} else {
				mOnListenerAlvaVia.error("99");
			}

		}

	}

	private void Authentication(String xmlRequest) {
		Authentication authen = new Authentication(xmlRequest);
		authen.execute();

	}

	// The setting "alvavia.server" (scheme://host:port) points the pay page and the web services at
	// another server, e.g. a stand-in on 127.0.0.1
	final String host() {
		// A non-empty system property overrides isProduction; an empty one counts as unset.
		String server = System.getProperty("alvavia.server");
		if (server != null && server.length() > 0) {
			return server;
		}
		return isProduction().booleanValue() ? "https://alvavia.com" : "https://demo.alvavia.com";
	}

	final String URL(String refId) {
		return host() + "/paynow.aspx?refid=" + refId;
	}

	final String getRequestURL() {
		return host() + "/api_paynow/api_paynow.asmx";
	}

	final String getURLCrossCheck() {
		return host() + "/psb_ws/getTransaction.asmx";
	}

	/**
	 * Replaces the config read from assets; it takes effect on the next setDataForXML, which reads
	 * the config on every call.
	 */
	public void setConfig(String valueConfig) {
		try {
			this.valueConfig = valueConfig;
		} catch (Exception e) {
			this.mOnListenerAlvaVia.error("No File Config");
			e.printStackTrace();
		}

	}

	/**
	 * Called from the constructor, before any listener can be registered, so a missing config.xml
	 * is only logged and valueConfig stays empty.
	 */
	private void setConfig() {
		try {
			InputStream inputStream = mContext.getAssets().open("config.xml");
			valueConfig = convertStreamToString(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getConfig() {
		return valueConfig;
	}

	/**
	 * Entry point for a payment: the Bundle supplies per-payment fields and the config supplies
	 * account values. demo_payment "1" selects demo and "0" production, while other non-null
	 * values keep the current mode. An empty request is skipped, and exceptions become error "99"
	 * when a listener is set.
	 */
	public void setDataForXML(Bundle data) {
		try {
			String xmlConfig = getConfig();

			String xmlRequest = putXML.putXMLAuthen(xmlConfig, data);
			String demo = parseXMLForTag.parse(xmlConfig, "demo_payment");// Demo
			if (demo.equals("1")) {
				setProduction(false);
			} else if (demo.equals("0")) {
				setProduction(true);
			}

			if (xmlRequest != null && !xmlRequest.equals("")) {
				Authentication(xmlRequest);// Send Data xmlString to Web Server
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (mOnListenerAlvaVia != null)
				mOnListenerAlvaVia.error("99");
		}
	}

	/**
	 * Runs after print reads a "00" result; failures here are only logged, so the listener is not
	 * called.
	 */
	final void setDataForCrossCheck(String inv) {
		try {
			String xmlConfig = getConfig();
			String xmlRequest = putXML.putXMLCrossCheck(xmlConfig, inv);

			if (xmlRequest != null && !xmlRequest.equals("")) {
				crossCheck cross = new crossCheck(xmlRequest);
				cross.execute();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void settingWebView(String url,
			final String responseUrl) {
		// Clearing history, form data and cache keeps pages and input from an earlier payment out
		// of this one.
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
		webView.setBackgroundColor(0x00000000);

		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setAppCacheEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(false);
		webView.loadUrl(url);
		// Exposes readContent to page script as window.read, the name the injected print call
		// below uses.
		webView.addJavascriptInterface(readContent, "read");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view,
					String pageUrl) {
				process.dismiss();
				// On the response page, hand the first div's content to ReadContent
				if (pageUrl.equals(responseUrl)) {
					readContent.onResponsePage = true;
					view
							.loadUrl("javascript:window.read.print(document.getElementsByTagName('div')[0].innerHTML);");
					process.dismiss();
				}

			}

			@Override
			public void onPageStarted(WebView view,
					String pageUrl,
					Bitmap favicon) {
				// Each new page clears the flag, so print is accepted only after the page that
				// follows has finished.
				readContent.onResponsePage = false;
				super.onPageStarted(view,
						pageUrl, favicon);
				if (!process.isShowing()) {
					process.show();
				}
			}

		});
	}

	/**
	 * Joins lines with "\n", adding one after the last line even when the stream had none.
	 */
	private String convertStreamToString(InputStream stream)
			throws IOException {

		BufferedReader reader = new BufferedReader(
				new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		String line = "";
		while (true) {

			line = reader.readLine();
			if (line == null) {
				stream.close();
				return builder.toString();
			}
			builder.append(line + "\n");
		}

	}

	public void setListenerAlvaVia(onListernerAlvaVia alvaVia) {
		this.mOnListenerAlvaVia = alvaVia;
	}

	/**
	 * Both callbacks run on the UI thread from the tasks' onPostExecute; error receives a status
	 * code such as "99".
	 */
	public interface onListernerAlvaVia {
		public void sucess(Bundle data);

		public void error(String erroMessage);
	}

}
