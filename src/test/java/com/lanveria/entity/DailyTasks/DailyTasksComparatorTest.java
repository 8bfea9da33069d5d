package com.lanveria.entity.DailyTasks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Daily-task order: unfinished daily login first, claimable tasks next, then by progress. */
public class DailyTasksComparatorTest {

	private static Map<String, Object> task(String mission, int status, String progress, String reward) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("mission", mission);
		m.put("status", "" + status);
		m.put("progress", progress);
		m.put("reward", reward);
		return m;
	}

	private static String order(List<Map<String, Object>> tasks) {
		Collections.sort(tasks, new DailyTasksComparator());
		StringBuilder sb = new StringBuilder();
		for (Map<String, Object> t : tasks) {
			sb.append(t.get("mission")).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void dailyLoginThenClaimableThenFurthestProgress() {
		List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
		tasks.add(task("Half", 0, "1/2", "x2"));
		tasks.add(task("Claim", 1, "3/3", "x3"));
		tasks.add(task("Most", 0, "3/4", "x4"));
		tasks.add(task("DailyLogin", 0, "0/1", "x1"));
		assertEquals("DailyLogin Claim Most Half", order(tasks));
	}

	@Test
	public void aDoneDailyLoginLosesItsPlace() {
		List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
		tasks.add(task("DailyLogin", 2, "1/1", "x1"));
		tasks.add(task("Claim", 1, "3/3", "x3"));
		assertEquals("Claim DailyLogin", order(tasks));
	}
}
