/*
 * Keeps a local SQLite history of viewed tournaments in the History table, and can also wipe the
 * User table. open() must run first because it creates the TourDbHelper. Each method then obtains
 * a readable or writable database from the helper and keeps it in the shared database field.
 * saveTournament replaces any row with the same code. getHistory reads rows by createDate
 * descending, returns the first ten as TournamentSummary objects and deletes the rest. close()
 * releases the helper.
 */
package com.telbeza.sportapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telbeza.common.AppUtils;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.Date;

public class TournamentHistoryStore {
    private SQLiteDatabase database;
    private TourDbHelper dbHelper;
    private Context context;

    protected ApplicationController appController;

    public ArrayList getHistory(){
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query("History", new String[]{"id", "name", "code",
                        "countryCode", "city", "clubName", "logoURL", "startDate", "endDate"},
                null, null, null, null, "createDate DESC");

        ArrayList history = new ArrayList();
        cursor.moveToFirst();
        int i=0;
        while (!cursor.isAfterLast()) {
            // Rows arrive newest first, so rows eleven onward are the oldest and are deleted by
            // id. Example: with 12 rows, rows 11 and 12 are deleted and 10 are returned.
            i++;
            // keep only the 10 most recent entries
            if (i > 10){
                //delete it
                String id = cursor.getString(cursor.getColumnIndex("id"));

                database.delete("History", "id" + "=?",
                        new String[] { id });
            }
            else{
                TournamentSummary userProfile = new TournamentSummary();
                userProfile.setCode(cursor.getString(cursor.getColumnIndex("code")));
                userProfile.setName(cursor.getString(cursor.getColumnIndex("name")));
                userProfile.setCountry(cursor.getString(cursor.getColumnIndex("countryCode")));
                userProfile.setCity(cursor.getString(cursor.getColumnIndex("city")));
                userProfile.setClubName(cursor.getString(cursor.getColumnIndex("clubName")));
                userProfile.setLogoUrl(cursor.getString(cursor.getColumnIndex("logoURL")));
                // startDate and endDate hold millisecond values written by saveTournament through
                // AppUtils.toMillis.
                Long endMillis = cursor.getLong(cursor.getColumnIndex("endDate"));
                userProfile.setEndDate(new Date(endMillis));
                Long startMillis = cursor.getLong(cursor.getColumnIndex("startDate"));
                userProfile.setStartDate(new Date(startMillis));

                history.add(userProfile);
            }

            cursor.moveToNext();
        }
        cursor.close();
        return history;
    }

    /**
     * Only stores the context and application controller. dbHelper stays null until open() is
     * called, so open() must come before any other method.
     */
    public TournamentHistoryStore(Context context){
        this.context = context;
        appController = (ApplicationController)context.getApplicationContext();
    }

    public long saveTournament(TournamentSummary tournament){
        database = dbHelper.getWritableDatabase();
        // Deleting rows with the same code first keeps a single history row per tournament. The
        // insert returns the new row id, or -1 on failure.
        database.delete("History", "code" + "=?",
                new String[] { tournament.getCode() });

        ContentValues values = new ContentValues();
        values.put("startDate", AppUtils.toMillis(tournament.getStartDate()));
        values.put("endDate", AppUtils.toMillis(tournament.getEndDate()));
        values.put("name", tournament.getName());
        values.put("code", tournament.getCode());
        values.put("city", tournament.getCity());
        values.put("clubName", tournament.getClubName());
        values.put("countryCode", tournament.getCountry());
        values.put("logoURL", tournament.getLogoUrl());

        return database.insert("History", null, values);
    }

    public void close(){
        dbHelper.close();
    }

    /**
     * Deletes every row of the User table, then clears the current profile on the application
     * controller.
     */
    public void clearUserData(Context context){
        database = dbHelper.getWritableDatabase();
        database.delete("User", null, null);
        appController.setCurrentProfile((UserProfile) null);
    }

    public TournamentHistoryStore open(){
        dbHelper = new TourDbHelper(context);
        return this;
    }
}
