package com.lanveria.entity.huodong;

import static org.junit.Assert.assertEquals;

import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the events manager reads the server's event list and award replies. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {

	private static PhpResult reply(Object ret) throws Exception {
		PhpResult r = new PhpResult();
		r.json = new JSONObject().put("ret", ret);
		return r;
	}

	@Test
	public void listsEventsByPlusThenSortWithQuestionsInTheServersOrder() throws Exception {
		ManyHuoDongManager manager = new ManyHuoDongManager(null);
		JSONArray events = new JSONArray()
				.put(new JSONObject().put("actID", "a").put("plus", 0).put("sort", 5))
				.put(new JSONObject().put("actID", "b").put("plus", 1).put("sort", 9))
				.put(new JSONObject().put("actID", "c").put("plus", 0).put("sort", 2).put("extraOrder", "q2|q1")
						.put("extraInfo", new JSONObject().put("q1", "One?|x").put("q2", "Two?|y")));
		manager.explainhuodongContent(reply(events));
		ArrayList<String> ids = new ArrayList<String>();
		for (Huodong h : manager.getHuodonglist()) {
			ids.add(h.huodongId);
		}
		assertEquals("[b, c, a]", ids.toString());
		assertEquals("[q2, q1]", manager.getHuodonglist().get(1).questionnaireMap.keySet().toString());
		PhpResult none = reply(new JSONArray());
		manager.explainhuodongContent(none);
		assertEquals(-2, none.resultCode);
	}

	@Test
	public void aClaimCountsOnlyWithResultOneAndKeepsTheGiftAndItsText() throws Exception {
		ManyHuoDongManager manager = new ManyHuoDongManager(null);
		PhpResult won = reply(new JSONObject().put("result", 1).put("thisGift", "7").put("isShowSubmit", 0).put("dec", "Won 70"));
		manager.explainhuodongGetRewardData(null, won, 1, 0);
		assertEquals(0, won.resultCode);
		assertEquals("7", manager.getThisGift());
		assertEquals("Won 70", MessageManager.getInstance().lotteryTip);
		PhpResult refused = reply(new JSONObject().put("result", 0).put("thisGift", "0"));
		manager.explainhuodongGetRewardData(null, refused, 1, 0);
		assertEquals(-1, refused.resultCode);
	}
}
