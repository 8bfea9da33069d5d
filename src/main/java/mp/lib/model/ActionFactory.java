/*
 * Builds payment request objects either from a Bundle, using its type extra, or from an XML action
 * element, using its "type" attribute. For XML, parseAction reads the element's attributes and
 * then walks its child elements. A child "params" list is read into form fields, and a child
 * "actions" list is read by calling parseAction again for each nested "action". Nested actions use
 * a default response type of 3, while top-level reads through readAction use 1. The parser must
 * sit on the action's START_TAG, and the action's own END_TAG is consumed by the time the call
 * returns.
 */
package mp.lib.model;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import billing.lib.DcbDialogAction;
import billing.lib.DcbPaymentAction;
import billing.lib.DcbPromptAction;
import billing.lib.DcbTriggerAction;
import billing.lib.Logger;
import billing.lib.NoOpLogger;
import billing.lib.PredefinedActions;
import billing.lib.SmsAction;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ActionFactory {

    /**
     * Matching is case-insensitive: "DCB_XML" gives 1, "CCB_XML" gives 3 and "UNKNOWN" gives 0.
     * Any other value, null included, keeps defaultValue, so a missing attribute on a nested
     * action yields 3.
     */
    private static int parseResponseType(String s, int defaultValue) {
        int result = defaultValue;
        if ("DCB_XML".equalsIgnoreCase(s)) {
            result = 1;
        } else if ("CCB_XML".equalsIgnoreCase(s)) {
            result = 3;
        } else if ("UNKNOWN".equalsIgnoreCase(s)) {
            result = 0;
        }
        return result;
    }

    /**
     * Reads only the current tag's type and pattern attributes and does not move the parser.
     */
    public static DcbTriggerAction parsePattern(XmlPullParser xpp) {
        String type = xpp.getAttributeValue(null, "type");
        String pattern = xpp.getAttributeValue(null, "pattern");

        return new DcbTriggerAction(type, pattern);
    }

    /**
     * The class is chosen by a case-insensitive match on the type extra. A missing or unknown type
     * throws IllegalArgumentException, so a result is never null.
     */
    public static PaymentRequest createAction(Context context, Service service, Bundle extras) {
        PaymentRequest action = null;
        String type = extras.getString("com.fortumo.android.bundle.TYPE");
        if ("http_request".equalsIgnoreCase(type)) {
            action = new HttpRequestAction(context, service, extras);
        } else if ("payment".equalsIgnoreCase(type)) {
            action = new DcbPaymentAction(extras);
        } else if ("trigger".equalsIgnoreCase(type)) {
            action = new DcbTriggerAction(context, service, extras);
        } else if ("mo".equalsIgnoreCase(type)) {
            action = new SmsAction(context, service, extras);
        } else if ("ui_prompt".equalsIgnoreCase(type)) {
            action = new DcbPromptAction(context, service, extras);
        } else if ("ui_dialog".equalsIgnoreCase(type)) {
            action = new DcbDialogAction(extras);
        } else if ("ui_predefined".equalsIgnoreCase(type)) {
            action = new PredefinedActions(context, service, extras);
        } else {
            throw new IllegalArgumentException("xpp contains an unknown action");
        }

        return action;
    }

    public static PaymentRequest readAction(Context context, Service service, XmlPullParser xpp) {
        return parseAction(context, service, xpp, 1);
    }

    /**
     * Precondition: xpp is positioned on the action's START_TAG, so getAttributeValue reads that
     * element's attributes.
     */
    public static PaymentRequest parseAction(Context context, Service service, XmlPullParser xpp,
                                             int defaultResponseType) {
        PaymentRequest action = null;
        String type = xpp.getAttributeValue(null, "type");
        ArrayList<PaymentRequest> actions = null;
        List<FormField> params = null;

        if ("http_request".equalsIgnoreCase(type)) {
            String httpUrl = xpp.getAttributeValue(null, "url");
            String httpMethod = xpp.getAttributeValue(null, "method");
            String httpName = xpp.getAttributeValue(null, "name");
            String responseType = xpp.getAttributeValue(null, "response");
            // An absent "response" attribute falls back to the caller's default, which is 1 at top
            // level and 3 when nested.
            int r = parseResponseType(responseType, defaultResponseType);

            action = new HttpRequestAction(context, service, httpUrl, httpMethod, httpName, r);
        } else if ("payment".equalsIgnoreCase(type)) {
            String paymentName = xpp.getAttributeValue(null, "name");
            String paymentStatus = xpp.getAttributeValue(null, "status");
            action = new DcbPaymentAction(paymentName, paymentStatus);
        } else if ("mo".equalsIgnoreCase(type)) {
            String smsName = xpp.getAttributeValue(null, "name");
            String smsShortCode = xpp.getAttributeValue(null, "shortcode");
            String smsContent = xpp.getAttributeValue(null, "content");
            action = new SmsAction(smsName, smsShortCode, smsContent);
        } else if ("ui_prompt".equalsIgnoreCase(type)) {
            String key = xpp.getAttributeValue(null, "name");
            String param = xpp.getAttributeValue(null, "param");
            String pattern = xpp.getAttributeValue(null, "pattern");
            String label = xpp.getAttributeValue(null, "label");
            String errorLabel = xpp.getAttributeValue(null, "error_label");
            String displayError = xpp.getAttributeValue(null, "display_error");
            // Only a non-empty attribute overrides the default of true. parseBoolean turns any
            // value other than a case-insensitive "true" into false.
            boolean remember = true;
            String rememberS = xpp.getAttributeValue(null, "remember");
            if (!TextUtils.isEmpty(rememberS)) {
                remember = Boolean.parseBoolean(rememberS);
            }
            int inputType = InputType.TYPE_CLASS_TEXT;
            String inputTypeS = xpp.getAttributeValue(null, "input_type");
            // input_type must be a decimal integer. A value such as "abc" is logged, and
            // TYPE_CLASS_TEXT is kept.
            if (!TextUtils.isEmpty(inputTypeS)) {
                try {
                    inputType = Integer.parseInt(inputTypeS);
                } catch (NumberFormatException ex) {
                    NoOpLogger.error("invalid inputType:" + inputTypeS, ex);
                }
            }
            action = new DcbPromptAction(key, param, pattern, label, errorLabel, displayError, remember, inputType);
        } else if ("ui_dialog".equalsIgnoreCase(type)) {
            try {
                // On success this returns at once and skips the child loop below, so no params are
                // attached here. If the constructor throws, the error is reported, action stays
                // null, the children are still walked and null is returned.
                return new DcbDialogAction(xpp);
            } catch (Exception e) {
                Logger.reportError(e);
            }
        } else if ("ui_predefined".equalsIgnoreCase(type)) {
            String actionName = xpp.getAttributeValue(null, "name");
            // The same list object goes to PredefinedActions and becomes non-null here, so the
            // child loop below fills it with the nested actions after construction.
            actions = new ArrayList<PaymentRequest>();
            action = new PredefinedActions(actionName, actions);
        } else {
            throw new IllegalArgumentException("xpp contains an unknown action " + type);
        }

        // Walks the direct children until the END_TAG that closes this element. Any exception
        // stops the walk with only a warning, and the partly built action is still returned.
        try {
            int eventType = xpp.next();
            while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
                if (xpp.getEventType() == XmlPullParser.START_TAG) {
                    if (xpp.getName().equalsIgnoreCase("params")) {
                        if (params == null) {
                            params = new ArrayList<FormField>();
                        }
                        readParams(context, service, xpp, params);
                    } else if (xpp.getName().equalsIgnoreCase("actions")) {
                        // For types other than ui_predefined, nested actions land in a fresh local
                        // list that no action receives.
                        if (actions == null) {
                            actions = new ArrayList<PaymentRequest>();
                        }
                        readNestedActions(context, service, xpp, actions);
                    }
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            NoOpLogger.warn("ActionFactory.getAction: " + e.getMessage());
        }

        // Fields are attached only after the whole element has been read, in document order.
        if ((action != null) && (params != null)) {
            for (Iterator<FormField> i = params.iterator(); i.hasNext(); ) {
                action.addField(i.next());
            }
        }
        return action;

    }

    /**
     * Reads the children of an "actions" element up to its END_TAG. Each parseAction call consumes
     * through its own end tag, so the loop resumes at the next sibling. A failed ui_dialog adds
     * null.
     */
    private static void readNestedActions(Context context, Service service, XmlPullParser xpp, List actions) throws IOException, XmlPullParserException {
        int eventType = xpp.next();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (xpp.getEventType() == XmlPullParser.START_TAG) {
                if (xpp.getName().equalsIgnoreCase("action")) {
                    PaymentRequest action = parseAction(context, service, xpp, 3);
                    actions.add(action);
                }
            }
            eventType = xpp.next();
        }

    }

    /**
     * Reads the children of a "params" element up to its END_TAG, handing each "param" to
     * readParam; other child tags are ignored.
     */
    private static void readParams(Context context, Service service, XmlPullParser xpp, List params) throws IOException, XmlPullParserException {
        int eventType = xpp.next();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            if (xpp.getEventType() == XmlPullParser.START_TAG) {
                if (xpp.getName().equalsIgnoreCase("param")) {
                    readParam(context, service, xpp, params);
                }
            }
            eventType = xpp.next();
        }

    }

    private static void readParam(Context context, Service service, XmlPullParser xpp, List params) throws IOException, XmlPullParserException {
        String name = xpp.getAttributeValue(null, "name");
        String value = xpp.getAttributeValue(null, "value");
        String required = xpp.getAttributeValue(null, "required");
        String regExp = xpp.getAttributeValue(null, "regex");
        Pattern pattern = null;

        // An invalid regex is dropped silently, leaving the field without a pattern.
        if (!TextUtils.isEmpty(regExp)) {
            try {
                pattern = Pattern.compile(regExp);
            } catch (PatternSyntaxException e) {
            }
        }

        // required is true only for a case-insensitive "true"; a missing attribute gives false.
        params.add(new FormField(name, value, required != null && Boolean.parseBoolean(required),
                pattern));

        // skip the rest of the param element
        int eventType = xpp.next();
        // Stops at the first END_TAG, which is the param's own only when the param has no child
        // elements.
        while ((eventType != XmlPullParser.END_DOCUMENT) && (eventType != XmlPullParser.END_TAG)) {
            eventType = xpp.next();
        }

    }
}
