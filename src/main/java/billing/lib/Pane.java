package billing.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One part of a payment dialog: its view, the parameter it fills in, and its saved state.
 */
public abstract class Pane {

    public abstract View createView(Context context, DialogHost host);

    /** the request parameter this pane fills in, or null */
    public abstract String getParam();

    public abstract String getValue(View rootView);

    /** whether the value is remembered for the next dialog */
    public abstract boolean isRemember();

    public abstract Bundle toBundle();

    public abstract Bundle toBundle(View rootView);

    public abstract boolean validate(View rootView);
}
