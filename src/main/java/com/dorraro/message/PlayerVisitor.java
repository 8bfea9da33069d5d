package com.dorraro.message;

/**
 * @ClassName: PlayerVisitor
 * @Description: 玩家信息访问器抽象
 */
public abstract interface PlayerVisitor {
/**
 * @Description 访问特定id玩家的信息
 * @param seat 特定id
 * @param info 玩家信息
 * @return false 停止访问
 */
public abstract boolean visit(int seat, SeatInfo info);

}
