// Stand-in for the Play Store's purchase screen behind a BUY_INTENT: it charges nothing and
// answers as if the user cancelled. paidResult is for a test's own call only.
package stubs.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PlayBuyActivity extends Activity {
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    /** The data intent this screen answers with (together with RESULT_CANCELED). */
    public static Intent cancelledResult() {
        return new Intent().putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_USER_CANCELED);
    }

    /** Test-only: the data intent of a completed purchase (with RESULT_OK). */
    public static Intent paidResult(String purchaseJson, String signature) {
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchaseJson)
                .putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, cancelledResult());
        finish();
    }
}
