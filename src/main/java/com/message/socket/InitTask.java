/*
 * Background task whose worker-thread step calls PhpHelper.applyConfigServers;
 * TcpSocketBase.openSocket launches it when given an empty host or port zero, and its UI callbacks
 * do nothing.
 */
package com.message.socket;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;

class InitTask extends BackgroundTask
{

	final TcpSocketBase owner;

	InitTask(TcpSocketBase tcpSocketBase)
	{
		this.owner = tcpSocketBase;
	}

	@Override
	public void onAfterUIRun()
	{
	}

	@Override
	public void onThreadRun()
	{
		PhpHelper.applyConfigServers();
	}

	@Override
	public void onUIBackPressed()
	{
	}
}
