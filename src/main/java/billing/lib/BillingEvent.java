/*
 * Abstract base for a dialog-driven billing step. Subclasses build and set up the dialog, supply
 * saved state and the parameter map. notifyMessage, notifyAction and getEncryptor forward to the
 * callback set with setParentCallback. Until one is set, the notify calls do nothing and
 * getEncryptor returns null, so the parent must be attached first.
 */
package billing.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Map;

import mp.lib.model.PaymentRequest;

public abstract class BillingEvent implements DialogCallback {
    protected DialogInterface.OnCancelListener onCancelListener;
    protected DialogInterface.OnClickListener onClickListener;
    protected DialogCallback parentCallback;

    @Override
    public void notifyMessage(String message) {
        if (parentCallback != null) parentCallback.notifyMessage(message);
    }

    @Override
    public void notifyAction(PaymentRequest action) {
        if (parentCallback != null) parentCallback.notifyAction(action);
    }

    public abstract void setDialogType(int dialogType);
    public abstract Dialog createDialog(Context context, DialogHost host);
    public abstract void setupDialog(Context context, Dialog dialog, DialogHost host);

    public void onHint(String message) { }

    public abstract Bundle getSavedState();

    public abstract Map getParams();

    public void onStatus(String message) { }

    /**
     * Stores only when both the map from getParams and the key are non-null. Otherwise the value
     * is dropped silently.
     */
    public void putParam(String key, String value) {
        Map params = getParams();
        if (params != null && key != null) params.put(key, value);
    }

    /**
     * Returns null when the map or key is null, or the key is absent. A stored value that is not a
     * String fails the cast.
     */
    public String getParam(String key) {
        Map params = getParams();
        return params != null && key != null ? (String) params.get(key) : null;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setParentCallback(DialogCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public com.braintreegateway.encryption.b getEncryptor() {
        return parentCallback != null ? parentCallback.getEncryptor() : null;
    }
}
