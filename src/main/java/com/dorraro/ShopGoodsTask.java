/*
 * Loads the shop goods list. It prefers the copy cached in Prefs and falls back to
 * "Gifts.getAppleGoods" when that copy is empty, marked outdated by MessageManager, or fails to
 * parse. ShopLoadDispatcher creates the task, and the task reaches ShopManager and its activity
 * through that dispatcher's presenter field.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.Map;
import java.util.TreeMap;

class ShopGoodsTask extends BackgroundTask
{

	ShopGoodsTask(ShopLoadDispatcher shopLoadDispatcher, TaskCallback listener)
	{
		parent = shopLoadDispatcher;
		this.listener = listener;
	}

	final ShopLoadDispatcher parent;
	private final TaskCallback listener;
	PhpResult phpResult = new PhpResult();

	@Override
	public void onAfterUIRun()
	{
		if (parent.presenter.activity.isFinishing())
		{
			return;
		}
		phpResult.notifyResult(this.listener);
	}

	PhpRequest post = new PhpRequest();

	@Override
	public void onThreadRun()
	{
		// the cached goods list is used unless it is missing, outdated or unparsable
		String allGifs = Prefs.getString("shangchengdaoju", "");
		boolean isParsed = false;
		if (allGifs != null && !allGifs.equals("") && !MessageManager.getInstance().isGoodsOutdated())
		{
			isParsed = parent.presenter.parseGoodsList(allGifs);
		}

		// When the cached copy parses, no request is made and phpResult keeps its initial state.
		if (!isParsed)
		{
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			params.put("changetime", "0");
			post.setMode(0);

			post.request(phpResult, "Gifts.getAppleGoods", params, 15000);
			AppLog.logInfoMessage(this, "获取商城商品种类");
			if (phpResult.resultCode == 0)
			{
				parent.presenter.handleGoodsResponse(phpResult);
				// After handleGoodsResponse, MessageManager must hold exactly two goods types. Any
				// other count, such as 1 or 3, is reported as -3.
				if (MessageManager.getInstance().getGoodsTypes().size() != 2)
				{
					phpResult.resultCode = -3;
				}
			}
			else
			{
				// A failed request is also reported as -3, so the listener sees one code for both
				// kinds of failure.
				phpResult.resultCode = -3;
			}
		}
	}

	@Override
	public void onUIBackPressed()
	{

	}

}
