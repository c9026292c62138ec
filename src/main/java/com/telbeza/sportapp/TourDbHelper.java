/*
 * Builds and migrates the local SQLite database "tourDB", which holds the tables User, Favourites,
 * History, Search and largeTournament. onCreate makes the latest schema in one pass for a new
 * install. onUpgrade applies stepwise migrations keyed on oldVersion. The schema version comes
 * from a string resource, so raising that resource value starts onUpgrade.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telbeza.tennisTE.R;

/**
 * Sub-class of SQLiteOpenHelper to create and upgrade the local database.
 * The database version is taken from the versionID string resource.
 */
public class TourDbHelper extends SQLiteOpenHelper {

    public TourDbHelper(Context context)
    {
        // versionID must hold a plain integer; any other text makes parseInt throw
        // NumberFormatException and the helper cannot be created.
        super(context, "tourDB", null,Integer.parseInt(context.getString(R.string.versionID)));
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // This column list must match createUserTable exactly, or new installs and upgraded
        // installs would end up with different User tables.
        String sql2 = "CREATE TABLE IF NOT EXISTS User (" +
                "loginID INTEGER PRIMARY KEY , " +
                "createDate TIMESTAMP NOT NULL DEFAULT current_timestamp , " +
                "deviceID Text, loginName Text, profileCode Text, " +
                "firstName Text, middleName Text, lastName Text, " +
                "genderID INTEGER, birthDate Text, " +
                "address Text, address2 Text, address3 Text, " +
                "postalCode Text, logincity Text, state Text, country Text, " +
                "phoneHome Text, phoneWork Text, phoneMobile Text, " +
                "sportID INTEGER, " +
                "singleLevel INTEGER, doubleLevel INTEGER, mixedLevel INTEGER, " +
                "memberID INTEGER, " +
                "club Text" +
                ")";
        // Favourites goes through the same helper that onUpgrade uses, so the fresh-install and
        // upgrade schemas cannot drift apart.
        db.execSQL(sql2);

        //we also need the favourites table from DB version 2
        createFavouritesTable(db);

        //data history table
        String sql4 = "CREATE TABLE IF NOT EXISTS History (id INTEGER PRIMARY KEY , " +
                "createDate TIMESTAMP NOT NULL DEFAULT current_timestamp , " +
                "code Text, countryCode Text, clubName Text, city Text, logoURL Text, " +
                "startDate TIMESTAMP , endDate TIMESTAMP , " +
                "name TEXT)";
        db.execSQL(sql4);

        //search table
        String sql5 = "CREATE TABLE IF NOT EXISTS Search (id INTEGER PRIMARY KEY , " +
                "query Text, useGPS Boolean, showMap Boolean, distance INTEGER, postalcode Text, city Text, countryCode Text, " +
                "longitude REAL, latitude REAL, " +
                "startDate TIMESTAMP , endDate TIMESTAMP)";
        db.execSQL(sql5);

        //DB version 3 table
        String sql6 = "CREATE TABLE IF NOT EXISTS largeTournament (id INTEGER PRIMARY KEY , " +
                "country Text, eventCode Text, eventID INTEGER)";
        db.execSQL(sql6);
    }

    /**
     * Shared by onCreate and the version-2 migration; IF NOT EXISTS makes a repeated call do
     * nothing instead of failing.
     */
    private void createFavouritesTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS Favourites (" +
                "id INTEGER PRIMARY KEY , " +
                "createDate TIMESTAMP NOT NULL DEFAULT current_timestamp , " +
                "classType INTEGER, " +
                "title Text, tournamentCode Text, isLeague Boolean, countryCode Text, " +
                "clubName Text, clubID INTEGER, clubCode Text, city Text, " +
                "teamID INTEGER, teamCode Text, teamName Text, " +
                "drawID INTEGER, drawName Text, eventName Text, " +
                "startDate TIMESTAMP , " +
                "memberid Text , playercode Text , playername Text , " +
                "endDate TIMESTAMP" +
                ")";
        db.execSQL(sql);
    }

    /**
     * Used only by the version-4 migration, after the old User table has been dropped.
     */
    private void createUserTable(SQLiteDatabase db) {
        String sql2 = "CREATE TABLE IF NOT EXISTS User (" +
                "loginID INTEGER PRIMARY KEY , " +
                "createDate TIMESTAMP NOT NULL DEFAULT current_timestamp , " +
                "deviceID Text, loginName Text, profileCode Text, " +
                "firstName Text, middleName Text, lastName Text, " +
                "genderID INTEGER, birthDate Text, " +
                "address Text, address2 Text, address3 Text, postalCode Text, logincity Text, state Text, " +
                "country Text, " +
                "phoneHome Text, phoneWork Text, phoneMobile Text, " +
                "sportID INTEGER, " +
                "singleLevel INTEGER, doubleLevel INTEGER, mixedLevel INTEGER, " +
                "memberID INTEGER, " +
                "club Text" +
                ")";
        db.execSQL(sql2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block tests oldVersion separately rather than using else-if, so an old install runs
        // every later step in order; going from 1 to 4 runs all three blocks, while 2 to 4 runs
        // only the last two.
        if (newVersion > oldVersion && oldVersion <= 1) {
            //DB version 2 - drop and recreate table favourites
            try {
                // Dropping Favourites loses every stored favourite; the caught exception means a
                // failed drop still goes on to the create call.
                db.execSQL("DROP TABLE IF EXISTS Favourites");
            } catch (Exception e) { /* do nothing */ }

            createFavouritesTable(db);
        }

        // Only adds a table, so existing data is kept, and IF NOT EXISTS makes the step safe to
        // repeat.
        if (newVersion > oldVersion && oldVersion <= 2) {
            //DB version 3 - large tournament table
            String sql6 = "CREATE TABLE IF NOT EXISTS largeTournament (id INTEGER PRIMARY KEY , country Text, eventCode Text, eventID INTEGER)";
            db.execSQL(sql6);
        }

        // Drops User and builds it again, so the stored login profile is lost on this upgrade and
        // must be fetched again after it.
        if (newVersion > oldVersion && oldVersion <= 3) {
            //DB version 4 - drop and recreate User table
            try {
                db.execSQL("DROP TABLE IF EXISTS User");
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Runs even if the drop threw; the table then stays as it was, because of IF NOT
            // EXISTS.
            createUserTable(db);
        }
    }

    /**
     * Overridden because the default SQLiteOpenHelper.onDowngrade throws; with this empty body,
     * opening with a lower versionID keeps the current tables and data.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //downgrades keep the existing tables
    }

}
