/*
 * Keeps the tutorial's shared state in one lazily created instance: player records, nine rule
 * strings loaded from resources, queued animations, step items and a timestamp. Callers add
 * animations and players as steps run, walk animations with a visitor, and prune finished ones.
 * reset clears per-run data but keeps the rules. clearAll also empties the rules. clearInstance
 * drops the singleton, so the next getInstance rebuilds it with rules reloaded.
 */
package com.lanveria.tutorial.entity;

import android.content.res.Resources;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.tutorial.animation.TutorialAnimation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 教程DATA类：以单例形式存在：运动，静止的控制添加以及每一步的数据存储
 * 
 * 
 */
public class TutorialData {

	private List<PlayerInfo> playerList = new ArrayList<PlayerInfo>(); // 头像资源存储

	private List<String> ruleTexts = new ArrayList<String>(); // 创建9步规则

	private List<TutorialAnimation> animationList = new ArrayList<TutorialAnimation>(); // 动画存储

	private List<CardItem> stepList = new ArrayList<CardItem>();

	public int progress_new = 0;

	public int progressPercent = 0;

	private static TutorialData instance;

	public int unknownCount;

	public boolean enabled = true;

	private long timestamp; // 时间戳

	// 规则赋值
	public TutorialData() {
		final Resources resources = LanveriaApp.getInstance().getResources();
		ruleTexts.add(resources.getString(R.string.rule01));
		ruleTexts.add(resources.getString(R.string.rule02));
		ruleTexts.add(resources.getString(R.string.rule03));
		ruleTexts.add(resources.getString(R.string.rule04));
		ruleTexts.add(resources.getString(R.string.rule05));
		ruleTexts.add(resources.getString(R.string.rule06));
		ruleTexts.add(resources.getString(R.string.rule07));
		ruleTexts.add(resources.getString(R.string.rule08));
		ruleTexts.add(resources.getString(R.string.rule09));
	}

	// 单例
	public static TutorialData getInstance() {
		// Created on first request; later calls return the same object until clearInstance runs.
		if (instance == null) {
			instance = new TutorialData();
		}
		return instance;
	}

	public void clearInstance() {
		// Only the static reference is cleared; objects already holding the old instance keep
		// using it.
		instance = null;
	}

	public List<PlayerInfo> getPlayerList() {
		return playerList;
	}

	public List<String> getRuleTexts() {
		return ruleTexts;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getAnimationCount() {
		return animationList.size();
	}

	public void clearAnimations() {
		animationList.clear();
	}

	public void removeFinishedAnimations() {
		synchronized (animationList) {
			Iterator<TutorialAnimation> iterator = animationList.iterator();
			while (iterator.hasNext()) {
				// Removal goes through the iterator, so later animations shift down and indices
				// seen by earlier visitors no longer match.
				if (iterator.next().finished) {
					iterator.remove();
				}
			}
		}
	}

	public List<CardItem> getStepList() {
		return stepList;
	}

	public void clearSteps() {
		stepList.clear();
	}

	public void reset() {
		// Unlike clearAll, reset leaves ruleTexts intact.
		stepList.clear();
		setTimestamp(0L);
		playerList.clear();
		clearAnimations();
	}

	public void setPlayerList(List<PlayerInfo> playerList) {
		// The list reference is stored as given, so later changes by the caller show up here.
		this.playerList = playerList;
	}

	public void setRuleTexts(List<String> ruleTexts) {
		this.ruleTexts = ruleTexts;
	}

	public void setSteps(List<CardItem> stepList) {
		this.stepList = stepList;
	}

	public void setStepList(ArrayList<CardItem> stepList) {
		// Assigns the same field as setSteps, only with an ArrayList parameter.
		this.stepList = stepList;
	}

	public void addAnimation(TutorialAnimation animation) {
		animationList.add(animation);
	}

	public void forEachAnimation(AnimationVisitor visitor) {
		// Size is re-read every pass, so animations added during the walk are visited too. With
		// three animations and a visitor returning false at index 1, only indices 0 and 1 are
		// visited.
		for (int i = 0;; i++) {
			if (i >= animationList.size()
					|| !visitor.visit(i, animationList.get(i))) {
				break;
			}
		}
	}

	// 设置头像信息
	public void addPlayer(PlayerInfo info) {
		playerList.add(info);
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void clearAll() {
		playerList.clear();
		// Rules are emptied as well, so getRuleTexts stays empty until a new instance is built.
		ruleTexts.clear();
		animationList.clear();
		stepList.clear();
		timestamp = 0L;
	}
}
