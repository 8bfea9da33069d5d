/*
 * Extracts the content of the first element with a given name from an XML string using a pull
 * parser. Child elements are written back as bare start and end tags without attributes, and their
 * text is kept in its decoded form.
 */
package com.jalvolor.paysbuylib;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class parseXMLForTag
{
  /*
   * Returns the inner content of the first element named tag,
   * or null if it is not found or the XML cannot be parsed.
   */
  public static String parse(String xml, String tag)
  {
    try
    {
      XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
      parser.setInput(new StringReader(xml));
      StringBuilder builder = new StringBuilder();
      int eventType = parser.getEventType();
      boolean inTag = false;
      while (eventType != XmlPullParser.END_DOCUMENT)
      {
        switch (eventType)
        {
        // Example: for <a><b x="1">t</b></a> and tag "a", the result is "<b>t</b>", with the
        // attribute dropped.
        case XmlPullParser.START_TAG:
          if (parser.getName().equals(tag))
          {
            inTag = true;
          }
          else if (inTag)
          {
            builder.append("<" + parser.getName() + ">");
          }
          break;
        case XmlPullParser.END_TAG:
          if (parser.getName().equals(tag))
          {
            // Returns at the first end of the named element, so a self-closing or empty element
            // gives "".
            return builder.toString();
          }
          if (inTag)
          {
            builder.append("</" + parser.getName() + ">");
          }
          break;
        case XmlPullParser.TEXT:
          if (inTag)
          {
            // Text is appended decoded, so "&amp;" in the source comes back as "&".
            builder.append(parser.getText());
          }
          break;
        default:
          break;
        }
        eventType = parser.next();
      }
      // Reaching the end of the document without the element gives null, as does any parse
      // exception.
      return null;
    }
    catch (Exception e)
    {
    }
    return null;
  }
}
