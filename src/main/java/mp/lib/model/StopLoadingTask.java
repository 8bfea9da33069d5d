/*
 * Posted to the UI thread to stop the bridge's WebView from loading and to detach both of its
 * clients.
 */
package mp.lib.model;

class StopLoadingTask implements Runnable {
    final Widget.FortumoAndroid bridge;
    
    StopLoadingTask(Widget.FortumoAndroid bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        bridge.webView.stopLoading();
        bridge.webView.setWebChromeClient(null);
        bridge.webView.setWebViewClient(null);
    }
}
