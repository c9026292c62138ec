/*
 * Callback a hosting activity implements so the regulations fragment can advance its pager.
 */
package com.telbeza.onlineentry.regulations;

public interface NextPageListener {
    public void nextPage();
}
