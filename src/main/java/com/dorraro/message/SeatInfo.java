/*
 * Holds one table player's profile, game record, chips, bet and hole cards, plus a lock-guarded
 * avatar and a snapshot made by copy(). The table chips live in lastTime and the current bet in
 * expireTime. Setting either through its setter also refreshes a formatted text (coinText or
 * diamondText) built by ChipFormatter, so both should be changed through those setters. clear()
 * resets per-hand state and keeps identity, while clearAll() resets most of the record to
 * defaults. The static helpers getSelf and isCurrent match players against the user id held by
 * RoomState.
 */
package com.dorraro.message;

import android.graphics.Bitmap;

import com.lanveria.common.AppLog;
import com.dorraro.config.ChipFormatter;
import com.dorraro.config.DefaultAvatars;

import java.util.ArrayList;
import java.util.Arrays;

public class SeatInfo {

    private int userId;
    private int uid;
    private String account = null;
    private String name;
    private String note;
    private String province;
    private String city = null;
    private String detail;
    private String vip;
    private String extra;
    private String title;
    private String signature;
    private String winRate;
    private int state;
    private int level;
    private int exp;
    private int rank;
    /**
     * Five slots that setPositions fills in the order key, num, form, line, circle. They start at
     * 0, and both clear and clearAll fill them with -1.
     */
    public int[] positions = new int[5];
    private int handCard1 = 0;
    private int handCard2 = 0;
    private int status = 0;
    /**
     * Starts at 1, and clearAll puts it back to 1 rather than 0.
     */
    private int count =  1;
    private int total;              // 总场次
    private int winCount;           // 胜场数
    private int loseCount;          // 负场数
    private long money;
    /**
     * Holds the current bet that getCurrentBet reads; setExpireTime keeps diamondText in step with
     * it.
     */
    private long expireTime = 0;
    /**
     * Holds the table chips that getChips and getCallMoney read; setLastTime keeps coinText in
     * step with it.
     */
    private long lastTime;
    private String diamondText;
    private String coinText;
    private boolean ready = false;
    private boolean blocked = false;
    private boolean muted = false;
    private boolean online = true;
    /**
     * Null means no custom image, and getAvatarBitmap then hands out a default instead.
     */
    private Bitmap avatarBitmap = null;
    private ArrayList<Integer> tags = new ArrayList<Integer>();
    private int flag;
    private String portrait;

    /**
     * A zero-length array used only as the lock around avatarBitmap in getAvatarBitmap and
     * setAvatarBitmap.
     */
    private byte[] sync = new byte[0];

    /**
     * Builds a snapshot while holding this object's monitor. Strings get new String instances,
     * tags go into the copy's own list and positions are copied element by element, but
     * avatarBitmap is the same Bitmap reference. Fields declared from extraMoney onward are not
     * copied, so the copy keeps their initial values, for example an empty sex and an empty
     * bestCards list.
     */
    public SeatInfo copy() {
        SeatInfo copy = new SeatInfo();
        synchronized(this) {
            copy.userId = this.userId;
            copy.uid = this.uid;
            copy.account = this.account;
            copy.lastTime = this.lastTime;
            if(this.vip == null) {
                copy.vip = null;
            }else {
                copy.vip = new String(this.vip);
            }
            copy.expireTime = this.expireTime;
            copy.money = this.money;
            copy.avatarBitmap = this.avatarBitmap;

            if(this.name == null) {
                copy.name = null;
            } else {
                copy.name = new String(this.name);
            }
            if(this.note == null) {
                copy.note = null;
            } else {
                copy.note = new String(this.note);
            }

            if(this.province == null) {
                copy.province = null;
            } else {
                copy.province = new String(this.province);
            }
            if(this.detail == null) {
                copy.detail = null;
            } else {
                copy.detail = new String(this.detail);
            }
            copy.total = this.total;
            copy.winCount = this.winCount;
            copy.loseCount = this.loseCount;
            if(this.winRate == null) {
                copy.winRate = null;
            } else {
                copy.winRate = new String(this.winRate);
            }
            if(this.extra == null) {
                copy.extra = null;
            } else {
                copy.extra = new String(this.extra);
            }
            if(this.city == null) {
                copy.city = null;
            } else {
                copy.city = new String(this.city);
            }
            // Adds into the copy's fresh list, so a later change to either tags list does not
            // reach the other.
            copy.tags.addAll(this.tags);

            copy.state = this.state;
            copy.level = this.level;
            copy.exp = this.exp;
            copy.handCard1 = this.handCard1;
            copy.handCard2 = this.handCard2;
            copy.online = this.online;
            copy.status = this.status;
            copy.flag = this.flag;
            copy.ready = this.ready;
            copy.muted = this.muted;
            copy.blocked = this.blocked;
            copy.portrait = this.portrait;
            copy.signature = this.signature;
            if(this.title == null) {
                copy.title = null;
            } else {
                copy.title = new String(this.title);
            }
            if(this.coinText == null) {
                copy.coinText = null;
            } else {
                copy.coinText = new String(this.coinText);
            }
            if(this.diamondText == null) {
                copy.diamondText = null;
            } else {
                copy.diamondText = new String(this.diamondText);
            }
            copy.rank = this.rank;
            copy.count = this.count;

            // Copies into the copy's own array, so the two players keep separate positions.
            System.arraycopy(this.positions, 0, copy.positions, 0, this.positions.length);
        }
        return copy;
    }

