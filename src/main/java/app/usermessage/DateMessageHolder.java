/*
 * Keeps the date label of a conversation day-header row, stored as the row's tag.
 */
package app.usermessage;

import android.widget.TextView;

class DateMessageHolder {
    TextView dateTextView;
}
