package billing.lib;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mp.lib.model.PaymentMessage;
import mp.lib.model.PaymentMessageBuilder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the payment history answer of the server: one &lt;payment&gt; element per payment, with
 * service_id, app_id, user_id, product, product_type, payment_code, status, price, currency and
 * created (ms) children.
 */
public class HistoryParser {

    public List parse(InputStream stream) throws IOException {
        List result = new ArrayList();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("payment")) {
                    PaymentMessage message = readPayment(parser, null, null);
                    if (message != null) {
                        result.add(message);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException("malformed payment history: " + e.getMessage());
        }
        return result;
    }

    /** reads one payment element; serviceId and appId, when given, fill in missing children */
    static PaymentMessage readPayment(XmlPullParser parser, String serviceId, String appId)
            throws IOException, XmlPullParserException {
        String userId = null, product = null, code = null, status = null, price = null, currency = null;
        int productType = 0;
        long created = System.currentTimeMillis();
        int depth = parser.getDepth();
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            String text = parser.nextText();
            if (name.equalsIgnoreCase("service_id")) serviceId = text;
            else if (name.equalsIgnoreCase("app_id")) appId = text;
            else if (name.equalsIgnoreCase("user_id")) userId = text;
            else if (name.equalsIgnoreCase("product")) product = text;
            else if (name.equalsIgnoreCase("product_type")) productType = Integer.parseInt(text.trim());
            else if (name.equalsIgnoreCase("payment_code")) code = text;
            else if (name.equalsIgnoreCase("status")) status = text;
            else if (name.equalsIgnoreCase("price")) price = text;
            else if (name.equalsIgnoreCase("currency")) currency = text;
            else if (name.equalsIgnoreCase("created")) created = Long.parseLong(text.trim());
        }
        if (serviceId == null || code == null) {
            return null;
        }
        PaymentMessageBuilder builder = new PaymentMessageBuilder(serviceId, appId, created).withUserId(userId);
        if (product != null) {
            builder.withProductAndType(product, productType);
        }
        if (price != null) {
            builder.withPrice(price, currency);
        }
        PaymentMessage message = builder.build();
        message.setRequestId(code);
        if (status != null) {
            message.applyStatusCode(status);
        }
        return message;
    }
}
