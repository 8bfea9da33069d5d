package mp.lib.model;

import billing.lib.BillingStatusPoller;
import billing.lib.DatabaseManager;

/**
 * A simple class to hold state while messing with the widget Dialog
 */
class WidgetState {
    DatabaseManager manager;
    BillingStatusPoller loader;
    Widget.FortumoAndroid bridge;
}
