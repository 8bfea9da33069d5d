/*
 * Room ranking popup. It shows a ranked list plus a separate row for the current player.
 * createView inflates and caches every view; setValues must run after it. setValues first shows
 * any list passed to the constructor without animation. It then asks roomActivity.roomNetwork for
 * fresh data, and BillboardCallback refills rankList from roomActivity.dealerList. updateSelfRank
 * finds the player by mid and fills the self row. It also reads and writes roomActivity.selfRank,
 * so the rank-up animation plays only when the player enters the top 10 or climbs within it.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.config.ChipFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜
 */
public class BillboardPopup extends BasePopupWindow<LanveriaActivity> {
    public static final int BILLBOARD_REQUEST_CODE = 0xfff3;// 排行榜的请求Code

    ListView listView;
    /**
     * Shared with BillboardCallback and RankComparator. It can stay null until a load succeeds,
     * and updateSelfRank may remove the player's own entry from it.
     */
    List<HashMap<String, String>> rankList;
    BillboardAdapter rankAdapter;
    ProgressBar loadingBar;

    private ViewGroup selfLayout;// 标记本人排名时的格子，需要单独设置背景显示
    private Button selfRankButton;// 标记本人排名
    private ImageView selfTopRankView;// 标记本人前3名
    private ImageView selfHeadView;// 标记本人头像
    private ImageView selfSexView;// 标记本人性别
    private ImageView animView;// 排行动画
    private TextView selfNameView;// 标记本人姓名
    private TextView selfWinView;//标记本人金币

    RoomActivity roomActivity;

    /**
     * The given list is copied into a new ArrayList. Later clear, addAll, sort and remove calls
     * then change only this popup's list, not the caller's.
     */
    public BillboardPopup(RoomActivity roomActivity, List<HashMap<String, String>> rankList) {
        super(roomActivity, null);
        this.roomActivity = roomActivity;
        if (rankList != null) {
            this.rankList = new ArrayList<HashMap<String, String>>();
            this.rankList.addAll(rankList);
        }
    }

    /** 开启排名动画 */
    private void startRankAnimation() {
        animView.setVisibility(View.VISIBLE);
        // The drawable is set first and then read back as an AnimationDrawable so it can be
        // started.
        animView.setBackgroundResource(R.drawable.room_billboard_anim);
        AnimationDrawable animShow = (AnimationDrawable) animView.getBackground();
        if (animShow != null) {
            animShow.start();
        }
    }

    /** 更新本人排名情况 */
    final void updateSelfRank(boolean anim) {
        // Must only be called after createView has set the view fields and while rankList is
        // non-null. When no entry matches the player, nothing is changed and the self row keeps
        // its current visibility.
        HashMap<String, String> selfBoard = null;

        // 在排行榜内查找本人
        for (HashMap<String, String> board : rankList) {
            // Each entry's "mid" is parsed as an int and compared with the logged-in player's mid
            // from MessageManager. The first match wins.
            int data = NumberUtil.getInt(board.get("mid"));
            if (data == MessageManager.getInstance().getMid()) {
                selfBoard = board;
                break;
            }
        }

        if (selfBoard != null) {
            selfLayout.setVisibility(View.VISIBLE);
            int defaultHeadRes = 0;
            String dataInfo = selfBoard.get("sex");
            // Only "1" selects the female icon and default head. Any other value, including a
            // missing one, selects the male pair.
            if ("1".equals(dataInfo)) {
                selfSexView.setBackgroundResource(R.drawable.sex_women);
                defaultHeadRes = R.drawable.women_head;
            } else {
                selfSexView.setBackgroundResource(R.drawable.sex_man);
                defaultHeadRes = R.drawable.men_head;
            }
            dataInfo = selfBoard.get("head");
            Bitmap headBitmap;
            // If the URL is non-empty and Prefs.loadBitmapAsync returns a bitmap at once, that
            // bitmap is shown. Otherwise the sex-based default head is used. An ImageViewLoader
            // for selfHeadView with the same default is passed into that call.
            if (!TextUtils.isEmpty(dataInfo) && (headBitmap = Prefs.loadBitmapAsync(dataInfo, new ImageViewLoader(selfHeadView, defaultHeadRes))) != null) {
                selfHeadView.setBackgroundDrawable(new BitmapDrawable(headBitmap));
            } else {
                selfHeadView.setBackgroundResource(defaultHeadRes);
            }
            dataInfo = selfBoard.get("name");
            // An empty name leaves whatever text selfNameView already shows.
            if(!TextUtils.isEmpty(dataInfo)) {
                selfNameView.setText(dataInfo);
            }

            dataInfo = selfBoard.get("chip");
            long chip = NumberUtil.getLong(dataInfo, 0);
            // A chip value of 0 or below hides the winnings line instead of showing a zero amount.
            if (chip > 0) {
                selfWinView.setVisibility(View.VISIBLE);
                selfWinView.setText(roomActivity.getString(R.string.room_billboard_win)
                        + ChipFormatter.formatGrouped(chip));
            }else {
            	selfWinView.setVisibility(View.GONE);
            }

            dataInfo = selfBoard.get("rank");
            int rank = NumberUtil.getInt(dataInfo);
            // Only refreshes triggered by the server set anim. The first display from setValues
            // neither animates nor changes roomActivity.selfRank.
            if (anim) {//信息更新之后
                // 进入前10名时，新上榜或排名上升则播放动画
                if (rank >= 1 && rank <= 10) { 
                    // For example, with a stored selfRank of 5, a new rank of 3 plays the
                    // animation, while 7 does not. Either way the new rank is stored. Any rank
                    // outside 1–10 resets selfRank to 0, so the next entry into the top 10 counts
                    // as new.
                    if (roomActivity.selfRank == 0 || rank < roomActivity.selfRank) {                 
                    	startRankAnimation();
                    }
                    roomActivity.selfRank = rank;

                } else {
                    roomActivity.selfRank = 0;
                }
            }
            // 显示本人的排名
            if (rank >= 1 && rank <= 3) {
            	selfRankButton.setVisibility(View.GONE);
            	selfTopRankView.setVisibility(View.VISIBLE);
                switch (rank) {
                    case 1:
                        selfTopRankView.setBackgroundResource(R.drawable.room_billboard_rank1);
                        break;

                    case 2:
                        selfTopRankView.setBackgroundResource(R.drawable.room_billboard_rank2);
                        break;

                    case 3:
                        selfTopRankView.setBackgroundResource(R.drawable.room_billboard_rank3);
                        break;
                }
            }else {
            	selfTopRankView.setVisibility(View.GONE);
            	selfRankButton.setVisibility(View.VISIBLE);
            	if (rank >= 4 && rank <= 10) {
            		selfRankButton.setText(rank+"");
				} else {
            		// A rank outside 1–10 removes the player's entry from the shared list and
            		// labels the button "10+". The removal happens after the search loop has
            		// ended.
            		rankList.remove(selfBoard);
            		selfRankButton.setText("10+");                
				}
            }
        }
    }

