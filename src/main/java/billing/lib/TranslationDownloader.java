/*
 * Downloads the translation zip for one version through DownloadTask and saves it where
 * ResourceLoader looks for it. It then applies that version, so applyTranslationVersion now finds
 * the file and opens it.
 */
package billing.lib;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

public class TranslationDownloader extends DownloadTask {
	private int version;
	
	public TranslationDownloader(Context context, int version) {
		super(context);
		this.version = version;
	}
	
	public void downloadTranslations() {
		// Request path is in-app/android/translations/<version>.zip under the base address.
		UrlBuilder ub = new UrlBuilder(parseUriBuilder("https://api.payments.example/"));
		ub.appendPath("in-app");
		ub.appendPath("android");
		ub.appendPath("translations");
		ub.appendPath(version + ".zip");
		String url = ub.build().toString();
		executeRequest(new DownloadRequest(url));
	}
	
	@Override
	protected void onResponse(DownloadResponse response) throws IOException {
		Logger.info("resp received, status=" + response.statusCode);
		// On failure no file is written, so a later apply of this version starts a new download.
		if (response.stream == null || response.exception != null) {
			Logger.warn("Error when downloading translations");
			return;
		}
		
		// false truncates any earlier file for this version before copying.
		FileOutputStream outputStream = new FileOutputStream(ResourceLoader.getTranslationFile(context, version), false);
		try {
			copyStream(response.stream, outputStream);
		} finally {
			outputStream.close();
		}
		Logger.debug("File saved");
		ResourceLoader.applyTranslationVersion(context, version);
	}
}
