package com.w3i.advertiser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.w3i.common.SdkLogger;

import java.net.UnknownHostException;

/** Executes requests to the Advertiser Services as an AsyncTask thread. */
public class AdvertiserBaseAsyncTask extends AsyncTask<String, String, String> {
    /*
     * Run as a background task.  Calls the service URL and body specified in the constructor.
     * Obtains a response string from the service and returns it as the output
     * of the background operation. onPostExecute() parses the return
     * value in order to make a callback to the Advertiser.
     */
    private W3iAdvertiser mAdvListener;
    /**
     * Opened once at construction. onPostExecute writes the first-run flag into this file.
     */
    private SharedPreferences sharedPreferences;
    private String mBody;
    private String mUrl;

    /** Constructor for AdvertiserBaseAsyncTask
     *
     * @param context The context of the activity making the request
     * @param listener The advertiser listener object
     * @param url The URL to post the request
     * @param body The request body
     */
    public AdvertiserBaseAsyncTask(Context context, W3iAdvertiser listener, String url,
    String body){
        mUrl = url;
        mBody = body;
        mAdvListener = listener;

        sharedPreferences = context.getSharedPreferences("com.w3i.preferences",
        Context.MODE_PRIVATE);
    }

    /** Asynchronously connect to the service url located and return the response.
     * {@inheritDoc}
     */
    @Override
    protected String doInBackground(String... params){
        // Stays null if the request throws. onPostExecute treats null as a failed call.
        String responseText = null;
        try{
            // Send request to service and store response
            HttpConnectionManager httpConnectionManager = new HttpConnectionManager();
            responseText = httpConnectionManager.executeServerRequest(mUrl, mBody);
        }
        catch(UnknownHostException e){
            // Both handlers only log, so no exception reaches onPostExecute. Any failure arrives
            // there as a null result.
            SdkLogger.error("Exception caught: " + e);
            e.printStackTrace();
        }
        catch(Exception e){
            SdkLogger.error("Exception caught: " + e);
            e.printStackTrace();
        }

        return responseText;
    }

    /** Examines the response from the server and notify the advertiser
     * with a callback.
     */
    @Override
    protected void onPostExecute(String result){

        // Store the response
        AdvertiserSharedData.setResponse(result);

        // Make callbacks to the advertiser
        if((result != null) && (result.contains("SUCCESS"))){
            // Cleared only when the body contains "SUCCESS" anywhere. commit() writes
            // synchronously before the listener is called.
            sharedPreferences.edit().putBoolean(AdvertiserConstants.SHARED_PREFERENCES_FIRST_RUN,
            false).commit();

            // With no listener the result is still stored and the flag still cleared, but nobody
            // is notified.
            if(mAdvListener != null){
                mAdvListener.onActionComplete(true);
            }
        }
        else{
            if(mAdvListener != null){
                mAdvListener.onActionComplete(false);
            }
        }
    }
}
