/*
 * Callback contract for FieldSelectPopup: dismissal, and a newly chosen 1-based field index.
 */
package com.solratro;

public interface FieldSelectListener {
	void onDismiss();
	void onFieldChanged(int newIndex);
}
