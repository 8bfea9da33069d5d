/*
 * Binds each room entry in the hall list activity's roomData, a list of string-keyed maps, to one
 * list row. The adapter keeps no copy of the data: getCount and getView read roomData directly,
 * and getView also reads and writes shared activity state (bgBitmap, hotTagFlags, commonTable,
 * roomManager). getView reuses row views through ViewHolder, formats two number pairs with
 * suffixes that depend on the login method, and sizes a progress bar from the text4 ratio.
 */
package com.lanveria.entity.halllist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;

import java.util.Map;

/**
 * 房间列表
 */
class HallListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Decoded once in the constructor; only its width is used afterwards, as the minimum width of
	 * a visible progress bar.
	 */
	private Bitmap progressBitmap;
	final HallListActivity activity;
	/**
	 * Unit suffix strings loaded once from resources; the formatting code pairs unitQian with a
	 * divisor of 1000, unitWan with 10000, unitQianWan with 10000000 and unitYi with 100000000.
	 */
	private String unitQian;
	private String unitWan;
	private String unitQianWan;
	private String unitYi;
	private int progressBitmapWidth;

	public HallListAdapter(final HallListActivity activity, final Context context) {
		this.activity = activity;
		unitQian = activity.getString(R.string.money_qian);
		unitWan = activity.getString(R.string.money_wan);
		unitQianWan = activity.getString(R.string.money_qianwan);
		unitYi = activity.getString(R.string.money_yi);
		progressBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.hall_list_listview_progress_yellow);
		progressBitmapWidth = progressBitmap.getWidth();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Clears any old background, then picks a badge for levels 1, 2, 3, 5, 6 and 7; any other
	 * level, including 4, hides the icon. The view must not be null, because it is used after the
	 * null check.
	 */
	private void setVipIcon(ImageView vip_icon, int vipLevel) {
		if (vip_icon != null) {
			vip_icon.setBackgroundDrawable(null);
		}
		vip_icon.setVisibility(View.VISIBLE);
		switch (vipLevel) {
		case 1:
			vip_icon.setBackgroundResource(R.drawable.function_vip_blue);
			break;
		case 2:
			vip_icon.setBackgroundResource(R.drawable.function_vip_silver);
			break;
		case 3:
			vip_icon.setBackgroundResource(R.drawable.function_vip_gold);
			break;
		case 5:
			vip_icon.setBackgroundResource(R.drawable.function_vip_violet);
			break;
		case 6:
			vip_icon.setBackgroundResource(R.drawable.function_vip_whitegold);
			break;
		case 7:
			vip_icon.setBackgroundResource(R.drawable.function_vip_elite);
			break;
		default:
			vip_icon.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public int getCount() {
		// A null roomData gives an empty list rather than an exception.
		return activity.roomData == null ? 0 : activity.roomData.size();
	}

	@Override
	public Object getItem(final int i) {
		// Rows are not exposed as items; getView reads roomData by position itself.
		return null;
	}

	@Override
	public long getItemId(final int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows carry their
		// ViewHolder as the view tag, so each row view pays the findViewById cost once.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.hall_list_listview_row, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.hall_t1);
			holder.amountText = (TextView) convertView.findViewById(R.id.hall_t2);
			holder.totalText = (TextView) convertView.findViewById(R.id.hall_t3);
			holder.ratioText = (TextView) convertView.findViewById(R.id.bilie);
			holder.privateRoomIcon = (ImageView) convertView.findViewById(R.id.privateroom_icon);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.vip_icon);
			holder.quickIcon = (ImageView) convertView.findViewById(R.id.quick_icon);
			holder.hotTagIcon = (ImageView) convertView.findViewById(R.id.hot_tag);
			holder.progressBgIcon = (ImageView) convertView.findViewById(R.id.progress_bg);
			holder.progressIcon = (ImageView) convertView.findViewById(R.id.progress_state);
			holder.rankTagIcon = (ImageView) convertView.findViewById(R.id.rank_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Values are cast without checks: text2 must be a String, and hottag, vipLevel, hasPsw and
		// isRank must be Integers when present.
		final Map<String, Object> row = activity.roomData.get(position);
		holder.titleText.setText(String.valueOf(row.get("text1")) + " / " + (String) row.get("text2"));
		// Reset first so that a recycled row from a hot room does not keep showing the tag.
		holder.hotTagIcon.setVisibility(View.INVISIBLE);
		if (row.containsKey("hottag") && ((Integer) row.get("hottag")) == 1) {
			if (row.containsKey("icon")) {
				String url = (String) row.get("icon");
				// bgBitmap lives on the activity and is loaded once, from the first hot row that
				// carries an icon URL; later rows reuse it whatever their own URL is.
				if (activity.bgBitmap == null) {
					activity.bgBitmap = BitmapCache
							.getUserBitmapCached(url);
				}
				if (activity.bgBitmap != null && !activity.bgBitmap.isRecycled()) {
					holder.hotTagIcon.setImageBitmap(activity.bgBitmap);
				} else if (activity.bgBitmap == null) {
					// With no bitmap available, each URL longer than five characters goes to
					// showMessageDialog once; hotTagFlags records the URLs already handled, so
					// binding the row again does not repeat the call.
					if (!activity.hotTagFlags.containsKey(url) || !(activity.hotTagFlags.get(url))) {
						if (url.length() > 5) {
							activity.hotTagFlags.put(url, true);
							activity.roomManager.showMessageDialog(null, url);
						}
					}
				}
			}

			// The tag becomes visible for every hot row, even when no image was set on it.
			holder.hotTagIcon.setVisibility(View.VISIBLE);
		}
		if (row.containsKey("vipLevel")) {
			int vipLevel = (Integer) row.get("vipLevel");
			if (vipLevel > 0) {
				setVipIcon(holder.vipIcon, vipLevel);
				// hasPsw is read only for VIP rows, so it must be present whenever vipLevel is
				// above zero.
				if (((Integer) row.get("hasPsw")) == 1) {
					holder.privateRoomIcon.setVisibility(View.VISIBLE);
				} else {
					holder.privateRoomIcon.setVisibility(View.GONE);
				}
			} else {
				holder.privateRoomIcon.setVisibility(View.GONE);
				holder.vipIcon.setVisibility(View.GONE);
			}
		}

		if (row.containsKey("isRank")) {
			if (((Integer) row.get("isRank")) == 1) {
				holder.rankTagIcon.setVisibility(View.VISIBLE);
			} else {
				holder.rankTagIcon.setVisibility(View.GONE);
			}
		}
		if (activity.commonTable) {
			holder.quickIcon.setVisibility(View.GONE);
		} else {
			holder.quickIcon.setVisibility(View.VISIBLE);
		}
		// text3 holds two numbers joined by a slash, and both parts must exist because index 1 is
		// read. These login methods shorten the pair once the first number reaches 100000. For
		// example, 250000/2000000 becomes 250k/2M, while 50000/80000 is shown as is.
		switch (LanveriaApp.getLoginMethod()) {
			case FB_ID:
			case GREE_JP:
			case GREE_EN:
			case FB_VN:
				if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[0]) >= 100000) {
					if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[0]) < 1000000) {
						if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) < 1000000) {
							holder.amountText.setText(NumberUtil.getLong(String.valueOf(row.get("text3")).split(
									"/")[0])
									/ 1000
									+ "k"
									+ "/"
									+ NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) / 1000
									+ "k");
						} else {
							holder.amountText.setText(NumberUtil.getLong(String.valueOf(row.get("text3")).split(
									"/")[0])
									/ 1000
									+ "k"
									+ "/"
									+ NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) / 1000000
									+ "M");
						}
					} else {
						holder.amountText.setText(NumberUtil.getLong(String.valueOf(row.get("text3"))
								.split("/")[0])
								/ 1000000
								+ "M"
								+ "/"
								+ NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1])
								/ 1000000
								+ "M");
					}
				} else {
					holder.amountText.setText(String.valueOf(row.get("text3")));
				}
				break;
			case FANTI:
			case SINA:
				// Unit-word formatting runs only when the Prefs call returns true and
				// LanguageUtil.languageType is not 2. Otherwise control falls through to k-style
				// formatting. The range of the first number picks the unit. For example,
				// 5000/20000 gives 5 with unitQian, then 2 with unitWan.
				if (Prefs.putBooleanObject("gamelocalzetip", false) && LanguageUtil.languageType != 2) {
					long a = NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[0]);
					long b = NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]);
					if (a >= 1000 && a < 10000) {
						// 千
						if (b < 10000) {
							holder.amountText.setText(a / 1000 + unitQian + "/" + b / 1000 + unitQian);
						} else if (a < 10000 && b >= 10000) {
							// 两个单位
							holder.amountText.setText(a / 1000 + unitQian + "/" + b / 10000 + unitWan);
						}
					} else if (a >= 10000 && a < 10000000) {
						if (b < 10000000) {
							holder.amountText.setText(a / 10000 + unitWan + "/" + b / 10000 + unitWan);
						} else if (a < 10000000 && b >= 10000000) {
							holder.amountText.setText(a / 10000 + unitWan + "/" + b / 10000000 + unitQianWan);
						}
					} else if (a >= 10000000 && a < 100000000) {
						if (b < 100000000) {
							holder.amountText.setText(a / 10000000 + unitQianWan + "/" + b / 10000000
									+ unitQianWan);
						} else if (a < 100000000 && b >= 100000000) {
							holder.amountText.setText(a / 10000000 + unitQianWan + "/" + b / 100000000
									+ unitYi);
						}
					} else if (a >= 100000000) {
						holder.amountText.setText(a / 100000000 + unitYi + "/" + b / 100000000 + unitYi);
					} else if (a < 1000 && b >= 1000) {
						holder.amountText.setText(a + "/" + b / 1000 + unitQian);
					} else {
						holder.amountText.setText(String.valueOf(row.get("text3")));
					}
					// Leaving the switch here stops the k-style fallback below from overwriting
					// the text just set.
					break;
				}

				// Integer division truncates: 15000/30000 gives 15k/30k, and 12999 shows as 12k.
				// Below 10000 the first number stays whole and only a second number of 10000 or
				// more is shortened, so 500/20000 gives 500/20k.
				if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[0]) >= 10000) {
					holder.amountText.setText(NumberUtil.getLong(String.valueOf(row.get("text3"))
							.split("/")[0])
							/ 1000
							+ "k"
							+ "/"
							+ NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) / 1000 + "k");
				} else if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[0]) < 10000) {
					if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) < 10000) {
						holder.amountText.setText(String.valueOf(row.get("text3")));
					} else {
						holder.amountText.setText(NumberUtil.getLong(String.valueOf(row.get("text3")).split(
								"/")[0])
								+ "/"
								+ NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) / 1000 + "k");
					}
				} else {
					holder.amountText.setText(String.valueOf(row.get("text3")));
				}
				break;
			default:
				// Applies the same rules as the FANTI and SINA fallback above.
				if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[0]) >= 10000) {
					holder.amountText.setText(NumberUtil.getLong(String.valueOf(row.get("text3"))
							.split("/")[0])
							/ 1000
							+ "k"
							+ "/"
							+ NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) / 1000 + "k");
				} else if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[0]) < 10000) {
					if (NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) < 10000) {
						holder.amountText.setText(String.valueOf(row.get("text3")));
					} else {
						holder.amountText.setText(NumberUtil.getLong(String.valueOf(row.get("text3")).split(
								"/")[0])
								+ "/"
								+ NumberUtil.getLong(String.valueOf(row.get("text3")).split("/")[1]) / 1000 + "k");
					}
				} else {
					holder.amountText.setText(String.valueOf(row.get("text3")));
				}
				break;
		}
		// The totals come from separate text5 and text6 values joined by a spaced slash. These
		// login methods shorten from 100000 upward; for example, 1500000 and 3000000 give 1M / 3M.
		switch (LanveriaApp.getLoginMethod()) {
			case FB_ID:
			case GREE_JP:
			case GREE_EN:
			case FB_VN:
				if (NumberUtil.getLong(String.valueOf(row.get("text5"))) >= 100000) {
					if (NumberUtil.getLong(String.valueOf(row.get("text5"))) < 1000000) {
						if (NumberUtil.getLong(String.valueOf(row.get("text6"))) < 1000000) {
							holder.totalText.setText(NumberUtil.getLong(String.valueOf(row.get("text5"))) / 1000
									+ "k" + " / " + NumberUtil.getLong(String.valueOf(row.get("text6"))) / 1000
									+ "k");
						} else {
							holder.totalText.setText(NumberUtil.getLong(String.valueOf(row.get("text5"))) / 1000
									+ "k" + " / " + NumberUtil.getLong(String.valueOf(row.get("text6"))) / 1000000
									+ "M");
						}
					} else {
						holder.totalText.setText(NumberUtil.getLong(String.valueOf(row.get("text5"))) / 1000000
								+ "M" + " / " + NumberUtil.getLong(String.valueOf(row.get("text6"))) / 1000000
								+ "M");
					}
				} else {
					holder.totalText.setText(String.valueOf(row.get("text5")) + " / "
							+ String.valueOf(row.get("text6")));
				}
				break;
			case FANTI:
			case SINA:
				// Same gate as for text3. Every branch sets the text, so nothing is left over from
				// the recycled view.
				if (Prefs.putBooleanObject("gamelocalzetip", false) && LanguageUtil.languageType != 2) {
					long a = NumberUtil.getLong(String.valueOf(row.get("text5")));
					long b = NumberUtil.getLong(String.valueOf(row.get("text6")));
					// Example: a = 20000 and b = 150000000 give 2 with unitWan, then 1 with
					// unitYi.
					if (a >= 1000 && a < 10000) {
						// 千
						if (b >= 10000) {
							holder.totalText.setText(a / 1000 + unitQian + " / " + b / 10000 + unitWan);
						} else {
							holder.totalText.setText(a / 1000 + unitQian + " / " + b / 1000 + unitQian);
						}
					} else if (a >= 10000 && a < 10000000) {
						// 一万
						if (b >= 10000000 && b < 100000000) {
							holder.totalText.setText(a / 10000 + unitWan + " / " + b / 10000000 + unitQianWan);
						} else if (b >= 100000000) {
							holder.totalText.setText(a / 10000 + unitWan + " / " + b / 100000000 + unitYi);
						} else {
							holder.totalText.setText(a / 10000 + unitWan + " / " + b / 10000 + unitWan);
						}
					} else if (a >= 10000000 && a < 100000000) {
						// 千万
						if (b >= 100000000) {
							holder.totalText.setText(a / 10000000 + unitQianWan + " / " + b / 100000000 + unitYi);
						} else {
							holder.totalText.setText(a / 10000000 + unitQianWan + " / " + b / 10000000 + unitQianWan);
						}
					} else if (a >= 100000000) {
						// 一亿
						holder.totalText.setText(a / 100000000 + unitYi + " / " + b / 100000000 + unitYi);
					} else if (b >= 1000 && b < 10000) {
						holder.totalText.setText(a + " / " + b / 1000 + unitQian);
					} else if (b >= 10000) {
						holder.totalText.setText(a + " / " + b / 10000 + unitWan);
					} else {
						holder.totalText.setText(a + " / " + b);
					}
				} else {
					// The fallback threshold here is 100000, not the 10000 used for text3. For
					// example, 150000 and 300000 give 150k / 300k, and 500 and 200000 give 500 /
					// 200k.
					if (NumberUtil.getLong(String.valueOf(row.get("text5"))) >= 100000) {
						holder.totalText.setText(NumberUtil.getLong(String.valueOf(row.get("text5"))) / 1000
								+ "k" + " / " + NumberUtil.getLong(String.valueOf(row.get("text6"))) / 1000
								+ "k");
					} else if (NumberUtil.getLong(String.valueOf(row.get("text5"))) < 100000) {
						if (NumberUtil.getLong(String.valueOf(row.get("text6"))) < 100000) {
							holder.totalText.setText(String.valueOf(row.get("text5")) + " / "
									+ String.valueOf(row.get("text6")));
						} else {
							holder.totalText.setText(NumberUtil.getLong(String.valueOf(row.get("text5"))) + " / "
									+ NumberUtil.getLong(String.valueOf(row.get("text6"))) / 1000 + "k");
						}
					} else {
						holder.totalText.setText(String.valueOf(row.get("text5")) + " / "
								+ String.valueOf(row.get("text6")));
					}
				}
				break;
			default:
				// Uses the same thresholds as the FANTI and SINA fallback for the totals.
				if (NumberUtil.getLong(String.valueOf(row.get("text5"))) >= 100000) {
					holder.totalText.setText(NumberUtil.getLong(String.valueOf(row.get("text5"))) / 1000
							+ "k" + " / " + NumberUtil.getLong(String.valueOf(row.get("text6"))) / 1000
							+ "k");
				} else if (NumberUtil.getLong(String.valueOf(row.get("text5"))) < 100000) {
					if (NumberUtil.getLong(String.valueOf(row.get("text6"))) < 100000) {
						holder.totalText.setText(String.valueOf(row.get("text5")) + " / "
								+ String.valueOf(row.get("text6")));
					} else {
						holder.totalText.setText(NumberUtil.getLong(String.valueOf(row.get("text5"))) + " / "
								+ NumberUtil.getLong(String.valueOf(row.get("text6"))) / 1000 + "k");
					}
				} else {
					holder.totalText.setText(String.valueOf(row.get("text5")) + " / "
							+ String.valueOf(row.get("text6")));
				}
				break;
		}
		// text4 must hold two integers separated by a slash. A first part of "0" hides the bar.
		String[] n = String.valueOf(row.get("text4")).split("/");

		if (n[0].equals("0")) {
			holder.progressIcon.setVisibility(View.GONE);
		} else {
			holder.progressIcon.setVisibility(View.VISIBLE);
			// The bar width is the background's layout width scaled by the ratio. With a 200-pixel
			// background and 3/4, d is 0.75 and newW is 150. A layout width given as a negative
			// constant such as MATCH_PARENT makes newW non-positive, which hides the bar.
			int w = holder.progressBgIcon.getLayoutParams().width;
			if (NumberUtil.getInt(n[1]) != 0) {
				// The parts are compared as strings, so the bar turns blue only when both texts
				// match exactly.
				if (n[0].equals(n[1])) {
					holder.progressIcon
							.setBackgroundResource(R.drawable.hall_list_listview_progress_blue);
				} else {
					holder.progressIcon
							.setBackgroundResource(R.drawable.hall_list_listview_progress_yellow);
				}

				double d = NumberUtil.getInt(n[0]) / (double) NumberUtil.getInt(n[1]);
				int newW = (int) (w * d);
				if (newW <= 0) {
					holder.progressIcon.setVisibility(View.GONE);
				} else {
					// A positive width smaller than the bitmap is raised to the bitmap's width, so
					// even a tiny ratio shows the whole bitmap.
					int spec = newW <= progressBitmapWidth ? progressBitmapWidth : newW;
					ViewGroup.LayoutParams lp = holder.progressIcon.getLayoutParams();
					lp.width = spec;
					holder.progressIcon.setLayoutParams(lp);
				}
			} else {
				holder.progressIcon.setVisibility(View.GONE);
			}
		}
		// The ratio label always shows the raw text4 value, whether or not the bar is visible.
		holder.ratioText.setText(String.valueOf(row.get("text4")));
		return convertView;
	}

	/**
	 * Maps negatives to zero and keeps other values; for example, -3 gives 0 and 7 gives 7.
	 */
	private int clampNonNegative(final int i) {
		return i < 0 ? 0 : i;
	}
}
