/*
 * Finds images and localized strings for the library in up to three sources: a downloaded
 * translation zip held open in resourceZip, a bundle zip in the app's files directory, and the
 * class path. getString picks the strings.xml files that exist for the device locale and scans
 * them in order (language plus region, then language, then English), then falls back to
 * BuiltinStrings. loadDrawable tries density folders from the screen's density downward. All state
 * is static and shared. Changing the path or translation version clears the string cache and nulls
 * locale, so the next getString rebuilds the file list.
 */
package billing.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import payments.Statistics;

public class ResourceLoader {

	/**
	 * Open zip for the active translation version. While it is set, string lookups read only from
	 * it; images never do.
	 */
	private static ZipFile resourceZip;

	/**
	 * Version in use. The built-in value 131205 also means no downloaded zip is active.
	 */
	public static int currentVersion = 131205;

	/**
	 * Root for bundle and class-path lookups. It starts and ends with a slash; zip lookups drop
	 * the leading slash.
	 */
	public static String resourcePath = "/fortumo_res/";

	/**
	 * Entries can be dropped once the key string is no longer referenced elsewhere, so a hit is
	 * never guaranteed.
	 */
	private static WeakHashMap drawableCache = new WeakHashMap();

	private static WeakHashMap stringCache = new WeakHashMap();

	private static List stringFiles = new ArrayList(); 

	/**
	 * Locale that stringFiles and stringCache were built for. Null forces a rebuild on the next
	 * getString.
	 */
	private static Locale locale;

	@SuppressWarnings("unused")
	public static int dpToPx(Context ctx, float dp) {
		// The result is truncated, not rounded: at scale 1.5, 3 dp is 4.5 and returns 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
	}

	@SuppressWarnings("unused")
	public static Drawable loadDrawable(Context ctx, String name) {

		Drawable drw = (Drawable)drawableCache.get(name);

		if (drw == null) {
			Bitmap bmp = loadBitmap(ctx, name);

			if (bmp == null) {
				return null;
			}

			// A PNG compiled with stretch data carries a nine-patch chunk and becomes a
			// NinePatchDrawable; any other bitmap gets a plain BitmapDrawable.
			byte[] ninePatchBlob = bmp.getNinePatchChunk();
			boolean ninePatched = NinePatch.isNinePatchChunk(ninePatchBlob);

			if (ninePatched) {
				Logger.debug("it's ninepatch!");
				drw = new NinePatchDrawable(bmp, ninePatchBlob, new Rect(), null);
			} else {
				BitmapDrawable bDrw = new BitmapDrawable(bmp);
				// Calculate target density
				Display display = ((WindowManager) ctx.getSystemService(	Context.WINDOW_SERVICE)).getDefaultDisplay();
				DisplayMetrics dm = new DisplayMetrics();
				display.getMetrics(dm);
				// Scales the bitmap for the real screen density instead of the constructor's
				// default target.
				bDrw.setTargetDensity(dm);
				drw = bDrw;
			}

			// A missing image is never cached, so each later call searches again.
			drawableCache.put(name, drw);
		}

		return drw;
	}

	@SuppressWarnings("unused")
	public static InputStream openResource(Context ctx, String bundleName, String name) {
		InputStream resourceStream;

		resourceStream = openZipEntry(ctx, bundleName, name);

		if (resourceStream == null) {
			resourceStream = ResourceLoader.class.getResourceAsStream(name);
		}

		return resourceStream;
	}

	public static String getResourcePath(){
		return resourcePath;
	}

