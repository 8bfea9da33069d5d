package billing.lib;

/**
 * Possible value for selectable panes, like Radio or Spinner.
 *
 */
public class Option {

    /**
     * The label is the text shown. The value is what is reported and remembered, and what a
     * remembered input is matched against.
     */
    public final String label;
    public final String value;

    public Option(String lbl, String val) {
        label = lbl;
        value = val;
    }
}
