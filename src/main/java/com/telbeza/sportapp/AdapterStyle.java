/*
 * A holder of constants, never instantiated, that names the display flags for VisualArrayAdapter.
 */
package com.telbeza.sportapp;

/**
 * Display flags of VisualArrayAdapter.setDisplayFlags; bits combine and are tested with a mask.
 */
public final class AdapterStyle {
    /**
     * Each flag is a distinct power of two from 1 to 2048, so COMPACT | SHOW_FLAGS is 513 and both
     * bits can be read back from it.
     */
    public static final int COMPACT = 1;
    public static final int SECTION_HEADER = 2;
    public static final int SHOW_LAST_UPDATED = 4;
    public static final int BIG_CLUB = 8;
    public static final int BIG_TEAM = 16;
    public static final int STANDINGS = 32;
    public static final int MEDIUM_TEAM = 64;
    public static final int BIG_PLAYER = 128;
    public static final int SUBSCRIPTION = 256;
    public static final int SHOW_FLAGS = 512;
    public static final int BIG_DRAW = 1024;
    public static final int RANKING = 2048;

    // the lists' own names for the flags above
    public static final int MATCHES = 0, PLAYER_MATCHES = 0, DRAW_MATCHES = 0, LIVESCORE = 0;
    /**
     * MATCHES, PLAYER_MATCHES, DRAW_MATCHES and LIVESCORE above are 0, so they add no bit and a
     * mask test against them is always false.
     */
    public static final int DEFAULT = BIG_PLAYER;
    public static final int HEADER = COMPACT;
    public static final int SECTIONS = SECTION_HEADER;
    /**
     * The only alias that sets two bits: 256 | 1024 = 1280, so a test for either SUBSCRIPTION or
     * BIG_DRAW matches it.
     */
    public static final int SUBSCRIPTIONS = SUBSCRIPTION | BIG_DRAW;
    public static final int LIST_DISPLAY_FLAGS = SHOW_LAST_UPDATED;
    public static final int TEAM_LIST = BIG_TEAM, TEAMS = MEDIUM_TEAM;
    public static final int STYLE_A = BIG_CLUB;
    public static final int STYLE_D = SHOW_FLAGS, PLAYER_LIST = SHOW_FLAGS, SUBMATCH_PLAYERS = SHOW_FLAGS;
    public static final int HEAD2HEAD = RANKING;
    public static final int FLAG_PRIMARY = BIG_CLUB, FLAG_SECONDARY = BIG_TEAM;

    /**
     * Private, so no instance can be made.
     */
    private AdapterStyle() {
    }
}
