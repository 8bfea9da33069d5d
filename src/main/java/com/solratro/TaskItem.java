/*
 * Holds one daily mission that RoomDailyTaskPopup.parseMissions fills field by field from the
 * mission JSON, plus a back-reference to the popup.
 */
package com.solratro;

class TaskItem {

    /** JSON结构中的mission字段 */
    public String id;

    /** JSON结构中的name字段 */
    public String title;

    /** JSON结构中的desc字段 */
    public String description;

    /** JSON结构中的progress字段的第一项 */
    public int progressDone;

    /** JSON结构中的progress字段的第二项 */
    public int progressTotal;

    /**
     * parseMissions never assigns this field, so parsed items keep 0.
     */
    public int type;

    /** JSON结构中的reward字段 */
    public String reward;

    /** JSON结构中的status字段 */
    public int state;

    /** JSON结构中的icon字段 */
    public String icon;

    /** JSON结构中的props字段 */
    public String props;

    /** JSON结构中的optype字段是否为1 */
    public boolean hasBonus;

    /** JSON结构中的bli字段 */
    public int bonusLevel;


    
    /**
     * Set once at construction to the popup that parsed this item.
     */
    final RoomDailyTaskPopup taskPopup;
    TaskItem(RoomDailyTaskPopup taskPopup) {
        this.taskPopup = taskPopup;
    }
}
