/*
 * Downloads the current game-data document over HTTP and hands it to a new GameDataHandler through
 * a SAX parse, so the download and the database writes happen on the calling thread. Every
 * network, parse and configuration failure is logged or printed and then swallowed, so the caller
 * cannot tell whether any data was stored.
 */
package com.lanveria.db;

import android.content.Context;

import com.lanveria.common.AppLog;
import com.lanveria.constants.PHPCMDConstants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

class GameDataLoader{

    final DBHelper dbHelper;

    GameDataLoader(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    final void fetchCurrentData(Context context) {
		try {
			GameDataHandler gdh = new GameDataHandler(dbHelper);
			String currentPHPDataUrl = PHPCMDConstants.CURRENT_DATA;
			java.net.URL url = new URL(currentPHPDataUrl);

			URLConnection urlConnection = url.openConnection();
			// The read timeout is 10000 ms; no connect timeout is set on the connection.
			urlConnection.setReadTimeout(10000);
			HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
			httpConnection.setDoInput(true);
			/* Create a new SAXParser-object and parse the document. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			InputStream is = null;
			try {
				is = httpConnection.getInputStream();
				// The response body is read as gzip. A body that is not gzip makes GZIPInputStream
				// throw an IOException, which the IOException catch below logs.
				sp.parse(new GZIPInputStream(is), gdh);
			} finally {
				// The nested finally makes disconnect run even when closing the stream throws.
				try {
					if (is != null) {
						is.close();
					}
				} finally {
					httpConnection.disconnect();
				}
			}

		} catch (UnknownHostException e) {
			e.printStackTrace();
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
		}

    }

    public void loadCurrentData(Context context) {
        fetchCurrentData(context);
    }
}
