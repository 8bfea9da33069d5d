/*
 * Collects records while a SAX parser walks the login configuration and writes them to the two
 * login tables once the document ends. startElement sorts each element by its local name into a
 * url list or an xml list, reading attribute h, plus s for urls. endDocument then inserts each
 * list in its own transaction through the helper's database field, under DBHelper._writeLock. That
 * field must be open before parsing ends, as it is after DBHelper.clearLoginTables reopens it.
 */
package com.lanveria.db;

import android.content.ContentValues;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class LoginXmlHandler extends DefaultHandler
{
	/**
	 * Rows are held only in memory until endDocument, so a parse that stops early writes nothing.
	 */
	private ArrayList<LoginUrlRecord> loginUrls = new ArrayList<LoginUrlRecord>();
	private ArrayList<LoginXmlRecord> loginXmls = new ArrayList<LoginXmlRecord>();
	
	final DBHelper helper;
	
	/**
	 * Constructor.
	 */
	LoginXmlHandler(final DBHelper helper) {
		super();
		this.helper = helper;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes)
	{
		// The tests run in this order: a name such as ws goes to the url list, cx goes to the xml
		// list, and wc goes to the url list because the w test comes first. The bare names w, c
		// and nc are skipped, as is any name with neither letter.
		if(localName.contains("w") && !localName.equals("w")) {
			this.addLoginUrl(attributes);
		} else if(localName.contains("c") && !localName.equals("c") && !localName.equals("nc")) {
			this.addLoginXml(attributes);
		}
	}
	
	
	private void addLoginUrl(Attributes attributes) {
		final LoginUrlRecord uelr = new LoginUrlRecord();
		// Attributes.getValue returns null for an absent attribute, so a missing h or s is stored
		// as SQL NULL.
		uelr.setUrl(attributes.getValue("h")); 
		uelr.setStatus(attributes.getValue("s")); 
		this.loginUrls.add(uelr);
	}
	
	private void addLoginXml(Attributes attributes) {
		final LoginXmlRecord uelr = new LoginXmlRecord();
		uelr.setUrl(attributes.getValue("h")); 
		this.loginXmls.add(uelr);
	}
	
	private void saveLoginUrls() throws SAXException {
		synchronized (DBHelper._writeLock) {
			helper.database.beginTransaction();
			try {
				for (LoginUrlRecord rec : this.loginUrls) {
					final ContentValues values = new ContentValues();
					values.put(DbSchema.COL_LOGIN_URL, rec.getUrl());
					values.put(DbSchema.STATUS, rec.getStatus());
					// insertOrThrow turns a failed insert into an exception. That rolls back every
					// url row from this document, and the exception is rethrown as SAXException.
					helper.database.insertOrThrow(DbSchema.TABLE_LOGIN_URL, null, values);
				}
				helper.database.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new SAXException(ex);
			} finally {
				helper.database.endTransaction();
			}
		}
	}
	
	private void saveLoginXmls() throws SAXException {
		synchronized (DBHelper._writeLock) {
			helper.database.beginTransaction();
			try {
				for (LoginXmlRecord loginXml : this.loginXmls) {
					final ContentValues values = new ContentValues();
					values.put(DbSchema.COL_LOGIN_XML, loginXml.getUrl());
					helper.database.insertOrThrow(DbSchema.TABLE_LOGIN_XML, null, values);
				}
				helper.database.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new SAXException(ex);
			} finally {
				helper.database.endTransaction();
			}
		}
	}
	
	@Override
	public void endDocument() throws SAXException
	{
		// The finally makes the xml save run even when the url save threw. If both throw, the
		// caller sees only the second exception.
		try {
			this.saveLoginUrls();
		} finally {
			this.saveLoginXmls();
		}
		super.endDocument();
	}
}
