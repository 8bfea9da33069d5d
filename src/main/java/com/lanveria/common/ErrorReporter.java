package com.lanveria.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.net.URLEncoder;
import java.util.TreeMap;

public class ErrorReporter {
	
	/**
	 * Does nothing in test mode. The result is read as soon as execute returns, and only success
	 * is logged.
	 */
	public static void sendErrorLog(String paramString){
		if(LanveriaApp.getInstance().isTestMode()){
			return;
		}
		  // The one-argument encode uses the platform default charset.
		  String str2 = URLEncoder.encode(buildErrorInfo(paramString));
		  AppLog.logErrorTag("sendError", "error"+"="+str2);
		  PhpResult localPhpResult = new PhpResult();
		  TreeMap localTreeMap = new TreeMap();
		  localTreeMap.put("errorlogs", str2);
		  PhpRequest localPhpRequest = new PhpRequest();
		  localPhpRequest.setMode(0);
		  localPhpRequest.execute(localPhpResult, "Misc.saveErrorLogs", localTreeMap, 10000);
		  AppLog.logErrorTag("SEND_ERROR", localPhpResult.response);
		  if(localPhpResult.resultCode == 0){
			  if (1 == JsonUtil.getInt(JsonUtil.getJSONObject(localPhpResult.json, "ret"),"result",0))
			      AppLog.logErrorTag("SEND_ERROR_SUCCESS", "errorInfo ");
		  }
	}
	
	/**
	 * Builds e.g. "vn=1.0,vc=1,pf=<platform>,model=<model>,os=<release>,callstack=<text>". Those
	 * vn and vc values are the fallbacks when the package lookup fails. The callstack is appended
	 * raw, so commas in it are not escaped.
	 */
	public static String buildErrorInfo(String paramString){
		String str6;
		Context localContext = LanveriaApp.getInstance();
	    PackageManager localPackageManager = localContext.getPackageManager();
	    String str1 = localContext.getPackageName();
	    int i = 1;
	    String str2 = "1.0";
	    try{
	         str2 = localPackageManager.getPackageInfo(str1, 0).versionName;
	         i = localPackageManager.getPackageInfo(str1, 0).versionCode;
	    }
	    catch(PackageManager.NameNotFoundException e)
	    {
	    }
	    String str3 = LanveriaApp.getLoginMethod().name();
	    String str4 = Build.MODEL;
	    String str5 = Build.VERSION.RELEASE;
	    str6 = "vn="+str2 + ",vc="+i+",pf=" + str3 + ",model="+str4 + ",os="+str5+",callstack=" + paramString;
	    return str6;
	}
}
