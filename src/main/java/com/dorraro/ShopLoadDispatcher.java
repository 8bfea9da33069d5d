/*
 * Message handler that, each time its message is delivered, starts a ShopGoodsTask through
 * TipsTaskLauncher with an empty tip text and a false flag. It passes itself to the task so the
 * task can reach the presenter, while what and condition go to AppMessage.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;

class ShopLoadDispatcher extends AppMessage
{

	ShopLoadDispatcher(ShopManager presenter, int what, Object condition, TaskCallback listener)
	{
		super(what, condition);
		this.presenter = presenter;
		this.listener = listener;
	}

	@Override
	public void onMsg(int what, Object data)
	{
		// The what and data arguments are ignored, and every delivery launches a new task.
		TipsTaskLauncher.executeWithTips(presenter.activity, "", false, new ShopGoodsTask(this, listener));
	}

	final ShopManager presenter;
	private final TaskCallback listener;
}
