/*
 * Builds and drives a billing dialog made from an ordered list of panes. createDialog turns the
 * panes into one vertical, scrollable content view through the DialogHost. setupDialog wires the
 * buttons so that a positive click first validates every pane. getParams then reads each pane's
 * value and stores remembered ones in shared preferences, which loadInput reads back when panes
 * are next created. getSavedState and the Bundle constructor round-trip the texts, the icon and
 * the panes, tagging each pane with a numeric type code under its index. The dialog field and
 * contentViewId link the created view to later calls, so validation, reading and saving only see
 * on-screen values after createDialog has run.
 */
package billing.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class DcbActionDialogBuilder extends BillingEvent {

    /**
     * Set by createDialog. While it is null, validatePanes reports valid, getParams returns an
     * empty map and getSavedState saves the panes' configured values instead of on-screen ones.
     */
    private Dialog dialog = null;
    protected String submitText;
    protected String cancelText;
    protected String headerText;
    /**
     * Drawable resource id for the icon beside the first pane; -1 selects the bundled "cart"
     * drawable. setDialogType also writes here.
     */
    protected int iconId = -1;
    /**
     * Holds Pane objects in display order; a pane's index is also the suffix of its keys in saved
     * state.
     */
    protected final ArrayList panes = new ArrayList();
    protected boolean showIcon;
    /**
     * Id given to the inner LinearLayout in createContentView, used later to find the content
     * inside the dialog.
     */
    private int contentViewId;
    /**
     * Shared by every builder and pane, so ids handed out by nextId keep growing across dialogs,
     * starting at 100.
     */
    private static int idCounter = 100;

    protected DcbActionDialogBuilder() {
        super();
    }

    /**
     * Rebuilds a builder from getSavedState output. The keys must match the ones written there,
     * and the type codes must match the instanceof chain there: 1 input, 2 text, 3 check, 4 radio,
     * 5 html, 6 select.
     */
    public DcbActionDialogBuilder(Bundle bundle) {
        this.submitText = bundle.getString("com.fortumo.android.key.SUBMIT_TEXT_KEY");
        this.cancelText = bundle.getString("com.fortumo.android.key.CANCLE_TEXT_KEY");
        this.headerText = bundle.getString("com.fortumo.android.key.HEADER_TEXT_KEY");
        this.iconId = bundle.getInt("com.fortumo.android.key.ICON_ID_KEY", -1);
        this.showIcon = bundle.getBoolean("com.fortumo.android.key.SHOW_ICON_KEY", false);

        int paneCount = bundle.getInt("com.fortumo.android.key.PANE_COUNT");
        for (int i = 0; i < paneCount; i++) {
            // A missing type reads as 0 and falls to the default branch, so that pane is logged
            // and skipped rather than added as null.
            int type = bundle.getInt("com.fortumo.android.key.PANE_TYPE" + i, 0);
            Bundle paneBundle = bundle.getBundle("com.fortumo.android.bundle.PANE" + i);
            Pane pane = null;
            switch (type) {
                case 2:
                    pane = new TextPane(paneBundle);
                    break;
                case 1:
                    pane = new TextInputPane(paneBundle);
                    break;
                case 3:
                    pane = new DcbCheckBoxAction(paneBundle);
                    break;
                case 4:
                    pane = new RadioPane(paneBundle);
                    break;
                case 5:
                    // The click listener is not part of saved state, so the restored html pane is
                    // pointed back at this builder, as Builder.addButtonPane does.
                    pane = new HtmlPane(paneBundle);
                    ((HtmlPane)pane).setListener(this);
                    break;
                case 6:
                    pane = new SelectPane(paneBundle);
                    break;
                default:
                    Logger.warn("DcbActionDialogBuilder(Bundle) : can't extract pane from bundle.");
            }
            if(pane != null) {
                this.panes.add(pane);
            }
        }
    }

    /** HELPER METHODS **/

    private Button findButtonByText(Dialog dialog, String buttonText) {
        // We will use stack to avoid recursion
        Stack stack = new Stack();
        // Depth-first walk from the window's decor view. Every child is pushed, including buttons
        // whose text did not match. The first button whose text equals buttonText, ignoring case,
        // is returned, or null when none does.
        View decor = dialog.getWindow().getDecorView();
        stack.push(decor);
    
        while (!stack.isEmpty()) {
            View v = (View) stack.pop();
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof Button) {
                        Button btn = (Button) child;
                        if (buttonText.equalsIgnoreCase(btn.getText().toString())) {
                            return btn;
                        }
                    }
                    stack.push(child);
                }
            }
        }
        return null;
    }

    /**
     * Reads a value that getParams remembered in the same preferences file. When nothing non-empty
     * is stored and param equals "msisdn" in any case, the phone number from DeviceInfo is
     * returned instead.
     */
    protected static String loadInput(Context context, String param) {
        SharedPreferences mPrefs = context.getSharedPreferences("com.fortumo.android.PREFS_USER_INPUTS", Context.MODE_PRIVATE);
        String value = mPrefs.getString(param, null);
        return (TextUtils.isEmpty(value) && "msisdn".equalsIgnoreCase(param))
                ? DeviceInfo.getPhoneNumber(context)
                : value;
    }

    /**
     * Pane views that come back null are skipped with a warning. The result is wrapped in a
     * ScrollView so that a long pane list stays reachable.
     */
    private View createContentView(Context context, DialogHost host) {
        LinearLayout result = new LinearLayout(context);
        result.setOrientation(LinearLayout.VERTICAL);
        result.setMinimumWidth(ResourceLoader.dpToPx(context, 280));
        // Stores the id so that validatePanes, getParams and getSavedState can find this layout,
        // and through it each pane's widgets, inside the dialog.
        result.setId(contentViewId = nextId());
        for (int i = 0; i < panes.size(); i++) {
            Pane pane = (Pane) panes.get(i);
            View paneView = pane.createView(context, host);
            if (paneView != null) {
                // Only the first pane, and only when showIcon is set, goes in a horizontal row
                // with the icon on its left. The pane gets 24dp side margins and the icon gets
                // 12dp left and bottom margins.
                if (showIcon && i == 0) {
                    LinearLayout horizontalHolder = new LinearLayout(context);
                    horizontalHolder.setLayoutParams(new ViewGroup.LayoutParams(
                                LayoutParams.FILL_PARENT,
                                LayoutParams.WRAP_CONTENT));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = ResourceLoader.dpToPx(context, 24);
                    lp.rightMargin= ResourceLoader.dpToPx(context, 24);
                    paneView.setLayoutParams(lp);

                    horizontalHolder.setOrientation(LinearLayout.HORIZONTAL);
                    ImageView view = new ImageView(context);
                    lp = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = (ResourceLoader.dpToPx(context, 12));
                    lp.bottomMargin = (ResourceLoader.dpToPx(context, 12));
                    view.setLayoutParams(lp);

                    if(iconId == -1) {
                        view.setImageDrawable(ResourceLoader.loadDrawable(context, "cart"));
                    } else {
                        view.setImageDrawable(context.getResources().getDrawable(iconId));
                    }

                    horizontalHolder.addView(view);
                    horizontalHolder.addView(paneView);
                    result.addView(horizontalHolder);
                } else {
                    result.addView(paneView);
                }
            } else {
                Logger.warn("DcbActionDialogBuilder.create(Context) : created pane view is null.");
            }
        }
        ScrollView wrapper = new ScrollView(context);
        wrapper.addView(result);

        return wrapper;
    }

    /**
     * Post-increment, so the first call returns 100 and the next returns 101.
     */
    protected static int nextId() {
        return idCounter++;
    }

    private boolean validatePanes() {
        boolean valid = true;
        if (dialog != null) {
            View contentView = dialog.findViewById(contentViewId);
            if (contentView != null) {
                for (Iterator iterator = panes.iterator(); iterator.hasNext(); ) {
                    Pane pane = (Pane) iterator.next();
                    // The pane is validated before the &&, so every pane runs validate and shows
                    // its own error even after an earlier pane has failed.
                    valid = pane.validate(contentView) && valid;
                }
            }
        }
        return valid;
    }

    /*
     * Validates all panes in the dialog and, if they are valid,
     * reports a positive button click to the click listener
     */
    final void submit() {
        // trigger a click event for submit button
        if (validatePanes() && onClickListener != null) {
            // Reached only when every pane is valid; the positive-button constant lets the
            // listener treat this like the dialog's own OK button.
            onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /** END OF HELPER METHODS **/

    //****************************************************************
    //    Event implementation
    //****************************************************************
    @Override
    public Dialog createDialog(Context context, DialogHost host) {
        // Unset texts fall back to the "ok" and "cancel" strings from ResourceLoader.
        String submit = submitText;
        if (submit == null) {
            submit = ResourceLoader.getString(context, "ok", new String[0]);
        }

        String cancel = cancelText;
        if (cancel == null) {
            cancel = ResourceLoader.getString(context, "cancel", new String[0]);
        }

        // Submit and cancel fill the first and third slots; the middle slot is left null.
        String[] texts = {submit, null, cancel};
        // The content view is built before showDialog is called, so contentViewId is already set
        // when the dialog is returned.
        dialog = host.showDialog(headerText, texts, createContentView(context, host), null);

        return dialog;
    }

    @Override
    public void setDialogType(int type) {
        iconId = type;
    }

    @Override
    public void setupDialog(final Context context, Dialog dialog, DialogHost host) {
        // For a dialog this builder did not create, a new one is built and its view with id 9 is
        // moved into the given dialog. The view is removed from its parent first because an
        // Android view can have only one parent.
        if (dialog != this.dialog) {
            Dialog newDialog = createDialog(context, host);
            View newContent = newDialog.findViewById(9);
            ((ViewGroup) newContent.getParent()).removeAllViews();
            dialog.setContentView(newContent);
        }

        // Id 4 is looked up as the OK button. When it is absent, the dialog is shown and its view
        // tree is searched for a button whose text matches the "ok" resource string.
        Button okButton = (Button) dialog.findViewById(4);
        if (okButton == null) {
            // fall back to finding the button by its text once the dialog is shown
            dialog.show();
            if (okButton == null) {
                okButton = findButtonByText(dialog, ResourceLoader.getString(context, "ok", new String[0]));
            }
        }

        // The button's click now goes through submit, which notifies onClickListener only after
        // every pane validates.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate panes and report the positive click
                submit();
            }
        });

        // dialog.cancel() fires the OnCancelListener set below, so a press on the cancel button
        // also reaches onCancelListener.
        Button cancelBtn = (Button) dialog.findViewById(5);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialogInterface);
                }
            }
        });
    }

    @Override
    public Map getParams() {
        // Only panes with both a non-empty param and a non-empty value appear in the map; an empty
        // input is left out rather than mapped to an empty string.
        HashMap params = new HashMap();
        if (dialog != null) {
            View contentView = dialog.findViewById(contentViewId);
            if (contentView == null) {
                Logger.warn("DcbActionDialogBuilder.getParams() : dialog's content pane isn't found");
            } else {
                // Take values.
                if (dialog != null) {
                    SharedPreferences.Editor editor = dialog.getContext().getSharedPreferences("com.fortumo.android.PREFS_USER_INPUTS", Context.MODE_PRIVATE).edit();
                    for (Iterator iterator = panes.iterator(); iterator.hasNext(); ) {
                        Pane pane = (Pane) iterator.next();
                        String param = pane.getParam();
                        String value = pane.getValue(contentView);
                        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(value)) {
                            // Remembered values go to the preferences file that loadInput reads,
                            // so the next createView of that pane pre-fills them.
                            if (pane.isRemember()) {
                                editor.putString(param, value);
                            }
                            params.put(param, value);
                        }
                    }
                    // All remembered values are written in one commit after the loop.
                    PrefsCommitter.commit(editor);
                }
            }
        } else {
            Logger.warn("DcbActionDialogBuilder.getParams() : dialog isn't created");
        }
        return params;
    }

    @Override
    /** Saves the dialog state, including the current pane values */
    public Bundle getSavedState() {
        // With a created dialog, panes save their current widget state through toBundle(View);
        // otherwise toBundle() saves their configured values.
        View contentView = null;
        if (dialog != null) {
            contentView = dialog.findViewById(contentViewId);
        }
        Bundle result = new Bundle();

        // type
        result.putString("com.fortumo.android.key.ATYPE", "DCB");

        // pane count
        result.putInt("com.fortumo.android.key.PANE_COUNT", panes.size());

        // text fields
        result.putString("com.fortumo.android.key.SUBMIT_TEXT_KEY", submitText);
        result.putString("com.fortumo.android.key.CANCLE_TEXT_KEY", cancelText);
        result.putString("com.fortumo.android.key.HEADER_TEXT_KEY", headerText);
        result.putBoolean("com.fortumo.android.key.SHOW_ICON_KEY", showIcon);
        result.putInt("com.fortumo.android.key.ICON_ID_KEY", iconId);
        for (int i = 0; i < panes.size(); i++) {
            int paneType = 0;
            Pane pane = (Pane)panes.get(i);
            // These codes must match the switch in the Bundle constructor. An unknown class gets
            // 0, which that constructor skips on restore.
            if (pane instanceof TextPane) {
                paneType = 2;
            } else if (pane instanceof TextInputPane) {
                paneType = 1;
            } else if( pane instanceof DcbCheckBoxAction) {
                paneType = 3;
            } else if( pane instanceof  RadioPane) {
                paneType = 4;
            } else if( pane instanceof HtmlPane) {
                paneType = 5;
            } else if(pane instanceof SelectPane) {
                paneType = 6;
            } else {
                paneType = 0;
                Logger.warn("DcbActionDialogBuilder.toBundle() : unknown pane class");
            }

            // pane type
            result.putInt("com.fortumo.android.key.PANE_TYPE" + i, paneType);

            // pane value
            Bundle paneBundle;
            if (contentView != null) {
                paneBundle = pane.toBundle(contentView);
            } else {
                paneBundle = pane.toBundle();
            }
            result.putBundle("com.fortumo.android.bundle.PANE" + i, paneBundle);
        }
        return result;
    }
}
