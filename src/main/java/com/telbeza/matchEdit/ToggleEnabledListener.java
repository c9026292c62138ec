/*
 * Disables the club spinner while the all-clubs box is checked and enables it again when
 * unchecked; SearchClickListener also ignores the spinner while the box is checked.
 */
package com.telbeza.matchEdit;

import android.widget.CompoundButton;

class ToggleEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final SelectPlayerFragment activity;
    ToggleEnabledListener(SelectPlayerFragment activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.clubSpinner.setEnabled(!isChecked);
    }
}
