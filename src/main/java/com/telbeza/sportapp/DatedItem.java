/*
 * Serializable contract for items that expose a title and a date.
 */
package com.telbeza.sportapp;

import java.io.Serializable;
import java.util.Date;

public interface DatedItem extends Serializable {
    public String getTitle();
    public Date getDate();
}
