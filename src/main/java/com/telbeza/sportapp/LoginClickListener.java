/*
 * Handles the landing page's login button: a user with a non-empty profile code gets an "Already
 * logged in!" toast, and anyone else is sent to the login screen through openLogin.
 */
package com.telbeza.sportapp;

import android.view.View;

/**
 * shows login screen on the landingspage
 */
class LoginClickListener
        implements View.OnClickListener
{
    final LandingsPage page;

    LoginClickListener(LandingsPage page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View view)
    {
        if (this.page.app.isLoggedIn() == true)
        {
            this.page.showToast("Already logged in!");
        }
        else
        {
            this.page.app.openLogin(this.page.self);
        }
    }
}
