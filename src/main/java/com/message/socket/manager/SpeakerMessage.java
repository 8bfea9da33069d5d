/*
 * Pairs a speaker name with message content, both empty by default.
 */
package com.message.socket.manager;

public class SpeakerMessage {
	public String	name	= "";
	public String	content	= "";

	public SpeakerMessage() {

	}

	public SpeakerMessage(String name, String content) {
		this.name = name;
		this.content = content;
	}
}
