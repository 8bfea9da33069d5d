/*
 * Mutable holder for one player's nickname, age, score, avatar, title and level.
 */
package com.lanveria.entity.billboard;

import android.graphics.Bitmap;

public class AvatarInfo {
	public String nickname;
	public int age;
	public int score;
	public Bitmap avatar;
	public String avatarUrl;
	public String title;
	public int level;
}
