/*
 * Supplies single-choice list rows, each a CheckedTextView from the platform layout. A row shows
 * the title, with a smaller subtitle on a second line when one exists. Rows are reused, and a
 * ChoiceViewHolder in each row's tag remembers the text last drawn, so the text is rebuilt only
 * when it changes.
 */
package billing.lib;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

public class SingleChoiceAdapter extends BaseAdapter {

    private String[] items;
    private String[] subtitles;
    private LayoutInflater inflater;
    private Context context;

    /**
     * subtitles may be shorter than items; missing entries read as null and show a title-only row.
     */
    public SingleChoiceAdapter(Context context, String[] items, String[] subtitles) {
        this.items = items;
        this.subtitles = subtitles;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Out-of-range positions give null instead of throwing.
     */
    private String itemTitle(int position) {
        return position >= 0 && position < items.length ? items[position] : null;
    }

    private String itemSubtitle(int position) {
        return position >= 0 && position < subtitles.length ? subtitles[position] : null;
    }

    @Override
    public int getCount() {
        // The row count follows items alone.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckedTextView view;
        ChoiceViewHolder holder;
        // A reused view without a holder tag is not trusted; a fresh row is inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ChoiceViewHolder) convertView.getTag();
            view = (CheckedTextView) convertView;
        } else {
            view = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice, null);
            // Padding of 9dp at the sides and 6dp top and bottom is converted to pixels for this
            // device.
            int paddingLeft = ResourceLoader.dpToPx(context, 9.0F);
            int vertical = ResourceLoader.dpToPx(context, 6.0F);
            view.setPadding(paddingLeft, vertical, paddingLeft, vertical);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            holder = new ChoiceViewHolder();
            view.setTag(holder);
        }

        final String title = itemTitle(position);
        final String subtitle = itemSubtitle(position);
        // TextUtils.equals treats two nulls as equal, so a reused row with the same title and no
        // subtitle is left as is.
        if (!TextUtils.equals(title, holder.title) || !TextUtils.equals(subtitle, holder.subtitle)) {
            // A null or empty subtitle gives a title-only row.
            if (TextUtils.isEmpty(subtitle)) {
                view.setText(Html.fromHtml(String.format("<font color='#000000'>%s</font>", title)));
            } else {
                view.setText(Html.fromHtml(String.format("<font color='#000000'>%s</font><br><small><font color='#006010'>%s</small></font>", title, subtitle)));
            }
            // The holder is updated only after the text is set, so it always matches what the row
            // shows.
            holder.title = title;
            holder.subtitle = subtitle;
        }

        return view;
    }
}
