/*
 * Adapts a list of mixed objects for a message inbox, drawing each UserMessage in a reusable row
 * held by a MessageViewHolder.
 */
package app.usermessage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class MessageListAdapter extends ArrayAdapter {
    /**
     * Kept to reach the layout inflater service in getView.
     */
    private Activity activity;
    /**
     * The same list handed to the superclass; getView reads positions from it directly.
     */
    private ArrayList items;

    public MessageListAdapter(Activity act, int textViewResourceId, ArrayList objects) {
        super(act, textViewResourceId, objects);
        activity = act;
        items = objects;
        ApplicationController x = (ApplicationController) activity.getApplicationContext();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused only when it already carries a tag; otherwise list_usermessage_item
    // is inflated and given a new holder.
    View rowView = convertView;
        Object anObject = items.get(position);
        LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only items whose exact class is UserMessage are bound; any other item gets convertView
        // back as it came.
        if (anObject.getClass() == UserMessage.class) {
            MessageViewHolder holder;
            if (rowView != null && rowView.getTag() != null) {
                holder = (MessageViewHolder)rowView.getTag();
            } else
            {
                rowView = inf.inflate(R.layout.list_usermessage_item, null);
                holder = new MessageViewHolder(rowView);
                rowView.setTag(holder);
            }
            holder.bind((UserMessage) items.get(position));
        }
        return rowView;
    }

}
