/*
 * Reads the device's phone contacts into the share window's contactInfoList, then attaches a new
 * ContactListAdapter to the window's contact list. onThreadRun does the query and appends one map
 * per row, and onAfterUIRun builds the adapter from the list it filled.
 */
package com.solratro;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.lanveria.common.BackgroundTask;

import java.util.HashMap;
import java.util.Map;

class LoadContactsTask extends BackgroundTask {
	final ShareWindow owner;

	LoadContactsTask(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void onAfterUIRun() {
		owner.selectFirstContact();
		owner.contactAdapter = new ContactListAdapter(owner);
		owner.contactList.setAdapter(owner.contactAdapter);
		owner.refreshEmptyView();
	}

	@Override
	public void onThreadRun() {
		owner.resolver = owner.context.getContentResolver();
		// Queries phone data rows sorted by display name, so a contact with several numbers yields
		// one row per number. A null cursor leaves the list unchanged.
		Cursor cursor = owner.resolver.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, "display_name");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String mobile = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				String id = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

				Map<String, String> contactMap = new HashMap<String, String>();
				contactMap.put("name", name);
				contactMap.put("mobile", mobile);
				// Every contact starts unselected; the value is the string "false", not a boolean.
				contactMap.put("choose", "false");
				contactMap.put("id", id);

				owner.contactInfoList.add(contactMap);
			}
			cursor.close();
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
