package billing.lib;

import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Attribute readers that fall back to a default value instead of throwing.
 */
public class XmlAttrs {

    /**
     * A missing, empty or non-numeric value returns defaultValue: "12a" gives the default, "12"
     * gives 12.
     */
    public static int getIntAttr(XmlPullParser parser, String attrName, int defaultValue)
    {
        String val = parser.getAttributeValue(null, attrName);
        if (!TextUtils.isEmpty(val)) {
            try {
                defaultValue = Integer.parseInt(val);
            } catch (NumberFormatException nfe) {
                // ignore
            }
        }
        return defaultValue;
    }

    /**
     * Only a missing or empty value uses the default. Any other text that is not "true" (in any
     * case), such as "yes", reads as false.
     */
    public static boolean getBooleanAttr(XmlPullParser parser, String attrName, boolean defaultValue)
    {
        String val = parser.getAttributeValue(null, attrName);
        return !TextUtils.isEmpty(val) ? Boolean.parseBoolean(val) : defaultValue;
    }

    /**
     * Same fallback rules as getIntAttr, for long values.
     */
    public static long getLongAttr(XmlPullParser parser, String attrName, long defaultValue)
    {
        String val = parser.getAttributeValue(null, attrName);
        if (!TextUtils.isEmpty(val)) {
            try {
                defaultValue = Long.parseLong(val);
            } catch (NumberFormatException nfe) {
                // ignore
            }
        }
        return defaultValue;
    }

    /**
     * Stops at the first END_TAG after the current event and leaves the parser on it.
     */
    public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            eventType = parser.next();
        }
    }
}
