/*
 * Shows a popup with the five board cards and a list of hand descriptions, one for each item. The
 * constructor resets the static selection state, runs each item through PokerHands2 to fill its
 * hand name and used-card lists, and only then builds the adapter. onCreatePopupWindow inflates
 * the views, fills the card images, attaches the adapter and click handlers, and registers a
 * dismiss listener. The static fields are shared by every instance and outlive any one popup.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.PokerHands2;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.entity.CardTypeItem;
import com.dorraro.RoomActivity;
import com.dorraro.config.CardResourceConfig;

import java.util.List;

/**
 * 牌型介绍弹出窗口
 * 
 */
public class CardTypeIntroPopup extends BasePopupWindow<LanveriaActivity>
{
    public static boolean isDismissed = false;
    RoomActivity activity;
    private View closeView;
    private View notipsLayout;
    private ImageView notipsCheckImage;
    private ImageView cardImage1, cardImage2, cardImage3, cardImage4,
            cardImage5;
    List<CardTypeItem> cardItems;
    private CardTypeAdapter adapter;
    private ListView listView;
    private int[] cardIds;
    /**
     * The five selected-card slots use -1 as their reset value. Being static, a new popup's
     * constructor wipes whatever an earlier one left.
     */
    public static int selectedCard1 = -1;
    public static int selectedCard2 = -1;
    public static int selectedCard3 = -1;
    public static int selectedCard4 = -1;
    public static int selectedCard5 = -1;
    /**
     * Both flags are static; the constructor sets isActive to true and hasChanged to false each
     * time a popup is built.
     */
    public static boolean hasChanged = false;
    public static boolean isActive = false;

    /**
     * Resets only the five card slots; isActive and hasChanged are left as they are.
     */
    public static void clear()
    {
        selectedCard1 = -1;
        selectedCard2 = -1;
        selectedCard3 = -1;
        selectedCard4 = -1;
        selectedCard5 = -1;
    }

    /**
     * The static state is reset before the items are annotated, and the adapter is built last so
     * it sees the handName and used-card lists filled in by assignCardTypes.
     */
    public CardTypeIntroPopup(RoomActivity activity, int[] cardIds,
            List<CardTypeItem> items)
    {
        super(activity, null);
        isActive = true;
        hasChanged = false;
        clear();
        this.activity = activity;
        this.cardIds = cardIds;
        this.cardItems = items;
        assignCardTypes();
        initAdapter();
    }

    /**
     * Each item is evaluated as a seven-value hand: the first five cardIds plus item.holeCard1
     * and item.holeCard2. The hand name goes into handName and the five values from out are
     * split between the item's position lists. An empty list does nothing.
     */
    private void assignCardTypes()
    {
        int len = cardItems.size();
        for (int i = 0; i < len; i++)
        {
            CardTypeItem item = cardItems.get(i);
            // The check is inside the loop, so with fewer than five cardIds the method returns on
            // the first item without touching any of them; without it cardIds[4] would throw.
            if (cardIds.length < 5) return;

            int[] arr = {cardIds[0], cardIds[1], cardIds[2], cardIds[3],
                    cardIds[4], item.holeCard1, item.holeCard2};
            int[] out = new int[5];
            String paixingName = PokerHands2.getInstance().evaluate(arr, out);
            // A null result stops the whole pass: items before this one keep their annotations,
            // and this item and all later ones are left unset.
            if (null == paixingName) return;
            item.handName = new StringBuilder()
                    .append(paixingName).toString();
            // Values in out that equal holeCard1 or holeCard2 go to usedHoleCards, capped at
            // two. Everything else, including further matches, goes to usedBoardCards. The lists are
            // appended to, not cleared.
            for (int j = 0; j < out.length; j++)
            {
                // Example: if out is {h1, b1, h2, b2, b3}, where h1 and h2 are the hole cards,
                // usedHoleCards becomes [h1, h2] and usedBoardCards becomes [b1, b2, b3].
                if (item.usedHoleCards.size() < 2
                        && (item.holeCard1 == out[j] || item.holeCard2 == out[j]))
                {
                    item.usedHoleCards.add(out[j]);
                }
                else
                {
                    item.usedBoardCards.add(out[j]);
                }
            }
        }
    }

