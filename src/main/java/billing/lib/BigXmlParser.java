/*
 * Streams a service-configuration XML document with a pull parser and fills one Service object
 * with the data for the SIM's country and network. Parsing is a chain of per-element readers that
 * share the parser cursor and the match flags: parse calls readResponse, which descends through
 * services, service, countries, country, prices, price, message_profile, operators and operator.
 * Each reader begins on its own start tag and returns with the parser on its end tag, so the
 * caller's next() moves past it. mccMatched stops the descent at the first matching country, and
 * mncMatched decides which prices and operator details are kept; parse then turns the final flags
 * into errors or the finished Service.
 */
package billing.lib;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import mp.lib.model.ProductInfo;
import mp.lib.model.Service;

public class BigXmlParser {
    /**
     * Compared as strings, ignoring case, against the root's version attribute, so "8.0" passes
     * but "8" is rejected.
     */
    private static final String[] SUPPORTED_VERSIONS = new String[]{"7.0", "8.0"};
    /**
     * Accumulates results across the whole parse; it is seeded with the requested service ID,
     * which readService checks against the document.
     */
    private Service serviceInfo;
    /**
     * Set when an mcc code equals the SIM's MCC and never cleared, so every enclosing loop stops
     * as soon as it turns true.
     */
    private boolean mccMatched = false;
    /**
     * Set by a matching mnc code or by a message profile with all_operators="true"; readCountry
     * clears it only at the start of each country.
     */
    private boolean mncMatched = false;
    /**
     * Created fresh by each parse call and shared as the cursor by every reader.
     */
    private XmlPullParser parser;
    private Context context;
    /**
     * Supplies the SIM's MCC and MNC that the mcc and mnc codes are compared with.
     */
    private OperatorInfo simCodeSource;
    /**
     * Reflects the current country's disabled attribute; readCountries clears it after every
     * country that does not match, so after parsing it describes only the matched country.
     */
    private boolean serviceDisabled;
    /**
     * Text of the current country's disabled_reason element, cleared together with
     * serviceDisabled.
     */
    private String disabledReason;

    /**
     * Only sets up state; nothing is read until parse is called.
     */
    public BigXmlParser(Context context, String serviceId, String paymentCode, OperatorInfo simCodeSource) {
        this.serviceInfo = new Service(serviceId, paymentCode);
        this.context = context;
        this.simCodeSource = simCodeSource;
    }

