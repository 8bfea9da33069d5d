/*
 * Describes an outgoing SMS by name, short code and message body. act sends the body to the short
 * code through SmsSender. toBundle and the Bundle constructor carry the three values, with the
 * type "mo" marking the kind.
 */
package billing.lib;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

import mp.lib.model.FormField;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.Service;
import mp.lib.model.PaymentMessage;

/**
 * The sms action. Encapsulates values needed to send an SMS from Android.
 */
public class SmsAction implements DcbAction {
    private final String name;
    private final String shortcode;
    private final String content;

    public SmsAction(Context context, Service thisService, Bundle b) {
        // A missing key leaves the matching field null.
        this(b.getString("com.fortumo.android.bundle.NAME"), b.getString("com.fortumo.android.bundle.SHORTCODE"), b.getString("com.fortumo.android.bundle.CONTENT"));
    }

    public SmsAction(String name, String shortcode, String content) {
        this.name = name;
        this.shortcode = shortcode;
        this.content = content;
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.bundle.NAME", name);
        b.putString("com.fortumo.android.bundle.SHORTCODE", shortcode);
        b.putString("com.fortumo.android.bundle.CONTENT", content);
        // The type "mo" tags which kind of action this Bundle restores to.
        b.putString("com.fortumo.android.bundle.TYPE", "mo");
        return b;
    }

    @Override
    public void setField(FormField field) {
    }

    @Override
    public void act(Service s, PaymentMessage msg, Map requestParameters, PaymentServiceListener listener) {
        Logger.debug("Sending message to number: " + shortcode + " with content: " + content);

        // Only the stored short code and content are used; the two extra arguments are passed as
        // null.
        SmsSender.sendSms(shortcode, content, null, null);
    }

    @Override
    public String getName() {
        return name;
    }
}
