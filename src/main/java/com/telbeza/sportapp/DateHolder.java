/*
 * Holds one Date behind a getter and setter so the date can travel as a Serializable object.
 */
package com.telbeza.sportapp;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable wrapper around a Date.
 */
public class DateHolder implements Serializable {
    private Date date;

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
