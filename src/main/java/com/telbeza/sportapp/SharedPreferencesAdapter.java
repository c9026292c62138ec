/*
 * Stores app objects as Base64 text of Java serialization inside one of five named
 * SharedPreferences files, chosen by the type code given to the constructor. The stored mode then
 * decides the key: the login, last-visited and tournament-search files each keep a single object
 * under a fixed key, while the favourites file keys TournamentSummary, Player and Club objects by
 * their code or number. putObject, getObject, containsObject and removeObject all route through
 * the same mode and exact-class checks, and saveObject and deserialize do the byte conversion in
 * each direction.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.telbeza.club.Club;
import com.telbeza.myprofile.UserProfile;
import com.telbeza.player.Player;
import com.telbeza.tournament.TournamentSummary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class SharedPreferencesAdapter {

    /**
     * Mode 0 is Context.MODE_PRIVATE. A type code outside the five constants leaves prefs null
     * while mode still records it, so every later call that touches prefs would throw.
     */
    public SharedPreferencesAdapter(Context ctx, int type) {

        switch (type) {
            case SHAREDPREF_FAV_TOURNAMENT:
                prefs = ctx.getSharedPreferences(FAVTOURNAMENTS_FILE, 0);
                break;
            case SHAREDPREF_TE_SETTINGS:
                prefs = ctx.getSharedPreferences(TESETTINGS_FILE, 0);
                break;
            case SHAREDPREF_LOGIN:
                prefs = ctx.getSharedPreferences(LOGIN_FILE, 0);
                break;
            case SHAREDPREF_LASTVISITED:
                prefs = ctx.getSharedPreferences(LASTVISITED_FILE, 0);
                break;
            case SHAREDPREF_TOURNAMENT_SEARCH:
                prefs = ctx.getSharedPreferences(TOURNAMENT_SEARCH, 0);
                break;
            default:
                break;
        }
        mode = type;
    }

    private boolean containsKey(String key) {
        return prefs.contains(key);
    }

    /**
     * Reverses saveObject: decodes the Base64 text and reads one serialized object back. A missing
     * class or a stream error is logged and yields null, so callers see a failed read the same way
     * as an absent entry.
     */
    private Object deserialize(String base64) {
        ObjectInputStream objStream = null;
        Object object = null;
        try {
            objStream = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(base64, 0)));
            object = objStream.readObject();
            objStream.close();

        } catch (ClassNotFoundException e) {
            Log.e("deserializeObject", "class not found error", e);
        } catch (IOException e) {
            Log.e("deserializeObject", "io error", e);
        }
        return object;
    }

    /**
     * Returns null both when the key is absent and when its value cannot be deserialized.
     */
    private Object loadObjectByKey(String key) {
        String base64 = prefs.getString(key, null);
        if (base64 != null) return deserialize(base64);
        else return null;
    }

    /**
     * commit writes synchronously and reports whether the write succeeded.
     */
    private boolean removeKey(String key) {
        return prefs.edit().remove(key).commit();
    }

    /**
     * Serializes the object, Base64-encodes it with default flags and stores it under the key; a
     * serialization failure or a null key returns false without writing.
     */
    private boolean saveObject(Object object, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        byte data[];
        ByteArrayOutputStream bytesStream = null;
        ObjectOutput objStream;
        String base64 = null;
        try {
            bytesStream = new ByteArrayOutputStream();
            objStream = new ObjectOutputStream(bytesStream);
            objStream.writeObject(object);
            objStream.close();
            data = bytesStream.toByteArray();
            base64 = new String(Base64.encode(data, 0));
        } catch (IOException ioe) {
            Log.e("serializeObject", "error", ioe);
        }
        if (base64 == null || key == null) {
            Log.e("SharedPreferencesAdapter", "failed to save sharedPreference");
            return false;
        }
        // containsObject receives the key string here, and a String matches none of the entity
        // classes, so only login mode can find an existing entry; then the stored login object is
        // kept and true is returned. Search mode skips the check because putObject has just
        // emptied the file.
        if (mode != SHAREDPREF_TOURNAMENT_SEARCH && containsObject((Object) key)) {
            Log.e("SharedPreferencesAdapter", "Object already in sharedPreference");
            return true;
        }
        editor.putString(key, base64);
        // apply writes asynchronously, so true here means only that the edit was queued.
        editor.apply();
        return true;
    }

    /**
     * Deserializes every value in the file, whatever its key. getString throws ClassCastException
     * for values that are not strings, such as ints written by putInt, so those entries are
     * skipped, as are values that fail to deserialize.
     */
    public ArrayList getAllObjects() {
        ArrayList arraylist = new ArrayList();
        Iterator iterator = prefs.getAll().keySet().iterator();

        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            try {
                String base64 = prefs.getString(s, null);
                if (base64 != null) {
                    Object object = deserialize(base64);
                    if (object != null) {
                        arraylist.add(object);
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

        return arraylist;
    }

    /**
     * Returns the default i when the key is absent or holds a value that is not an int.
     */
    public int getIntValue(String s, int i) {
        try {
            return prefs.getInt(s, i);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * The argument only selects the key; the result is the stored copy, or null. Class checks use
     * exact equality, so subclasses never match. In last-visited and search modes obj is not
     * inspected; in every other mode it must be non-null, since getClass is called on it, and
     * login mode loads only when obj is exactly a UserProfile.
     */
    public Object getObject(Object obj) {
        if (mode == SHAREDPREF_LOGIN) {
            if (obj.getClass() != UserProfile.class) return null;
            else return loadObjectByKey(KEY_LOGIN_OBJECT);
        } else if (mode == SHAREDPREF_LASTVISITED) {
            return loadObjectByKey(KEY_LASTVISITED_OBJECT);
        } else if (mode == SHAREDPREF_TOURNAMENT_SEARCH) {
            return loadObjectByKey(KEY_TOURNAMENTSEARCH_OBJECT);
        } else if (obj.getClass() == TournamentSummary.class)
            return loadObjectByKey(((TournamentSummary) obj).getCode());
        else if (obj.getClass() == Player.class) return loadObjectByKey(((Player) obj).getPlayerCode());
        else if (obj.getClass() == Club.class) return loadObjectByKey(((Club) obj).getClubNumber());
        else return null;
    }

    protected SharedPreferences prefs;
    private int mode;
    /**
     * Type codes accepted by the constructor; each selects one preferences file named below.
     */
    public static final int SHAREDPREF_FAV_TOURNAMENT = 101;
    public static final int SHAREDPREF_LOGIN = 201;
    public static final int SHAREDPREF_LASTVISITED = 401;
    public static final int SHAREDPREF_TE_SETTINGS = 301;
    public static final int SHAREDPREF_TOURNAMENT_SEARCH = 501;
    private static final String FAVTOURNAMENTS_FILE = "FavouritesFile";
    private static final String TESETTINGS_FILE = "AppSettingsFile";
    private static final String LOGIN_FILE = "LoginFile";
    private static final String LASTVISITED_FILE = "LastVisited";
    private static final String TOURNAMENT_SEARCH = "TournamentSearch";
    /**
     * Fixed keys for the modes that hold one object per file.
     */
    private static final String KEY_LOGIN_OBJECT = "LoginObject";
    private static final String KEY_LASTVISITED_OBJECT = "LastVisitedObject";
    private static final String KEY_TOURNAMENTSEARCH_OBJECT = "TournamentSearchObject";

    /**
     * Login and search modes ask about their fixed key regardless of obj. Last-visited mode has no
     * branch of its own, so it falls to the class checks like the favourites file.
     */
    public boolean containsObject(Object obj) {
        if (mode == SHAREDPREF_LOGIN) return prefs.contains(KEY_LOGIN_OBJECT);
        else if (mode == SHAREDPREF_TOURNAMENT_SEARCH) return prefs.contains(KEY_TOURNAMENTSEARCH_OBJECT);
        else if (obj.getClass() == TournamentSummary.class) return containsKey(((TournamentSummary) obj).getCode());
        else if (obj.getClass() == Player.class) return containsKey(((Player) obj).getPlayerCode());
        else if (obj.getClass() == Club.class) return containsKey(((Club) obj).getClubNumber());
        else return false;
    }

    /**
     * Empties the whole file synchronously; putObject relies on this in search mode.
     */
    public boolean clearAll() {
        return prefs.edit().clear().commit();
    }

    /**
     * commit writes synchronously; the value can be read back with getIntValue.
     */
    public boolean putInt(int value, String s) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(s, value);
        editor.commit();
        return false;
    }

    /**
     * Login mode accepts only an exact UserProfile and last-visited mode only an exact
     * LastVisitedMap; anything else returns false without writing.
     */
    public boolean putObject(Object obj) {
        if (mode == SHAREDPREF_LOGIN) {
            if (obj.getClass() != com.telbeza.myprofile.UserProfile.class)
                return false;
            return saveObject(obj, KEY_LOGIN_OBJECT);
        } else if (mode == SHAREDPREF_LASTVISITED) {
            if (obj.getClass() != LastVisitedMap.class)
                return false;
            return saveObject(obj, KEY_LASTVISITED_OBJECT);
        } else if (mode == SHAREDPREF_TOURNAMENT_SEARCH) {
            // Emptying the file first leaves the new search object as its only entry.
            clearAll();
            return saveObject(obj, KEY_TOURNAMENTSEARCH_OBJECT);
        } else if (obj.getClass() == TournamentSummary.class)
            return saveObject(obj, ((TournamentSummary) obj).getCode());
        else if (obj.getClass() == Player.class) return saveObject(obj, ((Player) obj).getPlayerCode());
        else if (obj.getClass() == com.telbeza.club.Club.class)
            return saveObject(obj, ((com.telbeza.club.Club) obj).getClubNumber());
        else return false;
    }

    /**
     * Mirrors the routing of containsObject. Last-visited mode has no fixed-key branch here, so a
     * LastVisitedMap argument matches no class and nothing is removed.
     */
    public boolean removeObject(Object object) {
        if (mode == SHAREDPREF_LOGIN) return removeKey(KEY_LOGIN_OBJECT);
        else if (mode == SHAREDPREF_TOURNAMENT_SEARCH) return removeKey(KEY_TOURNAMENTSEARCH_OBJECT);
        else if (object.getClass() == TournamentSummary.class)
            return removeKey(((TournamentSummary) object).getCode());
        else if (object.getClass() == Player.class) return removeKey(((Player) object).getPlayerCode());
        else if (object.getClass() == com.telbeza.club.Club.class)
            return removeKey(((com.telbeza.club.Club) object).getClubNumber());
        else return false;
    }
}
