/*
 * Holds a mobile country and network code as decimal strings, starting at "0". The setters
 * normalise through Integer.parseInt, so "01" is stored as "1". Null or non-numeric input only
 * logs a warning and keeps the previous value. The int getters parse the stored string again.
 */
package billing.lib;

public class OperatorInfo {

        String mcc = "0";
        String mnc = "0";

        public String getMcc() {
            return mcc;
        }
        public void setMcc(String mcc) {
            try {
                int intMcc = Integer.parseInt(mcc, 10);
                this.mcc = String.valueOf(intMcc);
            } catch (NumberFormatException nfe) {
                Logger.warn("MCC must be a number (as string)");
            }
        }

        public int getMccInt() {
            return Integer.parseInt(mcc);
        }

        public void setMnc(String mnc) {
            try {
                int intMnc = Integer.parseInt(mnc, 10);
                this.mnc = String.valueOf(intMnc);
            } catch (NumberFormatException nfe) {
                Logger.warn("MNC must be a number (as string)");
            }
        }

        public String getMnc() {
            return mnc;
        }

        public int getMncInt() {
            return Integer.parseInt(mnc);
        }

    }
