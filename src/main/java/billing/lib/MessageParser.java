package billing.lib;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import mp.lib.model.PaymentMessage;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the server's answer for one product: the first &lt;payment&gt; element (see HistoryParser),
 * or null when there is none. Only a payment of this user counts.
 */
public class MessageParser {

    private final String productId;
    private final String secret;
    private final String userId;
    private final String deviceId;

    public MessageParser(String productId, String secret, String userId, String deviceId) {
        this.productId = productId;
        this.secret = secret;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public PaymentMessage parse(InputStream stream) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("payment")) {
                    PaymentMessage message = HistoryParser.readPayment(parser, null, secret);
                    if (message != null && userId != null && userId.equals(message.getUserId())) {
                        return message;
                    }
                }
            }
            return null;
        } catch (XmlPullParserException e) {
            throw new IOException("malformed payment answer: " + e.getMessage());
        }
    }
}
