/*
 * Keeps the client's single table-and-room state: seat numbers, bet limits, timers, flags, the
 * friend id list and two static chat buffers. getInstance builds the one instance lazily. Its
 * constructor resets fields and then calls init, which loads friend ids from GameDataStore and
 * sets the escalating wait steps. Chat lines go into a recent list, which addSystemMessage keeps
 * at ten and copyRecentInto hands out reversed, and a history list, which addTimestampedMessage
 * keeps at 51; each list has its own lock. Seat numbers are mapped between stored and on-screen
 * positions by convertSeat and convertSeatBack plus the offset applied in resolveSeat and
 * resolveSeatBack. clear resets hand-level fields, while clearAll also wipes room identity,
 * history, friends and the wait steps.
 */
package com.dorraro.message;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.db.FriendRecord;
import com.lanveria.db.GameDataStore;
import com.lanveria.message.MessageManager;
import com.dorraro.config.ChipFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class RoomState {
    public  boolean extraEnabled = true;
    /**
     * Zero-length arrays used only as monitors; each static list has its own, so history and
     * recent lines never block each other.
     */
    private static byte[] historyLock = new byte[0];
    /**
     * Static, so every RoomState shares the same lines; stored oldest first.
     */
    private static LinkedList<ChatMessage> historyList = new LinkedList<ChatMessage>();

    private static byte[] recentLock = new byte[0];
    /**
     * System lines, oldest first, under recentLock.
     */
    private static List<ChatMessage> recentList = new LinkedList<ChatMessage>();
    private String   lastMessage;

    /**
     * Friend user ids; every read and write goes through friendLock, and init replaces this list
     * with the one read from GameDataStore.
     */
    public ArrayList<Integer> friendIds;
    private byte[] friendLock;
    private static RoomState instance;
    public int extraValue;
    private int roomId;
    private String roomCode;
    private String roomCodeAlt;
    private boolean active;
    private boolean enabled;
    private boolean flagX;
    public int badgeCount;
    private long lastRequestTime;
    private long lastInviteTime;
    private int zoneA;
    private int zoneB;
    private boolean ready;
    private int stateA;
    /**
     * Local player's seat number; setSeatState, resolveSeat and the seat-id getters all read it.
     */
    private int stateB;
    private int buttonState;
    private int stateC;
    private int counterA;
    private int counterB;
    /**
     * Shared by getHitCount, getServerTime and getCallAmount, so a write through any of their
     * setters changes all three.
     */
    private long hitCount;
    /**
     * Also serves as the minimum raise value.
     */
    private long lastSyncTime;
    /**
     * Also serves as the maximum raise value.
     */
    private long lastPingTime;
    private int slotX;
    private int slotY;
    /**
     * Rotation that resolveSeat adds to a converted seat; setSeatState sets it to 5 minus the
     * converted own seat.
     */
    private int offset;
    private boolean visible;
    /**
     * Compared with 5 to pick the landscape seat layout; setSeatState mirrors it into
     * MessageManager.
     */
    private int seatState;
    private int pendingRequests;
    private long lastSendTime;
    /**
     * Time in ms of tryAcquireFriendSlot's last success.
     */
    private long lastFriendTime;
    /**
     * Per-turn seconds for getRoundTime, where 0 means the default of 20; setPaused resets it.
     */
    private int ticks;
    private boolean hidden;
    private int levelA;
    private String roomTitle;
    private boolean paused;
    /**
     * Start of the current wait in ms; 0 means not started, and the next isFriendTimeoutReady call
     * starts it.
     */
    private long requestStartTime;
    /**
     * Seconds added to the elapsed wait before comparing with a step.
     */
    private long requestOffset;
    /**
     * Wait thresholds in seconds, consumed from the front by resetTimeout; the list is also its
     * own lock.
     */
    private ArrayList<Integer> timeoutSteps;
    private int levelB;
    private String statusText;
    public long extraTime = 0L;
    public int extraCount = 0;
    public boolean extraFlag = true;
    public long extraStamp = 0L;
    /**
     * Also returned by getPlayerCount.
     */
    private int capacity;
    public long extraLimit = 0L;
    public boolean extraOpen = false;
    public boolean extraReady = false;
    private int maxFriends;
    private boolean inviteOpen;
    private String pendingText;
    private int countC;
    private int countD;
    private int countE;

    /**
     * Appends the recent lines and then reverses the whole target, so entries the target already
     * held are reversed too. Example: target [x] and recent [a, b] give [x, a, b] and then [b, a,
     * x]. With an empty target the result is newest first.
     */
    public static void copyRecentInto(List<ChatMessage> list) {
        synchronized (recentLock) {
            for (int i = 0; i < recentList.size(); i++) {
                list.add(recentList.get(i));
            }
            Collections.reverse(list);
        }
    }
    public static void clearRecent() {
        synchronized (recentLock) {
            if (recentList != null) {
                recentList.clear();
            }
        }
    }
    /**
     * Drops only the oldest entry, and only when more than 50 are held. A list of 53 therefore
     * shrinks only to 52. Because addTimestampedMessage calls this before each add, that path tops
     * out at 51.
     */
    public static void trimHistory() {
        synchronized (historyLock) {
            if (historyList.size() > 50) {
                historyList.remove(0);
            }
        }
    }

    public static void clearHistory() {
        synchronized (historyLock) {
            historyList.clear();
        }
    }
    /**
     * Private, so only getInstance creates it. init runs last; it replaces the empty friendIds set
     * here with the stored list and fills timeoutSteps.
     */
    private RoomState() {
        this.roomCode = "";
        this.roomCodeAlt = "";
        this.active = false;
        this.enabled = false;
        this.flagX = false;
        this.badgeCount = 0;
        this.lastRequestTime = 0L;
        this.lastInviteTime = 0L;
        this.ready = false;
        this.stateA = 0;
        this.stateB = 0;
        this.buttonState = 0;
        this.stateC = 0;
        this.counterA = 0;
        this.counterB = 0;
        this.hitCount = 0L;
        this.lastSyncTime = 0L;
        this.lastPingTime = 0L;
        this.offset = 0;
        this.visible = true;
        this.seatState = 0;
        this.lastSendTime = 0L;
        this.lastFriendTime = 0L;
        this.ticks = 0;
        this.hidden = false;
        this.levelA = 0;
        this.paused = false;
        this.requestStartTime = 0L;
        this.requestOffset = 0L;
        this.timeoutSteps = null;
        this.levelB = 0;
        this.statusText = "";
        this.extraTime = 0L;
        this.extraCount = 0;
        this.extraFlag = true;
        this.extraStamp = 0L;
        this.capacity = 0;
        this.extraLimit = 0L;
        this.extraOpen = false;
        this.extraReady = false;
        this.maxFriends = 0;
        this.inviteOpen = false;
        this.pendingText = "";
        this.countC = 0;
        this.countD = 0;
        this.countE = 0;
        this.lastMessage = "";
        this.extraEnabled = true;
        this.friendIds = new ArrayList<Integer>();
        this.friendLock = new byte[0];
        init();
    }

    /**
     * Creates the instance on first use, which also reads friends from the database through init.
     */
    public static RoomState getInstance() {
        if (instance == null) instance = new RoomState();
        return instance;
    }

    /**
     * Removes the oldest recent line once more than nine are held, so the following add brings the
     * count back to ten. removeRecentAt takes recentLock again, which Java permits because this
     * thread already holds it.
     */
    private void trimRecentList() {
        synchronized (recentLock) {
            if (recentList.size() > 9) {
                removeRecentAt(0);
            }
        }
    }

    /**
     * Appends without trimming; only addTimestampedMessage trims first.
     */
    public static void addHistory(ChatMessage chatHistory) {
        synchronized(historyLock) {
            historyList.add(chatHistory);
        }
    }
    /**
     * Appends in stored order, oldest first, and does not clear the target.
     */
    public static void copyHistoryInto(LinkedList<ChatMessage> list) {
        synchronized(historyLock) {
            for (int i = 0; i < historyList.size(); i++) {
                list.add(historyList.get(i));
            }
        }
    }
    public static void addRecent(ChatMessage chatRecent) {
        synchronized(recentLock) {
            recentList.add(chatRecent);

        }
    }
    /**
     * An index outside the list makes LinkedList throw IndexOutOfBoundsException.
     */
    public static void removeHistoryAt(int i) {
        synchronized(historyLock) {
            historyList.remove(i);
        }
    }
    public static void removeRecentAt(int i) {
        synchronized(recentLock) {
            recentList.remove(i);
        }
    }
    public int getSlotX() {
        return slotX;
    }
    public int getSlotY() {
        return slotY;
    }
    /**
     * Builds the label from AM/PM text, the hour, a two-digit minute, a closing bracket, the code
     * and a full-width colon; the message becomes the content. Calendar.HOUR runs from 0 to 11, so
     * 12:05 PM shows as the pm text followed by 0:05.
     */
    public void addTimestampedMessage(String code, String message) {
        trimHistory();
        Calendar calendar = Calendar.getInstance();
        StringBuffer stringBuffer = new StringBuffer();
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            // The text comes from string resources; the else-if covers the only other AM_PM value.
            stringBuffer.append(LanveriaApp.getInstance().getResources().getString(R.string.am));
        } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
            stringBuffer.append(LanveriaApp.getInstance().getResources().getString(R.string.pm));
        }

        // Minutes below 10 get a leading zero, so 7 becomes 07; the hour is not padded.
        String min = calendar.get(Calendar.MINUTE)+"";
        if (calendar.get(Calendar.MINUTE) < 10) {
            min = "0" + calendar.get(Calendar.MINUTE);
        }
        stringBuffer.append(calendar.get(Calendar.HOUR) + ":" + min + "]" + " " + code+"：");
        ChatMessage message2 = new ChatMessage(this);
        message2.name = stringBuffer.toString();
        message2.content = message;
        addHistory(message2);
    }
    public int getRoomId() {
        return roomId;
    }

    /**
     * Stores t1 as the name and t2 followed by the 24-hour time in brackets, e.g. text [14:05].
     * Android's kk pattern runs from 1 to 24, so midnight shows as 24.
     */
    public void addSystemMessage(String t1, String t2) {
        trimRecentList();
        ChatMessage message = new ChatMessage(this);
        message.name = t1;
        message.content = t2 + " [" + android.text.format.DateFormat.format("kk:mm", System.currentTimeMillis()) + "]";
        addRecent(message);
    }
    public int getCapacity() {
        return capacity;
    }
    /**
     * True while seatState does not exceed SeatManager's player count, including when they are
     * equal.
     */
    public boolean canEnterSeat() {
        return getSeatState() <= SeatManager.getInstance().getPlayerCount();
    }
    public int getMaxFriends() {
        return maxFriends;
    }
    public String getStatusText() {
        return statusText;
    }
    public int getLevelB() {
        return levelB;
    }
    public boolean isHidden() {
        return hidden;
    }
    public void clearFriends() {
        synchronized (friendLock) {
            friendIds.clear();
        }
    }

    /**
     * Allows additions until more than 50 ids are held, so a list of exactly 50 still returns
     * true. addFriend does not consult this.
     */
    public boolean canAddFriend() {
        synchronized (friendLock) {
            if (friendIds.size() > 50)
                return false;
            else
                return true;
        }
    }
    public int getPendingRequests() {
        return pendingRequests;
    }
    public boolean isActive() {
        return active;
    }
    public boolean isEnabled() {
        return enabled;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }
    public long getLastInviteTime() {
        return lastInviteTime;
    }
    public int getStateA() {
        return stateA;
    }
    public int getStateC() {
        return stateC;
    }
    public int getStateB() {
        return stateB;
    }
    public long getHitCount() {
        return hitCount;
    }
    public long getLastSyncTime() {
        return lastSyncTime;
    }
    public long getLastPingTime() {
        return lastPingTime;
    }
    public int getOffset() {
        return offset;
    }

    public boolean isVisible() {
        return visible;
    }
    public String getRoomTitle() {
        return roomTitle;
    }
    public boolean isReady() {
        return ready;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomCodeAlt() {
        return roomCodeAlt;
    }

    public boolean isPaused() {
        return paused;
    }
    public int getTicks() {
        return ticks;
    }
    /**
     * Compares seconds waited plus requestOffset with the first remaining step. Returns false when
     * disabled, when there are no steps, or on the first call after a reset to 0. Example: started
     * 250 s ago with offset 60 against a step of 300 gives 310, so true.
     */
    public boolean isFriendTimeoutReady() {
        if (this.enabled == false)
            return false;
        if (this.timeoutSteps == null)
            return false;
        int total = 0;
        int step = 0;
        // The list is also locked by resetTimeout and clearAll, so the step read here cannot
        // interleave with their removals.
        synchronized (this.timeoutSteps) {
            if (this.timeoutSteps.size() == 0)
                return false;
            step = this.timeoutSteps.get(0);
        }
        long now = new Date().getTime();
        // the first call only starts the timer
        if (this.requestStartTime == 0L) {
            this.requestStartTime = now;
            return false;
        } else {
            // Integer division drops partial seconds before the offset is added.
            total = (int) (((now - this.requestStartTime) / 1000L) + this.requestOffset);
        }
        return total >= step;
    }

    /**
     * True once a full minute has passed since setLastSendTime; with lastSendTime still 0 it is
     * true at once.
     */
    public boolean isSendCooldownOver() {
        return System.currentTimeMillis() - this.lastSendTime >= 60000L;
    }
    /**
     * Succeeds at most once every 10 seconds and records the time only on success, so a denied
     * call does not extend the window. Logging happens only in test mode.
     */
    public boolean tryAcquireFriendSlot() {
        long now = System.currentTimeMillis();
        if (now - this.lastFriendTime < 10000L) {
            if (LanveriaApp.getInstance().isTestMode()) {
                AppLog.logDebugTag("Friend", "不能被加牌友");
            }
            return false;
        } else {
            this.lastFriendTime = now;
            if (LanveriaApp.getInstance().isTestMode()) {
                AppLog.logDebugTag("Friend", "能被加牌友");
            }
            return true;
        }
    }

    public String getPendingText() {
        return this.pendingText;
    }

    public int getCountD() {
        return this.countD;
    }

    public int getCountE() {
        return this.countE;
    }

    public int getCounterB() {
        return this.counterB;
    }

    public int getCounterA() {
        return this.counterA;
    }

    public int getCountC() {
        return this.countC;
    }
    public boolean isInviteOpen() {
        return this.inviteOpen;
    }
    public String getLastMessage() {
        return this.lastMessage;
    }
    public int getLevelA() {
        return this.levelA;
    }
    public long getServerTime() {
        return this.hitCount;
    }

    /**
     * Restarts the wait now with the given offset in seconds and drops the first step, so the next
     * check uses the following threshold (5, 15, 30, 60, 90 and then 120 minutes). Once every step
     * is used, isFriendTimeoutReady stays false until init refills the list.
     */
    public void resetTimeout(int multiplier, int offset) {
        this.requestStartTime = new Date().getTime();
        this.requestOffset = offset;
        if ((this.timeoutSteps != null) && (this.timeoutSteps.size() > 0)) {

            synchronized (this.timeoutSteps) {
                this.timeoutSteps.remove(0);
            }
        }
    }


    public void setFlagX(boolean flag) {
        this.flagX = flag;
    }

    public void setLastRequestTime(long time) {
        this.lastRequestTime = time;
    }

    public void setLastInviteTime(long t) {
        this.lastInviteTime = t;
    }

    public void setHitCount(long count) {
        this.hitCount = count;
    }

    public void setLastSyncTime(long time) {
        this.lastSyncTime = time;
    }

    public void setLastPingTime(long time) {
        this.lastPingTime = time;
    }

    public void setLastSendTime(long time) {
        this.lastSendTime = time;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Resetting ticks makes getRoundTime fall back to 20 seconds.
     */
    public void setPaused(boolean paused) {
        this.ticks = 0;
        this.paused = paused;
    }

    public void setInviteOpen(boolean open) {
        this.inviteOpen = open;
    }

    public void setServerTime(long time) {
        this.hitCount = time;
    }

    /**
     * Resets hand-level state. It keeps the room id and codes, stateA, the seat mapping (offset
     * and seatState), friends, history, requestOffset and the remaining wait steps.
     */
    public void clear() {
        this.active = false;
        this.enabled = false;
        this.stateB = 0;
        this.buttonState = 0;
        this.stateC = 0;
        this.flagX = false;
        this.hitCount = 0L;
        this.lastSyncTime = 0L;
        this.lastPingTime = 0L;
        this.ready = false;
        this.ticks = 0;
        this.requestStartTime = 0L;
        this.inviteOpen = false;
        this.countD = 0;
        this.countE = 0;
        this.countC = 0;
        this.counterA = 0;
        this.counterB = 0;
    }

    /**
     * Resets room identity as well as hand state. It empties history and friends in memory only,
     * leaving the database rows, and does not touch the recent list. The wait steps are cleared
     * but not refilled, so isFriendTimeoutReady returns false until init runs. Fields declared
     * after isFlagX, such as buy-in limits, cards and roundOver, are not reset here.
     */
    public void clearAll() {
        this.lastMessage = "";
        this.roomTitle = "";
        this.pendingRequests = 0;
        this.roomId = 0;
        this.roomCode = "";
        this.roomCodeAlt = "";
        this.active = false;
        this.enabled = false;
        this.flagX = false;
        this.lastRequestTime = 0L;
        this.lastInviteTime = 0L;
        this.zoneA = 0;
        this.zoneB = 0;
        this.ready = false;
        this.stateA = 0;
        this.stateB = 0;
        this.buttonState = 0;
        this.stateC = 0;
        this.counterA = 0;
        this.counterB = 0;
        this.hitCount = 0L;
        this.lastSyncTime = 0L;
        this.lastPingTime = 0L;
        this.slotX = 0;
        this.slotY = 0;
        this.offset = 0;
        this.visible = true;
        this.seatState = 0;
        this.levelA = 0;
        this.lastSendTime = 0L;
        this.lastFriendTime = 0L;
        this.ticks = 0;
        this.paused = false;
        this.requestStartTime = 0L;
        this.requestOffset = 0L;
        if (this.timeoutSteps != null)
            synchronized (this.timeoutSteps) {
                this.timeoutSteps.clear();
            }
        this.pendingText = "";
        this.inviteOpen = false;
        this.countD = 0;
        this.countE = 0;
        this.countC = 0;
        clearHistory();
        clearFriends();
        this.capacity = 0;
    }
    /**
     * Ids already present are skipped; only a new id is added and, when writeDb is true, written
     * to the database. The 50-id limit from canAddFriend is not applied here.
     */
    public void addFriend(int id, int flag, boolean writeDb) {
        if (!containsFriend(id)) {
            synchronized (this.friendLock) {
                this.friendIds.add(Integer.valueOf(id));
            }

            if (writeDb) {
                GameDataStore store = new GameDataStore();
                store.insertFriend(new FriendRecord(id, flag));
            }
        }
    }

    public int getButtonState() {
        return this.buttonState;
    }

    /**
     * Also recomputes offset so that the local seat lands at position 5. Example: in portrait,
     * stateB 2 gives offset 3, and stateB 0 gives 5.
     */
    public void setSeatState(int state) {
        this.seatState = state;
        // Must come before convertSeat, which reads MessageManager's seatState; otherwise the
        // offset would be computed with the old layout.
        MessageManager.getInstance().setSeatState(state);
        setOffset(5 - convertSeat(stateB));
    }

    public void setZoneA(int zoneA) {
        this.zoneA = zoneA;
    }

    public void setZoneB(int zoneB) {
        this.zoneB = zoneB;
    }

    public void setSlotX(int slotX) {
        this.slotX = slotX;
    }

    public void setSlotY(int slotY) {
        this.slotY = slotY;
    }

    public void setStatusText(String s) {
        this.statusText = s;
    }

    public void setRoomTitle(String title) {
        this.roomTitle = title;
    }

    public void setRoomCode(String code) {
        this.roomCode = code;
    }

    public void setRoomCodeAlt(String code) {
        this.roomCodeAlt = code;
    }

    public void setPendingText(String s) {
        this.pendingText = s;
    }

    public void setLastMessage(String code) {
        this.lastMessage = code;
    }

    /**
     * Called from the constructor; calling it again reloads friends from the database and restores
     * all six wait steps.
     */
    public void init() {
        GameDataStore store = new GameDataStore();
        this.friendIds = store.getAllFriendIds();


        if (LanveriaApp.getInstance().isTestMode())
            AppLog.logDebugTag("DEBUG", "牌友个数" + friendIds.size());
        // waiting times in seconds
        this.timeoutSteps = new ArrayList<Integer>();
        this.timeoutSteps.add(Integer.valueOf(5 * 60));
        this.timeoutSteps.add(Integer.valueOf(15 * 60));
        this.timeoutSteps.add(Integer.valueOf(30 * 60));
        this.timeoutSteps.add(Integer.valueOf(60 * 60));
        this.timeoutSteps.add(Integer.valueOf(90 * 60));
        this.timeoutSteps.add(Integer.valueOf(120 * 60));
    }
    /**
     * Integer.valueOf makes contains compare by value.
     */
    public boolean containsFriend(int code) {
        synchronized (this.friendLock) {
            return friendIds.contains(Integer.valueOf(code));
        }
    }
    /**
     * Removal uses the Integer object because remove(int) would delete by index instead of by id.
     * The database delete runs outside the lock and only when the id was held.
     */
    public void removeFriend(int code) {
        boolean result = false;
        synchronized (this.friendLock) {
            if (friendIds.contains(Integer.valueOf(code))) {
                friendIds.remove(Integer.valueOf(code));
                result = true;
            }
        }
        if (result) {
            GameDataStore store = new GameDataStore();
            store.deleteFriend(code);
        }
    }
    public void setPendingRequests(int requests) {
        this.pendingRequests = requests;
    }
    public void setStateA(int stateA) {
        this.stateA = stateA;
    }

    public void setButtonState(int buttonState) {
        this.buttonState = buttonState;
    }

    public void setStateC(int stateC) {
        this.stateC = stateC;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Maps a seat to a screen position only when MessageManager's seatState is 5 and the app is in
     * landscape; otherwise it returns n unchanged. In that layout 6 maps to 7 and 3 to 1, and
     * values outside 1 to 9 give 1.
     */
    public int convertSeat(int n) {
        int r = 1;
        if (MessageManager.getInstance().getSeatState() == 5 && LanveriaApp.getInstance().isLandscapeMode()) {
            switch (n) {
                case 1:
                    r = 2;
                    break;
                case 2:
                    r = 4;
                    break;
                case 3:
                    r = 1;
                    break;
                case 4:
                    r = 3;
                    break;
                case 5:
                    r = 5;
                    break;
                case 6:
                    r = 7;
                    break;
                case 7:
                    r = 9;
                    break;
                case 8:
                    r = 6;
                    break;
                case 9:
                    r = 8;
                    break;
            }
        } else {
            r = n;
        }
        return r;
    }

    /**
     * Like convertSeat but ignores orientation. With seatState 5 it maps 3 to 7 onto 1, 3, 5, 7
     * and 9, and any other input gives 1.
     */
    public int convertSeatAlt(int n) {
        int result = 1;
        if (MessageManager.getInstance().getSeatState() == 5) {
            switch (n) {
                case 3:
                    result = 1;
                    break;
                case 4:
                    result = 3;
                    break;
                case 5:
                    result = 5;
                    break;
                case 6:
                    result = 7;
                    break;
                case 7:
                    result = 9;
                    break;
            }

        } else {
            result = n;
        }
        return result;
    }

    /**
     * Maps odd screen positions back, using this instance's seatState rather than
     * MessageManager's. In the landscape layout any other position gives -1; for example, 7
     * returns 6, which convertSeat sends to 7.
     */
    public int convertSeatBack(int n) {
        int r = -1;
        if ((getSeatState() == 5) && LanveriaApp.getInstance().isLandscapeMode()) {
            switch (n) {
                case 1:
                    r = 3;
                    break;
                case 3:
                    r = 4;
                    break;
                case 5:
                    r = 5;
                    break;
                case 7:
                    r = 6;
                    break;
                case 9:
                    r = 7;
                    break;
            }

        } else {
            r = n;
        }
        return r;
    }

    // shifts a seat by the current offset, wrapping around the nine seats
    public int resolveSeat(int n) {

        // Returns 0 for seats outside 1 to 9. When enabled, it adds offset to the converted seat
        // and wraps by 9, moving one extra step in the landscape layout. Example, portrait with
        // offset 3: seat 8 gives 11, which wraps to 2. With offset -2, seat 1 gives -1, which
        // wraps to 8.
        int o = 0;
        if ((n >= 1) && (n <= 9)) {
            if (isEnabled()) {
                if (offset > 0) {
                    if ((getInstance().convertSeat(n) + offset) <= 9) {
                        o = getInstance().convertSeat(n) + offset;
                    } else {
                        o = getInstance().convertSeat(n) + offset - 9;
                        if ((getSeatState() == 5) && LanveriaApp.getInstance().isLandscapeMode()) {
                            o--;
                        }
                    }
                } else {
                    if ((getInstance().convertSeat(n) + offset) > 0) {
                        o = getInstance().convertSeat(n) + offset;
                    } else {
                        o = getInstance().convertSeat(n) + 9 + offset;
                        if ((getSeatState() == 5) && LanveriaApp.getInstance().isLandscapeMode()) {
                            o++;
                        }
                    }
                }
            } else {
                o = convertSeat(n);
            }
        }
        return o;
    }

    // reverses resolveSeat
    public int resolveSeatBack(int n) {
        // Undoes resolveSeat by subtracting offset, wrapping by 9 and mapping through
        // convertSeatBack. When disabled, n is returned without passing through convertSeatBack.
        // Example, portrait with offset 3: 2 minus 3 plus 9 gives 8, matching resolveSeat(8) = 2.
        if (isEnabled()) {
            if (offset > 0) {
                if ((n - offset) > 0) {
                    n -= offset;
                } else {
                    n = n - offset + 9;
                    if ((getSeatState() == 5) && LanveriaApp.getInstance().isLandscapeMode()) {
                        n++;
                    }
                }
            } else {
                if ((n - offset) < 10) {
                    n -= offset;
                } else {
                    n = n - offset - 9;
                    if ((getSeatState() == 5) && LanveriaApp.getInstance().isLandscapeMode()) {
                        n--;
                    }
                }
            }
            n = convertSeatBack(n);
        }
        return n;
    }
    public void setTicks(int ticks) {
        this.ticks = ticks;
    }

    public void setCountD(int cd) {
        this.countD = cd;
    }

    public void setCountE(int e) {
        this.countE = e;
    }

    public void setCounterB(int b) {
        this.counterB = b;
    }

    public void setCounterA(int a) {
        this.counterA = a;
    }

    public void setCountC(int c) {
        this.countC = c;
    }

    public void setLevelA(int levelA) {
        this.levelA = levelA;
    }

    /**
     * Also refreshes both display codes. The alternate code uses twice the id, widened to long
     * before doubling so a large id cannot overflow int.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
        this.roomCode = ChipFormatter.formatAbbreviated(roomId);
        this.roomCodeAlt = ChipFormatter.formatAbbreviated(roomId * 2L);
    }

    public void setStateB(int stateB) {
        this.stateB = stateB;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setMaxFriends(int maxFriends) {
        this.maxFriends = maxFriends;
    }

    public void setLevelB(int levelB) {
        this.levelB = levelB;
    }

    public int getSeatState() {
        return seatState;
    }
    public int getZoneA() {
        return zoneA;
    }
    public int getZoneB() {
        return zoneB;
    }
    public boolean isFlagX() {
        return flagX;
    }

    /**
     * Fields from here to the end of the class are left untouched by both clear and clearAll.
     */
    public int roomLevel;
    public int roomCategory;
    public int roomMode;
    public int watchMode;
    public int hintOpen;
    public int lowZoneFlag;
    public long startChips;
    public long pendingBet;
    public long pendingChips;
    public long myChipsSnapshot;
    public boolean scrollTextDone;
    public boolean canBuyIn;
    public boolean billboardMode;
    public boolean sitGuidePending;
    private long minBuyIn;
    private long maxBuyIn;
    private int buttonMode;
    private int pressedArea;
    private int menuMode;
    private int cardType;
    private int standFlag;
    private int rewardState;
    private int inningId;
    private int dragX;
    private int dragY;
    private boolean dealing;
    private boolean boxCounting;
    private String goldBoxText = "";
    private int activeSeat;
    private int actionSeat;
    private int handCard1;
    private int handCard2;
    private boolean won;
    private boolean roundOver = true;
    private int roomType;
    private int addChipHint;
    private String roomKey = "";
    private int privateRoomType;
    private long carryChips;
    private long baseChips;

    /**
     * roomId doubles as the blind. getSmallBlind returns it too and getBetUnit returns twice it,
     * while setBlind goes through setRoomId so the codes follow.
     */
    public int getBlind() {
        return roomId;
    }

    public void setBlind(int blind) {
        setRoomId(blind);
    }

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public void setMinBuyIn(long minBuyIn) {
        this.minBuyIn = minBuyIn;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public void setMaxBuyIn(long maxBuyIn) {
        this.maxBuyIn = maxBuyIn;
    }

    /** What the local player must put in to call; set when his turn starts. */
    public long getCallAmount() {
        return hitCount;
    }

    /**
     * Writes the same field as setHitCount and setServerTime.
     */
    public void setCallAmount(long callAmount) {
        this.hitCount = callAmount;
    }

    /**
     * Because the raise limits reuse lastSyncTime and lastPingTime, clear and clearAll reset them
     * to 0.
     */
    public void setMinRaiseValue(long value) {
        this.lastSyncTime = value;
    }

    public long getMinRaiseValue() {
        return lastSyncTime;
    }

    public void setMaxRaiseValue(long value) {
        this.lastPingTime = value;
    }

    public long getMaxRaiseValue() {
        return lastPingTime;
    }

    /** Seated (stateB holds the seat) and dealt into the hand. */
    public boolean isPlaying() {
        return active && stateB > 0;
    }

    public boolean isStanding() {
        return !active;
    }

    public boolean isWatching() {
        return watchMode == 1;
    }

    /** Seated and holding cards. */
    public boolean isInGame() {
        return isPlaying() && handCard1 > 0;
    }

    public boolean isHandOver() {
        return roundOver;
    }

    public void setRoundOver(boolean roundOver) {
        this.roundOver = roundOver;
    }

    public void setWon(boolean won) {
        this.won = won;
    }

    public int getButtonMode() {
        return buttonMode;
    }

    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

    /**
     * getActionMode, setOperationState and setActionDone all share buttonMode with getButtonMode
     * and setButtonMode.
     */
    public int getActionMode() {
        return buttonMode;
    }

    public void setOperationState(int operationState) {
        this.buttonMode = operationState;
    }

    public void setActionDone(int actionDone) {
        this.buttonMode = actionDone;
    }

    /**
     * setPressedArea, selectArea and setPendingAction all write the single field read by
     * getPressedButton.
     */
    public void setPressedArea(int pressedArea) {
        this.pressedArea = pressedArea;
    }

    public int getPressedButton() {
        return pressedArea;
    }

    public void selectArea(int area) {
        this.pressedArea = area;
    }

    public int getMenuMode() {
        return menuMode;
    }

    public void setPendingAction(int pendingAction) {
        this.pressedArea = pendingAction;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Shares addChipHint with setAddChipHint and getAddChipsCount.
     */
    public int getTapCount() {
        return addChipHint;
    }

    public void setTapCount(int tapCount) {
        this.addChipHint = tapCount;
    }

    public void setStandFlag(int standFlag) {
        this.standFlag = standFlag;
    }

    public void setRewardState(int rewardState) {
        this.rewardState = rewardState;
    }


    public int getInningId() {
        return inningId;
    }

    public void setInningId(int inningId) {
        this.inningId = inningId;
    }

    public void setDragX(int dragX) {
        this.dragX = dragX;
    }

    public void setDragY(int dragY) {
        this.dragY = dragY;
    }

    public void setDealing(boolean dealing) {
        this.dealing = dealing;
    }

    public boolean isBoxCounting() {
        return boxCounting;
    }

    public void setBoxCounting(boolean boxCounting) {
        this.boxCounting = boxCounting;
    }

    public String getGoldBoxText() {
        return goldBoxText;
    }

    public void setGoldBoxText(String goldBoxText) {
        this.goldBoxText = goldBoxText;
    }

    /** The seat whose turn it is. */
    public void setActiveSeat(int seat) {
        this.activeSeat = seat;
    }

    public int getActiveSeat() {
        return activeSeat;
    }

    public void setActionSeat(int seat) {
        this.actionSeat = seat;
    }

    /** A tapped empty seat becomes the chosen seat. */
    public void requestSit(int seat) {
        // countD is reset to 0 by both clear and clearAll, which drops the chosen seat.
        setCountD(seat);
    }

    public int getCard1() {
        return handCard1;
    }

    public int getCard2() {
        return handCard2;
    }

    public void setHandCard1(int card) {
        this.handCard1 = card;
    }

    public void setHandCard2(int card) {
        this.handCard2 = card;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setAddChipHint(int addChipHint) {
        this.addChipHint = addChipHint;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setPrivateRoomType(int privateRoomType) {
        this.privateRoomType = privateRoomType;
    }

    public void setCarryChips(long carryChips) {
        this.carryChips = carryChips;
    }

    public void setBaseChips(long baseChips) {
        this.baseChips = baseChips;
    }

    /** The speaker line shown on the table until it has scrolled by. */
    public void showSpeaker(String name, String text) {
        // Writes the field that getStatusText returns, replacing any earlier status.
        this.statusText = name + "\uff1a" + text;
        this.scrollTextDone = false;
    }

    private boolean changeSeat;
    private int state;
    private boolean remindEnabled = true;
    private boolean foldAnimEnabled = true;
    private int playType;
    private int gameType;
    private int playingCount;
    private int guessCardOne;
    private int guessCardTwo;
    private long expressionFee;

    public boolean isChangeSeat() {
        return changeSeat;
    }

    public void setChangeSeat(boolean changeSeat) {
        this.changeSeat = changeSeat;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isRemindEnabled() {
        return remindEnabled;
    }

    public boolean isFoldAnimEnabled() {
        return foldAnimEnabled;
    }

    public boolean isQuickStart() {
        // True only when MessageManager's room mode and playType are both 0.
        return MessageManager.getInstance().getRoomMode() == 0 && playType == 0;
    }

    public int getPlayType() {
        return playType;
    }

    public int getGameType() {
        return gameType;
    }

    /** Seats dealt into the current hand. */
    public int getPlayingCount() {
        return playingCount;
    }

    public void setPlayingCount(int playingCount) {
        this.playingCount = playingCount;
    }

    /** Seats at the table. */
    public int getPlayerCount() {
        return capacity;
    }

    public int getGuessCardOne() {
        return guessCardOne;
    }

    public int getGuessCardTwo() {
        return guessCardTwo;
    }

    public long getExpressionFee() {
        return expressionFee;
    }

    public boolean canSendExpression() {
        // True when the player's money covers the fee, including when it equals it.
        return MessageManager.getInstance().getMmoney() >= expressionFee;
    }

    /** The top-up buttons' amounts: the min buy-in, the max buy-in. */
    public long getFirstAddChips() {
        return minBuyIn;
    }

    public long getSecondAddChips() {
        return maxBuyIn;
    }

    /** The add-chip hint (setAddChipHint): 1 under ten blinds, 2 at 30% of the start chips, 0 none. */
    public int getAddChipsCount() {
        return addChipHint;
    }

    public long getMinMoney() {
        return minBuyIn;
    }

    public int getBetUnit() {
        // Twice the blind; a blind of 50 gives 100.
        return roomId * 2;
    }

    /** Whether the player won a pot this round (setWon). */
    public boolean isChipRoom() {
        return won;
    }

    /** The local player's seat, which keys his SeatInfo. */
    public int getUserId() {
        return stateB;
    }

    public String getSubName() {
        return roomCode;
    }

    /** Seconds each player has to act at this table. */
    public int getRoundTime() {
        // A ticks value of 0 or less falls back to 20 seconds.
        return ticks > 0 ? ticks : 20;
    }

    /** Keeps the seat state in step with MessageManager. */
    public void checkState() {
        // Re-runs setSeatState only when MessageManager disagrees, which also recomputes offset.
        if (MessageManager.getInstance().getSeatState() != seatState) {
            setSeatState(seatState);
        }
    }

    /** Remind to change seat when seated away from the bottom position. */
    public boolean shouldRemindSeat() {
        // With the offset from setSeatState, a seat in 1 to 9 resolves to 5 (seat 2 plus offset
        // 3). A seat outside that range resolves to 0 and so triggers the reminder. If stateB has
        // changed since the last setSeatState, the stale offset can also make it differ from 5.
        return active && enabled && resolveSeat(stateB) != 5;
    }

    /** Table type the PHP zone reply gives (ttype). */
    public int tableType;

    /** The local player's seat (stateB); other parts call it by these names. */
    public int getMySeatId() {
        return stateB;
    }

    public int getSelfSeatId() {
        return stateB;
    }

    public int getSeatId() {
        return stateB;
    }

    public int getSmallBlind() {
        return roomId;
    }

    public boolean isSeated() {
        return active;
    }

    // Names the popups call for the same table state.
    public boolean menuOpened;
    private boolean chatShowing;
    private boolean fortuneMoneyMode;

    /** The gold box countdown text (or the "get" text once it is ready). */
    public String getGoldBoxState() {
        return goldBoxText;
    }

    public String getBoxReadyTime() {
        return goldBoxText;
    }

    public boolean isRoundOver() {
        return roundOver;
    }

    public boolean isGameStarted() {
        return !roundOver;
    }

    /** Only a seated player can stand up. */
    public boolean canStand() {
        return active;
    }

    /** 1 while the local player is dealt into the hand, else 0. */
    public int getPlayState() {
        return isPlaying() ? 1 : 0;
    }

    /** A private (appointment) room. */
    public boolean isPrivateRoom() {
        return MessageManager.getInstance().getRoomKind() == 1;
    }

    /** Logged in to a table. */
    public boolean isInRoom() {
        // clearAll sets roomId to 0, which makes this false.
        return roomId > 0;
    }

    public int getCardTypeIndex() {
        return cardType;
    }

    public void setChatShowing(boolean showing) {
        this.chatShowing = showing;
    }

    public boolean isChatShowing() {
        return chatShowing;
    }

    public boolean isFortuneMoneyMode() {
        return fortuneMoneyMode;
    }

    public void setFortuneMoneyMode(boolean mode) {
        this.fortuneMoneyMode = mode;
    }

    /**
     * isFriend and isFriendAllowed are aliases for containsFriend and canAddFriend.
     */
    public boolean isFriend(int uid) {
        return containsFriend(uid);
    }

    public boolean isFriendAllowed() {
        return canAddFriend();
    }

    public void setLastFriendRequestTime(long time) {
        // Writes lastRequestTime, not the lastFriendTime that tryAcquireFriendSlot checks.
        setLastRequestTime(time);
    }
}
