/*
 * Collects game data from a SAX parse of an XML document and writes it out once the document ends.
 * As elements start, startElement sends exp, ext and interactive attributes to parse methods that
 * fill four in-memory lists. endDocument then flushes each list in turn: three go into database
 * tables under DBHelper's write lock and the interactive entries go into Prefs. Nothing is stored
 * until the parse reaches the end of the document.
 */
package com.lanveria.db;

import android.content.ContentValues;

import com.lanveria.common.utils.Prefs;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class GameDataHandler extends DefaultHandler {

	final DBHelper dbHelper;
	
	/**
	 * These buffers live only as long as one handler, so each parse needs a fresh GameDataHandler
	 * or entries would be saved twice.
	 */
	private ArrayList<ExpLevel> exps=new ArrayList<ExpLevel>();
	private ArrayList<String> waitTips=new ArrayList<String>();
	private ArrayList<ExtInfo> exts=new ArrayList<ExtInfo>();
	private ArrayList<String[]> interactives = new ArrayList<String[]>();
	
	GameDataHandler(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	private void parseExpLevel(Attributes atts) {
		ExpLevel expLevel=new ExpLevel();
		expLevel.setLid(atts.getValue("lid"));
		expLevel.setExp(atts.getValue("exp"));
		expLevel.setDesc(atts.getValue("desc"));
		exps.add(expLevel);
	}

	private void parseExt(Attributes atts) {
		String eicate = atts.getValue("eicate");
		// Only categories "3" and "6" become wait tips; an ext with no eicate attribute is
		// skipped, and a missing eititle adds a null tip.
		if (eicate != null && (eicate.equals("3") || eicate.equals("6"))) {
			waitTips.add(atts.getValue("eititle"));
		}

	}
	
	private void parseExtInfo(Attributes atts) {
		ExtInfo info = new ExtInfo();
		info.setTitle(atts.getValue("eititle"));
		info.setCategory(atts.getValue("eicate"));
		exts.add(info);
	}
	
	private void parseInteractive(Attributes atts) {
		String key = atts.getValue("key");
		String val = atts.getValue("val");
		String faceID = atts.getValue("faceID");
		// The array order is key, val, faceID, and saveInteractives reads the values back by those
		// indexes.
		interactives.add(new String[]{key,val,faceID});
	}
	
	private void saveExpLevels() {
		// Each list is saved in its own transaction under the shared write lock. If any insert
		// throws, the exception is printed and endTransaction runs without
		// setTransactionSuccessful, so that whole list rolls back while the later lists are still
		// saved.
		synchronized (dbHelper._writeLock) {
			dbHelper.database.beginTransaction();
			try {
				for (ExpLevel expLevel : exps) {
					ContentValues values = new ContentValues();
					values.put("explevel_lid", expLevel.getLid());
					values.put("explevel_exp", expLevel.getExp());
					values.put("explevel_desc", expLevel.getDesc());
					dbHelper.database.insertOrThrow("exp_level_table", null,
							values);
				}
				dbHelper.database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.database.endTransaction();
			}
		}
	}
	
	private void saveWaitingTips() {
		synchronized (dbHelper._writeLock) {
			dbHelper.database.beginTransaction();
			try {
				for (String tip : waitTips) {
					ContentValues values = new ContentValues();
					values.put("waittingtips", tip);
					dbHelper.database.insertOrThrow("waittingtips_table", null,
							values);
				}
				dbHelper.database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.database.endTransaction();
			}
		}
	}
	
	private void saveExtInfos() {
		synchronized (dbHelper._writeLock) {
			dbHelper.database.beginTransaction();
			try {
				for (ExtInfo info : exts) {
					ContentValues values = new ContentValues();
					values.put("ext_eititle", info.getTitle());
					values.put("ext_eicate", info.getCategory());
					dbHelper.database.insertOrThrow("ext_table", null,
							values);
				}
				dbHelper.database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbHelper.database.endTransaction();
			}
		}
	}
	
	private void saveInteractives() {
		synchronized (dbHelper._writeLock) {
			for(String[] arr:interactives){
				// The stored value is faceID, then "*", then val. For example, key "a", val "hi"
				// and faceID "3" are saved as "3*hi" under "interactivea". A repeated key
				// overwrites the earlier value.
				Prefs.putString("interactive"+arr[0], arr[2]+"*"+arr[1]);
			}
		}
	}
	
	/**
	 * This runs only when the parser reaches the end of the document, so a parse that fails part
	 * way saves none of the collected data.
	 */
	public void endDocument() throws SAXException {
		saveExpLevels();
		saveWaitingTips();
		saveExtInfos();
		saveInteractives();
		super.endDocument();
	}
	
	public void startElement(String nsURI, String strName, String tagName,
			Attributes atts) {

		if (strName.equals("exp")) {
			parseExpLevel(atts);
		} else if (strName.equals("ext")) {
			parseExt(atts);
		}else if ("interactive".equals(strName)){
			parseInteractive(atts);
		}
		// This check sits outside the if-else chain, so it sees every ext element. Because
		// parseExt keeps only "3" and "6", an ext element goes into at most one of waitTips and
		// exts.
		if (strName.equals("ext")
				&& "5".equals(atts.getValue("eicate"))) {
			parseExtInfo(atts);
		}
	}
}
