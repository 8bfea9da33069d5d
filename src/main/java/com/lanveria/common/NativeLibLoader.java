/*
 * Loads native libraries and records each successful load in a private preferences file, so
 * isLoaded can later report whether a library name was marked as loaded. add loads and marks a
 * library, and clear wipes all marks; both are synchronized on the instance. The static isLoaded
 * reads through the application context, not the stored one.
 */
package com.lanveria.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class NativeLibLoader {
	private static String tag = "SystemLibLoader";
	private static String loadedSoPrefsName = "loadedSo";
	private static boolean logEnabled = false;
	public NativeLibLoader( Context context ){
		mContext = context;
	}
	private Context mContext;
	
	public static boolean isLoaded( String libname ){
		boolean loaded = false;
		SharedPreferences loadedSoPrefs = LanveriaApp.getApp().getSharedPreferences( loadedSoPrefsName, Context.MODE_PRIVATE );
		// Names that were never marked default to "0", so isLoaded returns false for them.
		String value = loadedSoPrefs.getString(libname, "0");
		if ( logEnabled ) {
			AppLog.logInfoTag(tag, "value"+value);
		}
		if( value.equals("1") ){
			loaded = true;
		}
		return loaded;
	}
	
	public synchronized void add( String libname ){
        try {
        	// The mark is written only after loadLibrary returns, so a failed load leaves the name
        	// unmarked.
        	System.loadLibrary( libname );
        	SharedPreferences loadedSoPrefs = mContext.getSharedPreferences( loadedSoPrefsName, Context.MODE_PRIVATE );
        	SharedPreferences.Editor editor = loadedSoPrefs.edit();
        	editor.putString(libname, "1");
        	// commit writes synchronously, so the mark is saved before add returns.
        	editor.commit();
        } catch (SecurityException e) {
            e.printStackTrace();
            if ( logEnabled ) {
            	Log.e(tag, e.toString());
            }
        } catch (UnsatisfiedLinkError e) {
        	e.printStackTrace();
            if ( logEnabled ) {
            	Log.e(tag, e.toString());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            if ( logEnabled ) {
            	Log.e(tag, e.toString());
            }
        }
	}
	
	public synchronized void clear(){
		SharedPreferences loadedSoPrefs = mContext.getSharedPreferences( loadedSoPrefsName, Context.MODE_PRIVATE );
    	SharedPreferences.Editor editor = loadedSoPrefs.edit();
    	editor.clear();
    	editor.commit();
    	if ( logEnabled ) {
			AppLog.logInfoTag(tag, "clear");
		}
	}

}
