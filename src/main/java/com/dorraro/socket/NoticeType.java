package com.dorraro.socket;

/**
 * Kinds of table notices (USER_NOTICEALL, sent with CommandSender.sendNotice and relayed by the
 * server to every seat): the payload's format depends on the kind.
 */
public enum NoticeType {
	Expression(3), AddFriend(4), InteractiveProps(6), BanInteractive(7), GuessHandCardRemind(8);

	private final int value;

	NoticeType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
