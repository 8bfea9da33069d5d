/*
 * SAX handler that turns the attributes of each medal element into a MedalRecord. When the
 * document ends, it replaces the stored medals with these records and sets the pulled_medal_xml
 * preference. startDocument must run first because it creates the list and the store that the
 * other callbacks use.
 */
package com.lanveria.common;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.MedalRecord;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class MedalXmlHandler extends DefaultHandler {

	private ArrayList<MedalRecord> medals = null;
	GameDataStore medalDb;

	@Override
	public void startDocument() {
		medals = new ArrayList<MedalRecord>();
		medalDb = new GameDataStore();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Matching on localName depends on a namespace-aware parser, as MedalXmlDownloadTask sets
		// up. A missing numeric attribute makes getIndex return -1 and getValue return null, so
		// Integer.valueOf throws and the parse stops.
		if ("medal".equals(localName)) {
			MedalRecord medal = new MedalRecord();
			int index = attributes.getIndex("mdid");
			medal.flag = Integer.valueOf(attributes.getValue(index));
			index = attributes.getIndex("mdsid");
			medal.seatId = Integer.valueOf(attributes.getValue(index));
			index = attributes.getIndex("mdtype");
			medal.rank = Integer.valueOf(attributes.getValue(index));
			index = attributes.getIndex("mdcount");
			medal.nickname = attributes.getValue(index);
			index = attributes.getIndex("mdlimit1");
			medal.avatar = attributes.getValue(index);
			index = attributes.getIndex("mdlevel");
			medal.score = Integer.valueOf(attributes.getValue(index));
			index = attributes.getIndex("mdname");
			medal.tag = attributes.getValue(index);
			index = attributes.getIndex("mdquality");
			medal.gold = Integer.valueOf(attributes.getValue(index));
			index = attributes.getIndex("mddesc");
			medal.note = attributes.getValue(index);

			// The medal with id 84 takes its description from a string resource instead of the
			// file.
			if (medal.flag == 84) {
				medal.note = LanveriaApp.getApp().getString(R.string.mddesc);
			}

			medals.add(medal);

		}
	}

	@Override
	public void endDocument() {
		// Stored medals are replaced only once the whole document has parsed, so a parse that
		// fails partway keeps them.
		medalDb.clearMedals();
		for (MedalRecord medal : medals) {
			medalDb.insertMedal(medal);
		}
		// Set only after every parsed record has been inserted.
		Prefs.putBoolean("pulled_medal_xml", true);
	}
}
