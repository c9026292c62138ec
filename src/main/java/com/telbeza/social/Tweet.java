/*
 * Data holder for one feed item: its title text and parsed publication date.
 */
package com.telbeza.social;

import java.util.Date;

public class Tweet {
    protected String title;
    protected Date pubDate;

    public Tweet() {
    }
}
