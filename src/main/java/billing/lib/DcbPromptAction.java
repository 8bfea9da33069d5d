/*
 * Describes a single text prompt. When act runs, it builds a one-pane dialog from a fresh Builder
 * and passes it to the listener. The fields are fixed at construction, either directly or from a
 * Bundle whose keys match those toBundle writes, so a prompt survives being saved and restored.
 * The numeric input type is stored as given and translated into Android InputType flags only when
 * the pane is built.
 */
package billing.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import java.util.Map;

import mp.lib.model.FormField;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.Service;
import mp.lib.model.PaymentMessage;

/**
 * The ui_prompt action. Encapsulates a definition of a single input pane used by the DcbActionDialogBuilder.
 */
public class DcbPromptAction implements DcbAction {
    private final String name;
    private final String param;
    private final String pattern;
    private final String label;
    private final String errorLabel;
    private final String displayError;
    private final boolean remember;
    private final int inputType;


    public DcbPromptAction(Context context, Service thisService, Bundle b) {
        // Missing keys give null strings, false for remember and 0 for the input type, and 0 maps
        // to plain text.
        this(b.getString("com.fortumo.android.bundle.NAME"),
                b.getString("com.fortumo.android.bundle.PARAM"),
                b.getString("com.fortumo.android.bundle.PATTERN"),
                b.getString("com.fortumo.android.bundle.LABEL"),
                b.getString("com.fortumo.android.bundle.ERRORLABEL"),
                b.getString("com.fortumo.android.bundle.DISPLAYERROR"),
                b.getBoolean("com.fortumo.android.bundle.REMEMBER"),
                b.getInt("com.fortumo.android.bundle.INPUTTYPE"));
    }


    public DcbPromptAction(String name, String param, String pattern, String label, String errorLabel, String displayError, boolean remember, int inputType) {
        this.name = name;
        this.param = param;
        this.pattern = pattern;
        this.label = label;
        this.errorLabel = errorLabel;
        this.displayError = displayError;
        this.remember = remember;
        this.inputType = inputType;
    }
    
    // Maps the server-side input type id to Android keyboard input type flags.
    private int mapInputType(final int typeId) {
        // Any id not listed in the switch, 0 and 1 included, keeps this plain-text default.
        // Example: id 4 gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS, an email
        // keyboard.
        int type = InputType.TYPE_CLASS_TEXT;

        switch(typeId) {
            case 2: type = InputType.TYPE_CLASS_NUMBER; break;
            case 3: type = InputType.TYPE_CLASS_PHONE; break;
            case 4: type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS; break;
            case 5: type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS; break;
            case 6: type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS; break;
            case 7: type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD; break;
            // Id 14 pairs the number class with the password variation, so the keyboard is numeric
            // and the entered digits are masked.
            case 14: type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD; break;
        }

        return type;
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.bundle.NAME", name);
        b.putString("com.fortumo.android.bundle.PARAM", param);
        b.putString("com.fortumo.android.bundle.PATTERN", pattern);
        b.putString("com.fortumo.android.bundle.LABEL", label);
        b.putString("com.fortumo.android.bundle.ERRORLABEL", errorLabel);
        b.putString("com.fortumo.android.bundle.DISPLAYERROR", displayError);
        b.putBoolean("com.fortumo.android.bundle.REMEMBER", remember);
        b.putInt("com.fortumo.android.bundle.INPUTTYPE", inputType);
        // The type "ui_prompt" tags which kind of action this Bundle restores to.
        b.putString("com.fortumo.android.bundle.TYPE", "ui_prompt");
        return b;
    }

    @Override
    public void setField(FormField field) {
    }

    @Override
    public void act(Service s, PaymentMessage msg, Map requestParameters, PaymentServiceListener listener) {
        Builder builder = new Builder();
        // The pane starts empty, with an initial value of "" and compact set to false, whatever
        // was stored.
        builder.addInputPane(label, param, "", pattern, errorLabel, mapInputType(inputType), remember, false);
        DcbActionDialogBuilder action = builder.build();

        Logger.debug("DcbUIAction act start, " + toString());

        // With no listener, the dialog is still built but then dropped; only the log line shows
        // that the prompt was not shown.
        if (listener != null) {
            listener.onBillingEvent(action);
        } else {
            Logger.debug("DcbUIAction - listener null, can't access ui");
        }

        Logger.debug("DcbUIAction act end");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The string lists every field and feeds the debug log in act.
        String ret = getName();
        ret += " - param:" + param;
        ret += "; label:" + label;
        ret += "; pattern:" + pattern;
        ret += "; errorlabel:" + errorLabel;
        ret += "; displayError:" + displayError;
        ret += "; remember:" + remember;
        ret += "; inputType:" + inputType;
        return ret;
    }
}
