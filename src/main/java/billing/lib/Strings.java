package billing.lib;

/**
 * Status words of the service XML in the form PaymentMessage.applyStatusCode takes.
 */
public final class Strings {

    /** "completed"/"confirmed" give CONFIRMED, "failed"/"billfail" BILLFAIL, "pending" NOTCONFIRMED */
    public static String parseStatus(String status) {
        if (status == null) {
            return "";
        }
        String s = status.trim();
        if (s.equalsIgnoreCase("completed") || s.equalsIgnoreCase("confirmed") || s.equals("2")) {
            return "CONFIRMED";
        }
        if (s.equalsIgnoreCase("failed") || s.equalsIgnoreCase("billfail") || s.equals("3")) {
            return "BILLFAIL";
        }
        if (s.equalsIgnoreCase("pending") || s.equalsIgnoreCase("notconfirmed") || s.equals("1")) {
            return "NOTCONFIRMED";
        }
        return s;
    }
}