	@SuppressWarnings("unused")
	public static String getString(Context ctx, String key, String... params) {
		Configuration config = ctx.getResources().getConfiguration();

		// equals(null) is false, so the first call and every reset rebuild the file list.
		if(!config.locale.equals(locale)){
			stringCache.clear();
			locale = config.locale;
			loadStringFiles(ctx, locale);
		}


		String result = (String) stringCache.get(key);
		if (result == null) {
			// Each candidate file is reopened and parsed from the start; the first file holding
			// the key wins.
			for(Iterator it = stringFiles.iterator(); it.hasNext(); ){
				String fileName = (String) it.next();
				InputStream strings = openResourceStream(ctx, fileName);
				result = findStringInXml(strings, key);
				if(result != null){
					break;
				}
			}		
		}
		
		if (result == null)
			result = BuiltinStrings.get(key);

		// Placeholders are %0%, %1%, and so on, by position. "Pay %0% for %1%" with ("2 EUR",
		// "gems") gives "Pay 2 EUR for gems". A null param or an absent placeholder is logged and
		// skipped. When no source has the key, the text "NULL" is returned.
		if (result != null) {
			for (int i = 0; i < params.length; ++i) {
				String pattern = "%" + String.valueOf(i) + "%";
				if (result.indexOf(pattern) < 0 || params[i] == null)
					Logger.error(	"Param " + pattern + " isn't found in string " + key + ".");
				else
					result = result.replace(pattern, params[i]);
			}
		} else
			result = "NULL";

		return result;
	}

