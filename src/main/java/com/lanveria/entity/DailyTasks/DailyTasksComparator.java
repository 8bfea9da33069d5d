/*
 * Orders mission maps for a list: compare casts both arguments to maps and calls compareMissions,
 * which reads "mission", "status", "reward" and "progress". The two helpers turn strings into
 * numbers and return null or -1 instead of throwing.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.common.utils.NumberUtil;

import java.util.Comparator;
import java.util.Map;

/**
 * Puts unfinished DailyLogin first, then unfinished TESURENWU, then orders by status and progress.
 * It returns -1 or 1, or 0 for two status-1 missions with equal order values.
 */
public class DailyTasksComparator implements Comparator {
	
	public DailyTasksComparator() {
		
	}
	
	/**
	 * Splits "a/b" into {a, b}, e.g. "3/10" gives {3, 10}; a null string or one without "/" throws
	 * inside the try and yields null.
	 */
	private int[] parseProgressFraction(String progress)
	{
		int[] p = new int[2];
		try
		{
			String[] fraction = progress.split("/");
			p[0] = NumberUtil.getInt(fraction[0]);
			p[1] = NumberUtil.getInt(fraction[1]);
		}
		catch (Exception e)
		{
			p = null;
		}
		return p;
	}
	
	/**
	 * Reads the order value from the reward string after its first character; a null or empty
	 * string throws in substring and gives -1.
	 */
	private int parseSortOrder(String order)
	{
		int result;
		try
		{
			result = NumberUtil.getInt(order.substring(1));
		}
		catch (Exception e)
		{
			result = -Integer.valueOf(1);
		}
		return result;
	}
	
	public int compareMissions(Map<String, Object> x, Map<String, Object> y)
	{
		int rcom = -1;
		int xStatus = NumberUtil.getInt(String.valueOf(x.get("status")));
		int yStatus = NumberUtil.getInt(String.valueOf(y.get("status")));
		String xMission = x.get("mission") + "";
		String yMission = y.get("mission") + "";
		String xReward  = (String)x.get("reward");
		String yReward  = (String)y.get("reward");
		int xOrder = parseSortOrder(xReward);
		int yOrder = parseSortOrder(yReward);
		
		if (!"DailyLogin".equals(xMission) || xStatus == 2) {
			if ("DailyLogin".equals(yMission) && yStatus != 2) {
				rcom=1;//y<x;
			}else if (!"TESURENWU".equals(xMission) || xStatus == 2) {
				if ("TESURENWU".equals(yMission) && yStatus != 2) {
					rcom=1;
				}else if(xStatus != 1 && yStatus != 1){
					if (xStatus != 0 && yStatus != 0) {
						rcom = 1;
					}
					else if(xStatus == yStatus)
					{
						int[] xProgress = parseProgressFraction((String)x.get("progress"));
						if (xProgress == null)
							rcom = -1;
						else
						{
							int[] yProgress = parseProgressFraction((String)y.get("progress"));
							if (yProgress == null)
								rcom = 1;
							else
							{							
								float xp = (float)xProgress[0] / (float)xProgress[1];
								float yp = (float)yProgress[0] / (float)yProgress[1];
								// A ratio within 1E-07 of zero counts as not started and goes
								// after any started mission; two started ones put the higher ratio
								// first, e.g. 3/10 before 1/10.
								if ((xp >= 0 - 1E-07f) && (xp <=  0 + 1E-07f))
								{
									if ((yp >= 0 - 1E-07f) && (yp <=  0 + 1E-07f))
										rcom = (xOrder < yOrder ? -1:1);
									else
										rcom = 1;
								}
								else if ((yp >= 0 - 1E-07f) && (yp <=  0 + 1E-07f))
								{
									rcom = -1;
								}
								else
									rcom = (xp > yp ? -1:1);
							}
						}
					}
					else if(xStatus != 0){
						rcom=1;
					}
				}else{
					// At least one status is 1 here: equal statuses compare by order value,
					// otherwise the status-1 mission goes first.
					if (xStatus == yStatus) {
						rcom = Integer.compare(xOrder, yOrder);
					}else if (xStatus != 1) {
						rcom=1;
					}
				}
			} 			
		}
		return rcom;
	}
	
	@Override
	public int compare(Object x, Object y)
	{
		return compareMissions((Map<String, Object>)x, (Map<String, Object>)y);
	}
}
