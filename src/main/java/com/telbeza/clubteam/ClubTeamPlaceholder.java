package com.telbeza.clubteam;

/**
 * Empty marker type passed to the ClubTeamPlayersLoadTask constructor.
 */
class ClubTeamPlaceholder {


}
