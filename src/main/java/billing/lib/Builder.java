package billing.lib;

/**
 * Builder for {@link DcbActionDialogBuilder}.
 *
 * Every method returns the builder, so calls can be chained.
 */
public class Builder {

    /**
     * Same-package access to the protected constructor. Header text and icon id keep their
     * defaults, so the icon, when shown, is the default drawable.
     */
    private DcbActionDialogBuilder dialog = new DcbActionDialogBuilder();

    /**
     * Adds simple text panel into dialog.
     *
     * @param label panel text.
     */
    public Builder addTextPane(String label) {
        // Panes appear in the dialog in the order they are added.
        dialog.panes.add(new TextPane(label));
        return this;
    }

    /**
     * Adds input pane into dialog
     *
     * @param label description of the pane.
     * @param param name of transaction parameter which will be returned when dialog is submitted.
     * @param value default value of the pane.
     * @param pattern pattern which will be used to check input.
     * @param errorLabel error which will be shown if check is failed.
     * @param inputType type of input.
     *        see {@link android.text.InputType}.
     * @param remember if true input will be stored in application preferences
     *        keyed by the param name.
     * @param oneRow if true the label is laid over the input instead of above it.
     */
    public Builder addInputPane(String label, String param, String value, String pattern, String errorLabel, int inputType, boolean remember, boolean oneRow) {
        // The 7-argument constructor leaves oneRow false, so it is set right after.
        TextInputPane pane = new TextInputPane(label, param, value, pattern, errorLabel, inputType, remember);
        pane.setOneRow(oneRow);
        dialog.panes.add(pane);
        return this;
    }

    /**
     * Adds checkpane to dialog.
     *
     * @param label description of the pane.
     * @param param name of transaction parameter which will be returned when dialog is submitted.
     * @param defaultState checkboxes default state.
     * @param expectedState expected checkboxes state.
     * @param errorLabel label which will be shown when checkbox is not "expectedState".
     * @param remember if true input will be stored in application preferences
     *        keyed by the param name.
     */
    public Builder addCheckPane(String label, String param, boolean defaultState, int expectedState, String errorLabel, boolean remember) {
        dialog.panes.add(new DcbCheckBoxAction(label, param, defaultState, expectedState, errorLabel, remember));
        return this;
    }

    /**
     * Adds list of radio to select value panes into dialog.
     *
     * @param param name of transaction parameter which will be returned when dialog is submitted.
     * @param values list of possible values
     * @param defaultState index of the value selected by default.
     * @param expectedState index of the expected value: it is used for validation, -1 disables the check.
     * @param errorLabel label which will be shown when the selected value is not "expectedState".
     * @param remember if true the selected value will be stored in application preferences
     *        keyed by param name.
     */
    public Builder addRadioPane(String param, Option[] values, int defaultState, int expectedState, String errorLabel, boolean remember) {
        dialog.panes.add(new RadioPane(param, values, defaultState, expectedState, errorLabel, remember));
        return this;
    }

    /**
     * When true, the icon is shown beside the first pane only.
     */
    public Builder setShowIcon(boolean show) {
        dialog.showIcon = show;
        return this;
    }

    /**
     * Returns the same instance each time, so builder calls made after build still change it.
     */
    public DcbActionDialogBuilder build() {
        return dialog;
    }

    /**
     * Given the dialog as listener, the same as when it is restored from a bundle.
     */
    public Builder addButtonPane(String label) {
        HtmlPane pane = new HtmlPane(label);
        pane.setListener(dialog);
        dialog.panes.add(pane);
        return this;
    }

    /**
     * Stored as a select pane, type code 6 in the saved state.
     */
    public Builder addSpinnerPane(String label, Option[] values, int defaultState, int expectedState, String errorLabel, boolean remember) {
        dialog.panes.add(new SelectPane(label, values, defaultState, expectedState, errorLabel, remember));
        return this;
    }

    /**
     * Null keeps the localized default "ok" text, and setCancelText likewise keeps "cancel".
     */
    public Builder setSubmitText(String s) {
        dialog.submitText = s;
        return this;
    }

    public Builder setCancelText(String s) {
        dialog.cancelText = s;
        return this;
    }
}
