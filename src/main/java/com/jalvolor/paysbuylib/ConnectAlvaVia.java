package com.jalvolor.paysbuylib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectAlvaVia
{
  /*
   * Posts the SOAP request to the web service and returns the response body,
   * or null when the call fails.
   */
  public String getResponseByXML(String url, String xml)
  {
    HttpURLConnection connection = null;
    try
    {
      URL target = new URL(url);
      connection = (HttpURLConnection) target.openConnection();
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(30000);
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
      OutputStream out = connection.getOutputStream();
      out.write(xml.getBytes("UTF-8"));
      out.close();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
      {
        return null;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      while ((n = in.read(buffer)) != -1)
      {
        body.write(buffer, 0, n);
      }
      in.close();
      return body.toString("UTF-8");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
    finally
    {
      if (connection != null)
      {
        connection.disconnect();
      }
    }
  }
}
