package com.w3i.advertiser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.w3i.common.SdkLogger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives the referral parameters from the Google Play InstallReceiver. 
 * This receiver accepts all of the following parameters which it stores in preferences: 
 * <table border="1">
 * <tr>
 * <th>Parameter</th>
 * <th>Example Value</th>
 * <th>Recommended Usage</th>
 * </tr>
 * <tr>
 * <td>utm_source=</td>
 * <td>utm_source={referral_origin}</td>
 * <td>Use this parameter to identify the specific publisher who sent the user to your application.
 * Publishers should use their website, name or another common identifier.
 * </td>
 * </tr>
 * <tr>
 * <td>utm_medium=</td>
 * <td>utm_medium=referral</td>
 * <td>This parameter is on by default when a user clicks on an advertisement that redirects to the Google Play store.
 * </td>
 * </tr>
 * <tr>
 * <td>utm_term=</td>
 * <td>utm_term={campaign_name}</td>
 * <td>Use this parameter to identify the submitted publisher offer that was submitted and approved via the w3i
 * Publisher Portal.  This is what allows your offer to be tracked and reported on.                                   
 * </td>
 * </tr>
 * <tr>
 * <td>utm_content=</td>
 * <td>utm_content=display</td>
 * <td>This parameter is on by default when a user clicks on an advertisement that redirects to the Google Play store.
 * </td>
 * </tr>
 * <tr>
 * <td>utm_campaign=</td>
 * <td>utm_campaign={app_package}</td>
 * <td>Use this parameter to make sure that your application only receives your referral parameters.  Be sure
 * to use your own application package such as "com.w3i.sdktester" to ensure that your application receives only
 * your referral parameters. This protection is necessary because Google Play allows other applications included
 * in the SDK to receive the same URL. Note: if you are storing any of these parmeters in the manifest then you 
 * will need to use the dollar sign:  ${package_name}
 * </td>
 * </tr>
 * </table>
 * Example:  AndroidManifest.xml entry:<br/>
 * <pre class="prettyprint">
 *       &lt;receiver android:name="com.w3i.advertiser.ReferralReceiver" android:exported="true"&gt
 *           &lt;intent-filter&gt
 *               &lt;action android:name="com.android.vending.INSTALL_REFERRER" /&gt
 *           &lt;/intent-filter&gt
 *       &lt;/receiver&gt
 * </pre>
 * Example:  AndroidManifest.xml Google Play URL (note the highlighted areas are to be replaced with the appropriate values here):<br/>
 * <pre class="prettyprint">
 * http://play.google.com/store/apps/details?id=${package_name}&hl=en&referrer=utm_source%3D{referring_package_name}%26utm_medium%3Dreferral%26utm_term%3D{offer_name}%26utm_content%3Ddisplay%26utm_campaign%3D${package_name}
 * </pre>
 * 
 */
public class ReferralReceiver extends BroadcastReceiver {

	private static final String PREFS_FILE_NAME = "ReferralParamsFile";
	private static final String[] EXPECTED_PARAMETERS = { "utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign" };

	/**
	 * Removes the referral parameters from Shared Preferences.
	 * 
	 * @param context the context representing the Application Context of the referral receiver.
	 */
	public static void removeReferralParams(Context context) {

		final SharedPreferences.Editor editor;
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		for (String parameter : EXPECTED_PARAMETERS) {
			// Putting null removes each key, so retrieveReferralParams returns null afterwards.
			editor.putString(parameter, null);
		}

		editor.commit();
	}

	/**
	 * Retrieves referral parameters from a preferences file in storage.
	 * 
	 * @param context the context representing the Application Context of the referral receiver.
	 * @return a map of referral parameter keys and values
	 */
	public static Map<String, String> retrieveReferralParams(Context context) {

		Map<String, String> paramsMap = new HashMap<String, String>();
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);

		String value = null;

		for (String parameter : EXPECTED_PARAMETERS) {
			value = sharedPreferences.getString(parameter, null);
			if (value != null) {
				paramsMap.put(parameter, value);
			}
		}

		// Returns null, not an empty map, when no parameters are stored.
		return (paramsMap.size() != 0) ? paramsMap : null;

	}

	/**
	 * Stores referral parameters in the preferences file.
	 * 
	 * @param context the context representing the Application Context of the referral receiver.
	 * @param referralParams the map of all the referral parameters to store.
	 */
	public static void storeReferralParams(Context context, Map<String, String> referralParams) {
		final SharedPreferences.Editor editor;
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		for (String parameter : EXPECTED_PARAMETERS) {
			// Parameters missing from the map are written as null, which removes any earlier
			// stored value for that key.
			editor.putString(parameter, referralParams.get(parameter));
		}

		editor.commit();

	}

	/**
	 * Handles the referral parameters and stores them in shared preferences.
	 * 
	 * @param context the context representing the Application Context of the referral receiver.
	 * @param intent the intent containing the referral parameters (will be parsed within this method)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		try {
            /* Step #1 - Get the Bundle */
            Bundle bundle = intent.getExtras();

            /* Step #2 - Query the bundle; the result is not used */
            if (bundle != null) {
                // The query's result is not used; touching the bundle makes it unparcel its extras
                // before they are read.
                bundle.containsKey(null);
            }

            /* Step #3 - Verify its a referral intent */
            Map<String, String> referrerParams = new HashMap<String, String>();
            String referrerDetails = null;

				// A null action throws here; the catch below handles it.
				if( intent.getAction().equals(
						"com.android.vending.INSTALL_REFERRER")){
					referrerDetails = intent.getStringExtra("referrer");

					if (referrerDetails == null || referrerDetails.length() == 0) {
						return;
					}
					
					SdkLogger.debug("Referral Information Encoded: " + referrerDetails);
					// Each key and value is decoded after splitting, so an encoded '&' or '='
					// inside a value stays part of that value.
					SdkLogger.debug("Referral Information Decoded: " + URLDecoder.decode(referrerDetails));
					// A referrer that arrives wholly encoded ("utm_source%3D...%26...") has no
					// literal '='; it is decoded once before splitting, as before.
					if (referrerDetails.indexOf('=') < 0) {
						referrerDetails = URLDecoder.decode(referrerDetails);
					}

					String[] keyPairs = referrerDetails.split("&");

					for (String pair : keyPairs) {
						String[] token = pair.split("=");

						// Pairs without exactly one '=' are dropped; for example "a=b=c" and
						// "flag" are both ignored.
						if (token.length == 2) {
							referrerParams.put(URLDecoder.decode(token[0]), URLDecoder.decode(token[1]));
						}
					}

					String packageName = context.getPackageName();
					SdkLogger.debug("Package Name: " + packageName + "; Referral Package Name: "
							+ referrerParams.get("utm_campaign"));

					// Parameters are only stored when utm_campaign matches this app's package
					// name, ignoring case, so referrals meant for other apps are discarded.
					if (referrerParams.get("utm_campaign") != null
							&& packageName.equalsIgnoreCase(referrerParams
									.get("utm_campaign"))) {
						storeReferralParams(context, referrerParams);
					}
				
				}
		} catch (Exception e) {
            e.printStackTrace();
        }
	}
}