    /**
     * Looks the local player up in SeatManager by the user id that RoomState holds.
     */
    public static SeatInfo getSelf() {
        return SeatManager.getInstance().getPlayer(RoomState.getInstance().getUserId());
    }

    /**
     * Returns false for null and for any player whose userId differs from RoomState's. Since
     * getSeatId also returns userId, this check compares that same value.
     */
    public static boolean isCurrent(SeatInfo player) {
        if(player == null
                || player.getUserId() != RoomState.getInstance().getUserId()) {
            return false;
        }
        return true;
    }
    public String getPortrait() {
        return this.portrait;
    }
    public String getSignature() {
        return this.signature == null ? "" : this.signature;
    }

    public boolean isMuted() {
        return muted;
    }
    public int getFlag() {
        return flag;
    }
    public boolean isBlocked() {
        return blocked;
    }

    public int getRank() {
        return rank;
    }

    public long getMoney() {
        return money;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Falls back to a default image when none has been set. A vip value that trims to "1", for
     * example " 1 ", gives the vip default; any other vip, including null, gives the normal one.
     */
    public Bitmap getAvatarBitmap() {
        synchronized (sync) {
            if(this.avatarBitmap == null) {
                if(this.vip != null && this.vip.trim().equals("1")){
                    return DefaultAvatars.getVipAvatar();
                } else {
                    return DefaultAvatars.getNormalAvatar();
                }
            }
            return this.avatarBitmap;
        }
    }

    public String getNote() {
        return this.note;
    }

    public String getProvince() {
        return this.province;
    }

    public String getDetail() {
        return this.detail;
    }

    public int getLevel() {
        return this.level;
    }

    public int getExp() {
        return this.exp;
    }

    public boolean isOnline() {
        return online;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVip() {
        return this.vip;
    }

    public int getWinCount() {
        return this.winCount;
    }

    public int getLoseCount() {
        return this.loseCount;
    }

    public String getWinRate() {
        return this.winRate;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Returns the live list, so a caller that changes it changes this player's tags.
     */
    public ArrayList<Integer> getTags() {
        return this.tags;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStatus() {
        return status;
    }

    public void setVip(String _vip) {
        this.vip = _vip;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Negative input is logged with a stack trace and stored as 0, so -50 becomes 0 and this
     * setter never stores a negative amount.
     */
    public void setMoney(long money) {
        if(money < 0) {
            AppLog.logErrorWithTrace(this, "money < 0");
            money = 0;
        }
        this.money = money;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * Overwrites all five slots in order; containsPosition searches exactly these slots.
     */
    public void setPositions(int key, int num, int form, int line, int circle) {
        this.positions[0] = key;
        this.positions[1] = num;
        this.positions[2] = form;
        this.positions[3] = line;
        this.positions[4] = circle;
    }

    /**
     * Sets total and both counts, then derives winRate as a truncated whole percentage. For 3 wins
     * and 1 loss, 3/4*100 = 75 gives "75%". For 1 win and 2 losses, 33.3 is cut to "33%". With no
     * games the division is skipped and "0%" is stored.
     */
    public void updateRecord(int wins, int losses) {
        this.total = wins + losses;
        this.loseCount = losses;
        this.winCount = wins;

        if(this.loseCount + this.winCount > 0) {
            this.winRate = (int)((float)wins/(this.loseCount + this.winCount)*100) + "%";
        } else {
            this.winRate = "0%";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setTags(ArrayList<Integer> tags) {
        this.tags = tags;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Formats the value first, so diamondText matches the new expireTime; setBet and clear both go
     * through here.
     */
    public void setExpireTime(long time) {
        setDiamondText(ChipFormatter.formatAbbreviated(time));
        expireTime = time;
    }

    /**
     * Formats the value first, so coinText matches the new lastTime; setChips and clearAll both go
     * through here.
     */
    public void setLastTime(long time) {
        setCoinText(ChipFormatter.formatAbbreviated(time));
        lastTime = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setDiamondText(String string) {
        diamondText = string;
    }

    public void setCoinText(String string) {
        coinText = string;
    }

    /**
     * Before any setLastTime call coinText is null; that case is logged and shown as "0".
     */
    public String getCoinText() {
        if(coinText == null) {
            AppLog.logErrorWithTrace(this, "");
            return "0";
        } else {
            return coinText;
        }
    }

    /**
     * Before any setExpireTime call diamondText is null; that case is logged and shown as "0".
     */
    public String getDiamondText() {
        if(diamondText == null) {
            AppLog.logErrorWithTrace(this, "");
            return "0";
        } else {
            return diamondText;
        }
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        synchronized (sync) {
            this.avatarBitmap = bitmap;
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Scans the five slots in turn. On a fresh object every slot is 0, so containsPosition(0) is
     * true. After clear or clearAll every slot is -1, so containsPosition(-1) is true.
     */
    public boolean containsPosition(int pos) {
        for(int i=0; i<5; ++i) {
            if(pos == this.positions[i]) {
                return true;
            }
        }
        return false;
    }

    public void setBlocked(boolean _blocked) {
        this.blocked = _blocked;
    }

    public String getAccount() {
        return account;
    }

    public int getState() {
        return state;
    }

    /**
     * 清除所有参数信息,但是保留公共信息
     */
    public void clear() {
        // Hand cards become -1 here but 0 in clearAll. userId, name, chips and the record are
        // kept, while the bet and its text return to 0 through setExpireTime.
        handCard1 = -1;
        handCard2 = -1;
        online = true;
        setExpireTime(0);
        Arrays.fill(this.positions, -1);
    }

    /**
     * 清除全部信息
     */
    public void clearAll() {
        // Resets through setLastTime and setExpireTime, so both texts become the formatted zero
        // rather than null. account, vip, signature, portrait, muted, flag and every field
        // declared from extraMoney onward keep their values.
        this.userId = 0;
        this.uid = 0;
        setLastTime(0);
        setExpireTime(0);
        this.money = 0;
        this.avatarBitmap = null;
        this.name = null;
        this.note = null;
        this.province = null;
        this.detail = null;
        this.state = 0;
        this.level = 0;
        this.exp = 0;
        this.handCard1 = 0;
        this.handCard2 = 0;
        this.online = true;
        this.total = 0;
        this.loseCount = 0;
        this.winCount = 0;
        this.winRate = null;
        this.extra = null;
        this.tags.clear();
        this.title = null;
        this.rank = 0;
        this.city = null;
        Arrays.fill(this.positions, -1);//默认放未知
        this.status = 0;
        this.count =  1;
        this.ready = false;
        this.blocked = false;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return (this.name==null) ? "" : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getTotal() {
        return total;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * The fields from here on are left out of both copy and clearAll.
     */
    private long extraMoney;
    private int platformType;
    private String sex = "";
    private int vipLevel;
    private String maxWin = "";
    private String sitId = "";
    private ArrayList<Integer> bestCards = new ArrayList<Integer>();
    private int actionState;
    private boolean roomOwner;
    private boolean showCards;
    private boolean hasCards;
    private int firstMark;
    private int secondMark;
    private int posX;
    private int posY;

    /** Chips in front of the player at the table. */
    public long getChips() {
        // Reads lastTime, so it always equals getCallMoney; setChips writes it through
        // setLastTime.
        return lastTime;
    }

    public void setChips(long chips) {
        setLastTime(chips);
    }

    /** Chips put in during the current betting round. */
    public long getCurrentBet() {
        // Reads expireTime, the field that setBet writes through setExpireTime.
        return expireTime;
    }

    public void setBet(long bet) {
        setExpireTime(bet);
    }

    /** The chips he can still put in: his chips at the table. */
    public long getCallMoney() {
        // Gives the same value as getChips, since both read lastTime.
        return lastTime;
    }

    public long getExtraMoney() {
        return extraMoney;
    }

    /** The cards a seat shows are its hand cards, which the seat renderer draws. */
    public int getCard1() {
        // getCard1 and getHandCard1 read the same field, and setCard1 and setHandCard1 both write
        // it, so either pair reaches the same card.
        return handCard1;
    }

    public int getCard2() {
        return handCard2;
    }

    public void setCard1(int card1) {
        this.handCard1 = card1;
    }

    public void setCard2(int card2) {
        this.handCard2 = card2;
    }

    /** The hole cards, which the seat renderer draws. */
    public int getHandCard1() {
        return handCard1;
    }

    public int getHandCard2() {
        return handCard2;
    }

    public void setHandCard1(int card) {
        this.handCard1 = card;
    }

    public void setHandCard2(int card) {
        this.handCard2 = card;
    }

    /**
     * Unlike updateRecord, this leaves total and winRate untouched, so they keep the values from
     * an earlier updateRecord call.
     */
    public void setWinLose(int winCount, int loseCount) {
        this.winCount = winCount;
        this.loseCount = loseCount;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setMaxWin(String maxWin) {
        this.maxWin = maxWin;
    }

    public String getMaxWin() {
        return maxWin;
    }

    public void setSitId(String sitId) {
        this.sitId = sitId;
    }

    public String getSitId() {
        return sitId;
    }

    /**
     * Keeps the caller's list reference instead of copying it.
     */
    public void setBestCards(ArrayList<Integer> cards) {
        this.bestCards = cards;
    }

    /**
     * Builds a new five-element list in argument order and replaces the old list rather than
     * changing it.
     */
    public void setBestCards(int c1, int c2, int c3, int c4, int c5) {
        ArrayList<Integer> cards = new ArrayList<Integer>();
        cards.add(c1);
        cards.add(c2);
        cards.add(c3);
        cards.add(c4);
        cards.add(c5);
        this.bestCards = cards;
    }

    public ArrayList<Integer> getBestCards() {
        return bestCards;
    }

    public void setActionState(int actionState) {
        this.actionState = actionState;
    }

    public int getActionState() {
        return actionState;
    }

    public void setRoomOwner(boolean roomOwner) {
        this.roomOwner = roomOwner;
    }

    public boolean isRoomOwner() {
        return roomOwner;
    }

    public void setShowCards(boolean showCards) {
        this.showCards = showCards;
    }

    public boolean isShowCards() {
        return showCards;
    }

    public void setHasCards(boolean hasCards) {
        this.hasCards = hasCards;
    }

    public boolean hasCards() {
        return hasCards;
    }

    public void setFirstMark(int firstMark) {
        this.firstMark = firstMark;
    }

    public void setSecondMark(int secondMark) {
        this.secondMark = secondMark;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    /** The seat this player sits on (userId holds it at the table). */
    public int getSeatId() {
        // Shares userId with getUserId, so setUserId changes both values, and isCurrent compares
        // this same number.
        return userId;
    }

    /** 1 when the local player already has this player as a card friend. */
    public int getFriendState() {
        // Looks the friend up by uid rather than userId, so a player whose uid was never set is
        // checked as 0.
        return RoomState.getInstance().containsFriend(uid) ? 1 : 0;
    }
}
