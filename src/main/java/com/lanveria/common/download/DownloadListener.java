/*
 * Callbacks for a download's outcome; ExtractFailMessage and ExtractErrorMessage deliver
 * onExtractFailed.
 */
package com.lanveria.common.download;

public interface DownloadListener
{
    public abstract void onDownloadFinished();

    public abstract void onDownloadError(String url, int retryCount, int requestId);

    public abstract void onProgress(String url, int percent);
    
    public abstract void onExtractFailed();
}
