/*
 * Sends a crash description with the app version, login platform, device and call stack to the
 * server method "Misc.saveErrorLogs", and sends nothing in test mode. sendErrorLog builds the text
 * with buildErrorInfo, URL-encodes it and reads the result right after execute returns, so success
 * or failure is only logged.
 */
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
	
	public static void sendErrorLog(String callStack){
		if(LanveriaApp.getInstance().isTestMode()){
			return;
		}
		  String errorLogs = URLEncoder.encode(buildErrorInfo(callStack));
		  AppLog.logErrorTag("sendError", "error"+"="+errorLogs);
		  PhpResult result = new PhpResult();
		  TreeMap params = new TreeMap();
		  params.put("errorlogs", errorLogs);
		  PhpRequest request = new PhpRequest();
		  request.setMode(0);
		  request.execute(result, "Misc.saveErrorLogs", params, 10000);
		  AppLog.logErrorTag("SEND_ERROR", result.response);
		  if(result.resultCode == 0){
			  // Success means resultCode 0 and an integer "result" of 1 inside the "ret" object; a
			  // missing field reads as 0.
			  if (1 == JsonUtil.getInt(JsonUtil.getJSONObject(result.json, "ret"),"result",0))
			      AppLog.logErrorTag("SEND_ERROR_SUCCESS", "errorInfo ");
		  }
	}
	
	public static String buildErrorInfo(String callStack){
		String info;
		Context context = LanveriaApp.getInstance();
	    PackageManager packageManager = context.getPackageManager();
	    String packageName = context.getPackageName();
	    // Defaults used when the package lookup throws; with a FANTI login the text then starts
	    // "vn=1.0,vc=1,pf=FANTI,".
	    int versionCode = 1;
	    String versionName = "1.0";
	    try{
	         versionName = packageManager.getPackageInfo(packageName, 0).versionName;
	         versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
	    }
	    catch(PackageManager.NameNotFoundException e)
	    {
	    }
	    String platform = LanveriaApp.getLoginMethod().name();
	    String model = Build.MODEL;
	    String osVersion = Build.VERSION.RELEASE;
	    info = "vn="+versionName + ",vc="+versionCode+",pf=" + platform + ",model="+model + ",os="+osVersion+",callstack=" + callStack;
	    return info;
	}
}
