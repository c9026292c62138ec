/*
 * Tests a StringPair item; a true result means the item is accepted.
 */
package com.telbeza.tournament;

import com.telbeza.common.StringPair;

public interface ItemFilter {
    boolean accept(StringPair item);
}
