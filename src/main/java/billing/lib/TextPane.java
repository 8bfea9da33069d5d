/*
 * A dialog pane that shows fixed text, parsed as HTML markup, in a text view made by the dialog
 * host. Its only state is the text, saved and restored under one Bundle key. It collects no input,
 * always validates and is never remembered.
 */
package billing.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class TextPane extends Pane {

    public final String text;

    protected TextPane(Bundle savedState) {
        text = savedState.getString("com.fortumo.android.key.TEXT");
    }

    protected TextPane(String text) {
        this.text = text;
    }

    @Override
    public View createView(Context context, DialogHost host) {
        TextView textView = host.createTextView();
        // Html.fromHtml turns simple tags into styled text in a TextView, unlike HtmlPane, which
        // renders a WebView.
        textView.setText(Html.fromHtml(text));
        return textView;
    }

    @Override
    public String getParam() {
        return null;
    }

    @Override
    public String getValue(View view) {
        return null;
    }

    @Override
    public Bundle toBundle() {
        Bundle state = new Bundle();
        state.putString("com.fortumo.android.key.TEXT", text);
        return state;
    }

    @Override
    public Bundle toBundle(View view) {
        return toBundle();
    }

    @Override
    public boolean isRemember() {
        return false;
    }

    @Override
    public boolean validate(View view) {
        return true;
    }
}
