/*
 * Pull-parses a server XML response into the one Service created in the constructor, so a second
 * parse call adds to the same object. parseDocument finds mobile_inapp_response. readResponse
 * checks the version and dispatches status, service and widget. readService fans out to readers
 * for prices, operator, billing and text sections, each filling fields on the shared service. Most
 * readers start on their START_TAG, loop with next() until an END_TAG, and log and skip unknown
 * children. Problems surface from parse as ServiceError codes.
 */
package billing.lib;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import mp.lib.model.PaymentRequest;
import mp.lib.model.ActionFactory;
import mp.lib.model.ProductInfo;
import mp.lib.model.Service;
import mp.lib.model.Widget;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import payments.Statistics;

public class ServiceXmlParser {

    /**
     * Accepted values for the response's version attribute, compared ignoring case. They are also
     * joined into the -6 error message.
     */
    private static final String[] supportedVersions = {"6.0", "7.0", "8.0", "9.0"};
    private Service service;
    private Context context;

    public ServiceXmlParser(Context context, String serviceId, String inAppSecret) {
        this.service = new Service(serviceId, inAppSecret);
        this.context = context;
    }

    /**
     * Walks the whole stream until END_DOCUMENT. Each mobile_inapp_response element is read in
     * full; any other start tag reached here is logged and skipped.
     */
    private void parseDocument(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("mobile_inapp_response")) {
                    readResponse(parser);
                } else {
                    logUnexpectedTag(parser, "readDocument");
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Logs the tag name and parser position, then consumes the element so the caller's loop
     * continues after it.
     */
    private static void logUnexpectedTag(XmlPullParser parser, String where) throws IOException, XmlPullParserException {
        Logger.warn("Unexpected tag " + parser.getName() + " at " + where);
        Logger.warn(parser.getPositionDescription());
        skipElement(parser);
    }

    /**
     * Entered on a message_profile start tag. Shortcode and keyword come from its attributes, and
     * a confirmation_profile child supplies the failed and confirmation patterns for the same
     * product.
     */
    private void readMessageProfile(XmlPullParser parser, ProductInfo product) throws IOException, XmlPullParserException {
        product.setShortcode(parser.getAttributeValue(null, "shortcode"));
        product.setKeyword(parser.getAttributeValue(null, "keyword"));

        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("confirmation_profile")) {
                    product.setFailedPattern(parser.getAttributeValue(null, "failed_pattern"));
                    product.setConfirmationPattern(parser.getAttributeValue(null, "confirmation_pattern"));
                    skipElement(parser);
                } else {
                    logUnexpectedTag(parser, "readMessageProfile");
                }
            }
            eventType = parser.next();
        }
    }

    private void readResponse(XmlPullParser parser) throws IOException, XmlPullParserException {
        String version = parser.getAttributeValue(null, "version");
        boolean versionsOk = false;
        for (String v : supportedVersions) {
            if (v.equalsIgnoreCase(version)) {
                versionsOk = true;
                break;
            }
        }

        // ServiceError is unchecked here, and parse rethrows it unchanged, so the caller sees
        // code -6 rather than the generic -5.
        if (!versionsOk) {
            throw new ServiceError(true, -6, "small XML has version=" + version + ", supported=" + TextUtils.join(",", supportedVersions));
        }
        // Moves past the response start tag. The loop below then ends at the next END_TAG reached
        // at this level.
        int eventType = parser.next();

        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                // Children are handled in document order, so a non-zero status aborts only when it
                // is reached. Anything read before it has already been written into service.
                if (parser.getName().equalsIgnoreCase("status")) {
                    readStatus(parser);
                } else if (parser.getName().equalsIgnoreCase("service")) {
                    readService(parser);
                } else if (parser.getName().equalsIgnoreCase("widget")) {
                    readWidget(parser);
                } else {
                    logUnexpectedTag(parser, "readMobileInappResponse");
                }
            }
            eventType = parser.next();
        }
    }

    private void readWidget(XmlPullParser parser) throws IOException, XmlPullParserException {
        // A missing enabled attribute counts as true. The value goes into a static field on
        // Widget, not into this parser's service.
        Widget.initialized = XmlAttrs.getBooleanAttr(parser, "enabled", true);
        skipElement(parser);
    }

    private void readStatus(XmlPullParser parser) throws IOException, XmlPullParserException {
        // A missing or non-numeric code makes parseInt throw NumberFormatException, which parse
        // turns into a ServiceError with code -5. Any code other than 0 stops parsing with
        // that code and the server's message.
        Integer code = Integer.parseInt(parser.getAttributeValue(null, "code"));
        if (code != 0) {
            throw new ServiceError(true, code, parser.getAttributeValue(null, "message"));
        }
        // With a zero code nothing inside status is read; skipping leaves the parser on its end
        // tag.
        skipElement(parser);
    }

    private void readService(XmlPullParser parser) throws IOException, XmlPullParserException {
        String serviceId = parser.getAttributeValue(null, "id");

        // The attribute is inverted, so when pending_text_disabled is absent, pending text stays
        // enabled.
        service.setPendingTextEnabled(!XmlAttrs.getBooleanAttr(parser, "pending_text_disabled", false));

        // The translation version is applied before the ID check below. Its effect therefore
        // happens even when that check throws.
        int translationVer = XmlAttrs.getIntAttr(parser, "translation", -1);
        if (translationVer > -1) {
            ResourceLoader.applyTranslationVersion(context, translationVer);
        }

        // The id attribute must equal the constructor's serviceId exactly. A missing id gives
        // null, which also fails with code -3.
        if (!service.getServiceId().equals(serviceId)) {
            throw new ServiceError(true, -3, "Service ID does not match the one received from server. discarding.");
        }

        // isSandbox defaults to false and is also recorded as a statistics parameter.
        service.setSandbox(XmlAttrs.getBooleanAttr(parser, "isSandbox", false));
        Statistics.addParam("sandbox", service.isSandbox());

        int eventType = parser.next();

        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("country")) {
                    // Boolean.parseBoolean gives false for a missing value or anything other than
                    // "true" in any case. The timeout defaults to 60 when the attribute is absent.
                    service.setVirtualCreditSales(Boolean.parseBoolean(parser.getAttributeValue(null, "virtual_credit_sales")));
                    service.setCreditName(parser.getAttributeValue(null, "virtual_credit_name"));
                    service.setVat(parser.getAttributeValue(null, "vat"));
                    service.setTimeout(XmlAttrs.getLongAttr(parser, "timeout", 60));
                    skipElement(parser);
                } else if (parser.getName().equalsIgnoreCase("prices")) {
                    readPrices(parser);
                } else if (parser.getName().equalsIgnoreCase("operator")) {
                    readOperator(parser);
                } else if (parser.getName().equalsIgnoreCase("support")) {
                    service.setSupportWebsite(parser.getAttributeValue(null, "website"));
                    service.setSupportPhone(parser.getAttributeValue(null, "phone"));
                    service.setSupportEmail(parser.getAttributeValue(null, "email"));
                    skipElement(parser);
                } else if (parser.getName().equalsIgnoreCase("info_text")) {
                    readInfoText(parser);
                } else if (parser.getName().equalsIgnoreCase("legal_text")) {
                    readLegalText(parser);
                } else if (parser.getName().equalsIgnoreCase("pending_text")) {
                    readPendingText(parser);
                } else if (parser.getName().equalsIgnoreCase("footer_text")) {
                    // nextText returns the element's text and leaves the parser on its end tag, so
                    // no skipElement follows. The same holds for each nextText call in this class.
                    service.setFooter(parser.nextText());
                } else if (parser.getName().equalsIgnoreCase("footer_link")) {
                    service.setFooterLinkText(parser.getAttributeValue(null, "title"));
                    service.setFooterLinkUrl(parser.getAttributeValue(null, "url"));
                    skipElement(parser);
                } else if (parser.getName().equalsIgnoreCase("direct_carrier_billing")) {
                    readDirectCarrierBilling(parser);
                } else if (parser.getName().equalsIgnoreCase("cc_billing")) {
                    readCreditCardBilling(parser);
                } else {
                    logUnexpectedTag(parser, "readService");
                }
            }
            eventType = parser.next();
        }
    }

    private void readCreditCardBilling(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("encryption")) {
                    String s = parser.getAttributeValue(null, "enabled");
                    // Encryption is on only for an explicit "true", in any case. The key itself
                    // then comes from the key child read by readCreditCardEncryption.
                    service.setCcbEncEnabled((s != null) && (Boolean.parseBoolean(s)));
                    readCreditCardEncryption(parser);
                } else if (parser.getName().equalsIgnoreCase("action")) {
                    readCreditCardAction(parser);
                } else {
                    logUnexpectedTag(parser, "readCreditCardBilling");
                }
            }
            eventType = parser.next();
        }
    }

    private void readCreditCardAction(XmlPullParser parser) {
        // The next parser.next() in the caller runs from wherever parseAction leaves the parser.
        // The result replaces any earlier credit card action, even when it is null.
        PaymentRequest action = ActionFactory.parseAction(context, service, parser, 3);
        service.setCcbAction(action);
    }

    private void readCreditCardEncryption(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("key")) {
                    service.setCcbEncKey(parser.nextText());
                } else {
                    logUnexpectedTag(parser, "readCreditCardBillingEncryption");
                }
            }
            eventType = parser.next();
        }
    }

    private void readDirectCarrierBilling(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("action")) {
                    readDirectCarrierAction(parser);
                } else {
                    logUnexpectedTag(parser, "readDirectCarrierBilling");
                }
            }
            eventType = parser.next();
        }
    }

    private void readDirectCarrierAction(XmlPullParser parser) {
        // Null results are dropped. Each non-null action is appended, so several action elements
        // give several direct carrier actions.
        PaymentRequest action = ActionFactory.readAction(context, service, parser);
        if (action != null) {
            service.addDcbAction(action);
        }
    }

    private void readOperator(XmlPullParser parser) throws IOException, XmlPullParserException {
        // billing_type chooses the mode: "dcb" gives 1, "web" gives 3, and anything else,
        // including a missing attribute, gives 0. For mode 0 the statistic says MO only for "mo"
        // and MT for every other value.
        String types = parser.getAttributeValue(null, "billing_type");
        if ("dcb".equalsIgnoreCase(types)) {
            service.setDcbMode(1);
            Statistics.addParam("billing type", "dcb");
        } else if ("web".equalsIgnoreCase(types)) {
            service.setDcbMode(3);
            Statistics.addParam("billing type", "web");
        } else {
            service.setDcbMode(0);
            if ("mo".equalsIgnoreCase(types)) {
                Statistics.addParam("billing type", "MO");
            } else {
                Statistics.addParam("billing type", "MT");
            }
        }

        // Both flags default to false; alt_payment_method is stored as given, possibly null.
        service.setSkipPaymentDialog(XmlAttrs.getBooleanAttr(parser, "skip_payment_dialog", false));
        service.setShowHistory(XmlAttrs.getBooleanAttr(parser, "show_history", false));
        service.setAlternativeFlow(parser.getAttributeValue(null, "alt_payment_method"));

        int eventType = parser.next();
        // When both confirmation_html and confirmation_text appear, the last one read decides
        // reverse_buttons. With neither present, buttons are not reversed.
        boolean enabled = false;
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("confirmation_html")) {
                    enabled = XmlAttrs.getBooleanAttr(parser, "reverse_buttons", false);
                    service.setConfirmationHtml(parser.nextText());
                } else if (parser.getName().equalsIgnoreCase("confirmation_text")) {
                    enabled = XmlAttrs.getBooleanAttr(parser, "reverse_buttons", false);
                    service.setConfirmationText(parser.nextText());
                } else {
                    logUnexpectedTag(parser, "readOperator");
                }
            }
            eventType = parser.next();
        }
        service.setReverseButtons(enabled);
    }

    private void readPrices(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Each price child becomes its own ProductInfo, added to the service in document order.
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("price")) {
                    readPrice(parser);
                } else {
                    logUnexpectedTag(parser, "readPrices");
                }
            }
            eventType = parser.next();
        }
    }

    private void readPrice(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The product is added only after all of its children are read, so an exception inside a
        // price element leaves it out.
        ProductInfo product = new ProductInfo();

        product.setAmount(parser.getAttributeValue(null, "amount"));
        product.setCurrency(parser.getAttributeValue(null, "currency"));
        product.setCode(parser.getAttributeValue(null, "code"));
        // vat_included is false unless the attribute is "true".
        product.setVatIncluded(Boolean.parseBoolean(parser.getAttributeValue(null, "vat_included")));
        product.setDisplay(parser.getAttributeValue(null, "display"));

        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("message_profile")) {
                    readMessageProfile(parser, product);
                } else if (parser.getName().equalsIgnoreCase("credits")) {
                    product.setCreditsAmount(parser.getAttributeValue(null, "amount"));
                    product.setCreditsName(parser.getAttributeValue(null, "name"));
                    product.setCreditsDisplay(parser.getAttributeValue(null, "display"));
                    product.setCreditsDescription(parser.getAttributeValue(null, "description"));
                    // multiplier defaults to true when absent, unlike the other boolean attributes
                    // in this reader.
                    product.setCreditsMultiplier(XmlAttrs.getBooleanAttr(parser, "multiplier", true));
                    skipElement(parser);
                } else if (parser.getName().equalsIgnoreCase("opt_in_profile")) {
                    product.setOptInShortcode(parser.getAttributeValue(null, "shortcode"));
                    product.setOptInKeyword(parser.getAttributeValue(null, "keyword"));
                    product.setOptInMtPattern(parser.getAttributeValue(null, "mt_pattern"));
                    product.setOptInMoPattern(parser.getAttributeValue(null, "mo_pattern"));
                    // optional is false unless the attribute is "true".
                    product.setOptInOptional(Boolean.parseBoolean(parser.getAttributeValue(null, "optional")));
                    skipElement(parser);
                } else if (parser.getName().equalsIgnoreCase("product")) {
                    product.setProductName(parser.getAttributeValue(null, "name"));
                    skipElement(parser);
                } else {
                    logUnexpectedTag(parser, "readPrice");
                }
            }
            eventType = parser.next();
        }
        service.addProduct(product);
    }


    private void readInfoText(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The local and english children fill separate fields. If either repeats, the later text
        // wins. readLegalText and readPendingText fill their texts the same way.
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("local")) {
                    service.setLocalInfo(parser.nextText());
                } else if (parser.getName().equalsIgnoreCase("english")) {
                    service.setEnglishInfo(parser.nextText());
                } else {
                    logUnexpectedTag(parser, "readInfoText");
                }
            }
            eventType = parser.next();
        }
    }

    private void readLegalText(XmlPullParser parser) throws IOException, XmlPullParserException {

        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("local")) {
                    service.setLocalLegal(parser.nextText());
                } else if (parser.getName().equalsIgnoreCase("english")) {
                    service.setEnglishLegal(parser.nextText());
                } else {
                    logUnexpectedTag(parser, "readLegalText");
                }
            }
            eventType = parser.next();
        }
    }

    private void readPendingText(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("local")) {
                    service.setLocalPending(parser.nextText());
                } else if (parser.getName().equalsIgnoreCase("english")) {
                    service.setEnglishPending(parser.nextText());
                }
            }
            eventType = parser.next();
        }

    }


    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Advances to the next END_TAG or END_DOCUMENT. For an element without child elements,
        // that is its own end tag.
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            eventType = parser.next();
        }
    }

    /*
    * Parses a plain XML document into a {@link Service}.
    */
    public Service parse(InputStream in) throws ServiceError {
        XmlPullParser parser;
        try {
            // A new pull parser is made on each call. A null encoding lets the parser detect it
            // from the stream.
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, null);
            parseDocument(parser);
            // validate runs only after the whole document has been read. Anything it throws goes
            // through the same catch blocks as parse errors.
            service.validate();
            return service;
        } catch (ServiceError re) {
            // Caught first so the specific codes from readResponse, readStatus and readService are
            // not replaced by -5.
            throw re;
        } catch (Exception e) {
            Logger.error("Exception while parsing SmallServiceXML", e);
            // An IOException is rethrown as is, even though parse declares no checked exceptions.
            // Every other failure becomes ServiceError -5 carrying the original message.
            if (e instanceof IOException) {
                Logger.error("IO exception:", e);
                throw sneakyThrow(e);
            }
            throw new ServiceError(false, -5, "reason: " + e.getMessage());
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
