/*
 * Binds a list of EventSummaryBean chat entries into rows that show either the "you" bubble or the
 * "from" bubble, chosen by whether the entry's URL field equals "USER". Each row's views are
 * looked up once into a ChatHolder kept as the view's tag. Every bind rewrites text, visibility
 * and click listeners, so recycled rows carry nothing over. The four toggle listeners share that
 * holder and flip a timestamp between GONE and VISIBLE on tap.
 */
package com.telvara.bumped.adapters;

import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.telvara.bumped.R;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.EventSummaryBean;
import com.telvara.bumped.views.common.FontTextView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private AppCompatActivity activity;
    /**
     * Read live by getCount, getItem and getView, so changes to the list show once the owner calls
     * notifyDataSetChanged.
     */
    private List<EventSummaryBean> chats;
    private ImageLoader imageLoader = BAppController.getInstance().getImageLoader();

    public ChatAdapter(AppCompatActivity activity, List<EventSummaryBean> chats) {
        this.activity = activity;
        this.chats = chats;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int pos) {
        return chats.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (imageLoader == null) {
            imageLoader = BAppController.getInstance().getImageLoader();
        }
        final ChatHolder holder;
        // A convertView without a tag is inflated again, so the cast below only runs on views this
        // adapter tagged.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_message_chat, parent, false);
            holder = new ChatHolder();
            holder.youContainer = (LinearLayout) view.findViewById(R.id.chat_you_parent);
            holder.fromContainer = (LinearLayout) view.findViewById(R.id.chat_from_parent);
            holder.youBody = (EmojiconTextView) view.findViewById(R.id.chat_you_body);
            holder.youTimestamp = (FontTextView) view.findViewById(R.id.chat_you_tym);
            holder.fromBody = (EmojiconTextView) view.findViewById(R.id.chat_from_body);
            holder.fromTimestamp = (FontTextView) view.findViewById(R.id.chat_from_tym);
            holder.statusIcon = (ImageView) view.findViewById(R.id.iv_msg_status);
            view.setTag(holder);
        } else {
            holder = (ChatHolder) view.getTag();
        }

        EventSummaryBean chat = chats.get(pos);

        // The entry's URL field carries the sender marker; any other value, including null,
        // renders on the "from" side.
        if ("USER".equals(chat.getUrl())) {
            holder.youContainer.setVisibility(View.VISIBLE);
            holder.fromContainer.setVisibility(View.GONE);
            holder.youBody.setText(Html.fromHtml(chat.getTitle()));
            holder.youTimestamp.setText(chat.getSubtitle());

            // Delivery status icon: delivered, sent via GCM, or none
            if (chat.isFeatured()) {
                // Featured takes priority over enabled: an entry with both flags shows the
                // delivered icon.
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_msg_dlvrd_white);
            } else if (chat.isEnabled()) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_msg_gcm_white);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                holder.statusIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.youContainer.setVisibility(View.GONE);
            holder.fromContainer.setVisibility(View.VISIBLE);
            holder.fromBody.setText(Html.fromHtml(chat.getTitle()));
            holder.fromTimestamp.setText(chat.getSubtitle());
        }

        // For user messages, tapping the message container toggles the timestamp
        holder.youContainer.setOnClickListener(new YouTimestampToggleListener(this, holder));

        // When clicking on body text, toggle timestamp
        holder.youTimestamp.setVisibility(View.GONE);
        // The timestamp was hidden just above on every bind, so one opened on a recycled row never
        // carries over, and the first tap shows it.
        holder.youBody.setOnClickListener(new YouBodyToggleListener(this, holder));

        // For other's messages, tapping the message container toggles the timestamp
        holder.fromTimestamp.setVisibility(View.GONE);
        // Listeners for both sides are attached on every bind; only the visible container can be
        // tapped, since GONE views get no touches.
        holder.fromContainer.setOnClickListener(new FromTimestampToggleListener(this, holder));
        holder.fromBody.setOnClickListener(new FromBodyToggleListener(this, holder));

        return view;
    }
}
