/*
 * Ranks a poker hand of five or more cards given as integer codes and reports its best five cards.
 * evaluate turns the codes into PokerCard2 objects, resets per-call state through init, looks for
 * a suit with five cards and sorts by rank. It then tries categories from strongest down. Each
 * filter that succeeds fills the static bestHand and sets handType, which picks the label from
 * handNames and decides which codes are copied back to the caller. All public methods work on the
 * one instance from getInstance and are synchronized on it.
 */
package com.lanveria.common;

import com.lanveria.androidmarkettaiyuroyal.R;

import java.util.Arrays;

public class PokerHands2
{
  public static final int HAND_SIZE = 5;
  public static final int DECK_SIZE = 52;
  /**
   * These numbers equal the handType values the filters set, from 1 for the strongest category to
   * 10 for high card.
   */
  public static final int ROYAL_FLUSH_RANK = 1;
  public static final int STRAIGHT_FLUSH_RANK = 2;
  public static final int FOUR_OF_A_KIND_RANK = 3;
  public static final int FULL_HOUSE_RANK = 4;
  public static final int FLUSH_RANK = 5;
  public static final int STRAIGHT_RANK = 6;
  public static final int THREE_OF_A_KIND_RANK = 7;
  public static final int TWO_PAIR_RANK = 8;
  public static final int ONE_PAIR_RANK = 9;
  public static final int HIGH_CARD_RANK = 10;
  public static final int SEVEN_CARDS = 7;
  // every card code: suit in the high byte, rank (2..14) in the low byte
  public static final int[] CARD_CODES = {258, 259, 260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 514, 515, 516,
      517, 518, 519, 520, 521, 522, 523, 524, 525, 526, 770, 771, 772, 773, 774, 775, 776, 777, 778, 779, 780,
      781, 782, 1026, 1027, 1028, 1029, 1030, 1031, 1032, 1033, 1034, 1035, 1036, 1037, 1038};
  /**
   * Static, so shared by every instance: filters write the chosen five cards here, fillBestHand
   * reads them, and init clears them to null.
   */
  public static PokerCard2[] bestHand = new PokerCard2[5];
  /**
   * Created lazily by getInstance and dropped by clear.
   */
  private static PokerHands2 instance;
  // indexed by handType
  public String[] handNames = {LanveriaApp.getApp().getString(R.string.user_zp), LanveriaApp.getApp().getString(R.string.user_hjths),
      LanveriaApp.getApp().getString(R.string.user_ths), LanveriaApp.getApp().getString(R.string.user_sty),
      LanveriaApp.getApp().getString(R.string.user_hl), LanveriaApp.getApp().getString(R.string.user_th),
      LanveriaApp.getApp().getString(R.string.user_sz), LanveriaApp.getApp().getString(R.string.user_st),
      LanveriaApp.getApp().getString(R.string.user_ld), LanveriaApp.getApp().getString(R.string.user_dz),
      LanveriaApp.getApp().getString(R.string.user_gp)};
  /**
   * describeTwoCards picks index 0 for equal ranks, 1 for the same suit and 2 otherwise; both name
   * arrays are read from app resources when the instance is built.
   */
  public String[] twoCardNames = {LanveriaApp.getApp().getString(R.string.guess_handcard_dz),
      LanveriaApp.getApp().getString(R.string.guess_handcard_th), LanveriaApp.getApp().getString(R.string.guess_handcard_fth)};
  /**
   * Set by detectFlush to the suit holding five cards; 0 means none, since codeToCard only accepts
   * colors 1 to 4.
   */
  private int flushColor = 0;
  /**
   * After countSameRanks these count ranks with exactly two, exactly three and four cards.
   */
  private int pairCount = 0;
  private int threeCount = 0;
  private int fourCount = 0;
  private int handType = 0;
  /**
   * pairValues lists every rank that reached two cards, trips included, and threeValues every rank
   * that reached three, both in the sorted descending order.
   */
  int fourValue = 0;
  int[] pairValues;
  int[] threeValues;

  /**
   * Packs a card as color * 256 + value; color 3 and value 12, for example, give 768 + 12 = 780,
   * and a null card gives 0.
   */
  private int cardCode(PokerCard2 card)
  {
    if (card == null)
      return 0;
    int i = (card.color << 8) + card.value;
    AppLog.logDebugTag("POKERHANDS", "pokerCard.color=" + card.color + ",pokerCard.value=" + card.value + ",value=" + Integer.toHexString(i));
    return i;
  }

