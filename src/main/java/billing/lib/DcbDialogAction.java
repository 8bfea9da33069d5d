/*
 * Turns a dialog definition into a DcbActionDialogBuilder and, when act runs, hands that builder
 * to the listener's onBillingEvent. The builder comes either from a saved Bundle or from the child
 * elements of an XML action element. The XML constructor dispatches each child to a parse helper,
 * which reads its attributes, adds one pane or setting to a Builder and consumes the element, so
 * the loop resumes at the next sibling. toBundle stores the builder's saved state under the
 * wrapper key that the Bundle constructor reads back.
 */
package billing.lib;

import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import mp.lib.model.FormField;
import mp.lib.model.PaymentMessage;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.Service;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The ui_dialog action. Parses the dialog definition provided in XML into a DcbActionDialogBuilder object and when executed,
 * passes the built dialog definition to the listener.
 */
public class DcbDialogAction implements DcbAction {
    private DcbActionDialogBuilder action;

    /**
     * A <Bundle> constructor.
     */
    public DcbDialogAction(Bundle b) {
        // This is the nested Bundle that toBundle writes from action.getSavedState().
        Bundle wrapper = b.getBundle("com.fortumo.android.bundle.WRAPPER");
        if ("com.fortumo.android.bundle.WRAPPER" != null) {
            action = new DcbActionDialogBuilder(wrapper);
        } else {
            Logger.warn("DcbDialogAction(Bundle) : BUNDLE_WRAPPER is null"); 
        }
    }

    /**
     * An XML constructor.
     */
    public DcbDialogAction(XmlPullParser parser) throws IOException, XmlPullParserException {
        Builder bld = new Builder();

        // A mismatch is only logged, and parsing goes on from the current position.
        if ((parser.getEventType() != XmlPullParser.START_TAG) || (!"action".equalsIgnoreCase(parser.getName())) ) { 
            Logger.warn("DcbDialogAction(XmlPullParser) : current tag is <" + parser.getName() + "> instead of <action>");
        }

        // The loop stops at the first END_TAG it meets at this depth, the closing tag of the
        // action element, because each child handler consumes its own element up to its end tag;
        // text and whitespace events fall through to the default branch.
        int eventType = parser.next();
        String eltName;

        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    eltName = parser.getName();

                    if (eltName.equalsIgnoreCase("text")) {
                        bld.addTextPane(parser.nextText());
                    } else if (eltName.equalsIgnoreCase("webview")) {
                        // The text of a webview element is added as a button pane.
                        bld.addButtonPane(parser.nextText());
                    } else if (eltName.equalsIgnoreCase("input")) {
                        parseInput(parser, bld);
                    } else if (eltName.equalsIgnoreCase("checkbox")) {
                        parseCheckBox(parser, bld);
                    } else if (eltName.equalsIgnoreCase("radiogroup")) {
                        parseRadioGroup(parser, bld);
                    } else if (eltName.equalsIgnoreCase("select")) {
                        parseSelect(parser, bld);
                    } else if (eltName.equalsIgnoreCase("accept_button")) {
                        bld.setSubmitText(parser.nextText());
                    } else if (eltName.equalsIgnoreCase("cancel_button")) {
                        bld.setCancelText(parser.nextText()); 
                    } else if (eltName.equalsIgnoreCase("show_icon")) {
                        // show_icon acts only as a flag: its presence turns the icon on and any
                        // content is skipped.
                        bld.setShowIcon(true);
                        XmlAttrs.skipElement(parser);
                    } else {
                        // An unknown element is logged and skipped whole, so parsing continues
                        // with its next sibling instead of stopping.
                        Logger.error("DcbDialogAction(XMLPullParser) : unexpected tag \"" + eltName + "\"");
                        XmlAttrs.skipElement(parser);
                    }
                    break;

                default:
                    break;
            }

