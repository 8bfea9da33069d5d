/*
 * Message raised from SocketClient.onStatus for a positive connection status, carried here as
 * retryType. When it is handled, retry types 1 to 4 each ask SocketClient.isRateLimited whether
 * another such event came within the last three seconds, and load the network_fail text only when
 * it did not; any other type skips that check.
 */
package com.message.socket;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class NetworkCheckMsg extends AppMessage
{
	final SocketClient owner;
	  /**
	   * The status value passed to SocketClient.onStatus, always above zero when this message is
	   * built there.
	   */
	  private final int retryType;

	  NetworkCheckMsg(SocketClient owner, int what, Object obj, int retryType)
	  {
	    super(what, obj);
	    this.owner = owner;
	    this.retryType = retryType;
	  }

	  @Override
	  public void onMsg(int what, Object obj)
	  {
	    String resString = "";
	    // Each of cases 1 to 4 calls isRateLimited, which also stamps lastCmdTime, so every
	    // message of these types restarts the three-second window even when the result is ignored.
	    switch (this.retryType)
	    {
	    case 1:
	      if (!SocketClient.isRateLimited())
	      {
	        resString = LanveriaApp.getInstance().getString(R.string.network_fail);
        }
	      break;
	    case 2:
	      if (!SocketClient.isRateLimited())
	      {
	        resString = LanveriaApp.getInstance().getString(R.string.network_fail);
        }
	      break;
	    case 3:
	      if (!SocketClient.isRateLimited())
	      {
	        resString = LanveriaApp.getInstance().getString(R.string.network_fail);
        }
	      break;
	    case 4:
	      if (!SocketClient.isRateLimited())
	      {
	        resString = LanveriaApp.getInstance().getString(R.string.network_fail);
	      }
	    }
	    if (resString.length() > 0)
	      ;
	  }
}
