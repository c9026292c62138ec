package com.telbeza.common;

/**
 * Constants for datetime arithmetic.
 */
class TimeConstants {
    /**
     * 60 * 60 = 3600.
     */
    public static final Integer ONE_HOUR_SECONDS = 60 * 60;
}
