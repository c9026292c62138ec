/*
 * Caches the five views of a message-list row and fills them from one UserMessage.
 * UserMessage.bindView creates the holder and reuses it through the row tag.
 */
package app.usermessage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import com.telbeza.common.VisualDateView;
import com.telbeza.tennisTE.R;

public class MessageRowHolder{

    ImageView logoView;
    TextView titleView;
    TextView subjectView;
    VisualDateView dateView;
    ImageView unreadView;

    /**
     * Looks the views up once per inflated row, so rebinding a recycled row needs no further
     * lookups.
     */
    public MessageRowHolder(View rowView) {
        logoView = rowView.findViewById(R.id.usermessage_logo);
        titleView = rowView.findViewById(R.id.UserMessageTitle);
        subjectView = rowView.findViewById(R.id.UserMessageSubject);
        dateView = rowView.findViewById(R.id.DateView);
        unreadView = rowView.findViewById(R.id.img_messageUnread);
    }

    public void bind(UserMessage userMessage)
    {
        String url = userMessage.getSenderLogoUrl();
        // An empty or null URL loads the tournamentlogo drawable itself; a real URL shows that
        // drawable only as a placeholder.
        if (url == null || TextUtils.isEmpty(url)) {
            Glide.with(logoView.getContext()).load(Integer.valueOf(R.drawable.tournamentlogo)).into(logoView);
        } else {
            RequestBuilder<Drawable> drawableP = Glide.with(logoView.getContext()).asDrawable();
            drawableP.load(url);
            drawableP.apply(new RequestOptions().placeholder(R.drawable.tournamentlogo));
            drawableP.into(logoView);
        }

        titleView.setText(userMessage.getSenderName());
        // A message of type 1 with no subject shows its body cut to 35 characters: a 50-character
        // body becomes its first 35 plus "...", while a 20-character body is shown whole.
        if (TextUtils.isEmpty(userMessage.getSubject()) && userMessage.getMessageType() == 1) {
            subjectView.setText(userMessage.getBody().substring(0, Math.min(userMessage.getBody().length(), 35)));
            if (userMessage.getBody().length() > 35)
                subjectView.setText(subjectView.getText()+ "...");
        } else {
            subjectView.setText(userMessage.getSubject());
        }
        // Each view is set on every bind, the unread marker included, so nothing from a recycled
        // row's previous message survives.
        dateView.setDate(userMessage.getReceivedDate());

        // statuses 1 and 4 show the unread marker
        if (userMessage.getStatus() == 1 || userMessage.getStatus() == 4)
            unreadView.setVisibility(View.VISIBLE);
        else
            unreadView.setVisibility(View.GONE);
    }
}
