/*
 * Handles a tap on a row of the field-selection list. Tapping the row that is already selected
 * only closes the popup. Tapping any other row highlights it, records whether the choice moved up
 * or down a tier, and stores the new index on the popup. It then redraws the list, tells the
 * popup's listener, and posts a FieldSwitchMessage whose handler closes the popup.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;

 class FieldItemClickListener implements AdapterView.OnItemClickListener{

	final FieldSelectPopup popup;

	FieldItemClickListener(FieldSelectPopup popup) {
		this.popup = popup;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// selectedIndex is 1-based and position is 0-based, so row 0 matches selectedIndex 1;
		// moving from 3 to row 0 takes the "smaller tier" branch below.
		if (position == this.popup.selectedIndex - 1) 
		{
			this.popup.close();

		} 
		else 
		{
			view.setBackgroundResource(R.drawable.hall_list_field_selected_bg);

			if (this.popup.selectedIndex > position + 1) 
			{
				StatUploader.addTimedRecord(77017, false, "更换到小级别场次=1");
			}
			else 
			{
				StatUploader.addTimedRecord(77017, false, "更换到大级别场次=1");
			}
			this.popup.selectedIndex = position + 1;
			this.popup.adapter.notifyDataSetInvalidated();
			if (this.popup.listener != null)
			{
				//1、2、3、4
				this.popup.listener.onFieldChanged(this.popup.selectedIndex);
			}
			FieldSwitchMessage message = new FieldSwitchMessage(this, 5613, (Object) null);
			message.post(100);
		}

	}
}
