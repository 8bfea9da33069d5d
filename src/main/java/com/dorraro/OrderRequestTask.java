/*
 * Creates a payment order for a goods id and, when an order id comes back, passes it to
 * ShopManager.submitPayOrder. onThreadRun signs the parameters, calls PhpHelper.createPayOrderTo,
 * and reads "RET" and "ORDER" from the returned text. onAfterUIRun notifies the listener unless
 * the activity is finishing.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.encry.Md5;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

class OrderRequestTask extends BackgroundTask
{

	final ShopManager presenter;
	private final int id;
	private final int mode;
	private final String name;
	private final TaskCallback listener;
	PhpResult result = new PhpResult();

	OrderRequestTask(ShopManager presenter, int id, int mode, String name, TaskCallback listener)
	{
		this.presenter = presenter;
		this.id = id;
		this.mode = mode;
		this.name = name;
		this.listener = listener;
	}

	@Override
	public void onAfterUIRun()
	{
		if (presenter.activity.isFinishing())
		{
			return;
		}
		result.notifyResult(this.listener);
	}

	@Override
	public void onThreadRun()
	{
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("sitemid", MessageManager.getInstance().getSitemid());
		params.put("id", this.id);

		// the sign is the md5 of user id, goods id, mode and the salt
		String code = String.valueOf(LanveriaApp.getInstance().getUserId()) + this.id + this.mode + "YOUR_SIGN_SALT";
		JSONObject ret;
		// The parts are joined without separators. For example, user 123, id 5 and mode 2 give
		// "12352", followed by the salt.
		String sign = Md5.hash(code);
		params.put("sign", sign);
		code = PhpHelper.createPayOrderTo(params, this.id + "", null);
		if (result.resultCode != 0)
		{
			result.resultCode = -1;
		}
		else
		{
			// The result is preset to -2, so any path that does not reach submitPayOrder reports
			// failure: a null response, a nonzero RET, or an empty ORDER. submitPayOrder receives
			// this same result object.
			result.resultCode = -2;
			if (code != null)
			{
				ret = JsonUtil.parse(code);
				// A missing "RET" defaults to 0, so the response is still checked for an ORDER.
				int ret0 = JsonUtil.getInt(ret, "RET", 0);
				if (ret0 == 0)
				{
					String order = JsonUtil.getString(ret, "ORDER", "");
					if (!order.equals(""))
					{
						// The order id is stored in MessageManager before submitPayOrder is called
						// with it.
						MessageManager.getInstance().setOrderId(order);
						presenter.submitPayOrder(id, name, mode, order, result);
					}
				}
			}
		}
	}

	@Override
	public void onUIBackPressed()
	{
	}

}