            eventType = parser.next();
        }

        // The builder is built only after every child element has been read, so pane order follows
        // document order.
        action = bld.build();
    }

    private static void parseSelect(XmlPullParser parser, Builder b) throws IOException, XmlPullParserException {
        Logger.debug("parsing select");
        String param = parser.getAttributeValue(null, "param");
        String error_label = parser.getAttributeValue(null, "error_label");
        // When absent, selected is 0, expected is -1 and remember is true.
        int selected = XmlAttrs.getIntAttr(parser, "selected", 0);
        int expected = XmlAttrs.getIntAttr(parser, "expected", -1);
        boolean remember = XmlAttrs.getBooleanAttr(parser, "remember", true);
        b.addSpinnerPane(param, parseOptions(parser, "option"), selected, expected, error_label, remember);
    }

    /**
     * Reads label and value attributes from each child of the current element whose name matches
     * itemName in any case, in document order. Missing attributes give null, and an element with
     * no matching children gives an empty array.
     */
    private static Option[] parseOptions(XmlPullParser parser, String itemName) throws IOException, XmlPullParserException {
        Logger.debug("Parsing button:");
        ArrayList<Option> list = new ArrayList<Option>();
        // The first next moves off the select or radiogroup start tag, and the loop ends on that
        // element's END_TAG, which the caller's loop then steps past.
        int eventType = parser.next();

        while (eventType != XmlPullParser.END_DOCUMENT && eventType != XmlPullParser.END_TAG) {
            if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equalsIgnoreCase(itemName))) {
                String label = parser.getAttributeValue(null, "label");
                String value = parser.getAttributeValue(null, "value");
                list.add(new Option(label, value));
                // The matching option is skipped after its attributes are read, so nested content
                // cannot end the loop early.
                XmlAttrs.skipElement(parser);
            }

            eventType = parser.next();
        }

        return list.toArray(new Option[list.size()]);
    }

    private static void parseRadioGroup(XmlPullParser parser, Builder b) throws IOException, XmlPullParserException {
        Logger.debug("parsing radiogrupp");
        String param = parser.getAttributeValue(null, "param");
        String error_label = parser.getAttributeValue(null, "error_label");
        int selected = XmlAttrs.getIntAttr(parser, "selected", 0);
        // When absent, expected is -1, the same default that parseSelect uses.
        int expected = XmlAttrs.getIntAttr(parser, "expected", -1);
        boolean remember = XmlAttrs.getBooleanAttr(parser, "remember", true);
        b.addRadioPane(param, parseOptions(parser, "radiobutton"), selected, expected, error_label, remember);
    }

    private static void parseCheckBox(XmlPullParser parser, Builder b) throws IOException, XmlPullParserException {
        Logger.debug("parsing checkbox");
        String label = parser.getAttributeValue(null, "label");
        String param = parser.getAttributeValue(null, "param");
        String error_label = parser.getAttributeValue(null, "error_label");
        boolean checked = XmlAttrs.getBooleanAttr(parser, "checked", false);
        boolean remember = XmlAttrs.getBooleanAttr(parser, "remember", true);
        // The attribute text maps to the numeric code that DcbCheckBoxAction.validate checks:
        // "true" gives 1 (must be checked), "false" gives 2 (must be unchecked), and anything
        // else, or no attribute, gives 0.
        String expected_str = parser.getAttributeValue(null, "expected");
        int expected = 0;
        if ("true".equalsIgnoreCase(expected_str)) {
            expected = 1;
        } else if ("false".equalsIgnoreCase(expected_str)) {
            expected = 2;
        }
        b.addCheckPane(label, param, checked, expected, error_label, remember);
        // A checkbox has no content to read, so the element is consumed here to keep the caller's
        // loop on sibling elements.
        XmlAttrs.skipElement(parser);
    }

    private static void parseInput(XmlPullParser parser, Builder b) throws IOException, XmlPullParserException {
        String label = parser.getAttributeValue(null, "label");
        String param = parser.getAttributeValue(null, "param");
        String init_value = parser.getAttributeValue(null, "value");
        String pattern = parser.getAttributeValue(null, "pattern");
        String error_label = parser.getAttributeValue(null, "error_label");
        // compact and remember default to true, and type defaults to 1; the type number is handed
        // to the builder as written.
        boolean compact = XmlAttrs.getBooleanAttr(parser, "compact", true);
        boolean remember = XmlAttrs.getBooleanAttr(parser, "remember", true);
        int type_id = XmlAttrs.getIntAttr(parser, "type", 1);
        b.addInputPane(label, param, init_value, pattern, error_label, type_id, remember, compact);
        XmlAttrs.skipElement(parser);       
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.bundle.NAME", getName());
        // The type "ui_dialog" tags which kind of action this Bundle restores to.
        b.putString("com.fortumo.android.bundle.TYPE", "ui_dialog");

        if (action != null) {
            // Only the builder's saved state is kept; the parsed XML is not stored.
            b.putBundle("com.fortumo.android.bundle.WRAPPER", action.getSavedState());
        } else {
            Logger.warn("DcbDialogAction.toBundle() : wrapper is null");
        }

        Logger.debug("bundle: " + b.toString());
        return b;
    }

    @Override
    public void setField(FormField field) {
    }

    @Override
    public void act(Service s, PaymentMessage msg, Map requestParameters, PaymentServiceListener listener) {
        // act uses none of its service, message or parameter arguments; it only forwards the
        // prepared dialog.
        listener.onBillingEvent(action);
    }

    @Override
    public String getName() {
        // The name is fixed, so every dialog action reports the same name.
        return "DCB Dialog";
    }
}
