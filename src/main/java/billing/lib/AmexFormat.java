/*
 * A GroupFormat whose layout applies only to input longer than two characters that starts with
 * "34" or "37".
 */
package billing.lib;

class AmexFormat extends GroupFormat {
    final PaymentDialog owner;

    AmexFormat(PaymentDialog dlg, int[] format) {
        super(format);
        this.owner = dlg;
    }

    @Override
    public boolean accepts(String s) {
        return s.length() > 2 && (s.startsWith("34") || s.startsWith("37"));
    }
}
