/*
 * Shows a license error screen offering to close the app or retry. The retry button is wired to
 * RetryLicenseClickListener. retrylicense reopens the tournament home when the application context
 * is available. The reason text shown is fixed.
 */
package com.telbeza.sportapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

@SuppressWarnings("unused")
public class NoLicenseActivity extends FragmentActivity {

    private Button retryButton ;

    @Override
    public void onResume() {
        super.onResume();
    }

    public void closeApp(View view) {
        finish();
        // Terminates the whole process right after finishing this activity.
        System.exit(0);
    }

    public void retrylicense(View view)
    {
        ApplicationController app = (ApplicationController)
                ApplicationController.getAppContext();
        // With no app context the retry does nothing.
        if (app != null)
        {
            app.openTournamentHome(this);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nolicenseactivity);

        retryButton = (Button) findViewById(R.id.retryBtn);
        retryButton.setOnClickListener(new RetryLicenseClickListener(this));

        int errorCode = 0;
        Bundle recvbudle = this.getIntent().getExtras();
        if (recvbudle != null)
        {
            errorCode = recvbudle.getInt("LC_reason");
        }
        TextView showErrorView= (TextView) findViewById(R.id.reason);
        String licenseerrorcode= "Error while checking license.";
        showErrorView.setText(licenseerrorcode);
    }

}