	/**
	 * Returns the text of the first string element (tag matched case-insensitively) whose name
	 * attribute equals key, and caches it. Any parse exception yields null. The stream is closed
	 * in every case.
	 */
	private static String findStringInXml(InputStream strings, String key){
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(strings, null);

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("string")) {
					String elementName = parser.getAttributeValue(null, "name");
					if (key.equals(elementName)) {
						// nextText needs text-only content; an element with child tags throws,
						// which the catch turns into null.
						String value = parser.nextText();
						stringCache.put(key, value);
						return value;
					}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			return null;
		} finally {
			try {
				strings.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * An absent or empty stored path leaves resourcePath unchanged.
	 */
	public static void loadResourcePath(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("com.fortumo.android.PREFS", 0);
		String customPath = settings.getString("resouce_path", null);
		if (!TextUtils.isEmpty(customPath)) {
			setResourcePath(customPath);
		}
	}
	
	/**
	 * Versions below currentVersion are ignored. Otherwise the version is recorded for statistics
	 * and, unless already current, either its zip is opened or a download starts. The download
	 * calls back here once the file is saved.
	 */
	public static void applyTranslationVersion(Context ctx, int version) {
		if (currentVersion > version)
			return;
		
		if(ResourceLoader.resourceZip != null){
			Logger.debug("Resource file: " + ResourceLoader.resourceZip.getName());
		}

		SharedPreferences settings = ctx.getSharedPreferences("com.fortumo.android.PREFS", 0);
		// The stored version only ever grows. restoreTranslationVersion replays it on start-up.
		if (settings.getInt("translate_ver", 131205) < version) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("translate_ver", version);
			PrefsCommitter.commit(editor);
		}
		

		Statistics.addParam("translation version", Integer.toString(version));
		
		if (version == currentVersion)
			return;

		// Requesting the built-in version drops the zip, so lookups go back to the bundle and
		// class path.
		if (version == 131205) {
			resourceZip = null;
			stringCache.clear();
		} else {
			// Only a missing file starts a download; TranslationDownloader writes to this same
			// path before calling back.
			File zip = getTranslationFile(ctx, version);

			if (zip.exists()) {
				// Set before opening so that a failed open can reset it to the built-in value.
				currentVersion = version;
				closeResourceZip();
				try {
					resourceZip = new ZipFile(zip);
					stringCache.clear();
					// locale must be nulled as well, because loadStringFiles chooses its path
					// prefix by whether resourceZip is set.
					locale = null;
				} catch (IOException e) {
					Logger.warn("Can't read zip file, fallback to built-in resources.");
					currentVersion = 131205;
					stringCache.clear();
					locale = null;
				}
			} else
				new TranslationDownloader(ctx, version).downloadTranslations();
		}
	} 
	
	private static void closeResourceZip() {
		if (resourceZip != null) {
			try {
				resourceZip.close();
			} catch (IOException e) {
				// doesn't matter.
			}
			resourceZip = null;
		}
	}

	/**
	 * For locale pt_BR with path "/res/" the candidates are "/res/values-pt-rBR/strings.xml",
	 * "/res/values-pt/strings.xml" and "/res/values-en/strings.xml". Only those that open are
	 * kept, most specific first.
	 */
	private static void loadStringFiles(Context ctx, Locale locale){
		stringFiles.clear();
		
		List tmp = new ArrayList(3);
		
		String lang = "-" + locale.getLanguage();
		String country = "-r" + locale.getCountry();
		String path;
		if(resourceZip == null){
			path = resourcePath;
		}else{
			// Zip entries sit under the fixed default root even when resourcePath is customized.
			path = "/fortumo_res/";
		}

		tmp.add(path + "values" + lang + country + "/strings.xml");
		tmp.add(path + "values" + lang + "/strings.xml");
		tmp.add(path + "values-en/strings.xml");
		
		for(Iterator it = tmp.iterator(); it.hasNext(); ){
			String fileName = (String) it.next();
			// Opens each file only to test that it exists, then closes it at once.
			InputStream strings = openResourceStream(ctx, fileName);
			if(strings != null){
				stringFiles.add(fileName);
				try {
					strings.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}		
	}
	
	/**
	 * newPath must be non-empty, since charAt on an empty string throws. "/a" becomes "/a/".
	 */
	public static void setResourcePath(String newPath) {
		if (newPath.charAt(newPath.length() - 1) != '/'){
			newPath += '/';
		}
		Logger.info("Resource path: " + newPath);
		stringCache.clear();
		locale = null;
		resourcePath = newPath;
	}

	static File getTranslationFile(Context ctx, int version) {
		// Per-version file in the app's internal files directory, shared with
		// TranslationDownloader.
		return ctx.getFileStreamPath("fortumo_values" + version + ".zip");
	}

	private static InputStream openBundleEntry(Context ctx, String name) {
		return openZipEntry(ctx, "fortumo_bundle.zip", name);
	}

	/**
	 * Opens the zip on every call and returns null when the zip or the entry is absent; in that
	 * case the zip is closed here.
	 */
	private static InputStream openZipEntry(Context ctx, String zipName,	String name) {
		String zipPath = ctx.getFilesDir().getAbsolutePath() + File.separator + zipName;

		final ZipFile zipFile;
		try {
			zipFile = new ZipFile(zipPath);
		} catch (IOException e) {
			return null;
		}

		ZipEntry entry = zipFile.getEntry(name.substring(1));
		InputStream result = null;

		if (entry != null) {
			try {
				// Closing the returned stream also closes its ZipFile, so callers must close the
				// stream to release the file.
				result = new FilterInputStream(zipFile.getInputStream(entry)) {
					public void close() throws IOException {
						try {
							super.close();
						} finally {
							zipFile.close();
						}
					}
				};
			} catch (IOException e) {
				result = null;
			}
		}

		if (result == null) {
			try {
				zipFile.close();
			} catch (IOException e) {
				// doesn't matter.
			}
		}

		return result;
	}

	public static void restoreTranslationVersion(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences("com.fortumo.android.PREFS", 0);
		applyTranslationVersion(ctx, settings.getInt("translate_ver", 131205));
	}

	/**
	 * Collects ids from entries named "xml/<id>.xml", so "xml/abc.xml" yields "abc". Any
	 * IOException yields an empty immutable list.
	 */
	public static List listServiceIds(Context ctx, String bundleZipUrl) {
		List targetList = new ArrayList();
		String bundleZipPath = ctx.getFilesDir().getAbsolutePath() + File.separator + bundleZipUrl + File.separator;

		ZipFile zipFile;
		try {
			zipFile = new ZipFile(bundleZipPath);
			try {
				for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
					final String name = ((ZipEntry) e.nextElement()).getName();
					if (name.startsWith("xml/") && name.endsWith(".xml")) {
						targetList.add(name.split(File.separator)[1].split("\\.")[0]);
					}
				}
			} finally {
				zipFile.close();
			}

		} catch (IOException e) {
			Logger.warn("exception getServiceIdsFromBundleZip");
			return Collections.emptyList();
		}
		return targetList;
	}

	/**
	 * Lists folders from the screen's density down to ldpi; a hdpi screen gets hdpi, mdpi, ldpi.
	 * An unmatched density gets xhdpi, hdpi, mdpi, and any exception gets mdpi alone.
	 */
	private static String[] getDensityFolders(Context ctx) {
		// Calculate target density
		Display display = ((WindowManager) ctx.getSystemService(	Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		String[] drawableLookupFolders;
		display.getMetrics(dm);

		try {
			// Reads densityDpi by reflection, so a missing field lands in the catch.
			int density = DisplayMetrics.class.getField("densityDpi").getInt(dm);

			Logger.debug("Display density: " + density);

			  if (density == DisplayMetrics.DENSITY_LOW) {
			    drawableLookupFolders = new String[]{ 
						"drawable" + "-ldpi/",	    
			    };
			  } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
				drawableLookupFolders = new String[]{ 
						"drawable" + "-mdpi/",
						"drawable" + "-ldpi/",
				};
			  } else if (density == DisplayMetrics.DENSITY_HIGH) {
				drawableLookupFolders = new String[]{ 
						"drawable" + "-hdpi/",
						"drawable" + "-mdpi/",
						"drawable" + "-ldpi/",
				};
			  } else if (density == DisplayMetrics.DENSITY_XHIGH) {
				drawableLookupFolders = new String[]{ 
						"drawable" + "-xhdpi/",
						"drawable" + "-hdpi/",
						"drawable" + "-mdpi/",
						"drawable" + "-ldpi/",
				};
			  } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
					drawableLookupFolders = new String[]{ 
							"drawable" + "-xxhdpi/",
							"drawable" + "-xhdpi/",
							"drawable" + "-hdpi/",
							"drawable" + "-mdpi/",
							"drawable" + "-ldpi/",
					};
			  } else if (density == DisplayMetrics.DENSITY_XXXHIGH) {
					drawableLookupFolders = new String[]{ 
							"drawable" + "-xxxhdpi/",
							"drawable" + "-xxhdpi/",
							"drawable" + "-xhdpi/",
							"drawable" + "-hdpi/",
							"drawable" + "-mdpi/",
							"drawable" + "-ldpi/",
					};
			  } else {
					Logger.debug("no density matched, providing default");
					drawableLookupFolders = new String[]{ 
							"drawable" + "-xhdpi/",
							"drawable" + "-hdpi/",
							"drawable" + "-mdpi/",
					};
			  }
		} catch (Exception e) {
			// Don't care about error
			Logger.error("Exception while determining screen size");
			drawableLookupFolders = new String[]{ "drawable" + "-mdpi/"};
		}
	    
		return drawableLookupFolders;

	}

	/**
	 * Probes resourcePath plus each folder plus name plus ".png" through getBundleStream and
	 * decodes the first stream found. For "btn" on an xhdpi screen, "drawable-xhdpi/btn.png" is
	 * tried first.
	 */
	private static Bitmap loadBitmap(Context ctx, String imageName) {
		InputStream stream = null;

		String drawableLookupFolder;
		String[] drawableLookupFolders = getDensityFolders(ctx);

		for(int i = 0; i < drawableLookupFolders.length; i++){
			  drawableLookupFolder =  drawableLookupFolders[i];
			  stream = getBundleStream(ctx, resourcePath + drawableLookupFolder + imageName + ".png");
			  if(stream != null){
				  Logger.debug("Loaded image: " + resourcePath + drawableLookupFolder + imageName + ".png");
				  break;
			  }
		} 

		if (stream == null) {
			Logger.error("Couldn't load image: " + resourcePath + resourcePath + imageName + ".png");
			return null;
		}

		Bitmap bmp = BitmapFactory.decodeStream(stream);

		try {
			stream.close();
		} catch (IOException e) {
			// doesn't matter.
		}

		return bmp;
	}

	/**
	 * With a translation zip open, only that zip is consulted and an absent entry returns null;
	 * without one, the bundle zip and then the class path are searched.
	 */
	private static InputStream openResourceStream(Context ctx, String name) {
		if (resourceZip == null)
			return getBundleStream(ctx, name);

		ZipEntry entry = resourceZip.getEntry(name.substring(1));
		if (entry != null) {
			try {
				return resourceZip.getInputStream(entry);
			} catch (IOException e) {}
		}
		return null;
	}

	/**
	 * Looks in the bundle zip first, then the class path, using the same name.
	 */
	public static InputStream getBundleStream(Context ctx, String imageName) {
	    InputStream bundleStream = openBundleEntry(ctx, imageName);

	    if (bundleStream == null) {
	    	Logger.debug("getBundleStream() returned null");
	        bundleStream = ResourceLoader.class.getResourceAsStream(imageName);
	    }

	    return  bundleStream;
	}
}
