/*
 * HashMap of DatedItem values that drops the entry with the oldest date when it already holds
 * fifteen and a new key arrives. saveEntry keys each item by its title. loadLastVisited and
 * saveEntry use the same SharedPreferencesAdapter id, 401, so the map written by one is read back
 * by the other. Every change sets dirty, so sortedValues rebuilds its newest-first list on its
 * next call.
 */
package com.telbeza.sportapp;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the most recently visited items, limited to 15 entries, and stores them on the device.
 */
public class LastVisitedMap extends HashMap implements Serializable {

    /**
     * Values sorted newest first; sortedValues rebuilds this list only when dirty is set or no
     * list exists yet.
     */
    private List sortedCache;
    private boolean dirty = false;


    @Override
    public Object remove(Object key){
        dirty = true; //invalidate on remove
        return (DatedItem)super.remove(key);
    }

    public static LastVisitedMap loadLastVisited() {

        SharedPreferencesAdapter adapter = new SharedPreferencesAdapter(ApplicationController.getAppContext(), 401);
        Object lastVisited = adapter.getObject(null);

        if (lastVisited == null) {
            Log.w("VisualLastVisitHashMap", "No stored lastVisited found");
            return new LastVisitedMap();
        }
        return (LastVisitedMap) lastVisited;
    }

    /**
     * With 15 entries and an unseen key, the last element of sortedValues (the oldest date) is
     * first removed by its title. Eviction therefore relies on keys equalling titles. Replacing an
     * existing key never evicts.
     */
    public DatedItem putLimited(String key, DatedItem value) {
        dirty = true;
        int maxEntries = 15;
        if (this.size() >= maxEntries && !this.containsKey(key)){

            // get the oldest one
            List all = sortedValues();
            if (all.size() <= 0)
                return null;

            DatedItem last = (DatedItem) all.get(all.size()-1);

            // If the oldest item's title is not a key, the new value is not stored and null is
            // returned.
            if (super.remove(last.getTitle()) == null)
                return null;

        }
        dirty = true;
        return (DatedItem) super.put(key, value);
    }

    public void saveEntry(DatedItem newItem){

        putLimited(newItem.getTitle(), newItem);
        SharedPreferencesAdapter adapter = new SharedPreferencesAdapter(ApplicationController.getAppContext(), 401);
        adapter.putObject(this);
    }


    /**
     * Callers receive the same cached list object until a change marks the map dirty.
     */
    public synchronized List sortedValues(){
        if (dirty || sortedCache == null) {

            List ref = new ArrayList(values());
            Collections.sort(ref, new ReverseKeyComparator(this));
            sortedCache = ref;
            dirty = false;
        }
        return sortedCache;
    }

    @Override
    public Object put(Object key, Object value) {
        return this.putLimited((String)key, (DatedItem) value);
    }

    @Override
    public void putAll(Map map) {
        dirty = true;
        super.putAll(map);
    }
}