    private void setValues() {
        // 设置排行列表
        rankAdapter = new BillboardAdapter(this);
        // The adapter is built from this popup, and rankList may still be null at this point.
        listView.setAdapter(rankAdapter);
        if (rankList != null) {
            listView.setVisibility(View.VISIBLE);
            // The cached list is shown at once and without animation. The network request below
            // then replaces it.
            updateSelfRank(false);
            rankAdapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
            selfLayout.setVisibility(View.GONE);
        }

        // 去服务器获取房间排行信息
        roomActivity.roomNetwork.loadWithFlag(false, new BillboardCallback(this));
    }

    public PopupWindow createView(PopupWindow createPopup) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View billboard = inflater.inflate(R.layout.room_billboard_popupwindow, null, false);
        listView = (ListView) billboard.findViewById(R.id.room_billboard_listview);
        selfRankButton = (Button) billboard.findViewById(R.id.self_rank_btn);
        selfTopRankView = (ImageView) billboard.findViewById(R.id.self_top_rank);
        selfHeadView = (ImageView) billboard.findViewById(R.id.self_head_img);
        selfSexView = (ImageView) billboard.findViewById(R.id.self_sex_img);
        selfNameView = (TextView) billboard.findViewById(R.id.self_name);
        selfWinView = (TextView) billboard.findViewById(R.id.self_win_money);
        selfLayout = (ViewGroup) billboard.findViewById(R.id.self_lay);
        loadingBar = (ProgressBar) billboard.findViewById(R.id.loading);
        animView = (ImageView) billboard.findViewById(R.id.anim_show);
        // 获取layout中的背景图片的大小
        View bg = billboard.findViewById(R.id.room_billboard_bg);
        // The popup takes the width and height declared in the layout for its background view.
        int width = bg.getLayoutParams().width;
        int height = bg.getLayoutParams().height;
        PopupWindow returnPopup = new PopupWindow(billboard, width, height, false);
        // An empty background drawable is set. On older platform versions, PopupWindow needs a
        // non-null background before outside touches and the back key can dismiss it.
        returnPopup.setBackgroundDrawable(new BitmapDrawable());
        return returnPopup;
    }

    public PopupWindow onCreatePopupWindow(PopupWindow createPopup) {
        // The views have to exist before setValues uses listView and selfLayout. The passed-in
        // window is not used.
        PopupWindow returnPopup = createView(createPopup);
        setValues();

        return returnPopup;
    }

    @Override
    public PopupWindow onUpdatePopupWindow(PopupWindow updatePopup) {
        return updatePopup;
    }
}
