/*
 * Holds a named group of payment actions that can be rebuilt from an Android Bundle and written
 * back to one. The Bundle constructor reads a count and one nested bundle per index, turning each
 * into an action through ActionFactory, and toBundle writes the same keys back. Form fields added
 * through addField go into actionMap, and execute passes them to the listener in a PaymentDialog
 * together with a freshly built name-to-action map.
 */
package billing.lib;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mp.lib.model.ActionFactory;
import mp.lib.model.FormField;
import mp.lib.model.PaymentMessage;
import mp.lib.model.PaymentRequest;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.Service;

public class PredefinedActions implements Actionable {

    /**
     * Immutable
     */
    private final String name;

    /**
     * Immutable
     */
    private final List actions;

    /**
     * Created by both constructors.
     */
    private Map actionMap;

    public PredefinedActions(Context context, Service service, Bundle data) {
        int actionCount = data.getInt("com.fortumo.android.bundle.ACTION_COUNT", 0);
        name = data.getString("com.fortumo.android.bundle.NAME");
        actionMap = new HashMap();

        // With a count of zero or none stored, actions stays null rather than empty, and every
        // reader in this class checks for null.
        if (actionCount > 0) {
            actions = new ArrayList();
            for (int i = 0; i < actionCount; i++) {
                Bundle externalArgs = data.getBundle("com.fortumo.android.bundle.ACTION_" + i);
                PaymentRequest action = ActionFactory.createAction(context, service, externalArgs);
                // Actions the factory cannot create are skipped, so the list may be shorter than
                // the count; toBundle then renumbers the kept ones from 0.
                if (action != null) {
                    Logger.debug("Adding " + action.getName() + " to predefined actions");
                    actions.add(action);
                } else {
                    Logger.debug("Trying to deserialize CCB action but it is null");
                }
            }
        } else {
            actions = null;
        }
    }

    public PredefinedActions(String name, List actions) {
        this.name = name;
        this.actions = actions;
        this.actionMap = new HashMap();
    }

    private Map buildActionMap() {
        Map map = new HashMap();
        // Keyed by action name; if two actions share a name, the later one in the list wins.
        int actionCount = (actions != null) ? actions.size() : 0;
        for (int i = 0; i < actionCount; i++) {
            PaymentRequest action = (PaymentRequest) actions.get(i);
            map.put(action.getName(), action);
        }

        return map;
    }

    @Override
    public Bundle toBundle() {
        int actionCount = (actions != null) ? actions.size() : 0;
        Bundle data = new Bundle();
        data.putString("com.fortumo.android.bundle.TYPE", "ui_predefined");
        data.putString("com.fortumo.android.bundle.NAME", name);
        // The count is written only when positive, which matches the constructor's default of 0
        // that leaves actions null on read-back.
        if (actionCount > 0) {
            data.putInt("com.fortumo.android.bundle.ACTION_COUNT", actionCount);
            for (int i = 0; i < actionCount; i++) {
                PaymentRequest action = (PaymentRequest) actions.get(i);
                Bundle actionBundle = action.toBundle();
                data.putBundle("com.fortumo.android.bundle.ACTION_" + i, actionBundle);
            }
        }

        Logger.debug("bundle: " + data.toString());

        return data;
    }

    @Override
    public void addField(FormField field) {
        // Fields with a null name or value are dropped; a repeated name replaces the earlier
        // value.
        if (field != null && field.getName() != null && field.getValue() != null) {
            actionMap.put(field.getName(), field.getValue());
        }
    }

    @Override
    public void execute(Service service, PaymentMessage message, Map formFieldNames,
            PaymentServiceListener listener) {
        // message and formFieldNames are not used; the name-to-action map is rebuilt from the
        // current list on every call.
        listener.onBillingEvent(new PaymentDialog(service, name, actionMap, buildActionMap()));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Joins action names with commas, for example "Pay actions: [sms,card]" for a group named
        // Pay.
        String actionNames = "";
        int actionCount = (actions != null) ? actions.size() : 0;
        for (int i = 0; i < actionCount; i++) {
            if (actionNames.length() != 0) {
                actionNames += ",";
            }
            actionNames += ((PaymentRequest) actions.get(i)).getName();
        }
        return getName() + " actions: [" + actionNames + "]";
    }
}
