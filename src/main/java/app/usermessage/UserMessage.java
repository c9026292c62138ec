/*
 * Models one user message parsed from the server's XML, with static helpers that fetch a
 * conversation, draw an inbox row, and send status changes or a new message. getConversation turns
 * the Messages group into UserMessage objects, adds date-header entries between days, and sets a
 * mine flag on the viewer's own messages for ConversationAdapter. Status changes go through
 * UpdateStatusTask or UpdateStatusBatchTask, which read the package-private code and status fields
 * directly.
 */
package app.usermessage;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.RequestFactory;

import com.telbeza.common.AppUtils;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserMessage implements Serializable, ViewTypeProvider{

    static String TAG = "UserMessageClass";

    /**
     * The row holders compare this with 1 to decide whether the body stands in for an empty
     * subject.
     */
    private int messageType = 0;

    /**
     * Package-private so the status tasks can read it directly.
     */
    int status = 0;

    /**
     * The server's MessageCode. Status updates send it, updateStatus refuses an empty one, and
     * equals matches on it.
     */
    String code = "";

    private String senderName = "";
    private String senderCode = "";
    private String senderLogoUrl="";
    private String subject = "";
    private String body = "";
    private Date receivedDate = new Date(0);
    private String receiverCode = "";

    /**
     * Set only by getConversation, by comparing senderCode with the viewer's profile code while
     * ignoring case.
     */
    private boolean mine = false;
    private boolean dateHeader = false;


    public static ArrayList getConversation(String profileCode, String userCode) {


        ArrayList list = new ArrayList();
        SyncClient client = new SyncClient("USERGETUSERMESSAGECONVERSATION");
        client.addLicense();
        client.setCacheMaxAge(30);
        client.addStringItem("ProfileCode", profileCode);
        client.addStringItem("User2Code", userCode);
        client.addBooleanItem("IsDesc", false);
        int result = client.synchronize();
        if (result == 0) {
            Node root = client.getRoot();
            if (root != null) {
                Node group = XmlBuilder.findGroup(root, "Messages");
                NodeList nodes = group.getChildNodes();
                Date lastDate = null;
                // For messages received on days D1, D1, D2 the list becomes header, m1, m2,
                // header, m3; each header carries its message's date and no code.
                for (int i = 0; i < nodes.getLength(); i++) {
                    UserMessage message = UserMessage.fromNode(nodes.item(i));
                    Date currentDate = message.receivedDate;
                    // a date header row is inserted whenever the day changes
                    if (AppUtils.compareDates(currentDate, lastDate) != 0) {
                        UserMessage dateMessage = new UserMessage();
                        dateMessage.receivedDate = message.receivedDate;
                        dateMessage.dateHeader = true;
                        list.add(dateMessage);
                    }
                    message.mine = message.senderCode.equalsIgnoreCase(profileCode);
                    list.add(message);
                    lastDate = currentDate;
                }
            }
        }

        // Empty when synchronize fails or there is no root; otherwise headers and messages are
        // mixed in one raw list.
        return list;
    }

    /**
     * Builds a message from one XML node, taking each field from the named child element; mine and
     * dateHeader stay false.
     */
    public static UserMessage fromNode(Node node) {
        UserMessage item = new UserMessage();
        item.code = XmlBuilder.getString(node, "MessageCode");
        item.senderName = XmlBuilder.getString(node, "SenderName");
        item.senderCode = XmlBuilder.getString(node, "SenderCode");
        item.senderLogoUrl = XmlBuilder.getString(node, "SenderLogoURL");
        XmlBuilder.getInt2(node, "OrganizationID");
        item.subject = XmlBuilder.getString(node, "Subject");
        item.body = XmlBuilder.getString(node, "Body");
        item.receivedDate = XmlBuilder.getDate(node, "ReceivedDate");
        item.status = XmlBuilder.getInt2(node, "Status");
        item.messageType = XmlBuilder.getInt2(node, "MessageTypeID");
        return item;
    }

    /**
     * Sends a status change for a code without the full message: a bare UserMessage carries only
     * code and status to UpdateStatusTask.
     */
    public static void sendStatusUpdate(String code, int status) {
        UserMessage userMessage = new UserMessage();
        userMessage.code = code;
        userMessage.status = status;
        new UpdateStatusTask().execute(userMessage);
    }

    /**
     * Draws an inbox row, reusing convertView only when its tag is exactly a MessageRowHolder, so
     * a row built for another kind of item is never rebound as a message row. Any other view is
     * replaced by a fresh list_usermessage_item.
     */
    public static View bindView(View convertView, ViewGroup parent, UserMessage item, LayoutInflater inflater) {
        View rowView = convertView;

        MessageRowHolder holder;
        if (rowView != null && rowView.getTag() != null && rowView.getTag().getClass() == MessageRowHolder.class) {
            holder = (MessageRowHolder)rowView.getTag();
        } else
        {
            rowView = inflater.inflate(R.layout.list_usermessage_item, parent, false);
            holder = new MessageRowHolder(rowView);
            rowView.setTag(holder);
        }
        holder.bind(item);

        return rowView;
    }

    /**
     * Runs UpdateStatusBatchTask on the list, which sends the last message's status for all of
     * their codes.
     */
    public static void sendStatusBatch(List<UserMessage> statusBatch) {
        new UpdateStatusBatchTask().execute(statusBatch);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Only logs when code is empty, and skips the request when the status is unchanged; the field
     * is set before the task starts because the task reads it on its worker thread.
     */
    public void updateStatus(int status) {
        if (!TextUtils.isEmpty(this.code)) {
            if (this.status != status) {
                this.status = status;
                new UpdateStatusTask().execute(this);
            }
        } else {
            Log.e(TAG, "Cannot update status: code is empty");
        }
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    @Override
    public int getViewType() {
        // Every UserMessage reports the same view type, date headers included.
        return 18;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public String getBody() {
        return body;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by code, ignoring case, so "ab1" equals "AB1"; a message with an empty code
        // returns false even against itself.
        if (o instanceof UserMessage && !TextUtils.isEmpty(this.code)) {
            UserMessage um2 = (UserMessage)o;

            return this.code.equalsIgnoreCase(um2.code);
        }
        return false;
    }

    public String getCode() {
        return code;
    }

    public boolean isMine() {
        return mine;
    }

    public boolean isDateHeader() {
        return dateHeader;
    }

    public int getMessageType() {
        return messageType;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public String getSenderLogoUrl() {
        return senderLogoUrl;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Checks senderCode, then receiverCode, then body; the first empty one is logged and the
     * method returns false without a request. Otherwise the result is true only when synchronize
     * returns 0.
     */
    public boolean send() {
        Boolean success = false;

        if (TextUtils.isEmpty(senderCode)) {
            Log.w(TAG, "senderCode is empty or null");
        }
        else if (TextUtils.isEmpty(receiverCode)) {
            Log.w(TAG, "receiverCode is empty or null");
        }
        else if (TextUtils.isEmpty(body)) {
            Log.w(TAG, "message body is empty or null");
        }
        else {
            SyncClient client = RequestFactory.createSyncClient("USERSENDUSERMESSAGE");
            client.addStringItem("SenderCode", senderCode);
            client.addStringItem("ReceiverCode", receiverCode);
            client.addStringItem("MessageBody", body);
            if (client.synchronize(false) == 0) {
                success = true;
            } else {
                Log.e("LoginClass", "Could not send userMessages from sync");
            }
        }
        return success;
    }
}
