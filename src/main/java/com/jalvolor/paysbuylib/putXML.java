/*
 * Builds the two SOAP request bodies as strings. Account fields are copied from elements of the
 * config XML through parseXMLForTag, and per-payment fields come from the Bundle or invoice after
 * escapeXml.
 */
package com.jalvolor.paysbuylib;

import android.os.Bundle;

public class putXML
{
  // Escapes XML special characters; null becomes "null" as in plain concatenation
  private static String escapeXml(Object value)
  {
    // "&" is replaced first so the entities added for "<" and ">" are not escaped twice, e.g.
    // "A&B<1>" becomes "A&amp;B&lt;1&gt;"; quotes are left alone because the values only appear as
    // element text.
    return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * Config values are inserted exactly as parseXMLForTag returns them, not escaped, and a missing
   * config element is inserted as the text "null". AlvaViaUI reads resp_front_url back from this
   * string with parseXMLForTag, which decodes the escaping, so the URL it compares holds the raw
   * inv.
   */
  public static String putXMLAuthen(String config, Bundle data)
  {
    // An XML reader decodes the "&amp;" entities in opt_param, so the server receives
    // cash_exp=24&inst_display=y&device_display=m.
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?> <soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" > <soap:Body> <api_paynow_authentication_new xmlns=\"http://tempuri.org/\" >" + "<psbID>" + parseXMLForTag.parse(config, "psbID") + "</psbID> " + "<username>" + parseXMLForTag.parse(config, "username") + "</username> " + "<secureCode>" + parseXMLForTag.parse(config, "secureCode") + "</secureCode> " + "<inv>" + escapeXml(data.getString("inv")) + "</inv> " + "<itm>" + escapeXml(data.getString("itm")) + "</itm> " + "<amt>" + escapeXml(data.getString("amt")) + "</amt> " + "<paypal_amt>" + escapeXml(data.getString("paypal_amt")) + "</paypal_amt> " + "<curr_type>" + parseXMLForTag.parse(config, "curr_type") + "</curr_type> " + "<com>" + parseXMLForTag.parse(config, "com") + "</com> " + "<method>" + escapeXml(data.getString("method")) + "</method> " + "<language>" + escapeXml(data.getString("language")) + "</language> " + "<resp_front_url>" + "http://pay.merchant.example/pay_order1.php?pid=" + escapeXml(data.getString("inv")) + "</resp_front_url> " + "<resp_back_url>" + "http://pay.merchant.example/pay_order1.php?pid=" + escapeXml(data.getString("inv")) + "</resp_back_url> " + "<opt_fix_redirect>" + parseXMLForTag.parse(config, "opt_fix_redirect") + "</opt_fix_redirect> " + "<opt_fix_method>" + parseXMLForTag.parse(config, "opt_fix_method") + "</opt_fix_method> " + "<opt_name>" + escapeXml(data.getString("opt_name")) + "</opt_name> " + " <opt_email>" + escapeXml(data.getString("opt_email")) + "</opt_email> " + "<opt_mobile>" + escapeXml(data.getString("opt_mobile")) + "</opt_mobile> " + "<opt_address>" + escapeXml(data.getString("opt_address")) + "</opt_address> " + "<opt_detail>" + escapeXml(data.getString("opt_detail")) + "</opt_detail> " + "<opt_param>" + "cash_exp=24&amp;" + "inst_display=y&amp;" + "device_display=m" + "</opt_param> " + "</api_paynow_authentication_new>" + " </soap:Body> </soap:Envelope> ";
  }

  /**
   * Here the account username goes into the biz element, and the spaces after <psbID> and
   * <secureCode> become part of those elements' text.
   */
  public static String putXMLCrossCheck(String config, String invoice)
  {
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?> <soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"     xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"     xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" >  <soap:Body><getTransactionByInvoiceCheckPost xmlns=\"http://tempuri.org/\" > <psbID> " + parseXMLForTag.parse(config, "psbID") + "</psbID> " + "<biz>" + parseXMLForTag.parse(config, "username") + "</biz> " + "<secureCode> " + parseXMLForTag.parse(config, "secureCode") + "</secureCode> " + "<invoice>" + escapeXml(invoice) + "</invoice>" + "</getTransactionByInvoiceCheckPost> " + "</soap:Body>" + "</soap:Envelope> ";
  }
}
