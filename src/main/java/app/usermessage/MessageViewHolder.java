/*
 * Caches the views of an inbox row and fills them from a UserMessage, as MessageListAdapter does
 * for each row it binds. setUnreadState later toggles only the unread marker, without rebinding.
 */
package app.usermessage;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import com.telbeza.common.VisualDateView;
import com.telbeza.tennisTE.R;

public class MessageViewHolder {

    ImageView logoView;
    TextView titleView;
    TextView subjectView;
    VisualDateView dateView;
    ImageView unreadView;

    /**
     * Looks up the logo, title, subject, date and unread views once per inflated row.
     */
    public MessageViewHolder(View rowView) {
        logoView = rowView.findViewById(R.id.usermessage_logo);
        titleView = rowView.findViewById(R.id.UserMessageTitle);
        subjectView = rowView.findViewById(R.id.UserMessageSubject);
        dateView = rowView.findViewById(R.id.DateView);
        unreadView = rowView.findViewById(R.id.img_messageUnread);
    }

    public void bind(UserMessage userMessage)
    {
        String url = userMessage.getSenderLogoUrl();
        // No URL means the tournamentlogo drawable is loaded outright; otherwise it is only the
        // placeholder while the URL loads.
        if (url == null || TextUtils.isEmpty(url)) {
            Glide.with(logoView.getContext()).load(Integer.valueOf(R.drawable.tournamentlogo)).into(logoView);
        } else {
            RequestBuilder<Drawable> drawableP = Glide.with(logoView.getContext()).asDrawable();
            drawableP.load(url);
            drawableP.apply(new RequestOptions().placeholder(R.drawable.tournamentlogo));
            drawableP.into(logoView);
        }

        titleView.setText(userMessage.getSenderName());
        // With no subject and message type 1, the body stands in: a 40-character body shows its
        // first 35 characters plus "...", and a 10-character body shows whole.
        if (TextUtils.isEmpty(userMessage.getSubject()) && userMessage.getMessageType() == 1) {
            subjectView.setText(userMessage.getBody().substring(0, Math.min(userMessage.getBody().length(), 35)));
            if (userMessage.getBody().length() > 35)
                subjectView.setText(subjectView.getText()+ "...");
        } else {
            subjectView.setText(userMessage.getSubject());
        }
        // The marker's else branch hides it, so a recycled row does not keep a previous message's
        // unread state.
        dateView.setDate(userMessage.getReceivedDate());

        // statuses 1 and 4 show the unread marker
        if (userMessage.getStatus() == 1 || userMessage.getStatus() == 4)
            unreadView.setVisibility(View.VISIBLE);
        else
            unreadView.setVisibility(View.GONE);
    }

    /**
     * Statuses 1 and 4 show the marker and 2 hides it; any other value is logged and leaves the
     * marker as it was.
     */
    public void setUnreadState(int status) {
        switch (status) {
            case 4:
            case 1:
                unreadView.setVisibility(View.VISIBLE);
                break;
            case 2:
                unreadView.setVisibility(View.GONE);
                break;
            default:
                Log.w("MessageHolder", "Cannot update holder for status :"+status);
                break;
        }
    }
}
