/*
 * Defines one checkbox pane for the dialog builder. Its settings come either from a Bundle or from
 * explicit values, and toBundle writes them back under the same keys the Bundle constructor reads,
 * so a pane survives being saved and restored. createView builds the CheckBox and assigns viewId,
 * and getValue, toBundle(View) and validate find the box by that id, so they need createView to
 * have run first. A stored input for the same param, read when the view is built, overrides the
 * configured initial checked state.
 */
package billing.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

/**
 * The checkbox pane. Encapsulates a definition of a single checkbox pane used by the DcbActionDialogBuilder.
 */
public class DcbCheckBoxAction extends Pane {
    private String param;
    private String label;
    private boolean checked;
    private int expected;
    private String errorLabel;
    private boolean remember;
    private int viewId;

    protected DcbCheckBoxAction(Bundle b) {
        label = b.getString("com.fortumo.android.key.LABEL");
        param = b.getString("com.fortumo.android.key.PARAM");
        checked = b.getBoolean("com.fortumo.android.key.CHECKED");
        // When the key is absent, expected is 0, meaning the box may be in either state.
        expected = b.getInt("com.fortumo.adnroid.key.EXPECTED", 0);
        errorLabel = b.getString("com.fortumo.android.key.ERROR_LABEL");
        remember = b.getBoolean("com.fortumo.android.key.REMEMBER");

    }

    protected DcbCheckBoxAction(String label, String param, boolean checked, int expected, String errorLabel, boolean remember) {
        this.label = label;
        this.param = param;
        this.checked = checked;
        this.expected = expected;
        this.errorLabel = errorLabel;
        this.remember = remember;
    }

    @Override
    public View createView(Context ctx, DialogHost dialogHost) {
        // If an earlier input was stored for this param, it replaces the configured state;
        // Boolean.parseBoolean gives true only for "true" in any case, so a stored "yes" leaves
        // the box unchecked.
        String value = DcbActionDialogBuilder.loadInput(ctx, param);
        if (!TextUtils.isEmpty(value)) {
            checked = Boolean.parseBoolean(value);
        }

        final CheckBox cb = dialogHost.createCheckBox();

        // The label is read as HTML, so markup in it is rendered rather than shown as text.
        cb.setText(Html.fromHtml(label));
        cb.setChecked(checked);
        // The generated id is kept in viewId because it is the only link from the later lookups in
        // the view tree back to this box.
        cb.setId(viewId = DcbActionDialogBuilder.nextId());
        return cb;
    }

    @Override
    public String getParam() {
        return param;
    }

    @Override
    public String getValue(View root) {
        // The result is the text "true" or "false", which matches what loadInput later feeds to
        // Boolean.parseBoolean in createView.
        return Boolean.toString(((CheckBox) root.findViewById(viewId)).isChecked());
    }

    @Override
    public Bundle toBundle() {
        Bundle toReturn = new Bundle();
        toReturn.putString("com.fortumo.android.key.LABEL", label);
        toReturn.putString("com.fortumo.android.key.PARAM", param);
        toReturn.putBoolean("com.fortumo.android.key.CHECKED", checked);
        toReturn.putInt("com.fortumo.adnroid.key.EXPECTED", expected);
        toReturn.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel);
        toReturn.putBoolean("com.fortumo.android.key.REMEMBER", remember);
        return toReturn;
    }

    @Override
    public Bundle toBundle(View root) {
        // If the box is not in this view tree, the saved state keeps the last known checked value
        // instead of the on-screen one.
        final CheckBox cb = (CheckBox) root.findViewById(viewId);
        if (cb != null) {
            this.checked = cb.isChecked();
        }

        return toBundle();
    }

    @Override
    public boolean isRemember() {
        return this.remember;
    }

    // expected: 0 = any state, 1 = must be checked, 2 = must be unchecked
    @Override
    public boolean validate(View root) {
        boolean ok = true;
        final CheckBox cb = (CheckBox) root.findViewById(viewId);
        // The check runs only when a state is required, the box exists and an error label is set;
        // otherwise validation passes. Example: expected 1 with the box unchecked makes ok1 and
        // ok2 both false, so the error is shown and false is returned.
        if (expected != 0 && cb != null && !TextUtils.isEmpty(errorLabel)) {
            boolean ok1 = cb.isChecked() && (this.expected == 1);
            boolean ok2 = !cb.isChecked() && (this.expected == 2);
            if (!(ok1 || ok2)) {
                cb.setError(this.errorLabel);
                ok = false;
            } else {
                // This clears an error left on the box by an earlier failed check.
                cb.setError(null);
            }
        }

        return ok;
    }
}
