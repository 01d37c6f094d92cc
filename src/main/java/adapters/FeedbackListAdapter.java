/*
 * Shows feedback entries in a RecyclerView, with each row built in code rather than inflated from
 * a layout. Callers fill the public items list, and getItemCount and onBindViewHolder read it
 * directly, so the adapter must be notified after it changes. Each holder keeps its two TextViews,
 * so binding sets text without looking views up.
 */
package adapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.creator.FeedbackItem;

import java.util.ArrayList;

/**
 * The feedback history rows: the feedback text with its time, and a dot for an unread reply.
 * Rows are built in code (a text over a time line).
 */
public final class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.Holder> {
    public final int mode;
    public final ArrayList<FeedbackItem> items = new ArrayList<>();

    public FeedbackListAdapter(int mode) {
        this.mode = mode;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView content;
        public final TextView time;

        public Holder(LinearLayout root, TextView content, TextView time) {
            super(root);
            this.content = content;
            this.time = time;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: at density 2.0 this is 32 px at the sides, and half that, 16
        // px, above and below each row.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content = new TextView(parent.getContext());
        content.setTextSize(15);
        TextView time = new TextView(parent.getContext());
        time.setTextSize(12);
        time.setGravity(Gravity.END);
        root.addView(content);
        root.addView(time);
        return new Holder(root, content, time);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FeedbackItem item = items.get(position);
        holder.content.setText(item.getContent());
        // An unread entry gets a filled circle and a space before its time; a read entry shows the
        // time alone.
        holder.time.setText((item.isRead() ? "" : "\u25CF ") + item.getCreateTimeText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
