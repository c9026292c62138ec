/*
 * Renders a conversation list in which each UserMessage becomes one of three rows: a day header, a
 * bubble for the viewer's own message, or a bubble for the other party. The row kind comes from
 * the isDateHeader and isMine flags that UserMessage.getConversation sets. Each row keeps its
 * holder as its tag. Sender logos load through Glide with the playerprofile drawable as
 * placeholder.
 */
package app.usermessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import com.telbeza.common.AppUtils;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class ConversationAdapter extends ArrayAdapter {

    /**
     * Created once from the constructor's context and used for every row inflation.
     */
    private LayoutInflater inflater;

    public ConversationAdapter(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;

        // Items are cast to UserMessage, so the list passed in must hold only UserMessage objects.
        UserMessage item = (UserMessage) this.getItem(position);

        // Each call inflates a fresh layout chosen by the item's kind, and the header flag is
        // checked before the mine flag.
        if (item.isDateHeader())
        {
            rowView = inflater.inflate(R.layout.list_usermessageconversation_item_date, parent, false);
            TextView dateTextView = rowView.findViewById(R.id.usermessage_date);
            DateMessageHolder holder = new DateMessageHolder();

            holder.dateTextView = dateTextView;
            rowView.setTag(holder);

            holder.dateTextView.setText(AppUtils.formatLongDate(item.getReceivedDate()));

        } else if (item.isMine()) {
            rowView = inflater.inflate(R.layout.list_usermessageconversation_item_mine, parent, false);

            TextView tv = rowView.findViewById(R.id.usermessage_body);
            ImageView logoView = rowView.findViewById(R.id.usermessage_logo);

            MineMessageHolder holder = new MineMessageHolder();
            holder.textView = tv;
            holder.logoView = logoView;

            rowView.setTag(holder);

            holder.textView.setText(item.getBody());
            loadLogo(holder.logoView, item.getSenderLogoUrl());

        } else {
            rowView = inflater.inflate(R.layout.list_usermessageconversation_item_someoneelse, parent, false);

            TextView tv = rowView.findViewById(R.id.usermessage_body);
            ImageView logoView = rowView.findViewById(R.id.usermessage_logo);

            // The other party's layout uses the same body and logo view ids as the own-message
            // layout, so one holder type fits both.
            MineMessageHolder holder = new MineMessageHolder();
            holder.textView = tv;
            holder.logoView = logoView;

            rowView.setTag(holder);

            holder.textView.setText(item.getBody());
            loadLogo(holder.logoView, item.getSenderLogoUrl());

        }

        return rowView;
    }

    /**
     * Both branches request the URL as a drawable with the playerprofile placeholder, which Glide
     * shows while the image loads.
     */
    private void loadLogo(ImageView logoView, String url) {
        RequestBuilder<Drawable> drawableP;
        if (url == null || TextUtils.isEmpty(url)) {
            drawableP = Glide.with(logoView.getContext()).asDrawable();
            drawableP.load(url);
            drawableP.apply(new RequestOptions().placeholder(R.drawable.playerprofile));
        }
        else {
            drawableP = Glide.with(logoView.getContext()).asDrawable();
            drawableP.load(url);
            drawableP.apply(new RequestOptions().placeholder(R.drawable.playerprofile));
        }

        // Starting the request into the row's own ImageView lets Glide bind the result to that
        // view.
        drawableP.into(logoView);
    }


}
