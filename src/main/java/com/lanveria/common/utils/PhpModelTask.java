/*
 * Fetches a PhpModel from the server and hands the parsed model to a ModelCallback. onThreadRun
 * makes a model instance for its API, tag and options, lets the callback fill the parameters, and
 * sends a PhpRequest that writes into phpResult. onAfterUIRun then reads phpResult: on code 0 it
 * parses a new instance, reports success and caches it through Prefs.saveModel; otherwise it calls
 * onFailed. Models whose class name contains "Goods" also close the timed stat records opened by
 * Prefs.fetchModel, and onUIBackPressed aborts the request held in post.
 */
package com.lanveria.common.utils;

import java.util.TreeMap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpModel;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

/**
 * Php model background task.
 */
class PhpModelTask extends BackgroundTask {
	
	// //////////////////////////////////////////////////////////////////////////
	// MEMBER CONFIGS
	
	PhpModel phpModel;
	
	/**
	 * Stays null until onThreadRun creates it, so a back press before that aborts nothing.
	 */
	PhpRequest post;
	
	PhpResult phpResult = new PhpResult();

	private final Class modelClass;

	private final ModelCallback callback;

	private final PhpModel cachedModel;

	private final int requestFlag;

	/**
	 * The CacheInfo made by fetchModel; onAfterUIRun sets its duration and enabled flag before
	 * passing it to onSuccess and saving it as the entry's meta.
	 */
	private final CacheInfo resultOptions;

	/**
	 * The caller's CacheInfo, which is null when reached through fetchModelWithCallback; only its
	 * enabled flag is used.
	 */
	private final CacheInfo inputOptions;

	/**
	 * Cache variant: the key passed to fetchModel, used again by Prefs.saveModel to build the
	 * cache key.
	 */
	private final int type;

	
	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	
	PhpModelTask(Class modelClass, ModelCallback callback, PhpModel cachedModel, int requestFlag, CacheInfo resultOptions, CacheInfo inputOptions, int varient) {
		this.modelClass = modelClass;
		this.callback = callback;
		this.cachedModel = cachedModel;
		this.requestFlag = requestFlag;
		this.resultOptions = resultOptions;
		this.inputOptions = inputOptions;
		this.type = varient;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// OVERRIDDEN METHODS

	@Override
	public void onAfterUIRun() {
		// A null result or any non-zero code, including -5 from onThreadRun,
		// calls onFailed.
		if (phpResult == null) {
			// for statistics
			if(modelClass.getName().contains("Goods")){
				StatUploader.endTimedRecord(10033, true);
				UploadReporter.sessionFor(100013)
					.recordParam(100013,
						"end_time", System.currentTimeMillis() / 1000, false);
				UploadReporter.sessionFor(100013)
					.recordParam(100013,
						"ret_code", 1, true);
			}
			
			callback.onFailed();
		} else if (phpResult.resultCode == 0) {
			// for statistics
			if(modelClass.getName().contains("Goods")){
				UploadReporter.sessionFor(100013)
					.recordParam(100013,
						"end_time", System.currentTimeMillis() / 1000, false);
				UploadReporter.sessionFor(100013)
					.recordParam(100013,
						"ret_code", 0, true);
			}
			
			try {
				// A new instance is parsed here; the phpModel from onThreadRun only supplied the
				// request details.
				PhpModel model = (PhpModel) modelClass.newInstance();
				if (model.parse(phpResult.response)) {
					resultOptions.duration = model.getCacheDuration();
					if (inputOptions != null) {
						resultOptions.enabled = inputOptions.enabled;
					}
					callback.onSuccess(model, resultOptions);
					// Saved after onSuccess under getCacheKey(type), so a later fetchModel with
					// the same variant can read it back through loadModelFromCache.
					Prefs.saveModel(model, resultOptions, type);
					
					if(modelClass.getName().contains("Goods")){
						StatUploader.endTimedRecord(10034, true);
					}
				} else {
					// for statistics
					if(modelClass.getName().contains("Goods")){
						StatUploader.endTimedRecord(10033, true);
					}
					
					callback.onFailed();
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onFailed();
				// for statistics
				if(modelClass.getName().contains("Goods")){
					StatUploader.endTimedRecord(10033, true);
				}
			}
		} else {
			// for statistics
			if(modelClass.getName().contains("Goods")){
				StatUploader.endTimedRecord(10033, true);
			}
			
			callback.onFailed();
		}
	}

	@Override
	public void onThreadRun() {
		try {
			phpModel = (PhpModel) modelClass.newInstance();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			phpResult.resultCode = -5;
			return;
		} catch (InstantiationException e) {
			e.printStackTrace();
			phpResult.resultCode = -5;
			return;
		}

		//send request
		post = new PhpRequest();
		post.setTag(phpModel.getTag());
		// TreeMap keeps the parameters ordered by name.
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		callback.fillParams(params, cachedModel);
		
		// Only Goods models pass requestFlag to the request.
		if(modelClass.getName().contains("Goods")){
			post.request(phpResult, phpModel.getApi(), params,
				phpModel.getApiOption(), requestFlag);
		}else {
			post.request(phpResult, phpModel.getApi(), params,
				phpModel.getApiOption());
		}
	}
	
	@Override
	public void onUIBackPressed() {
		if(post != null){
			post.abort();
		}
	}
}
