/*
 * String pair whose toString yields just the value, so displays built on toString show the value
 * alone.
 */
package com.telbeza.sportapp;

import java.util.AbstractMap;

public class NamedEntry extends AbstractMap.SimpleEntry {
    public NamedEntry(String key, String value) {
        super(key, value);
    }

    @Override
    public String toString(){
        return ((String)this.getValue()).toString();
    }
}
