/*
 * Shows a labelled text field whose text is returned under param and checked against an optional
 * regular expression. createView fills the field from remembered input or the given value, assigns
 * widget ids with DcbActionDialogBuilder.nextId and builds one of two layouts, chosen by oneRow.
 * getValue, validate and toBundle(View) later find the field and the error label by those ids
 * under the dialog's content view. toBundle and the Bundle constructor use the same keys, so a
 * pane survives saved state.
 */
package billing.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputPane extends Pane {

    private String param;
    /**
     * Initial text; replaced by remembered input in createView and by the current text in
     * toBundle(View).
     */
    private String value;
    private String label;
    private String pattern;
    private String errorLabel;
    private int inputType;
    private boolean remember;
    /**
     * Both ids are set on each createView call and are 0 before it runs.
     */
    private int editTextId;
    private int errorViewId;
    private boolean oneRow;

    protected TextInputPane(String lbl, String prm, String val, String ptrn, String err, int type, boolean rem) {
        label = lbl;
        param = prm;
        value = val;
        pattern = ptrn;
        errorLabel = err;
        inputType = type;
        remember = rem;
    }

    protected TextInputPane(Bundle bundle) {
        label = bundle.getString("com.fortumo.android.key.LABEL");
        param = bundle.getString("com.fortumo.android.key.PARAM");
        value = bundle.getString("com.fortumo.android.key.VALUE");
        errorLabel = bundle.getString("con.fortumo.android.key.ERROR_LABEL");
        pattern = bundle.getString("con.fortumo.android.key.PATTERN");
        inputType = bundle.getInt("com.fortumo.android.key.TYPE", 0);
        // remember is still false at this point, so a bundle without the key restores false.
        remember = bundle.getBoolean("com.fortumo.android.key.REMEMBER", remember);
        oneRow = bundle.getBoolean("com.fortumo.android.key.ONE_ROW", false);
    }

    @Override
    public String getParam() {
        return param;
    }

    @Override
    public String getValue(View rootView) {
        EditText input = (EditText) rootView.findViewById(editTextId);
        return input.getText().toString();
    }

    @Override
    public boolean isRemember() {
        return remember;
    }

    public void setOneRow(boolean val) {
        oneRow = val;
    }

    @Override
    public Bundle toBundle() {
        Bundle res = new Bundle();
        res.putString("com.fortumo.android.key.LABEL", label);
        res.putString("com.fortumo.android.key.PARAM", param);
        res.putString("com.fortumo.android.key.VALUE", value);
        res.putString("con.fortumo.android.key.ERROR_LABEL", errorLabel);
        res.putString("con.fortumo.android.key.PATTERN", pattern);
        res.putInt("com.fortumo.android.key.TYPE", inputType);
        res.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        res.putBoolean("com.fortumo.android.key.ONE_ROW", oneRow);

        return res;
    }

    @Override
    public Bundle toBundle(View rootView) {
        // value is refreshed only when the field exists, so saving before createView keeps the
        // configured value.
        EditText input = (EditText) rootView.findViewById(editTextId);
        if (input != null) {
            value = input.getText().toString();
        }
        return toBundle();
    }

    @Override
    public View createView(Context context, final DialogHost host) {
        // A non-empty remembered value replaces the configured default.
        String userValue = DcbActionDialogBuilder.loadInput(context, param);
        if (!TextUtils.isEmpty(userValue)) {
            value = userValue;
        }

        int padding = ResourceLoader.dpToPx(context, 12);

        TextView title = new TextView(context);
        title.setLayoutParams(new ViewGroup.LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
        title.setText(label);
        title.setTextSize(15);
        title.setPadding(0, 0, 0, ResourceLoader.dpToPx(context, 6));

        EditText input = null;
        ViewGroup parent = null;
        input = host.createEditText();
        input.setLayoutParams(new ViewGroup.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT));
        input.setId(editTextId = DcbActionDialogBuilder.nextId());
        input.setText(value);
        input.setTextSize(15);
        input.setTextColor(Color.WHITE);
        input.setInputType(inputType);

        TextView errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setText(errorLabel);
        errorView.setId(errorViewId = DcbActionDialogBuilder.nextId());
        errorView.setVisibility(View.GONE);

        // In one-row mode the title is laid over the field in a FrameLayout and hidden while the
        // field has text. The error view is not added in this mode, so validate falls back to the
        // field's setError.
        if (oneRow) {
            title.setPadding(padding, ResourceLoader.dpToPx(context, 8), padding, ResourceLoader.dpToPx(context, 8));
            // Alpha 0x99 over white gives a dimmed, partly transparent label.
            title.setTextColor(0x99ffffff);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                        title.setVisibility(View.GONE);
                    } else {
                        title.setVisibility(View.VISIBLE);
                    }
                }
            };
            input.addTextChangedListener(watcher);
            // apply the label visibility for the initial text
            watcher.afterTextChanged(input.getText());
            FrameLayout frame = new FrameLayout(context);
            parent = frame;
            frame.setPadding(0, ResourceLoader.dpToPx(context, 8), 0, ResourceLoader.dpToPx(context, 8));
            frame.addView(input);
            // Added after the input, so the FrameLayout draws the title on top of the field.
            frame.addView(title);
        } else {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // Typing only hides the error label; emptying the field again does not bring
                    // it back.
                    if (editable == null || TextUtils.isEmpty(editable.toString())) {
                        return;
                    }

                    errorView.setVisibility(View.GONE);
                }
            };
            input.addTextChangedListener(watcher);
            LinearLayout wrapper = new LinearLayout(context);
            parent = wrapper;
            wrapper.setOrientation(LinearLayout.VERTICAL);

            wrapper.addView(title);
            wrapper.addView(input);
            // Without errorLabel the error view is left out of the layout, so validate cannot find
            // it and calls the field's setError with errorLabel instead.
            if (errorLabel != null) {
                wrapper.addView(errorView);
            }
        }

        return parent;
    }

    @Override
    public boolean validate(View rootView) {
        Logger.debug("Verifying input pane. Pattern = " + pattern);
        EditText edit = (EditText) rootView.findViewById(editTextId);
        TextView label = (TextView) rootView.findViewById(errorViewId);
        // A null or empty pattern lets any text pass. String.matches needs the whole text to
        // match, so a pattern of \d{5} rejects both "1234" and "123456".
        if (edit != null && !TextUtils.isEmpty(pattern)) {
            if (!edit.getText().toString().matches(pattern)) {
                if (label != null) {
                    label.setVisibility(View.VISIBLE);
                } else {
                    edit.setError(errorLabel);
                }
                return false;
            }
            // This clears only the setError message; an error label that is showing is hidden by
            // the text watcher once the user types.
            edit.setError(null);
            return true;
        }
        Logger.debug("Can't find edit text.");
        return true;
    }
}
