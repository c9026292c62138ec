/*
 * Keeps the body text and sender logo views shared by both conversation bubble layouts.
 */
package app.usermessage;

import android.widget.ImageView;
import android.widget.TextView;

class MineMessageHolder {
    ImageView logoView;
    TextView textView;
}