    /**
     * Resets the disabled state, then walks every event of the document looking for
     * services_api_response start tags.
     */
    private void readResponse() throws IOException, XmlPullParserException {
        serviceDisabled = false;
        disabledReason = null;
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("services_api_response")) {
                readServices();
                // Once a country has matched, the rest of the stream is left unread; without a
                // match, scanning continues to any later services_api_response element.
                if (mccMatched) {
                    break;
                }
            }
        }
    }


    /**
     * Reads one message_profile: its children fill the product's confirmation patterns, opt-in
     * data and operator details, and the keyword and shortcode attributes are stored only if the
     * network has matched by the time the profile's end tag is reached.
     */
    private void readMessageProfile(ProductInfo productInfo) throws IOException, XmlPullParserException {
        try {
            // parseBoolean gives false for a missing value or anything but "true" in any case, so
            // only all_operators="true" marks the network as matched without any mnc code.
            if (Boolean.parseBoolean(parser.getAttributeValue(null, "all_operators"))) {
                mncMatched = true;
            }
        } catch (Exception e) {
            //ignore
        }

        // Captured now because attributes are only readable while the parser sits on this start
        // tag.
        String bullshit_keyword = parser.getAttributeValue(null, "keyword");
        String real_keyword = parser.getAttributeValue(null, "shortcode");
        int eventType = parser.getEventType();
        // The loop ends at the first END_TAG it meets; handled children consume their own end
        // tags, so this is normally the profile's own end tag.
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("operators")) {
                    readOperators(productInfo);
                } else if (parser.getName().equalsIgnoreCase("confirmation_profile")) {
                    productInfo.setFailedPattern(parser.getAttributeValue(null, "failed_pattern"));
                    productInfo.setConfirmationPattern( parser.getAttributeValue(null, "confirmation_pattern"));
                    // Moves onto confirmation_profile's end tag so that end tag is not taken as
                    // the end of this loop.
                    skipElement();
                } else if (parser.getName().equalsIgnoreCase("opt_in_profile")) {
                    readOptInProfile(productInfo);
                }
            }
            eventType = parser.next();
        }
        // The check runs after all children so operators listed anywhere in the profile can set
        // the match first.
        if (mncMatched) {
            productInfo.setKeyword(bullshit_keyword);
            productInfo.setShortcode(real_keyword);
        }
    }


    /**
     * Rejects a missing or unsupported version with error -6 (a missing attribute shows as
     * version=null in the message), then reads the children: a status element with a non-zero code
     * aborts, and service elements are read until one yields a country match.
     */
    private void readServices() throws IOException, XmlPullParserException {
        String version = parser.getAttributeValue(null, "version");
        boolean detectedBadVersion = true;
        for (String ver : SUPPORTED_VERSIONS) {
            if (ver.equalsIgnoreCase(version)) {
                detectedBadVersion = false;
                break;
            }
        }
        if (detectedBadVersion) {
            throw new ServiceError(true, -6,
                    "big XML has version=" + version + ", supported=" + Arrays.toString(SUPPORTED_VERSIONS));
        }

        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("status")) {
                    readStatus();
                } else if (parser.getName().equalsIgnoreCase("service")) {
                    readService();
                    if (mccMatched) {
                        break;
                    }
                }
            }
            // Steps past the end tag a child reader stopped on, or over text between elements.
            eventType = parser.next();
        }
    }

    /**
     * Hands each operator child to readOperator with the same product; other events are stepped
     * over.
     */
    private void readOperators(ProductInfo productInfo) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("operator")) {
                    readOperator(productInfo);
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * A missing or non-numeric code makes parseInt throw, reported as -5; a non-zero code is
     * thrown as the error with the status attribute as its message, e.g. code="12"
     * status="blocked" gives error 12 "blocked". Code 0 just advances to the element's end tag.
     */
    private void readStatus() throws IOException, XmlPullParserException {
        String status = parser.getAttributeValue(null, "status");
        int code;
        String strcode = parser.getAttributeValue(null, "code");
        try {
            code = Integer.parseInt(strcode);
        } catch (Exception e) {
            throw new ServiceError(true, -5, "couldn't getServiceInfoFromBigXml XML");
        }
        if (code != 0) {
            throw new ServiceError(true, code, status);
        }
        int eventType = parser.getEventType();
        // Leaves the parser on the first END_TAG so the caller's next() continues after this
        // element.
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            eventType = parser.next();
        }
    }

    /**
     * Copies the opt-in attributes onto the product, with optional true only for "true" in any
     * case. Called both for a message profile and for an operator, and unlike the operator's
     * credits these values are stored whether or not the network matched.
     */
    private void readOptInProfile(ProductInfo productInfo) throws IOException, XmlPullParserException {
        productInfo.setOptInShortcode(parser.getAttributeValue(null, "shortcode"));
        productInfo.setOptInKeyword(parser.getAttributeValue(null, "keyword"));
        productInfo.setOptInMtPattern(parser.getAttributeValue(null, "mt_pattern"));
        productInfo.setOptInOptional(Boolean.parseBoolean(parser.getAttributeValue(null, "optional")));
        productInfo.setOptInMoPattern(parser.getAttributeValue(null, "mo_pattern"));
        //advance to the end of this block
        skipElement();
    }

    /**
     * Collects one operator's credits, confirmation and opt-in children into locals and, after its
     * end tag, copies them to the service and product only if the network has matched; mnc_codes
     * may sit anywhere among the children because the decision is made afterward.
     */
    private void readOperator(ProductInfo productInfo) throws IOException, XmlPullParserException {
        String alternativePaymentMethod = parser.getAttributeValue(null, "alt_payment_method");
        parser.getAttributeValue(null, "billing_type");

        String name = null, price = null, display = null, description = null, confirmationText = null, confirmationHtml = null;
        // Defaults used when the attributes or elements are absent: multiplier true,
        // reverseButtons false, texts null.
        boolean reverseButtons = false, multiplier = true;
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("mnc_codes")) {
                    readMncCodes();
                } else if (parser.getName().equalsIgnoreCase("credits")) {
                    name = parser.getAttributeValue(null, "name");
                    price = parser.getAttributeValue(null, "amount");
                    display = parser.getAttributeValue(null, "display");
                    description = parser.getAttributeValue(null, "description");
                    multiplier = XmlAttrs.getBooleanAttr(parser, "multiplier", true);
                    skipElement();
                } else if (parser.getName().equalsIgnoreCase("confirmation_text")) {
                    // When both confirmation_text and confirmation_html are present, the
                    // reverse_buttons value of the later element wins.
                    reverseButtons = XmlAttrs.getBooleanAttr(parser, "reverse_buttons", false);
                    // nextText leaves the parser on this element's end tag, so the loop's next()
                    // continues with the following sibling.
                    confirmationText = parser.nextText();
                } else if (parser.getName().equalsIgnoreCase("confirmation_html")) {
                    reverseButtons = XmlAttrs.getBooleanAttr(parser, "reverse_buttons", false);
                    confirmationHtml = parser.nextText();
                } else if (parser.getName().equalsIgnoreCase("opt_in_profile")) {
                    readOptInProfile(productInfo);
                }
            }
            eventType = parser.next();
        }
        if (mncMatched) {
            serviceInfo.setConfirmationText(confirmationText);
            serviceInfo.setConfirmationHtml(confirmationHtml);
            // A matched operator sets dcb mode 0 and records the alternative payment method, which
            // may be null.
            serviceInfo.setDcbMode(0);
            serviceInfo.setAlternativeFlow(alternativePaymentMethod);
            productInfo.setCreditsName(name);
            productInfo.setCreditsAmount(price);
            productInfo.setCreditsDisplay(display);
            productInfo.setCreditsMultiplier(multiplier);
            productInfo.setCreditsDescription(description);
            serviceInfo.setReverseButtons(reverseButtons);
        }
    }

    /**
     * pending_text_disabled="true" turns pending text off, and is stored before the ID check. A
     * missing id, or one different from the requested service ID, throws -3, so a document for
     * another service is rejected rather than skipped.
     */
    private void readService() throws IOException, XmlPullParserException {
        String id = parser.getAttributeValue(null, "id");
        serviceInfo.setPendingTextEnabled(!XmlAttrs.getBooleanAttr(parser, "pending_text_disabled", false));

        if (!serviceInfo.getServiceId().equals(id)) {
            throw new ServiceError(true, -3, "Service ID does not match the one received from server. discarding.");
        }
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            // Only countries children are read; once one holds a matching country the method
            // returns with the parser inside that element.
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("countries")) {
                readCountries();
                if (mccMatched) {
                    return;
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Reads country elements in order and stops at the first whose mcc matches, leaving that
     * country's data in serviceInfo.
     */
    private void readCountries() throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("country")) {
                    readCountry();
                    if (mccMatched) {
                        break;
                    } else { // clear what we have read
                        // Clearing the disabled flag and reason here keeps a non-matching country
                        // that is disabled from failing a parse whose matched country is enabled.
                        serviceInfo.resetCountryData();
                        serviceDisabled = false;
                        disabledReason = null;
                    }
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Stores the country-level attributes at once, then reads the children; mcc_codes sets
     * mccMatched and prices adds products, in whatever order they appear within the country.
     */
    private void readCountry() throws IOException, XmlPullParserException {
        String virtualCreditSales = parser.getAttributeValue(null, "virtual_credit_sales");
        serviceInfo.setVirtualCreditSales(Boolean.parseBoolean(virtualCreditSales));

        String vat = parser.getAttributeValue(null, "vat");

        serviceInfo.setVat(vat);

        // 60 is the fallback passed to the attribute helper for the timeout.
        long timeout = XmlAttrs.getLongAttr(parser, "timeout", 60L);
        serviceInfo.setTimeout(timeout);
        String disabled = parser.getAttributeValue(null, "disabled");
        // Case-sensitive and null-safe: only disabled="true" disables, while "TRUE" or a missing
        // attribute leaves the service enabled, unlike virtual_credit_sales, whose parseBoolean
        // ignores case.
        serviceDisabled = TextUtils.equals(disabled, "true");

        // Each country starts without a network match, so a match in an earlier country cannot
        // carry over.
        mncMatched = false; // reset the flag

        int eventType = parser.getEventType();
        // Cleared first so a country without footer_text does not keep the footer of a previously
        // read country.
        serviceInfo.setFooter(null);
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("prices")) {
                    readPrices();
                } else if (parser.getName().equalsIgnoreCase("mcc_codes")) {
                    readMccCodes();
                } else if (parser.getName().equalsIgnoreCase("info_text")) {
                    readInfoText();
                } else if (parser.getName().equalsIgnoreCase("legal_text")) {
                    readLegalText();
                } else if (parser.getName().equalsIgnoreCase("pending_text")) {
                    readPendingText();
                } else if (parser.getName().equalsIgnoreCase("footer_text")) {
                    // nextText leaves the parser on footer_text's end tag, which the following
                    // next() steps past.
                    String footer = parser.nextText();
                    serviceInfo.setFooter(footer);
                } else if (parser.getName().equalsIgnoreCase("support")) {
                    String email = parser.getAttributeValue(null, "email");
                    String phone = parser.getAttributeValue(null, "phone");
                    String website = parser.getAttributeValue(null, "website");
                    serviceInfo.setSupportEmail(email);
                    serviceInfo.setSupportPhone(phone);
                    serviceInfo.setSupportWebsite(website);
                    // Moves onto support's end tag so it is not mistaken for the end of the
                    // country.
                    skipElement();
                } else if (parser.getName().equalsIgnoreCase("disabled_reason")) {
                    // Kept in a field rather than on the service because parse uses it as the -9
                    // error message.
                    disabledReason = parser.nextText();
                }
            }
            eventType = parser.next();
        }
        if (mncMatched && mccMatched) {
        }
    }

    /**
     * Compares each mcc child's code numerically with the SIM's MCC; a missing or non-numeric code
     * throws -5. A match does not stop the loop, so the remaining codes are still checked.
     */
    private void readMccCodes() throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("mcc")) {
                    // read code, compare
                    try {
                        // Parsing to an int means "044" and "44" both match an MCC of 44.
                        int codeNum = Integer.valueOf(parser.getAttributeValue(null, "code"));
                        if (codeNum == simCodeSource.getMccInt()) {
                            mccMatched = true;
                        }
                    } catch (Exception ex) {

                        throw new ServiceError(true, -5, "malformed mcc code");
                    }
                    // Moves onto the mcc element's end tag so it does not end the mcc_codes loop.
                    skipElement();
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Starts with next() to step off the info_text start tag, then stores the local and english
     * texts on the service; other children are stepped over.
     */
    private void readInfoText() throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("local")) {
                    String localInfoText = parser.nextText();
                    serviceInfo.setLocalInfo(localInfoText);
                } else if (parser.getName().equalsIgnoreCase("english")) {
                    String englishInfoText = parser.nextText();
                    serviceInfo.setEnglishInfo(englishInfoText);
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Same walk as readInfoText, storing the legal texts.
     */
    private void readLegalText() throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("local")) {
                    String localLegaltext = parser.nextText();
                    serviceInfo.setLocalLegal(localLegaltext);
                } else if (parser.getName().equalsIgnoreCase("english")) {
                    String englishLegaltext = parser.nextText();
                    serviceInfo.setEnglishLegal(englishLegaltext);
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Same walk as readInfoText, storing the pending texts.
     */
    private void readPendingText() throws IOException, XmlPullParserException {
        int eventType = parser.next();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("local")) {
                    String localPendingText = parser.nextText();
                    serviceInfo.setLocalPending(localPendingText);
                } else if (parser.getName().equalsIgnoreCase("english")) {
                    String englishPendingText = parser.nextText();
                    serviceInfo.setEnglishPending(englishPendingText);
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Reads each price child; mncMatched may already be true from an earlier price of the same
     * country.
     */
    private void readPrices() throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("price")) {
                    readPrice();
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Builds a new product from the price attributes, turning any exception while reading or
     * storing them into error -5, then reads its message profiles.
     */
    private void readPrice() throws IOException, XmlPullParserException {
        ProductInfo productInfo = new ProductInfo();
        try {
            productInfo.setAmount(parser.getAttributeValue(null, "amount"));
            productInfo.setCurrency(parser.getAttributeValue(null, "currency"));
            productInfo.setCode(parser.getAttributeValue(null, "code"));
            productInfo.setDisplay(parser.getAttributeValue(null, "display"));
            productInfo.setSku(parser.getAttributeValue(null, "sku"));
            productInfo.setVatIncluded(Boolean.parseBoolean(parser.getAttributeValue(null, "vat_included")));
        } catch (Exception ex) {
            throw new ServiceError(true, -5, "Malformed price tag in XML");
        }
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("message_profile")) {
                    readMessageProfile(productInfo);
                }
            }
            eventType = parser.next();
        }
        // Because mncMatched is cleared only per country, once one price has matched each later
        // price in that country is added as well.
        if (mncMatched) {
            serviceInfo.addProduct(productInfo);
        }
    }

    /**
     * Compares each mnc child's code numerically with the SIM's MNC, so "01" matches 1; a missing
     * or non-numeric code throws -5, and a match does not stop the loop.
     */
    private void readMncCodes() throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equalsIgnoreCase("mnc")) {
                    // read code, compare
                    try {
                        int codeNum = Integer.valueOf(parser.getAttributeValue(null, "code"));
                        if (codeNum == simCodeSource.getMncInt()) {
                            mncMatched = true;
                        }
                    } catch (Exception ex) {

                        throw new ServiceError(true, -5, "malformed mnc code");
                    }
                    // Moves onto the mnc element's end tag so it does not end the mnc_codes loop.
                    skipElement();
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Advances to the next END_TAG, which is the current element's own end tag when it has no
     * child elements, and leaves the parser there for the caller's next().
     */
    private void skipElement() throws IOException, XmlPullParserException {
        int eventType;
        eventType = parser.next();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            eventType = parser.next();
        }
    }

    /**
     * Creates a pull parser over the stream and runs the readers, then checks in order: a disabled
     * matched country throws -9 with its reason, no country match throws 5, no network match
     * throws 7; otherwise the service is finalized and returned.
     */
    public Service parse(InputStream inputStream) throws IOException {
        Service result = null;
        try {
            XmlPullParserFactory pullParserFactory;
            pullParserFactory = XmlPullParserFactory.newInstance();
            parser = pullParserFactory.newPullParser();
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(inputStream, null);
            readResponse();
            // serviceDisabled can only be true here for the matched country, and it is checked
            // before the network match, so a disabled country reports -9 even when no mnc matched.
            if (serviceDisabled) {
                throw new ServiceError(true, -9, disabledReason, false);
            }
            if (!mccMatched) {
                throw new ServiceError(true, 5, "No country with mcc=" + simCodeSource.getMcc() + " found");
            } else if (!mncMatched) {
                throw new ServiceError(true, 7, "No network with mnc=" + simCodeSource.getMnc() + " found");
            }
            serviceInfo.finishParsing();
            result = serviceInfo;
        } catch (IOException ioe) {
            if (!serviceDisabled) {
                // NoOpLogger.error only returns 0, so nothing is recorded for this failure.
                NoOpLogger.error("Offline XML getServiceInfoFromBigXml fail", ioe);
            }
            // I/O errors are rethrown unchanged. XML syntax errors become a ServiceError with
            // -5.
            throw ioe;
        } catch (XmlPullParserException xppe) {
            NoOpLogger.error("Offline XML getServiceInfoFromBigXml fail", xppe);
            throw new ServiceError(true, -5, "xppe: " + xppe.getMessage());
        } catch (Exception e) {
            // Any other exception that reaches this catch goes to Logger.reportError and is not
            // rethrown, so parse returns null.
            Logger.reportError(e);
        }
        return result;
    }
}