  public static synchronized PokerHands2 getInstance()
  {
    if (instance == null)
      instance = new PokerHands2();
    return instance;
  }

  // returns the index where a run of the given length in the given color starts, or -1
  private int findStraight(PokerCard2[] cards, int start, int count, int length, int color)
  {
    AppLog.logDebugTag("POKERHANDS", "isStraight COLOR");
    // Expects the cards sorted by rank descending with the suited card first among equal ranks, as
    // sortCardsPreferSuit leaves them.
    if ((cards == null) || (cards.length < 5) || (start < 0) || (start + count > cards.length))
      return -1;
    int end = start + count;
    int run = 0;
    int runStart = start;
    for (int i = start; i < end; i++)
    {
      // Repeated ranks are skipped, so only the first card of each rank, the suited one when there
      // is one, takes part.
      if ((i > 0) && (cards[i].value == cards[i - 1].value))
        continue;
      // A card extends the run when it is exactly run ranks below the run's first card and has the
      // wanted color; from a 9 at runStart, the third card must be a 7.
      if ((cards[i].value + run == cards[runStart].value) && (cards[i].color == color))
      {
        run++;
        // After 5, 4, 3, 2 of the color (run 4 when length is 5), a suited ace at index 0
        // completes A-2-3-4-5.
        if ((run == length - 1) && (cards[runStart].value == length) && (cards[0].value == 14) && (cards[0].color == color))
        {
          AppLog.logDebugTag("POKERHANDS", "A,2,3,4,5");
          return runStart;
        }
        if (run == length)
          return runStart;
      }
      else
      {
        // a card of another color does not count towards the new run
        run = (cards[i].color == color) ? 1 : 0;
        // Stops early once count - i falls below length - 1.
        if (count - i < length - 1)
        {
          AppLog.logDebugTag("POKERHANDS", " i = " + i);
          return -1;
        }
        runStart = i;
      }
    }
    return -1;
  }

  // sorts by rank descending; with preferSuit, cards of the flush color come first among equal ranks
  private void sortCardsPreferSuit(PokerCard2[] cards, boolean preferSuit)
  {
    AppLog.logDebugTag("POKERHANDS", "sortCards");
    if (cards == null)
      return;
    // Selection sort: each pass moves the highest remaining card into position i.
    int i = 0;
    while (i < cards.length)
    {
      int k = i;
      // With preferSuit, a later card of equal rank in flushColor takes the slot, so findStraight
      // sees the suited card of each rank. When flushColor is 0 no card matches, and this becomes
      // a plain rank sort.
      for (int j = i + 1; j < cards.length; j++)
        if (cards[j].value > cards[k].value)
        {
          k = j;
        }
        else if ((preferSuit) && (cards[j].value == cards[k].value) && (cards[j].color == this.flushColor))
        {
          k = j;
        }
      if (k != i)
      {
        PokerCard2 card = cards[i];
        cards[i] = cards[k];
        cards[k] = card;
      }
      i += 1;
    }
  }

  // copies count cards starting at start; with skipSameRank, repeated ranks are skipped
  private void copyCards(PokerCard2[] source, PokerCard2[] target, int start, int count, boolean skipSameRank)
  {
    AppLog.logDebugTag("POKERHANDS", "copyPokers notsame");
    if ((source == null) || (target == null) || (source.length < start + count) || (target.length < count) || (start < 0))
      return;
    int copied = 0;
    int i = start;
    while (copied < count)
    {
      // A card of the same rank as its predecessor is passed over, so a sorted 9 8 8 7 6 5 copies
      // 9 8 7 6 5.
      if (skipSameRank && (i > 0) && (source[(i - 1)].value == source[i].value))
      {
        i += 1;
        continue;
      }
      target[copied] = source[i];
      copied += 1;
      i += 1;
    }
  }

  /**
   * Maps each card through cardCode, so null entries become 0; a null array gives null.
   */
  private int[] toCodes(PokerCard2[] cards)
  {
    if (cards != null)
    {
      int[] codes = new int[cards.length];
      int i = 0;
      while (i < codes.length)
      {
        codes[i] = cardCode(cards[i]);
        i += 1;
      }
      return codes;
    }
    return null;
  }

