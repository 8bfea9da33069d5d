/*
 * Loads the login configuration with a SAX parse into a new LoginXmlHandler. Depending on
 * checkNewProduct, it reads the document either from a remote URL or from a bundled asset.
 * Failures are logged through AppLog and swallowed. The finally block closes whichever stream was
 * opened and disconnects the connection if one was made.
 */
package com.lanveria.db;

import android.content.Context;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.constants.PHPCMDConstants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

class LoginUrlLoader {

	final DBHelper dbHelper;
	
	LoginUrlLoader(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	
	final void parseLoginConfig(Context context, boolean checkNewProduct) {

		InputStream is = null;
		HttpURLConnection httpConnection = null;
		try {
			LoginXmlHandler loginXmlhandler = new LoginXmlHandler(dbHelper);

			// Only this branch touches the network. The other branch reads local assets and leaves
			// httpConnection null.
			if (checkNewProduct) {
				String loginUrl = PHPCMDConstants.LOGIN_URL;
				java.net.URL url = new URL(loginUrl);

				URLConnection urlConnection = url.openConnection();
				urlConnection.setReadTimeout(10000);
				httpConnection = (HttpURLConnection) urlConnection;
				httpConnection.setDoInput(true);
				/* Create a new SAXParser-object and parse the document. */
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				is = httpConnection.getInputStream();
				// The response is parsed as plain XML; unlike the game-data download, it is not
				// wrapped in a gzip stream.
				sp.parse(is, loginXmlhandler);
				httpConnection.disconnect();
			} else {
				// Bundled config chosen by login method
				switch (LanveriaApp.getLoginMethod()) {
				case FANTI:
					is = context.getAssets().open("loginurl_tw.xml");
					break;
				case FB_TL:
					is = context.getAssets().open("loginurl_th.xml");
					break;
				// Any login method other than FANTI or FB_TL falls back to loginurl.xml.
				default:
					is = context.getAssets().open("loginurl.xml");
					break;
				}
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				sp.parse(is, loginXmlhandler);

			}

		} catch (MalformedURLException e) {
			AppLog.logErrorException(this, e);
		} catch (IOException e) {
			AppLog.logErrorException(this, e);
		} catch (SAXException e) {
			AppLog.logErrorException(this, e);
		} catch (ParserConfigurationException e) {
			AppLog.logErrorException(this, e);
		} catch (FactoryConfigurationError e1) {
			AppLog.logErrorException(this, e1.getException());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					AppLog.logErrorException(this, e);
				}
			}
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}

	}
	
	public void loadLoginConfig(Context context, boolean checkNewProduct) {
		parseLoginConfig(context, checkNewProduct);
	}
}
