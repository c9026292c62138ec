/*
 * Turns incoming cloud push messages into status bar notifications for a logged-in user.
 * onHandleIntent reads the message type and builds a PushMessage from the extras. Only when the
 * app context is an ApplicationController with a logged-in user does it show an inbox-style
 * notification, and what a tap opens depends on the message type. The wake lock from the
 * delivering WakefulBroadcastReceiver is released at the end of each call that returns normally,
 * including send-error, deleted and empty-extras cases.
 */
package com.telbeza.sportapp;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbeza.common.AppUtils;
import com.telbeza.myprofile.MyMessagesActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

import app.usermessage.PushMessage;

public class GcmIntentService extends IntentService {

    /**
     * Looked up again for each shown message and used only inside onHandleIntent.
     */
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Intents with empty extras are skipped and only release the wake lock.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
                Log.e("GcmIntentService", "Send error: " + extras.toString());
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
                Log.e("GcmIntentService", "Deleted messages on server: " + extras.toString());
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // When you're sending a downstream message with some payload, it will be available in the extras variable
                PushMessage notification = PushMessage.fromBundle(extras);

                String tag = null;

                ApplicationController app = null;
                try {
                    // A failing lookup leaves app null, which suppresses the notification but
                    // still logs the received message.
                    app = (ApplicationController)ApplicationController.getAppContext();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if((app != null ) && (app.isLoggedIn())) {
                    // The message type is the notification id, so with the same tag a newer
                    // message of that type replaces the one already shown; types 1 to 5 use a null
                    // tag, giving one slot per type.
                    int id = notification.type;

                    notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

                    String[] lines = null;
                    try {
                        // Splitting a null body throws, which leaves lines null, so the inbox gets
                        // no lines, summary or subtext.
                        lines = notification.body.split("\\n");
                    } catch (Exception e)
                    {
                        lines = null;
                    }
                    NotificationCompat.Builder builder =  new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle(notification.title)
                            .setContentText(notification.body)
                            .setTicker(notification.body);

                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    inboxStyle.setBigContentTitle(notification.title);
                    if (lines != null) {

                        for (int i = 0; i < lines.length; i++)
                            inboxStyle.addLine(lines[i]);
                        // The last body line becomes both summary and subtext; for a body of two
                        // lines, "Match moved" and "Court 3", both show "Court 3".
                        if (lines.length > 0 ) {
                            inboxStyle.setSummaryText(lines[lines.length-1]);
                            builder.setSubText(lines[lines.length-1]);
                        }
                    }
                    builder.setStyle(inboxStyle);
                    PendingIntent intentWithOptions = null;
                    // Types 1 to 5 open the messages screen and type 7 opens a league draw when
                    // its data ids allow it. Every other type, and a type 7 without a code or
                    // without a positive draw id, opens the app's launch activity.
                    switch (notification.type) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            Intent niet = new Intent(this, MyMessagesActivity.class);
                            niet.putExtra("notification", notification);
                            // The type id is the request code, and the current message's extras
                            // replace those of any existing PendingIntent for that type.
                            intentWithOptions = PendingIntent.getActivity(this, id, niet, PendingIntent.FLAG_UPDATE_CURRENT);
                            break;
                        case 7:
                            String code = notification.getDataId1();
                            if (!TextUtils.isEmpty(code)) {
                                // A missing or unparsable second id gives 0, which falls back to
                                // the launch intent.
                                int drawID = AppUtils.parseIntOrDefault(notification.getDataId2(), 0);
                                if (drawID > 0) {
                                    // The tag keeps draws apart: code ABC and draw 12 give ABC_12,
                                    // so messages for different draws stay side by side under id
                                    // 7.
                                    tag = code + "_" + drawID;
                                    TournamentSummary tournament = new TournamentSummary();
                                    tournament.setCode(code);
                                    tournament.setLeague(true);
                                    tournament.setPublished(false);
                                    Draw draw = new Draw();
                                    draw.setDrawId(drawID);
                                    draw.setTournament(tournament);
                                    // The truncated clock time is a request code that differs
                                    // between messages, so each draw notification gets its own
                                    // PendingIntent instead of a matching earlier one carrying
                                    // other extras.
                                    int requestID = (int)System.currentTimeMillis();
                                    Intent di = ApplicationController.buildTournamentDrawIntent(GcmIntentService.this, tournament,draw);
                                    di.putExtra("notification", notification);
                                    PendingIntent tournamentIntent = PendingIntent.getActivity(this, requestID, di, 0);
                                    intentWithOptions = tournamentIntent;
                                } else {
                                    Intent startIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                                    intentWithOptions = PendingIntent.getActivity(this, 0, startIntent, 0);
                                }
                            } else {
                                Intent startIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                                intentWithOptions = PendingIntent.getActivity(this, 0, startIntent, 0);
                            }
                            break;
                        default:
                            Intent startIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                            intentWithOptions = PendingIntent.getActivity(this, 0, startIntent, 0);
                            break;

                    }

                    builder.setContentIntent(intentWithOptions);
                    Notification n = builder
                            .build();
                    // Sound is added to whatever defaults the builder set, and auto-cancel removes
                    // the notification once it is tapped.
                    n.defaults |= Notification.DEFAULT_SOUND;
                    n.flags |= Notification.FLAG_AUTO_CANCEL;

                    // The tag stays null for every type except a draw notification.
                    notificationManager.notify(tag, id, n);
                }
                Log.i("GcmIntentService", "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

}