  /**
   * Counts cards per color and stops at the first color reaching five. Colors outside 0 to 4 are
   * counted under 0, and flushColor stays 0 when no color reaches five.
   */
  private void detectFlush(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "countFlush");
    if (cards == null)
      return;
    int[] counts = new int[5];
    int i = 0;
    while (i < cards.length)
    {
      int color = cards[i].color;
      if ((color > 4) || (color < 0))
        color = 0;
      counts[color] += 1;
      if (counts[color] >= 5)
      {
        this.flushColor = color;
        return;
      }
      i += 1;
    }
  }

  private void sortCardsByRank(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "sortCards");
    if (cards == null)
      return;
    int i = 0;
    while (i < cards.length)
    {
      int k = i;
      for (int j = i + 1; j < cards.length; j++)
        if (cards[j].value > cards[k].value)
          k = j;
      if (k != i)
      {
        PokerCard2 card = cards[i];
        cards[i] = cards[k];
        cards[k] = card;
      }
      i += 1;
    }
  }

  /**
   * Copies only when the caller's array is exactly as long as bestHand, which is five; evaluate
   * accepts longer arrays, and those are left unchanged.
   */
  private void fillBestHand(int[] codes)
  {
    int[] bestCodes = toCodes(bestHand);
    if ((bestCodes != null) && (codes.length == bestCodes.length))
    {
      int j = codes.length;
      int i = 0;
      while (i < j)
      {
        codes[i] = bestCodes[i];
        i += 1;
      }
    }
  }

  /**
   * Counts each rank 2 to 14 in counts[value - 2]. A rank is appended to pairValues when its count
   * reaches 2, to threeValues at 3, and sets fourValue at 4, so one rank of three appears in both
   * lists.
   */
  private void countSameRanks(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "countSameCards");
    if (cards == null)
      return;
    int[] counts = new int[13];
    int i = 0;
    while (i < cards.length)
    {
      int value = cards[i].value;
      if ((value >= 2) && (value <= 14))
      {
        counts[(value - 2)] += 1;
        switch (counts[(value - 2)])
        {
        default:
          break;
        case 2:
          this.pairValues[this.pairCount] = value;
          this.pairCount += 1;
          break;
        case 3:
          this.threeValues[this.threeCount] = value;
          this.threeCount += 1;
          break;
        case 4:
          this.fourValue = value;
          this.fourCount += 1;
        }
      }
      i += 1;
    }
    // Turns the cumulative counts into exact ones. K K K 9 9 4 2 first gives pairCount 2 and
    // threeCount 1, then pairCount 2 - 1 = 1 for the nines. Subtracting threeCount before it loses
    // the fours makes a four-card rank leave pairCount as well.
    this.pairCount -= this.threeCount;
    this.threeCount -= this.fourCount;
    AppLog.logDebugTag("POKERHANDS", "pairCount=" + this.pairCount + ",threeCount=" + this.threeCount + ",fourCount=" + this.fourCount);
  }

  /**
   * Splits a code into color = code >> 8 and value = code % 256, returning null unless color is 1
   * to 4 and value is 2 to 14. For example, 780 gives color 3 and value 12, while 0 gives null.
   */
  private PokerCard2 codeToCard(int code)
  {
    PokerCard2 card = new PokerCard2(this);
    card.color = (code >> 8);
    card.value = (code % 256);
    if ((card.color >= 1) && (card.color <= 4) && (card.value >= 2) && (card.value <= 14))
      AppLog.logDebugTag("POKERHANDS", "pokerCard.color= " + card.color + ",pokerCard.value=" + card.value);
    else
      card = null;
    return card;
  }

  /**
   * Values 11 to 14 become letters; any other value is printed as its number.
   */
  private String rankName(int value)
  {
    if (value == 11)
      return "J";
    if (value == 12)
      return "Q";
    if (value == 13)
      return "K";
    if (value == 14)
      return "A";
    return String.valueOf(value);
  }

  /**
   * Puts the four cards of fourValue in slots 0 to 3 and the first other card, the highest by
   * sort, in slot 4.
   */
  private boolean filterFourOfAKind(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "filerFour");
    if ((cards == null) || (cards.length < 5) || (this.fourCount < 1))
      return false;
    int j = 0;
    int k = 0;
    for (int i = 0; i < cards.length; i++)
      if ((cards[i].value == this.fourValue) && (k < 4))
      {
        bestHand[k] = cards[i];
        k += 1;
      }
      else if (j < 1)
      {
        bestHand[4] = cards[i];
        j += 1;
      }
    this.handType = 3;
    return true;
  }

  /**
   * Returns null for a null or empty array, or as soon as any code is invalid, so one bad code
   * makes evaluate return null.
   */
  private PokerCard2[] toCards(int[] codes)
  {
    AppLog.logDebugTag("POKERHANDS", "toPokers");
    if ((codes != null) && (codes.length > 0))
    {
      PokerCard2[] cards = new PokerCard2[codes.length];
      for (int i = 0; i < cards.length; i++)
      {
        cards[i] = codeToCard(codes[i]);
        if (cards[i] == null)
          return null;
      }
      return cards;
    }
    return null;
  }

  /**
   * Builds a full house (handType 4) from two threes or from a three plus a pair. Otherwise it
   * builds three of a kind (handType 7) with two kickers. It returns false when no rank has
   * exactly three cards.
   */
  private boolean filterThreeOfAKind(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "filerThree");
    if ((cards == null) || (cards.length < 5) || (this.threeCount < 0))
      return false;
    // With two threes, as in 3+3+1 of seven cards, three cards of the higher rank and two of the
    // lower make the full house.
    if (this.threeCount == 2)
    {
      int high;
      int low;
      if (this.threeValues[0] > this.threeValues[1])
      {
        high = this.threeValues[0];
        low = this.threeValues[1];
      }
      else
      {
        high = this.threeValues[1];
        low = this.threeValues[0];
      }
      int three = 0;
      int two = 0;
      for (int i = 0; i < cards.length; i++)
      {
        if (cards[i].value == high)
        {
          if (three < 3)
          {
            bestHand[three] = cards[i];
            three += 1;
          }
        }
        else if ((cards[i].value == low) && (two < 2))
        {
          bestHand[(two + 3)] = cards[i];
          two += 1;
        }
      }
      this.handType = 4;
      return true;
    }
    if (this.threeCount == 1)
    {
      if (this.pairCount > 0)
      {
        // pairValues also holds the three's value, so it has pairCount + 1 entries
        int pairValue = 0;
        for (int k = 0; k <= this.pairCount; k++)
          if ((this.pairValues[k] != this.threeValues[0]) && (pairValue < this.pairValues[k]))
            pairValue = this.pairValues[k];
        // pairValues [13, 9] with threeValues[0] 13, for example, skips 13 and keeps 9, giving K K
        // K 9 9.
        int two = 0;
        int three = 0;
        for (int i = 0; i < cards.length; i++)
        {
          if (cards[i].value == this.threeValues[0])
          {
            if (three < 3)
            {
              bestHand[three] = cards[i];
              three += 1;
            }
          }
          else if ((cards[i].value == pairValue) && (two < 2))
          {
            bestHand[(two + 3)] = cards[i];
            two += 1;
          }
        }
        this.handType = 4;
        return true;
      }
      // No pair besides the three: the first two other cards, the highest by sort, are the
      // kickers, and evaluate still tries a straight afterwards.
      int kickers = 0;
      int three = 0;
      for (int i = 0; i < cards.length; i++)
      {
        if (cards[i].value == this.threeValues[0])
        {
          if (three < 3)
          {
            bestHand[three] = cards[i];
            three += 1;
          }
        }
        else if (kickers < 2)
        {
          bestHand[(kickers + 3)] = cards[i];
          kickers += 1;
        }
      }
      this.handType = 7;
      return true;
    }
    return false;
  }

  /**
   * Takes the two highest exact pairs; pairs 10, 8 and 3 give 10 and 8. Slot 4 gets the first card
   * of any other rank, which may come from the third pair.
   */
  private boolean filterTwoPair(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "filerTwoPair");
    if ((cards == null) || (cards.length < 5) || (this.pairCount < 2))
      return false;
    int second = 0;
    int first = 0;
    for (int i = 0; i < this.pairCount; i++)
    {
      if (this.pairValues[i] > first)
      {
        second = first;
        first = this.pairValues[i];
      }
      else if (this.pairValues[i] > second)
      {
        second = this.pairValues[i];
      }
    }
    int kickers = 0;
    int secondCount = 0;
    int firstCount = 0;
    for (int i = 0; i < cards.length; i++)
    {
      if (cards[i].value == first)
      {
        if (firstCount < 2)
        {
          bestHand[firstCount] = cards[i];
          firstCount += 1;
        }
      }
      else if (cards[i].value == second)
      {
        if (secondCount < 2)
        {
          bestHand[(secondCount + 2)] = cards[i];
          secondCount += 1;
        }
      }
      else if (kickers < 1)
      {
        bestHand[4] = cards[i];
        kickers += 1;
      }
    }
    this.handType = 8;
    return true;
  }

  /**
   * pairValues[0] is the highest rank that reached two cards; its two cards fill slots 0 and 1,
   * and the first three other cards fill slots 2 to 4.
   */
  private boolean filterOnePair(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "filerOnePair");
    if ((cards == null) || (cards.length < 5) || (this.pairCount < 1))
      return false;
    int i = 0;
    int k;
    for (int j = k = 0; i < cards.length; i++)
      if ((k < 2) && (cards[i].value == this.pairValues[0]))
      {
        bestHand[k] = cards[i];
        k += 1;
      }
      else if (j < 3)
      {
        bestHand[(j + 2)] = cards[i];
        j += 1;
      }
    this.handType = 9;
    return true;
  }

  /**
   * The first five cards are the highest, since the cards are sorted descending.
   */
  private void filterHighCards(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "filerHighCards");
    if ((cards == null) || (cards.length < 5))
      return;
    int i = 0;
    while (i < 5)
    {
      bestHand[i] = cards[i];
      i += 1;
    }
    this.handType = 10;
  }

  /**
   * Clears all per-call state so one evaluate call cannot carry counts or cards into the next.
   */
  private void init()
  {
    this.flushColor = 0;
    this.pairCount = 0;
    this.threeCount = 0;
    this.fourCount = 0;
    this.handType = 0;
    // These sizes fit seven cards: at most three ranks can reach two cards (2+2+2+1), and two can
    // reach three (3+3+1).
    this.pairValues = new int[3];
    this.threeValues = new int[2];
    this.fourValue = 0;
    Arrays.fill(bestHand, null);
  }

  /**
   * Uses the same run scan as findStraight but ignores color. run counts distinct ranks stepping
   * down by one from runStart, repeated ranks are skipped, and a gap restarts the run at j.
   */
  private boolean filterStraight(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "isStraight");
    if ((cards == null) || (cards.length < 5))
      return false;
    int run = 1;
    int runStart = 0;
    for (int j = 1; j < cards.length; j++)
    {
      if (cards[j].value != cards[(j - 1)].value)
      {
        if (cards[j].value + run == cards[runStart].value)
        {
          run += 1;
          // 5-4-3-2 plus an ace
          if ((run == 4) && (cards[runStart].value == 5) && (cards[0].value == 14))
          {
            // A K 5 4 3 2 2, for example, restarts at the 5, reaches run 4 at the first 2, and
            // yields 5 4 3 2 with the ace in slot 4.
            copyCards(cards, bestHand, runStart, run, true);
            bestHand[4] = cards[0];
            this.handType = 6;
            return true;
          }
          if (run == 5)
          {
            copyCards(cards, bestHand, runStart, run, true);
            this.handType = 6;
            return true;
          }
        }
        else
        {
          // Gives up when fewer than four cards remain from j.
          if (cards.length - j < 4)
            return false;
          run = 1;
          runStart = j;
        }
      }
    }
    return false;
  }

  /**
   * Runs only when detectFlush found a suit. A run starting at index 0 with an ace is the royal
   * flush (handType 1), and a run starting at a 5 with an ace at index 0 gets the ace placed last.
   * Any other run is a straight flush (handType 2).
   */
  private boolean filterStraightFlush(PokerCard2[] cards)
  {
    if (this.flushColor == 0)
      return false;
    AppLog.logDebugTag("POKERHANDS", "isStraightFlush");
    int i = findStraight(cards, 0, cards.length, 5, this.flushColor);
    if (i <= -1)
      return false;
    if ((i == 0) && (cards[i].value == 14))
    {
      this.handType = 1;
      copyCards(cards, bestHand, i, 5, true);
      return true;
    }
    if ((cards[i].value == 5) && (cards[0].value == 14))
    {
      this.handType = 2;
      copyCards(cards, bestHand, i, 4, true);
      bestHand[4] = cards[0];
      return true;
    }
    this.handType = 2;
    copyCards(cards, bestHand, i, 5, true);
    return true;
  }

  /**
   * Takes the first five cards of flushColor, which after sorting are that suit's five highest.
   */
  private void filterFlush(PokerCard2[] cards)
  {
    AppLog.logDebugTag("POKERHANDS", "filterFlush");
    if ((cards == null) || (cards.length < 5))
      return;
    int i = 0;
    for (int j = 0; j < cards.length; j++)
    {
      if (cards[j].color == this.flushColor)
      {
        bestHand[i] = cards[j];
        i += 1;
        if (i >= 5)
          break;
      }
    }
    this.handType = 5;
  }

  /**
   * Returns the label from handNames, or null when either array is null or shorter than five, or
   * when any code is invalid. handType values 1 to 10 index handNames, so entry 0 is never
   * returned here.
   */
  public synchronized String evaluate(int[] cardCodes, int[] bestCodes)
  {
    String name = null;
    if ((cardCodes != null) && (cardCodes.length >= 5) && (bestCodes != null) && (bestCodes.length >= 5))
    {
      init();
      PokerCard2[] cards = toCards(cardCodes);
      if (cards != null)
      {
        detectFlush(cards);
        sortCardsPreferSuit(cards, true);
        // With a flush suit, only straight flush and flush are tried; ranks are never counted on
        // this path.
        if (this.flushColor != 0)
        {
          if (filterStraightFlush(cards))
          {
            fillBestHand(bestCodes);
            name = this.handNames[this.handType];
          }
          else
          {
            filterFlush(cards);
            fillBestHand(bestCodes);
            name = this.handNames[this.handType];
          }
        }
        else
        {
          // Without a flush, categories are tried from four of a kind down: threes, straight, two
          // pair, one pair, then high card.
          countSameRanks(cards);
          if (filterFourOfAKind(cards))
          {
            fillBestHand(bestCodes);
            name = this.handNames[this.handType];
          }
          else if (filterThreeOfAKind(cards))
          {
            // A full house is final. For a plain three a straight is tried next, and if none is
            // found bestHand still holds the three from filterThreeOfAKind.
            if (this.handType == 4)
            {
              fillBestHand(bestCodes);
              name = this.handNames[this.handType];
            }
            else if (filterStraight(cards))
            {
              fillBestHand(bestCodes);
              name = this.handNames[this.handType];
            }
            else
            {
              fillBestHand(bestCodes);
              name = this.handNames[this.handType];
            }
          }
          else if (filterStraight(cards))
          {
            fillBestHand(bestCodes);
            name = this.handNames[this.handType];
          }
          else if (filterTwoPair(cards))
          {
            fillBestHand(bestCodes);
            name = this.handNames[this.handType];
          }
          else if (filterOnePair(cards))
          {
            fillBestHand(bestCodes);
            name = this.handNames[this.handType];
          }
          else
          {
            filterHighCards(cards);
            fillBestHand(bestCodes);
            name = this.handNames[this.handType];
          }
        }
      }
    }
    return name;
  }

  /**
   * Only drops the static reference: the next getInstance builds a new instance and reloads the
   * name strings, while the static bestHand stays as it is.
   */
  public void clear()
  {
    instance = null;
  }

  /**
   * True when the two cards share a rank or either is an ace (value 14); false when either code is
   * invalid.
   */
  public synchronized boolean isPlayablePair(int firstCode, int secondCode)
  {
    int[] codes = new int[2];
    codes[0] = firstCode;
    codes[1] = secondCode;
    PokerCard2[] cards = toCards(codes);
    if ((cards != null) && (cards.length >= 2))
    {
      return (cards[0].value == cards[1].value) || (cards[0].value == 14) || (cards[1].value == 14);
    }
    return false;
  }

  /**
   * The label is chosen as pair first, then same suit, then other, followed by both ranks in the
   * given order. A queen and a 10 of different suits, for example, give twoCardNames[2] + " Q 10";
   * an invalid code gives an empty string.
   */
  public synchronized String describeTwoCards(int firstCode, int secondCode)
  {
    int[] codes = new int[2];
    codes[0] = firstCode;
    codes[1] = secondCode;
    PokerCard2[] cards = toCards(codes);
    if ((cards == null) || (cards.length < 2))
      return "";
    String str;
    if (cards[0].value == cards[1].value)
      str = this.twoCardNames[0];
    else if (cards[0].color == cards[1].color)
      str = this.twoCardNames[1];
    else
      str = this.twoCardNames[2];
    return str + " " + rankName(cards[0].value) + " " + rankName(cards[1].value);
  }
}
