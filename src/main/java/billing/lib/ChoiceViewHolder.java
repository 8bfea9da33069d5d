/*
 * Holds the title and subtitle last drawn into a reused row.
 */
package billing.lib;

public class ChoiceViewHolder {
    public String title;
    public String subtitle;
}
