/*
 * Serves billing types 5 and 6, each sent with the same parameters to its own endpoint from
 * ServerEndpoints. Both request methods copy billing fields into a map and sign the joined
 * parameter string by hashing it with PayConfig's sign key appended. They send it through
 * HttpClient.request and hand the response to handleResponse, which turns the JSON status into
 * result 6 or result 7. Failures in signing, sending or parsing are posted as result 7 rather than
 * thrown.
 */
package com.lanrevan.payflow;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;
import com.lanrevan.data.ServerEndpoints;
import com.lanrevan.interfaceClass.HttpResponse;
import com.lanrevan.interfaceClass.PaymentProcessor;
import com.lanrevan.pay.PayConfig;
import com.lanrevan.sdk.error.LanreVanException;
import com.lanrevan.sdk.log.Logger;
import com.lanrevan.sdk.model.HashUtil;
import com.lanrevan.sdk.model.HttpClient;
import com.lanrevan.sdk.model.RequestSigner;

import java.util.HashMap;
import java.util.Map;

public class ExternalPaymentHandler implements PaymentProcessor {

	@Override
	public void processFallback(Billing billing)
	{
		// Both network paths run the same request; types other than 5 and 6 fall through, and this
		// handler posts nothing for them.
		switch(billing.getBillingType())
		{
		case 5:
			request12Call(billing);
			break;
		case 6:
			requestTrueMoney(billing);
			break;
		}
	}

	@Override
	public void process(Billing billing)
	{
		switch(billing.getBillingType())
		{
		case 5:
			request12Call(billing);
			break;
		case 6:
			requestTrueMoney(billing);
			break;
}}

	@Override
	public void prepare(Billing billing) {
		
	}
	
	
	
	private void request12Call(Billing billing)
	{
		
		Logger.i("Checkout", "request the 12Call");
		
		String requestUrl = ServerEndpoints.get12CallUrl();
		String transactionId = billing.getTransactionId();
		int productId = billing.getProductId();
		int promotionId = billing.getPromotionId();
		String propsName = billing.getPropsName();
		String msisdn = billing.getMsisdn();
		String cardNo = billing.getCardNo();
		String customerId = billing.getCustomerId();
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("transactionId", transactionId);
		params.put("cardNo", cardNo);
		params.put("productId", productId);
		params.put("promotionId", promotionId);
		params.put("propsName", propsName);
		params.put("msisdn", msisdn);
		params.put("customerId", customerId);
		// The fixed "v" entry is part of the joined string, and so it is covered by the signature.
		params.put("v", 100020710);
		
		HttpResponse response;
		
		try{
		// The string is built before "encrypt" is added, so the hash covers every parameter except
		// the signature itself; the same string is also passed to the request.
		String oriStr = RequestSigner.joinParams(params).toString();
		String encrypt = HashUtil.hash(oriStr+PayConfig.getSignKey());
		params.put("encrypt", encrypt);


		response = HttpClient.request(requestUrl, oriStr, params);
		}catch(Exception e)
		{
			// Signing or transport failures end the request as result 7 with code 501; only the
			// parameter names are logged, not their values.
			PaymentController.postBillingResult(7, 501, 0, e.getMessage(), billing);
			Logger.e("Checkout", "the 12Call'code is ERROR >>>> " + params.keySet());
			return;
		}
		Logger.i("Checkout","the 12Call'code is " + response.getCode() + " 12Call'desc is " + response.getBody());


		// Errors raised while reading the body keep their LanreVanException code; any other
		// failure becomes 501.
		try {
			handleResponse(billing, response);
		} catch (LanreVanException e) {
			PaymentController.postBillingResult(7, e.getErrorCode(), 0,
					e.getMessage(), billing);
			Logger.e("Checkout", e.getMessage());
		} catch(Exception e)
		{
			PaymentController.postBillingResult(7, 501, 0,
					e.getMessage(), billing);
			Logger.e("Checkout", e.getMessage());
		}
	}
	
	
	/**
	 * Builds and signs the same parameters as the type 5 request; only the endpoint and the log
	 * text differ.
	 */
	private void requestTrueMoney(Billing billing)
	{
		
		Logger.i("Checkout", "request the TrueMoney");
		
	
		String requestUrl = ServerEndpoints.getTrueMoneyUrl();
		String transactionId = billing.getTransactionId();
		int productId = billing.getProductId();
		int promotionId = billing.getPromotionId();
		String propsName = billing.getPropsName();
		String msisdn = billing.getMsisdn();
		String cardNo = billing.getCardNo();
		String customerId = billing.getCustomerId();
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("transactionId", transactionId);
		params.put("cardNo", cardNo);
		params.put("productId", productId);
		params.put("promotionId", promotionId);
		params.put("propsName", propsName);
		params.put("msisdn", msisdn);
		params.put("customerId", customerId);
		params.put("v", 100020710);
		
		
		HttpResponse response;
		
		try{
		String oriStr = RequestSigner.joinParams(params).toString();
		String encrypt = HashUtil.hash(oriStr+PayConfig.getSignKey());
		params.put("encrypt", encrypt);


		response = HttpClient.request(requestUrl, oriStr, params);
		}catch(Exception e)
		{
			Logger.e("Checkout", "Http get ERROR!  TrueMoney " + ErrorMessages.formatText((byte) 17, e.getMessage()));
			PaymentController.postBillingResult(7, 501, 0, e.getMessage(), billing);			

			e.printStackTrace();
			return;
		}
	
		Logger.i("Checkout","the TrueMoney'code is " + response.getCode() + " TrueMoney'desc is " + response.getBody());


		try {
			handleResponse(billing, response);
		} catch (LanreVanException e) {
			PaymentController.postBillingResult(7, e.getErrorCode(), 0,
					e.getMessage(), billing);
			Logger.e("Checkout", e.getMessage());
		} catch(Exception e)
		{
			PaymentController.postBillingResult(7, 501, 0,
					e.getMessage(), billing);
			Logger.e("Checkout", e.getMessage());
		}
	
		
		
	}
	
	private void handleResponse(Billing billing, HttpResponse response) throws LanreVanException
	{
		// Only a body that comes with HTTP 200 is parsed; any other code becomes result 7 with
		// code 503 and a message such as "ErrorCode:404".
		if(response.getCode()==200)
		{
			JsonResult map = JsonResponseParser.parseResponse(response.getBody());
			int status =  map.getInt("status");
			// The posted message is just the status number as text, for example "200".
			String message = status+"";
			int price = 0;
			try{
			// A missing price is tolerated: getInt throws, the trace is printed and price stays 0.
			// A missing status is not tolerated, and its exception reaches the caller's catch.
			price = map.getInt("price");
			}catch(LanreVanException e)
			{
				e.printStackTrace();
			}
			// the result depends only on the status
			if(status == 200 )
			{
				// Status 200 in the body posts result 6; any other status, such as 402, posts
				// result 7 with that status as its code.
				PaymentController.postBillingResult(6, status, price, message, billing);
			}else {
				PaymentController.postBillingResult(7,status, price, message, billing);
			}
		}
		else 
		{
			PaymentController.postBillingResult(7, 503, 0, "ErrorCode:"+response.getCode(), billing);
		}
		
	
	}


}
