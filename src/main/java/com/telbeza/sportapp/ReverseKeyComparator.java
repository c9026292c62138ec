/*
 * Orders DatedItems newest first by comparing the second item's date against the first's,
 * reversing natural date order.
 */
package com.telbeza.sportapp;

import java.util.Comparator;

class ReverseKeyComparator implements Comparator {
    @Override
    public int compare(Object o, Object o2) {
        DatedItem d1 = (DatedItem) o;
        DatedItem t1 = (DatedItem) o2;
        return t1.getDate().compareTo(d1.getDate());
    }

    ReverseKeyComparator(LastVisitedMap map) {
    }
}
