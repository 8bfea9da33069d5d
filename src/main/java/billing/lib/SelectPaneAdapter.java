package billing.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The select pane's option list; the chosen option shows in the host's text style.
 */
class SelectPaneAdapter extends ArrayAdapter<String> {
    final SelectPane pane;

    SelectPaneAdapter(SelectPane pane, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.pane = pane;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setSingleLine(true);
        }
        return view;
    }
}
