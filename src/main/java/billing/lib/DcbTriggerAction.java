/*
 * Holds a trigger type and a pattern together with an ordered list of reaction requests. The
 * reactions round-trip through a Bundle as a count plus numbered nested Bundles, and the Bundle
 * constructor rebuilds each one with ActionFactory.createAction. setField updates the type or the
 * pattern from form fields, and getName returns the type.
 */
package billing.lib;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import mp.lib.model.ActionFactory;
import mp.lib.model.FormField;
import mp.lib.model.PaymentRequest;
import mp.lib.model.PaymentServiceListener;
import mp.lib.model.Service;
import mp.lib.model.PaymentMessage;

/**
 * The trigger action. Holds a trigger type, a pattern and a list of reactions.
 */
public class DcbTriggerAction implements DcbAction {
    private String type;
    private String pattern;
    /**
     * The list is untyped; toBundle and getReaction cast each element to PaymentRequest, so
     * anything stored here must be one.
     */
    private ArrayList reactions;

    public DcbTriggerAction(Context context, Service thisService, Bundle b) {
        this(b.getString("com.fortumo.android.bundle.TRIGGER_TYPE"), b.getString("com.fortumo.android.bundle.TRIGGER_PATTERN"));

        // A missing count gives 0 and so no reactions. A missing nested Bundle is skipped, which
        // shifts later reactions down: a count of 3 with reaction 1 missing leaves two entries, at
        // indexes 0 and 1.
        int count = b.getInt("com.fortumo.android.bundle.TRIGGER_REACTION_COUNT");
        for (int i = 0; i < count; ++i) {
            Bundle bb = b.getBundle("com.fortumo.android.bundle.TRIGGER_REACTION" + i);
            if (bb != null) {
                reactions.add(ActionFactory.createAction(context, thisService, bb));
            }
        }
    }    

    public DcbTriggerAction(String type, String pattern) {
        this.reactions = new ArrayList();
        this.type = type;
        this.pattern = pattern;
    }    

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.bundle.TYPE", "trigger");
        b.putString("com.fortumo.android.bundle.TRIGGER_TYPE", type);
        b.putString("com.fortumo.android.bundle.TRIGGER_PATTERN", pattern);

        // The key suffixes run from 0 to size-1, matching the read loop in the Bundle constructor.
        b.putInt("com.fortumo.android.bundle.TRIGGER_REACTION_COUNT", reactions.size());
        for (int i = 0; i < reactions.size(); ++i)
        {
            b.putBundle("com.fortumo.android.bundle.TRIGGER_REACTION" + i, ((PaymentRequest) reactions.get(i)).toBundle());
        }

        return b;
    }

    public PaymentRequest getReaction(int index)
    {
        // The index must lie in 0..getReactionCount()-1, or ArrayList throws
        // IndexOutOfBoundsException.
        return (PaymentRequest) reactions.get(index);
    }

    @Override
    public void setField(FormField field) {
        // Field names are matched in any case, and any name other than type or pattern is ignored.
        if (field.getName().equalsIgnoreCase("type")) {
            type = field.getValue();
        } else if (field.getName().equalsIgnoreCase("pattern")) {
            pattern = field.getValue();
        }
    }

    public void addReaction(PaymentRequest reaction) {
        Logger.debug("Added reaction: " + reaction.getName() + ".");
        // Reactions keep the order they are added in, and toBundle numbers them by that order.
        reactions.add(reaction);
    }

    @Override
    public void act(Service s, PaymentMessage r, Map requestParameters, PaymentServiceListener listener) {
        throw new RuntimeException(); 
    }

    @Override
    public String getName() {
        // The trigger type doubles as the action's name.
        return type;  
    }

    public int getReactionCount() {
        return reactions.size();               
    }

    public String getType() {
        return type;
    }

    public String getPattern() {
        return pattern;
    }
}
