package com.lanveria.entity.billboard;

/**
 * 成就条目: one achievement built from a MedalRecord (flag, icon name, tag as name, note as
 * description, and whether it has been rewarded).
 */
public class BillboardEntry {
	private final int id;
	private final String iconName;
	private final String name;
	private final String description;
	private final boolean achieved;

	public BillboardEntry(int id, String iconName, String name, String description, boolean achieved) {
		this.id = id;
		this.iconName = iconName;
		this.name = name;
		this.description = description;
		this.achieved = achieved;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isAchieved() {
		return achieved;
	}
}
