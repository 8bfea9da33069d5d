/*
 * A dialog pane that shows labelled options in a spinner, reports the chosen option's value under
 * a parameter name, and can require one specific option. Options, selection, expected index, error
 * label and remember flag round-trip through a Bundle, with each option stored under indexed label
 * and value keys plus a count. createView has to run before getValue, toBundle(View) or validate,
 * because it assigns the view ids those methods look up. It also preselects a previously stored
 * input when that input matches an option value.
 */
package billing.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class SelectPane extends Pane {

    private String paramName;
    /**
     * Stays -1 until createView assigns an id from nextId; errorViewId is assigned only when an
     * error label exists.
     */
    private int spinnerId = -1;
    private int errorViewId = -1;
    private int selected;
    /**
     * Index the user has to pick for validate to pass; -1 turns the check off and is also the
     * default when a bundle lacks this key.
     */
    private int expected;
    private String errorLabel;
    private Option[] options;
    private boolean remember;

    protected SelectPane(Bundle savedState) {
        this.paramName = savedState.getString("com.fortumo.android.key.PARAM");
        this.selected = savedState.getInt("com.fortumo.android.key.SELECTED");
        this.expected = savedState.getInt("com.fortumo.android.key.EXPECTED", -1);
        this.errorLabel = savedState.getString("com.fortumo.android.key.ERROR_LABEL");
        this.remember = savedState.getBoolean("com.fortumo.android.key.REMEMBER");

        // A missing count reads as 0, which gives an empty options array.
        final int count = savedState.getInt("com.fortumo.android.key.COUNT");
        this.options = new Option[count];

        for (int i = 0; i < count; ++i) {
            options[i] = new Option(
                    savedState.getString("com.fortumo.android.key.LABEL" + i),
                    savedState.getString("com.fortumo.android.key.VALUE" + i));
        }
    }

    protected SelectPane(String paramName, Option[] options, int selected, int expectedEditIndex, String errorLabel, boolean remember) {
        this.paramName = paramName;
        this.options = options;
        this.selected = selected;
        this.expected = expectedEditIndex;
        this.errorLabel = errorLabel;
        this.remember = remember;
    }

    @Override
    public View createView(Context context, DialogHost host) {
        String lastValue = DcbActionDialogBuilder.loadInput(context, paramName);
        Logger.debug("stored valie: " + lastValue);

        // A stored value replaces the constructor or bundle selection only when it equals an
        // option's value, and the first match wins.
        if (!TextUtils.isEmpty(lastValue)) {
            for (int i = 0; i < options.length; i++) {
                if (lastValue.equals(options[i].value)) {
                    selected = i;
                    break;
                }
            }
        }

        LinearLayout linearLayout = new LinearLayout(context);
        int padding = ResourceLoader.dpToPx(context, 8);
        linearLayout.setPadding(0, padding, 0, padding);

        Spinner spinner = host.createSpinner();
        spinnerId = DcbActionDialogBuilder.nextId();

        spinner.setId(spinnerId);
        String[] items = new String[options.length];
        for (int i = 0; i < items.length; ++i)
            items[i] = options[i].label;

        ArrayAdapter<String> spinnerArrayAdapter = new SelectPaneAdapter(this, context, android.R.layout.simple_spinner_item, items);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(spinnerArrayAdapter);
        // An out-of-range selection leaves the spinner at its default position.
        if (selected >= 0 && selected < options.length)
            spinner.setSelection(selected);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(spinner);

        // The error view is created only for a non-null label, and it starts hidden until validate
        // shows it.
        if (errorLabel != null) {
            TextView errorView = new TextView(context);
            errorView.setTextColor(Color.RED);
            errorView.setText(errorLabel);
            errorViewId = DcbActionDialogBuilder.nextId();
            errorView.setId(errorViewId);
            errorView.setVisibility(View.GONE);
            linearLayout.addView(errorView);
        }

        return linearLayout;
    }

    @Override
    public String getParam() {
        return paramName;
    }

    @Override
    public String getValue(View view) {
        String value;
        Spinner spinner = (Spinner) view.findViewById(spinnerId);
        if (spinner == null) {
            NoOpLogger.warn("SelectPane.getValue(View) : spinner isn't found");
            value = null;
        } else {
            // The spinner position indexes options directly, because items was built in the same
            // order.
            value = options[spinner.getSelectedItemPosition()].value;
        }
        return value;
    }

    @Override
    public Bundle toBundle() {
        Bundle state = new Bundle();
        state.putString("com.fortumo.android.key.PARAM", paramName);
        state.putInt("com.fortumo.android.key.SELECTED", selected);
        state.putInt("com.fortumo.android.key.EXPECTED", expected);
        state.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        state.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        state.putInt("com.fortumo.android.key.COUNT", options.length);

        for (int i = 0; i < options.length; ++i) {
            state.putString("com.fortumo.android.key.LABEL" + i, options[i].label);
            state.putString("com.fortumo.android.key.VALUE" + i, options[i].value);
        }

        return state;
    }

    @Override
    public Bundle toBundle(View view) {
        Spinner spinner = (Spinner) view.findViewById(spinnerId);
        // Saves the current position, so a pane restored from this bundle reselects it.
        if (spinner != null)
            selected = spinner.getSelectedItemPosition();
        return toBundle();
    }

    @Override
    public boolean isRemember() {
        return remember;
    }

    @Override
    public boolean validate(View view) {
        boolean valid = true;
        Spinner spinner = (Spinner) view.findViewById(spinnerId);
        TextView errorView = (TextView) view.findViewById(errorViewId);

        // If either view cannot be found, validation passes.
        if (errorView != null && spinner != null) {
            // Example: with expected set to 1 and a label present, choosing position 0 shows the
            // error and returns false, and choosing 1 hides it again.
            if (expected == -1 || TextUtils.isEmpty(errorLabel)) {
                valid = true;
            } else {
                int pos = spinner.getSelectedItemPosition();
                if (pos != expected) {
                    errorView.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    errorView.setVisibility(View.GONE);
                }
            }
        }
        return valid;
    }
}
