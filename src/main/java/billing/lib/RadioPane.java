/*
 * Shows a set of options as radio buttons and reports the chosen option's value under param.
 * createView pre-selects a remembered value when one matches. It also gives the group, each button
 * and an optional hidden error label fresh ids from DcbActionDialogBuilder.nextId, and the later
 * calls find those widgets by id under the dialog's content view. validate compares the checked
 * index with expected, and the two toBundle methods save the choice for the Bundle constructor.
 */
package billing.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class RadioPane extends Pane {

    private String param;
    /**
     * Index of the initially checked option; refreshed from the UI by toBundle(View) and from
     * remembered input in createView.
     */
    private int selected;
    /**
     * Index the user must pick; -1 turns the check off.
     */
    private int expected;
    private boolean remember;
    private String errorLabel;
    private Option[] options;
    /**
     * Ids of the buttons in option order, filled by createView and read by selectedIndex.
     */
    private int[] optionIds;
    private int groupId = -1;
    private int errorViewId = -1;

    protected RadioPane(String prm, Option[] list, int selectedIdx, int expectedIdx, String errLbl, boolean rem) {
        param = prm;
        options = list;
        selected = selectedIdx;
        expected = expectedIdx;
        errorLabel = errLbl;
        optionIds = new  int[list.length];
        remember = rem;
    }

    protected RadioPane(Bundle bundle) {
        param = bundle.getString("com.fortumo.android.key.PARAM");
        selected = bundle.getInt("com.fortumo.android.key.SELECTED");
        // Only expected gets a non-zero default, -1, so a bundle without that key disables
        // validation rather than demanding the first option.
        expected = bundle.getInt("com.fortumo.android.key.EXPECTED", -1);
        errorLabel = bundle.getString("com.fortumo.android.key.ERROR_LABEL");
        remember = bundle.getBoolean("com.fortumo.android.key.REMEMBER");
        int count = bundle.getInt("com.fortumo.android.key.COUNT");
        options = new Option[count];
        optionIds = new int[count];
        for (int i = 0; i < count; i++) {
            options[i] = new Option(bundle.getString("com.fortumo.android.key.LABEL" + i),bundle.getString("com.fortumo.android.key.VALUE" + i));
        }
    }

    @Override
    public String getParam() {
        return param;
    }

    @Override
    public String getValue(View rootView) {
        String value = null;
        RadioGroup radios = (RadioGroup) rootView.findViewById(groupId);
        if (radios == null) {
            Logger.warn("RadioGroupPane.getValue(View) : radioGroupIsn't found");
        } else {
            // selectedIndex returns 0 when no button is checked, so in that case the first
            // option's value is reported.
            int selected = selectedIndex(radios);
            Option option = options[selected];
            if (option != null) {
                value = option.value;
            }
        }

        return value;
    }

    @Override
    public boolean isRemember() {
        return remember;
    }

    @Override
    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("com.fortumo.android.key.PARAM", param);

        // currently selected
        result.putInt("com.fortumo.android.key.SELECTED", selected);

        // expected
        result.putInt("com.fortumo.android.key.EXPECTED", expected);
        result.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        result.putBoolean("com.fortumo.android.key.REMEMBER", remember);

        // radios
        result.putInt("com.fortumo.android.key.COUNT", options.length);
        for (int i = 0; i < options.length; i++) {
            result.putString("com.fortumo.android.key.LABEL" + i, options[i].label);
            result.putString("com.fortumo.android.key.VALUE" + i, options[i].value);
        }

        return result;
    }

    @Override
    public Bundle toBundle(View rootView) {
        RadioGroup radios = (RadioGroup) rootView.findViewById(groupId);
        if (radios != null) {
            selected = selectedIndex(radios);
        }
        return toBundle();
    }

    @Override
    public View createView(Context context, DialogHost host) {
        // A remembered value that equals some option's value overrides the default selection; a
        // value that matches no option leaves the selection unchanged.
        String userValue = DcbActionDialogBuilder.loadInput(context, param);
        if(!TextUtils.isEmpty(userValue)) {
            for(int i=0; i<options.length; i++) {
                if(userValue.equals(options[i].value)) {
                    selected = i;
                    break;
                }
            }
        }

        RadioGroup group = new RadioGroup(context);
        group.setId(groupId = DcbActionDialogBuilder.nextId());
        for (int i = 0; i < options.length; i++) {
            RadioButton btn = host.createRadioButton();
            btn.setText(options[i].label);
            btn.setId(optionIds[i] = DcbActionDialogBuilder.nextId());
            group.addView(btn);

            if (selected == i) {
                btn.setChecked(true);
            }
        }

        // The error label sits inside the RadioGroup, hidden until validate shows it. Without an
        // errorLabel no label exists, and validate then always passes.
        if (errorLabel != null) {
            TextView errorView = new TextView(context);
            errorView.setTextColor(Color.RED);
            errorView.setText(errorLabel);
            errorView.setId(errorViewId = DcbActionDialogBuilder.nextId());
            errorView.setVisibility(View.GONE);
            group.addView(errorView);
        }
        return group;
    }

    @Override
    public boolean validate(View rootView) {
        // UI widget
        RadioGroup group = (RadioGroup) rootView.findViewById(groupId);
        TextView errorView = (TextView) rootView.findViewById(errorViewId);
        if (errorView == null || group == null) {
            return true;
        }
        // Example: with expected 1 and the first option checked, the index is 0, so the label is
        // shown and false is returned. Checking the second option hides the label again on the
        // next validate.
        if (expected != -1 && !TextUtils.isEmpty(errorLabel)) {
            int chosenIdx = selectedIndex(group);
            // if not selected
            if (chosenIdx != expected) {
                errorView.setVisibility(View.VISIBLE);
                return false;
            }
            errorView.setVisibility(View.GONE);
            return true;
        }
        return true;
    }

    /**
     * Maps the checked button id back to an option index by its position in optionIds. No match,
     * including no checked button, yields 0.
     */
    private int selectedIndex(RadioGroup group) {
        int button = group.getCheckedRadioButtonId();
        for (int i = 0; i < optionIds.length; i++) {
            if (optionIds[i] == button) {
                return i;
            }
        }
        return 0;
    }
}
