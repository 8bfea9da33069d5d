package com.w3i.advertiser;

import android.app.Activity;

import com.w3i.common.SdkLogger;

import org.OpenUDID.OpenUDID_manager;

/**
 * This is the only class that should be instantiated within in an application.  It provides clients with the actionTaken and appWasRun methods.  
 */
public class W3iConnect {

	/**
	 * This enum contains values that indicate what type of operation the client called, and therefore which server operation is to be called.
	 * 
	 */
	enum OperationType {
		/**
		 * APP_WAS_RUN has no public entry point here; appWasRun sends APP_WAS_RUN_V2.
		 */
		APP_WAS_RUN, ACTION_TAKEN, APP_WAS_RUN_V2
	}
	
	/**
	 * @param activity the activity whose Application Context is used.
	 */
	public W3iConnect(Activity activity) {
		this(activity, false, null);
	}
	
	/**
	 * @param activity the activity whose Application Context is used.
	 * @param logging enables or disable the logging module. 
	 */
	public W3iConnect(Activity activity, boolean logging) {
		this(activity, logging, null);
	}
	
	/**
	 * @param aActivity the activity whose Application Context is used.
	 * @param aLoggingEnabled enables or disable the logging module.
	 * @param aListener is the listener whose onActionComplete method is to be called.
	 */
	public W3iConnect(Activity aActivity, boolean aLoggingEnabled, W3iAdvertiser aListener) {
		// Only logs; the null activity still causes a NullPointerException on the next statement.
		if (aActivity == null) {
			SdkLogger.debug("Context cannot be null in the W3iConnect constructor.");
		}
		
		// SharedData stores the context so it can be passed in memory to all
		// the other classes.
		AdvertiserSharedData.setContext(aActivity.getApplicationContext());
		AdvertiserSharedData.setListener(aListener);
		
		enableLogging(aLoggingEnabled);
        
        // Runs after the shared context is set and logging is configured.
        OpenUDID_manager.sync(aActivity);
	}
	
	/**
	 * Creates an instance of the AdvertiserRequestManager class whose actionTaken and appWasRun methods are to be called.
	 * 
	 * @return an AdvertiserRequestManager object.
	 */
	private AdvertiserRequestManager createAdvertiser() {
		// A new manager is created for each operation; none is kept between calls.
		return new AdvertiserRequestManager();
	}
	
	/**
	 * Performs the logic to handle each possible 'AdvertiserOperation' call.
	 * 
	 * @param identifier the identifier for the application or offer.
	 * @param advertiserOperation the advertiser operation to launch.
	 */
    private void launchServerOperation(final int identifier, final OperationType advertiserOperation) {
    	try {     
    		// Uses the shared context; if the singleton already exists, this context argument is
    		// ignored.
    		if (NetworkConnectionManager.getInstance(AdvertiserSharedData.getContext()).isConnected()) {
    				// Only positive ids are sent to the server.
    				if (identifier > 0) {
        				switch (advertiserOperation) {
        					
        				case APP_WAS_RUN:
        					createAdvertiser().appWasRun(identifier);
        					SdkLogger.info("Application ID: " + identifier);
        					break;
        					
        				case ACTION_TAKEN:
        					createAdvertiser().actionTaken(identifier);
        					SdkLogger.info("Action ID: " + identifier);
        					break;

        				case APP_WAS_RUN_V2:
        					createAdvertiser().appWasRunV2(identifier);
        					SdkLogger.info("Application ID: " + identifier);
        					break;
        					
        				}
    				} else {
    					SdkLogger.error("Invalid ApplicationId or ActionId: id must be a positive value. " + identifier);
    				}
    		} else {
    			SdkLogger.info("Internet Connection Status: No Internet Connection.");
    		}
    		
    	} catch (Exception e) {
    		// All failures are logged and swallowed, so callers never see an exception, whatever
    		// the operation.
    		SdkLogger.error("Unexpected exception in module appWasRun: " + e);
        }
    }
    
    /**
     * This method tells the advertiser that the app triggered an advertiser actionTaken operation according to the provided actionTakenId.
     *
     * @param actionTakenId the identifier (ID) of the tracked action to be recorded.
     * ActionIds are a pre-configured ID by the advertiser. 
     * Please make sure to use the values as provided to you by w3i while developing.
     * DO NOT USE a static value for any of those IDs. 
     * This will only ensure that the payout will be counted correctly!
     */
    public void actionTaken(int actionTakenId) {
    	try {
    		launchServerOperation(actionTakenId, OperationType.ACTION_TAKEN);
    	} catch (Exception e) {
    		SdkLogger.error("There was an unexpected error in the ActionTaken operation and was intercepted at the top level.");
    	}
	}
	
    /**
     * This method tells the advertiser that the app has been run. 
     * The appId is a pre-configured ID by the advertiser. 
     * Please make sure to use the values as provided to you by w3i while developing. 
     * DO NOT USE a static value for any of those IDs.
     * This will make sure that the payout will be counted correctly.
     * 
     * @param appId the application identifier (ID).
     */
	public void appWasRun(final int appId) {
		SdkLogger.debug("AppWasRun clicked");
		
		try {
			launchServerOperation(appId, OperationType.APP_WAS_RUN_V2);
		} catch (Exception e) {
			SdkLogger.error("There was an unexpected error in the AppWasRun operation and was intercepted at the top level.");
		}
	}
	
	/**
     * Enables or disables the logger function.
     * Enable logging for debugging while developing and disable logging for distribution.
     * 
     * @param enableLogger to enable or disable logging on an as-needed basis.
     */
    public W3iConnect enableLogging(boolean enableLogger){
    	 // Logging is a global switch in the common logger, so it affects every instance.
    	 SdkLogger.setEnabled(enableLogger);
    	 return this;
    }
    
    public W3iConnect setW3iAdvertiser(W3iAdvertiser listener) {
    	AdvertiserSharedData.setListener(listener);
		return this;
	}
    
}
