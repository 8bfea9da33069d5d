/*
 * Receives the submitted values in this order: area code, phone, email and description input.
 */
package com.solratro;

/**
 * 确定提交时的回调
 */
public interface IntegralSubmitListener
{
	public void onClick(String uid, String tel, String telreg, String qq);
}
