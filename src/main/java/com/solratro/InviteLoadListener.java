/*
 * Callbacks an invite loader uses to report loaded or empty contact results.
 */
package com.solratro;

public interface InviteLoadListener {
	void onContactsLoaded();
	void onContactsEmpty();
}
