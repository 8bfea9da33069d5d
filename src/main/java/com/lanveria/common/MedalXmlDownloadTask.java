/*
 * Background task that downloads the gzipped medal definition file for the current login method
 * and parses it into the local medal table through MedalXmlHandler. It then shows a pending medal
 * if the player has not earned it yet. The file path depends on the login method and is appended
 * to the server base taken from the API address. Any failure, including a login method with no
 * file, is caught and logged. The connection and stream are closed in finally.
 */
package com.lanveria.common;

import android.app.Activity;

import com.lanveria.common.utils.NumberUtil;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

class MedalXmlDownloadTask extends BackgroundTask {

	private final Activity activity;

	MedalXmlDownloadTask(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onUIBackPressed() {
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		HttpURLConnection conn = null;
		InputStream is = null;

		String serverUrl = PHPCMDConstants.CURRENT_URL;
		final String patch = "/data/";
		String absoluteUrl = "";
		// Methods with an empty case leave the path empty, and unlisted methods fall through to
		// the zh file.
		switch (LanveriaApp.getLoginMethod()) {
		case SINA:
			absoluteUrl = (patch + "medal_zh.new" + ".gz");
			break;
		case FB_EN:
			absoluteUrl = (patch + "medal_en.new" + ".gz");
			break;
		case GREE_EN:
			break;
		case FB_TL:
			absoluteUrl = (patch + "medal_tl.new" + ".gz");
			break;
		case FB_ID:
			break;
		case FB_VN:
			absoluteUrl = (patch + "medal_vn.new" + ".gz");
			break;
		case FB_SP:
			break;
		case FB_IT:
			break;
		case FB_PT:
			break;
		case FB_DE:
			break;
		case FB_TR:
			break;
		case FB_RU:
			break;
		case FB_FR:
			break;
		case FB_AR:
			break;
		case FANTI:
			absoluteUrl = (patch + "medal_th" + ".new" + ".gz");
			break;
		case GREE_JP:
			break;
		default:
			absoluteUrl = (patch + "medal_zh.new" + ".gz");
			break;
		}
		serverUrl = serverUrl.replace("/api/api.php", "");
		// no medal file for this login method: the empty address makes the request fail
		final String remoteUrl = absoluteUrl.length() == 0 ? "" : serverUrl + absoluteUrl;
		try {
			conn = (HttpURLConnection) (new URL(remoteUrl)).openConnection();
			// Only the read timeout is set; connecting uses the default.
			conn.setReadTimeout(10000);

			is = new GZIPInputStream(
					((HttpURLConnection) conn).getInputStream());
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// Turning off external general and parameter entities stops the parser from fetching
			// outside resources that the file references.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = spf.newSAXParser();
			MedalXmlHandler medalXmlHandler = new MedalXmlHandler();
			// MedalXmlHandler replaces the stored medals in its endDocument callback, which runs
			// only when the parse completes.
			saxParser.parse(is, medalXmlHandler);

			PhpResult phpResult = new PhpResult();
			PhpRequest post = new PhpRequest();
			// Fetches the ids of medals the player has earned, using a fresh request and result on
			// this worker thread.
			List<Integer> earnedMdIdList = MedalManager.fetchMedals( activity, phpResult, post );
			// The pending medal message is parsed as an int with NO_MEDAL as the fallback; only a
			// value other than -1 that is not in the earned list is shown.
			int mdid = NumberUtil.getInt(MessageManager.getInstance().getMedalMessage(), MedalManager.NO_MEDAL);
			if (mdid != -1 && (!earnedMdIdList.contains(mdid))) {
				MedalManager.showMedal( activity, mdid);
			}

		} catch (Exception e) {
			// Every exception, including the one from an empty address, ends here with only a log
			// entry.
			AppLog.logErrorTag("Achievement", "没有成就文件");

		} finally {
			// The connection is disconnected before the stream is closed, and errors from closing
			// are printed and swallowed.
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
