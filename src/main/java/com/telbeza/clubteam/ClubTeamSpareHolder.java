/*
 * Declares an empty package-private class with no members.
 */
package com.telbeza.clubteam;

class ClubTeamSpareHolder {
}
