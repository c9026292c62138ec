/*
 * Handles the regulations Next button. When the tournament has regulations text, the confirm
 * checkbox must be ticked before the fragment's listener is told to go to the next page; otherwise
 * the checkbox shakes and nothing else happens.
 */
package com.telbeza.onlineentry.regulations;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telbeza.tennisTE.R;

class NextButtonListener implements View.OnClickListener {
    final RegulationsFragment RegulationsFragment;

    NextButtonListener(RegulationsFragment RegulationsFragment) {
        this.RegulationsFragment = RegulationsFragment;
    }

    @Override
    public void onClick(View v) {
        boolean canProceed = true;
        // Null or empty regulations leave nothing to confirm, so the click always proceeds.
        if ( !TextUtils.isEmpty(RegulationsFragment.tournament.getRegulations()) && !RegulationsFragment.confirmCheckBox.isChecked() ) {
            canProceed = false;
            Animation shakeAnimation = AnimationUtils.loadAnimation(RegulationsFragment.getActivity(), R.anim.shake);
            RegulationsFragment.confirmCheckBox.startAnimation(shakeAnimation);
        }
        if ( canProceed )
            RegulationsFragment.listener.nextPage();
    }
}
