package com.w3i.advertiser;

/**
 * Listener that allows W3iConnect to communicate back to where the
 * W3iConnect instance was created. In order to set the listener, use:
 * <blockquote>
 * 
 * <pre class="prettyprint">
 *         W3iConnect w3i = null;
 *         w3i = new W3iConnect(this).setW3iAdvertiser( this );
 * </pre>
 * 
 * </blockquote>
 * 
 */
public interface W3iAdvertiser {

	/**
	 * Called when an operation has completed.
	 * 
	 * @param complete
	 *            - the completion result of the operation.
	 * 
	 */
	public void onActionComplete(final Boolean complete);
}
