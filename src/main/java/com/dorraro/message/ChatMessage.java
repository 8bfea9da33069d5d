/*
 * One chat line: a speaker label, its text, and the owning RoomState.
 */
package com.dorraro.message;

public class ChatMessage {
    final RoomState roomState;
    public String content;
    public String name;

    public ChatMessage(RoomState roomState) {
        this.roomState = roomState;

    }
}
