/*
 * Packs the show-favourite settings into one int bitmask, built on the first getFlags call and
 * then cached in a static field.
 */
package com.telbeza.common;

import com.telbeza.sportapp.ApplicationController;

public class FeatureFlags {
    /**
     * -1 marks "not computed yet"; a computed mask is never negative.
     */
    private static int flags = -1;

    public static int getFlags() {
        // Settings changed after the first call are not seen. E.g. tournaments and players on
        // gives 0x1 | 0x10 = 0x11.
        if (flags == -1) {
            flags = 0;

            if (ApplicationController.getSettings().getShowFavTournaments()) {
                flags |= 0x1;
            }
            if (ApplicationController.getSettings().getShowFavTournamentTeams()) {
                flags |= 0x4;
            }
            if (ApplicationController.getSettings().getShowFavDraws()) {
                flags |= 0x8;
            }
            if (ApplicationController.getSettings().getShowFavPlayers()) {
                flags |= 0x10;
            }
            if (ApplicationController.getSettings().getShowFavClubs()) {
                flags |= 0x20;
            }
        }
        return flags;
    }
}
