/*
 * A read-only view of a team's maximum, ranking and score, as TeamTable provides.
 */
package com.telbeza.match;

public interface TeamTableInfo {
    int getMaximum();

    int getRanking();

    int getScore();
}