    public void initAdapter()
    {
        adapter = new CardTypeAdapter(this, activity);
    }

    @Override
    public PopupWindow onCreatePopupWindow(PopupWindow popup)
    {
        // The views must be inflated here first, because setValues and setListens dereference the
        // fields this call assigns.
        popup = buildPopupWindow(popup);
        setValues();
        setListens();
        popup.setOnDismissListener(new CardTypeIntroDismissListener(this));

        return popup;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow popup)
    {
        // Updates change nothing; the existing window is returned as is.
        return popup;
    }

    public PopupWindow buildPopupWindow(PopupWindow popup)
    {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.cardtypejiedu_popupwindow,
                null, false);

        closeView = popupView.findViewById(R.id.jiedu_close);
        notipsLayout = popupView.findViewById(R.id.notips_lay);
        notipsCheckImage = (ImageView) popupView.findViewById(R.id.notips_gou);
        cardImage1 = (ImageView) popupView.findViewById(R.id.publiccard1);
        cardImage2 = (ImageView) popupView.findViewById(R.id.publiccard2);
        cardImage3 = (ImageView) popupView.findViewById(R.id.publiccard3);
        cardImage4 = (ImageView) popupView.findViewById(R.id.publiccard4);
        cardImage5 = (ImageView) popupView.findViewById(R.id.publiccard5);
        listView = (ListView) popupView.findViewById(R.id.jiedu_listview);

        // 处理layout自适应问题
        final View layout = popupView.findViewById(R.id.jiedu_bg);
        // The window size comes from the sizes declared on the jiedu_bg view's layout params, not
        // from a measure pass.
        final int width = layout.getLayoutParams().width;
        final int height = layout.getLayoutParams().height;

        popup = new PopupWindow(popupView, width, height, false);
        // An empty BitmapDrawable is set so the window has a non-null background.
        BitmapDrawable drawable = new BitmapDrawable();
        popup.setBackgroundDrawable(drawable);
        return popup;
    }

    public void setListens()
    {
        closeView.setOnClickListener(this);
        closeView.setOnTouchListener(TouchFeedback.getInstance());
        notipsLayout.setOnClickListener(this);
    }

    public void setValues()
    {
        // With fewer than five ids the card images keep their layout defaults, but the list
        // adapter is still attached below.
        if (cardIds.length >= 5)
        {
            cardImage1.setBackgroundResource(CardResourceConfig
                    .cardDrawable(cardIds[0]));
            cardImage2.setBackgroundResource(CardResourceConfig
                    .cardDrawable(cardIds[1]));
            cardImage3.setBackgroundResource(CardResourceConfig
                    .cardDrawable(cardIds[2]));
            cardImage4.setBackgroundResource(CardResourceConfig
                    .cardDrawable(cardIds[3]));
            cardImage5.setBackgroundResource(CardResourceConfig
                    .cardDrawable(cardIds[4]));
        }

        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v)
    {
        // Taps that come too soon after the previous one are dropped.
        if (BusyChecker.isRapidClick()) return;
        int id = v.getId();
        switch (id)
        {
            case R.id.notips_lay:
                // The new state is the negation of what putUserBoolean returns for the key, called
                // with false. That state is then saved with putBoolean, and the check mark is
                // shown when it is true and hidden when it is false.
                boolean newStatus = !BitmapCache
                        .putUserBoolean(
                                "is cardtype jiedu ontips:boolean",
                                false);
                BitmapCache.putBoolean(
                        "is cardtype jiedu ontips:boolean",
                        newStatus);
                if (newStatus)
                {
                    notipsCheckImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    notipsCheckImage.setVisibility(View.GONE);
                }
                break;
            case R.id.jiedu_close:
                close();
                break;
            default:
                break;
        }
    }

}
