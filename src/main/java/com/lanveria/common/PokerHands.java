/*
 * Evaluates hands of five or more cards encoded as (suit << 8) + rank, picking the best five into
 * the static bestHand array and naming the hand type; it also shuffles and deals a 52-card deck.
 * evaluateHand resets per-hand counters with init, decodes the codes into PokerCard objects,
 * counts suits, and sorts the cards high to low. With a flush it tries straight flush, then flush;
 * otherwise it counts equal ranks and tries four of a kind, trips or full house, straight, two
 * pair, one pair and high card, in that order. Each filter writes bestHand and handType, which
 * evaluateAndShow, getBestHand and getHintCards read afterwards. shuffleDeck must run before
 * drawCard.
 */
package com.lanveria.common;

import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PokerHands {
	/**
	 * SEVEN sizes the rank arrays in init.
	 */
	public final static  int SEVEN=7;
	public final static int FIVE=5;

	public static final int DECK_SIZE=52;
	public final static int HAND_SIZE=5;
	/**
	 * Static, so it is shared by every instance; the filters fill it and init clears it.
	 */
	public static PokerCard [] bestHand=new PokerCard[HAND_SIZE];

 // 牌型的类型编号。

 public  final static int ROYAL_FLUSH = 1;     // 同花大顺。
 public  final static int STRAIGHT_FLUSH = 2;  // 同花顺。
 public  final static int FOUR_OF_A_KIND = 3;  // 四条。
 public  final static int FULL_HOUSE = 4;      // 葫芦。
 /**
  * Number 5 has no constant; filterFlush sets handType to 5 for a flush, so codes 1 to 10 run from
  * the best hand type to the worst.
  */
 public  final static int STRAIGHT=6;          // 顺子
 public  final static int THREE_OF_A_KIND=7;   // 三条。
 public  final static int TWO_PAIR=8;          // 两对。
 public  final static int ONE_PAIR=9;          // 一对。
 public  final static int HIGH_CARD=10;        // 高牌。
 
 
 /**
  * getHintCards builds a local list of the same name rather than filling this field.
  */
 public static List<Integer>candidateCards;
 private static PokerHands minstance = null;
 
 public static PokerHands getInstance(){
	 if (minstance == null) {
		return new PokerHands();
	}
	 return minstance;
 }
 /**
  * 选出最好的五张牌（或凑成某种牌型），并弹出牌型提示文字。
  * @param pokercards 输入参数，其中牌用整形数据表示，高八位表示花色，低八位表示数字
  * @return 返回牌型编号，见上面牌型的编号；没有结果时返回0。
  */
 public int evaluateAndShow(int []pokercards){
	 
       // Null or empty input returns 0. evaluateHand also returns null for fewer than five cards
       // or an invalid code, and that also ends in 0.
       if (pokercards==null||pokercards.length==0) {
		return 0;
	}
       String info=evaluateHand(pokercards);
      
       // A non-blank name means a filter ran and set handType, which is returned after the tip is
       // posted; e.g. a full house returns 4.
       if (info!=null && info.trim().length()>=1) {
    	   HandTypeTip handTypeTip=new HandTypeTip(this, 10001, info);
          	 handTypeTip.post();
          	 return handType;
      }
       
       return 0;
      
 }
 
 
  	public int [] tempHand=new int[5];
  	/**
  	 * A zero-length array used only as the lock, so evaluateHand calls run one at a time over the
  	 * shared counters and bestHand.
  	 */
  	private byte[] sync = new byte[0];

 /**
  * 从已有的牌中，选择最好的5张（或凑成某种牌型）
  * @param cards 输入参数，每张牌用整形来表示，至少5张
  * @return 返回对应该牌型的string名字，比如同花等。
  */
  	public String evaluateHand(int []cards)
  	{
        synchronized (sync) {
  		// Returns before init, so bestHand and handType from the previous evaluation stay in
  		// place.
  		if (cards==null||cards.length<HAND_SIZE) {
			return null;
		}
  		// init must come first, or the counters would keep growing and bestHand would keep the
  		// last hand's cards.
  		init();
    	PokerCard[] pCards=toCards(cards);
        String info = null;
        // toCards rejects the whole hand if any code has a suit outside 1-4 or a rank outside
        // 2-14.
        if (pCards==null) {
			return null;
	        }
        
        
        countFlush(pCards);
        // countFlush must run before this sort, which reads flushSuit to put the flush-suit card
        // first among equal ranks; every filter below relies on the descending order.
        sortCardsPreferFlush(pCards,true);
    	if (flushSuit==0){
     		countSameCards(pCards);
     		if (filerFour(pCards))
     		{
     			info=handTypeNames[handType];
     		}
     		else if (filerThree(pCards))
     		{
     			// filerThree returns true for both full house and three of a kind, so handType
     			// tells them apart. For trips, isStraight is still tried; it overwrites bestHand
     			// and handType with STRAIGHT when it succeeds.
     			if(handType==FULL_HOUSE){
     				info=handTypeNames[handType];
     			}
     			else if(isStraight(pCards)){
     				info=handTypeNames[handType];
     			}
     			else {
     				info=handTypeNames[handType];
     			}
     		}
     		else if(isStraight(pCards)){
     			info=handTypeNames[handType];
     		}
     		else if (filerTwoPair(pCards))
     		{
     			info=handTypeNames[handType];
     		}
     		else if(filerOnePair(pCards))
     		{
     			info=handTypeNames[handType];
     		}
     		else {
         		// Nothing else matched, so the top five sorted cards are the hand.
         		filerHighCards(pCards);
         		info=handTypeNames[handType];
     		}
     	}
     	else {
     	    	// When a suit has five cards, only straight flush and flush are tried.
     	    	if(isStraightFlush(pCards)){
     	    		info=handTypeNames[handType];
     	    		
     	    	}
     	    	else {
     	    		filterFlush(pCards);
     	    		 info=handTypeNames[handType];
     	    		
     	    	}
     	}

        
  	return info; }
  	
  	}
 
 
  	
  	
  /**
     * 编码单张牌
     */
    public int encodeCard(PokerCard card) {
	int code;
	if (card == null) {
	    code = 0;
	} else {
	    // Inverse of createCard; e.g. suit 2 and rank 12 give (2 << 8) + 12 = 0x020c. A null card
	    // encodes as 0.
	    code = (card.color << 8) + card.value;
	    AppLog.logDebugTag("POKERHANDS", "pokerCard.color=" + card.color + ",pokerCard.value=" + card.value
		    + ",value=" + Integer.toHexString(code));
	}
	return code;
    }

    /**
     * 编码牌集合
     */
    public int[] encodeCards(PokerCard[] cardList) {
	// Null slots become 0, so a partly filled bestHand yields zeros; a null array returns null.
	if (cardList != null) {
	    int[] cr = new int[cardList.length];

	    for (int i = 0; i < cr.length; i++) {
		cr[i] = encodeCard(cardList[i]);
	    }
	    return cr;
	}
	return null;

    }

  /**
   * 洗牌：把CARD_CODES复制到deck后随机打乱，并把发牌位置重置到牌堆末尾。
   */
  public void shuffleDeck()
  {

  	// Cloning leaves CARD_CODES untouched, so each shuffle starts from the ordered 52 codes.
  	deck=CARD_CODES.clone();

    Random r = new Random();
    int n=52;
    for (int i=0; i<n; i++)
    {
       // j is drawn from i..n-1 on every step.
       int j = i + r.nextInt(n - i);
       int temp=deck[i];
       deck[i]=deck[j];
       deck[j]=temp;
    }
    // Dealing runs from the end: drawCard returns deck[51] first and counts down.
    deckPosition=DECK_SIZE;
    
  }
  /**
   * 发牌
   */
 public int drawCard()
 {
 	int pcard=0;
 	// Returns 0, not a card code, once all 52 cards are dealt, or before any shuffle, since
 	// deckPosition starts at 0.
 	if (deck!=null&&deckPosition>0&&deckPosition<=deck.length) {
		pcard=deck[deckPosition-1];
		deckPosition--;
	}
 	return pcard;
 }
  	
  	/**
  	 * Encodes the five cards left by the last evaluation; an empty slot gives 0.
  	 */
  	public int[] getBestHand(){
  		return encodeCards(bestHand);
  	}
    /**
     * 各种牌型的名字，按牌型编号排列。
     */
  	 public String[] handTypeNames={LanveriaApp.getInstance().getString(R.string.user_zp),
  			 LanveriaApp.getInstance().getString(R.string.user_hjths),
  			 LanveriaApp.getInstance().getString(R.string.user_ths),
  			 LanveriaApp.getInstance().getString(R.string.user_sty),
  			 LanveriaApp.getInstance().getString(R.string.user_hl),
  			 LanveriaApp.getInstance().getString(R.string.user_th),
  			 LanveriaApp.getInstance().getString(R.string.user_sz) ,
  			 LanveriaApp.getInstance().getString(R.string.user_st),
  			 LanveriaApp.getInstance().getString(R.string.user_ld),
  			 LanveriaApp.getInstance().getString(R.string.user_dz),
  			 LanveriaApp.getInstance().getString(R.string.user_gp)};

    private int flushSuit=0;               // 用来指示同花的花色。 0 表示不是同花
    private int  pairCount=0;                 // 手牌中一共有多少对子
    /**
     * After countSameCards, pairCount and tripleCount count ranks held exactly two or three times.
     */
    private int  tripleCount=0;               // 手牌中一共有多少个三条
    private int  fourCount=0;               // 手牌中一共有多少个四条
    private int handType=0;                 //当前牌型

    /**
     * Holds every rank that reached two cards, trips and quads included, so its filled length can
     * exceed pairCount.
     */
    int  pairRanks[];              //已发现的由高到低排列的有序对子。
    int  tripleRanks[];                // 已发现的三条。
    int fourValue=0;



    /**
     * Number of undealt cards; drawCard deals deck[deckPosition - 1].
     */
    int deckPosition=0;// 发牌的位置

    public int deck[] = new int[DECK_SIZE];

    
   /**
    * 一副牌的52张牌码，高八位为花色，低八位为点数
    */
    public final static int CARD_CODES[] =
    {   0x0102,0x0103,0x0104,0x0105,0x0106,0x0107,0x0108,0x0109,0x010a,0x010b,0x010c,0x010d,0x010e,
        0x0202,0x0203,0x0204,0x0205,0x0206,0x0207,0x0208,0x0209,0x020a,0x020b,0x020c,0x020d,0x020e,
        0x0302,0x0303,0x0304,0x0305,0x0306,0x0307,0x0308,0x0309,0x030a,0x030b,0x030c,0x030d,0x030e,
        0x0402,0x0403,0x0404,0x0405,0x0406,0x0407,0x0408,0x0409,0x040a,0x040b,0x040c,0x040d,0x040e,
        
    };



    /**
     * 把int牌转型PokerCard
     * @param cards-输入参数，int数组的型式。
     * @return PokerCard的数组格式
     */
    private PokerCard[] toCards(int[] cards)
    {

    	if(cards==null||cards.length<=0) {
    	return null;		
    		}
    	PokerCard[] pcards=new PokerCard[cards.length];
    	for(int i=0;i<cards.length;i++)
    	{
    		 // A single invalid code makes the whole conversion return null.
    		 pcards[i]=createCard(cards[i]);
    		 if(pcards[i]==null){
    			 return null;
    		 }
    	}
		return pcards;
	}
    private PokerCard createCard(int card){

    	int color=0, cvalue=0;
    	PokerCard pokerCard = new PokerCard(this);
		 // The low byte is the rank and the rest is the suit; e.g. 0x030e gives suit 3, rank 14.
		 color = card>>8;
		 cvalue=card%0x100;

	
		 pokerCard.color=color;
		 pokerCard.value=cvalue;
		// Anything outside suits 1-4 and ranks 2-14 yields null.
		if(pokerCard.color<1||pokerCard.color>4||pokerCard.value<2||pokerCard.value>14){
			pokerCard=null;
		}
		else {
			AppLog.logDebugTag("POKERHANDS", "pokerCard.color= "+pokerCard.color+",pokerCard.value="+pokerCard.value);
		}

       
        return pokerCard;
		
    }

  

    /**
     *  对牌组pCards从大到小进行排序,如果preferFlush为真，相同大小的牌优先放到同花色的前面。
     *  pCards 输出参数，排序后的牌组
     *  preferFlush 输入参数，是否优先放同花色的牌。
     */
    private void sortCardsPreferFlush(PokerCard pCards[],boolean preferFlush)
    {
    	AppLog.logDebugTag("POKERHANDS", "sortCards");
    	if (pCards==null) {
			return ;
		}
        // Selection sort, descending by rank. Among equal ranks, a flushSuit card moves ahead,
        // e.g. 9♣ and 9♥ with hearts as flushSuit sort 9♥ first. With flushSuit 0 no card matches,
        // so this is a plain rank sort.
        for(int i = 0; i < pCards.length; i++) {
            int tmp=i;
            for(int j = i+1; j < pCards.length; j++) {
                if(pCards[j].value > pCards[tmp].value) {
                     tmp = j;
                }
                else if(preferFlush&&pCards[j].value == pCards[tmp].value){
                	if (pCards[j].color==flushSuit) {
                        tmp = j;
					}
                }
            }
            if(tmp != i) {
            	PokerCard card = pCards[i];
            	pCards[i] = pCards[tmp];
            	pCards[tmp] = card;
            }
        }
    	
    }
    /**
     *  对牌组pCards按数字从大到小进行排序
     *  pCards 输出参数，排序后的牌组
     */
    public void sortCardsByValue(PokerCard pCards[]) {
    	AppLog.logDebugTag("POKERHANDS", "sortCards");
    	if (pCards==null) {
			return ;
		}
    // Same selection sort without the suit preference; equal ranks follow no particular suit
    // order.
    for(int i = 0; i < pCards.length; i++) {
    	int tmp=i;
        for(int j = i+1; j < pCards.length; j++) {
            if(pCards[j].value > pCards[tmp].value) {
            	tmp = j;
            }
        }
        if(tmp != i) {
        	PokerCard card = pCards[i];
        	pCards[i] = pCards[tmp];
        	pCards[tmp] = card;
        }
    }
    	
    }


    /**
     * 从src的startIndex开始复制count张牌到dst，notsame为真时跳过与前一张点数相同的牌。
     */
    private void copyCards(PokerCard[] src,PokerCard[] dst,int startIndex,int count,boolean notsame)
    {
    	AppLog.logDebugTag("POKERHANDS", "copyPokers notsame");
    	// If the source range or the destination is too small, it returns without copying.
    	if (src==null||dst==null||src.length<startIndex+count||dst.length<count||startIndex<0) {
			return ;
		}
    	
    	 int j=startIndex;

    	for (int i = 0; i < count;) {
    		// With notsame, a card equal in rank to the one before it is skipped, even when that
    		// earlier card lies before startIndex; e.g. 9,8,8,7,6,5 copies 9,8,7,6,5.
    		if (notsame&&j>0&&src[j-1].value==src[j].value) {
				j++;
				continue;
			}
    		
    		dst[i]=src[j];
    		i++;
    		j++;
		}
    }

    /**
     * 从src的startIndex开始连续复制count张牌到dst。
     */
    public void copyCardRange(PokerCard[] src,PokerCard[] dst,int startIndex,int count)
    {
    	if (src==null||dst==null||src.length<startIndex+count||dst.length<count) {
			return ;
		}
    	for (int i = 0; i < count; i++) {
    		dst[i]=src[startIndex+i];
		}
    }
    
    private void countFlush(PokerCard []cards)
    {
    	AppLog.logDebugTag("POKERHANDS", "countFlush");
    	if (cards==null) {
			return;
		}
    	// Slot 0 takes any color outside 0-4; createCard already limits colors to 1-4.
    	int cardsNum[]=new int[5];//一副扑克四个样式
    	for(int i=0;i<cards.length;i++)
    	{   
    		int index=cards[i].color;
    		if (index>4||index<0) {
				index=0;
			}
    		cardsNum[index]+=1;
    		// Stops at the first suit to reach five cards; flushSuit stays 0 when none does.
    		if (cardsNum[index]>=5) {
				flushSuit=index;// 有同花色
				break;
			}
    		
    	}
    	
    }
    

 
    

    
    /**
     * 数出pokerCards中点数相同的牌的张数。
     *  结果保存在pairRanks[]，tripleRanks[]，fourValue，pairCount，tripleCount，fourCount中。
     * @param pokerCards PokerCard型的牌码数组。
     */
     private void countSameCards(PokerCard[] pokerCards) {
    	AppLog.logDebugTag("POKERHANDS", "countSameCards");
    	if (pokerCards==null) {
			return;
		}
 	
    	// count[r - 2] counts cards of rank r, giving 13 slots for ranks 2 to 14.
    	int[] count = new int[14-1];
    	for( int i=0; i < pokerCards.length; i++) {

    		int val=pokerCards[i].value;
    		if (val<2||val>14) {
				continue;
			}
    		
    		count[val-2]++;
    		
    		// A rank is recorded as its count passes 2, 3 and 4, so a three-card rank appears in
    		// both pairRanks and tripleRanks.
    		switch (count[val-2]) 
    		{
    		case 2:
    			pairRanks[pairCount] = val;
    			pairCount++;
    			break;
    			
    		case 3:
    			tripleRanks[tripleCount] = val;
    			tripleCount++;
    			break;
    			
    		case 4:
    			fourValue = val;
    			fourCount++;
    			break;

    		default:
    			break;
    		}
    		
    	}
    	// Subtracting the next tier leaves exact counts; e.g. K,K,K,7,7 gives pair 2, triple 1,
    	// then pairCount 1, tripleCount 1.
    	pairCount -= tripleCount;
    	tripleCount -= fourCount;
    	AppLog.logDebugTag("POKERHANDS", "pairCount="+pairCount+",threeCount="+tripleCount+",fourCount="+fourCount);
    }

    	
 
     /**
      * 判断pokerCards中是否有两对，如果有，则截取出最大的两对。结果用5张牌的数组的格式保存在bestHand中。
      * BestHand：输出参数数组中，最大的两对，在前面。
      * @param pokerCards 输入参数，PokerCard类型的牌型。
      * @return
      */
     private boolean filerTwoPair(PokerCard[] pokerCards) {
    	 AppLog.logDebugTag("POKERHANDS", "filerTwoPair");
    	 if (pokerCards==null||pokerCards.length<5||pairCount<2) {
			return false;
		}
    	 
     	int max = 0;
     	int max2 = 0;
     	int j=0,k=0,m=0;
     	// Takes the two highest of the first pairCount ranks; e.g. pairRanks 12, 9, 5 gives max 12
     	// and max2 9.
     	for(int i = 0; i < pairCount; i++) {
     		if (pairRanks[i] > max) {
     			max2 = max;
     			max = pairRanks[i];
     		}
     		else if (pairRanks[i] > max2) {
     			max2 = pairRanks[i];
     		}
     	} 


     	// The higher pair goes to [0..1] and the lower to [2..3] as k runs 1 to 2. The first other
     	// card goes to [4]; it is the highest kicker because the cards are sorted.
     	for( int i=0; i < pokerCards.length; i++) {
     		if (pokerCards[i].value == max) {
     			if (j++ < 2) {
     				bestHand[j-1] = pokerCards[i];
     			}
     		}
     		else if (pokerCards[i].value == max2) {
     			if (k++ < 2) {
     				bestHand[k+1] = pokerCards[i];
     			}
     		}
     		else if (m++ < 1) {
     			bestHand[4] = pokerCards[i];
     		}
     	}

     	handType = TWO_PAIR;
     	 return true;

     } // end of filterTwoPair

      
     
     /**
      * 判断pokerCards中是否有一对，如果有，则截取出这一对。结果用5张牌的数组的格式保存在bestHand中。
      * BestHand：输出参数数组中，一对，在前面。
      * @param pokerCards：输入数据。PokerCard类型的牌的数组。
      * @return
      */
     private boolean filerOnePair(PokerCard[] pokerCards){
    	 AppLog.logDebugTag("POKERHANDS", "filerOnePair");
    	 boolean ret=false;
    	 if (pokerCards==null||pokerCards.length<5||pairCount<1) {
			return ret;
		}
    
    	int k=0, j=0;
    	for( int i=0; i < pokerCards.length; i++)      
    	{
    		// The two cards of pairRanks[0] go to [0] and [1]. The first three other cards, the
    		// highest kickers, go to [2] to [4] as k runs 1 to 3.
    		if(j<2&&pokerCards[i].value==pairRanks[0]){
    			bestHand[j++] = pokerCards[i];       // [0],[1] 
    		}
    		else if(k++ < 3){
    			bestHand[1+k] = pokerCards[i];
    		}
    	}
    	handType = ONE_PAIR;
    	return true;
    }
    
     /**
      * 当存在3个同值牌时，判断是否可以组成葫芦，如果可以，把葫芦保存在 bestHand 中。
      * @param poker 输入数据，目前手中的牌型
      * @return 如果是葫芦，返回true，bestHand中最前面的3张相同，后面2张是对子。
      * 	     如果只有三条，返回true，bestHand中最前面是三条，后面是其余最大的两张牌。
      * 	     没有三条时返回false。
      */
     private boolean filerThree(PokerCard[] poker)
     {
    	 AppLog.logDebugTag("POKERHANDS", "filerThree");
    	 if (poker==null||poker.length<5||tripleCount<0) {
			return false;
		}
    	// With two triples, the higher one stays whole and two cards of the lower become the pair;
    	// e.g. 8,8,8,4,4,4,K gives 8,8,8,4,4.
    	if(tripleCount == 2){   // 两个三条，其中的小的那个三条转成对
    		int max,min,m=0,n=0;;
    		if (tripleRanks[0]>tripleRanks[1]) {
    			max=tripleRanks[0];
    			min=tripleRanks[1];
			}
    		else {
    			max=tripleRanks[1];
    			min=tripleRanks[0];
				
			}
    		for(int i = 0;i<poker.length; i++) {
                 if(poker[i].value == max) {
                      if(n++ < 3) {bestHand[n-1] = poker[i];}
                 }
                 else if(poker[i].value == min) {
                      if(m++ < 2) {bestHand[2+m] = poker[i];}
                 }
            }

            handType=FULL_HOUSE;
            return true;
    	}
    	else if (tripleCount == 1){
       		// pairCount counts ranks held exactly twice, so any such pair beside the triple makes
       		// a full house.
       		if(pairCount > 0)
    		{
    	        int max = 0;
    	        for(int i = 0; i <= pairCount; i++) {
    	            // pairRanks also lists the triple's rank, so it is excluded when choosing the
    	            // pair.
    	            if(pairRanks[i] != tripleRanks[0] && max < pairRanks[i]) {
    	            	 max = pairRanks[i];
    	            }
    	        }

    	        int m=0, n=0;
    	        for(int i = 0; i < poker.length; i++) {
    	            if(poker[i].value == tripleRanks[0]) {
    	                if(n++ < 3) {
    	                	 bestHand[n-1] = poker[i];
    	                }
    	            }
    	            else if(poker[i].value == max) {
    	                if(m++ < 2) {
    	                	bestHand[2+m] = poker[i];
    	                }
    	            }
    	        }
           		handType = FULL_HOUSE;
           		return true;
    		}
    		else {  // 只有三条
                // The triple comes first, then the first two other cards, which are the highest
                // kickers by the sort.
                int m = 0, n = 0;
                for(int i = 0; i < poker.length; i++) {
                    if(poker[i].value == tripleRanks[0]) {
                        if(n++ < 3) {
                        	bestHand[n-1] = poker[i];
                        }
                    }
                    else if(m++ < 2)
                        bestHand[2+m] = poker[i];
                }


                handType = THREE_OF_A_KIND ;
                return true;

                
    		}
    		
    		
    		
    	}
               // Reached when tripleCount is 0.
               return false;
    }
     
     /**
      * 判断是否为四条，如果是四条，则取出四条和一张单牌，保存在bestHand[5]中。
      * 输出参数 BestHand 数组中，最前面4个为四条，第五个为单牌。
      * @param poker
      * @return
      */
     private boolean filerFour(PokerCard[] poker)
     {
    	 AppLog.logDebugTag("POKERHANDS", "filerFour");
    	 if (poker==null||poker.length<5||fourCount<1) {
			return false;
		}
    	 int i,m=0,n=0;
         for(i = 0; i < poker.length; i++) {
             // The four equal cards go to [0..3], and the first other card, the highest kicker,
             // goes to [4].
             if(poker[i].value == fourValue && n < 4) {    // 找到四条
                 bestHand[n++] = poker[i];
             }
             else                   // 找到单张
                 if(m++ < 1) bestHand[m-1+4] = poker[i];
         }
         handType = FOUR_OF_A_KIND;
         return true;
    	 
     } 
     /**
      * 从扑克牌数组中，取最大的5张牌型。
      * 输出参数 BestHand 数组中，最大的前5张牌。
      * @param poker
      */
     private void filerHighCards(PokerCard[] poker)
     {
    	 AppLog.logDebugTag("POKERHANDS", "filerHighCards");
    	 if (poker==null||poker.length<5) {
			return ;
		}
         // The cards are sorted high to low, so the first five form the best high-card hand.
         for(int i = 0; i < 5; i++) {
             bestHand[i] = poker[i];
         }
         handType = HIGH_CARD;
         return ;
     }

 	private boolean isStraight(PokerCard[] poker) {
    	 AppLog.logDebugTag("POKERHANDS", "isStraight");
    	 boolean isStraight=false;
    	 if (poker==null||poker.length<5) {
			return isStraight;
		}
 
 
 	    // start marks the top of the current run of consecutive ranks and n its length; repeated
 	    // ranks are skipped. E.g. K,Q,J,J,10,9 reaches n 5 at the 9 and copies K,Q,J,10,9.
 	    int start = 0, n = 1;
 		for(int i = 1; i < poker.length; i++){
 			if (poker[i].value==poker[i-1].value) {
				continue;
			}
 			if(poker[i].value + n == poker[start].value){
 				n++;
 				// Ace-low case: a four-card run topped by 5, with an ace first in the sorted
 				// cards, copies 5,4,3,2 and puts the ace last.
 				if (n == 4 && poker[start].value == 5 && poker[0].value == 14) {   // A是14，但是还需考虑5432A的顺子。
 					copyCards(poker, bestHand, start, n, true);
 					bestHand[4] = poker[0];
 					handType = STRAIGHT ;
 					return true;
 				}
 				if (n == 5) {
 					copyCards(poker, bestHand, start, n, true);
 					handType = STRAIGHT ;
 					return true;
 				}
 			}
 			else {
 				// Fewer than four cards from i onward cannot complete a run, not even the four
 				// that pair with an ace.
 				if(poker.length - i < 4) 
 					return isStraight;
 				n = 1;
 				start = i;
 			}
 		}
    	 
    	 return isStraight;
	}

   	/**
   	 * 从startIndex开始，在length张牌中判断有没有candidateNum张的顺子（也考虑A作为最小牌的情况）。
   	 */
	public boolean hasStraight(PokerCard[] pokercards,int startIndex,int length,int candidateNum) {
		if (pokercards==null||pokercards.length<5||startIndex<0) {
			return false;
		}
		int count = 1;
		int end = startIndex+length;
		for (int i = startIndex+1; i < end; i++) {
			if (pokercards[i].value==pokercards[i-1].value) {
				continue;
			}
			if (pokercards[i].value+count==pokercards[startIndex].value) {
				count++;
				// && binds before ||, so this accepts either an ace-low run of candidateNum - 1
				// cards topped by rank candidateNum, or a full run of candidateNum cards.
				if (count==candidateNum-1&&pokercards[startIndex].value==candidateNum&&pokercards[0].value==14||count==candidateNum) {
					return true;
				}
			}
			else {
				if (pokercards.length-i<candidateNum-1) {
					return false;
				}
				count=1;
				startIndex=i;
			}
		}
		return false;
	}
 	
 
 	
 	

  /**
   * 找出同花顺。
   * @param poker
   * @return
   */
  private  boolean isStraightFlush(PokerCard[] poker){

  	if (flushSuit==0) {
		return false;
	}
	  AppLog.logDebugTag("POKERHANDS", "isStraightFlush");
  	// The returned index is the top card of a five-card run in flushSuit, or of 5,4,3,2 for the
  	// ace-low case.
  	int i=findStraightStart(poker, 0, poker.length, 5,flushSuit);
  	if(i>-1){
		
  		// 发现了同花顺或同花大顺
  		if (i==0&&poker[i].value==14)
  		{
  		      handType = ROYAL_FLUSH ;  // 取最前面的5张作为同花大顺。
  			 // The sort puts the suited card first among equal ranks, so skipping repeated ranks
  			 // keeps the flush-suit cards.
  			 copyCards(poker,bestHand,i,5,true);  
  		}
  		else if ((poker[i].value==5&&poker[0].value==14)) {
  			handType = STRAIGHT_FLUSH ;  // 发现A2345的同花顺。
  			 copyCards(poker,bestHand,i,4,true);// 先复制5432四张-》bestHand 
  			 bestHand[4] = poker[0];            // 再复制最大那张A.
		}
  		else {
  			 handType = STRAIGHT_FLUSH ;
  			 copyCards(poker,bestHand,i,5,true);           // 取最大的5张。
  		}
  		return true;
  	}
  	else {
  		 return false;
  	}
  	
  }
  
  /**
   * 有同花色情况下，在poker中找5张同花色的。
   * 把找到的牌放到bestHand中 。
   * @param poker
   */
  private void filterFlush(PokerCard[] poker) {
	  AppLog.logDebugTag("POKERHANDS", "filterFlush");
  // 可能同花的牌集中。
	  if (poker==null||poker.length<5) {
		return ;
	}
	  
      // The cards are sorted, so the first five flush-suit cards are the highest of that suit.
      int j = 0;// j为 bestHand 的中的牌数
      for(int i = 0; i < poker.length; i++){
          if(poker[i].color==flushSuit){  // 同
              bestHand[j++] = poker[i];
              if(j>=5) break;
          }    
      }
      
      // 5 indexes the flush name in handTypeNames.
      handType = 5 ;   // 同花
      return ;
  }
   	/**
   	 * 从第startIndex开始，判断在length张PokerCard牌组pokercards中，有没有花色为curFlushSuit的顺子，如果有，返回顺子最大那张牌的索引。
   	 *findStraightStart(0,poker.length,5,...) 表示从poker[0]开始看有没有5张顺子。
   	 * @param pokercards-输入参数，要比较的扑克集合
   	 * @param startIndex-输入参数，开始索引
   	 * @param length-输入参数，要比较的牌的张数
   	 * @param candidateNum-输入参数，顺子需要的连续牌的张数
   	 * @param curFlushSuit-输入参数，顺子的花色
   	 * @return-顺子开始的索引，没有则返回-1
   	 */
	private int  findStraightStart(PokerCard[] pokercards,int startIndex,int length,int candidateNum,int curFlushSuit) {
		AppLog.logDebugTag("POKERHANDS", "isStraight COLOR");
		if (pokercards==null||pokercards.length<5||startIndex<0||(startIndex+length>pokercards.length)) {
	      return -1;
        }
       // count is the length of the suited run ending at i, and saveStartIndex is its top card. A
       // card off the suit, or out of sequence, restarts the run there.
       int count = 0,start=startIndex;
       int max = startIndex+length;
       int saveStartIndex=startIndex;
       for (int i = start; i <max ; i++) 
       {
		// Repeated ranks are skipped; the sort puts the flush-suit card first, so the suited card
		// is the one examined.
		if (i>0&&pokercards[i].value==pokercards[i-1].value) {
			continue;
		}
		if (pokercards[i].value+count==pokercards[saveStartIndex].value&&pokercards[i].color==curFlushSuit) {
			count++;
			 // A,2,3,4,5 
			if (count==candidateNum-1&&pokercards[saveStartIndex].value==candidateNum&&pokercards[0].value==14&&pokercards[0].color==curFlushSuit) {
				AppLog.logDebugTag("POKERHANDS", "A,2,3,4,5");
				return saveStartIndex;
			}
			else if(count==candidateNum){
				return saveStartIndex;// 找到足够长的顺子
			}
		}
		else {
			count=pokercards[i].color==curFlushSuit?1:0;
			saveStartIndex=i;
			// Stops when fewer than candidateNum - 1 cards remain from i; e.g. with 7 cards and
			// candidateNum 5, a break at index 4 or later ends the search.
			if (length-i<candidateNum-1) {
				AppLog.logDebugTag("POKERHANDS", " i = "+i);
				return -1;
			}
		  }//end if else
		} //end for
       return -1;
	}



	public void init() {

		 
		 this.flushSuit=0;
		 this.pairCount=0;
		 this.tripleCount = 0;  // 手牌中一共有多少个三条
		 this.fourCount = 0;               // 手牌中一共有多少个四条
		 this.handType=0;
		 // Three pair slots and two triple slots suffice for seven cards: at most three ranks can
		 // reach two cards, and at most two can reach three.
		 this.pairRanks=new int[SEVEN-HAND_SIZE+1];
		 this.tripleRanks=new int[(SEVEN-HAND_SIZE)/2+1];
		fourValue=0;
		// bestHand is static, so this also clears what getBestHand returns for every instance.
		Arrays.fill(bestHand, null);

	}

	/**
	 * Shared by HandTypeTip for every hand-type tip.
	 */
	static Toast tipToast=null;

	 
	 public List<Integer> getHintCards(){
		 // bestHand is static, so this reads the last evaluation whichever instance getInstance
		 // returns.
		 int[] cl = getInstance().getBestHand();
	        int roomLogicType = MessageManager.getInstance().getRoomLogicType();
	        List<Integer> candidateCards = new ArrayList<Integer>();
	        // Types 1, 2, 4, 5 and 6 hint all five best cards. Types 3, 7, 8 and 9 hint only cards
	        // whose rank appears at least twice. Any other type gets an empty list.
	        switch (roomLogicType) {
	            case 1:
	            case 2:
	            case 4:
	            case 5:
	            case 6:
	                for (int i = 0, len = cl.length; i < len; i++) {
	                	candidateCards.add(cl[i]);
	                }
	                break;
	            case 3:
	            case 7:
	            case 8:
	            case 9:
	                Map<Integer, Integer> map = new HashMap<Integer, Integer>();
	                for (Integer sid : cl) {
	                    // sid % 256 is the rank byte; e.g. a best hand of Q,Q,9,9,A counts Q:2,
	                    // 9:2, A:1 and hints the four paired cards.
	                    if (map.get(sid % 256) == null) {
	                        map.put(sid % 256, 0);
	                    }
	                    int count = map.get(sid % 256);
	                    map.put(sid % 256, ++count);
	                }
	                for (int i = 0, len = cl.length; i < len; i++) {
	                    int sid = cl[i];
	                    if (map.get(sid % 256) >= 2) {
	                        candidateCards.add(sid);
	                    }
	                }
	                break;
	            default:
	                break;
	        }
	        return candidateCards;
	 }
}
