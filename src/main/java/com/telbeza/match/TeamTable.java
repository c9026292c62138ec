/*
 * Holds a team's table figures (ranking, score, total and maximum) and two lists, one of which
 * holds GameScore live scores that can be searched by id.
 */
package com.telbeza.match;

import com.telbeza.livescore.GameScore;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamTable implements Serializable, TeamTableInfo {
    protected ArrayList liveScores = new ArrayList();
    protected ArrayList matches = new ArrayList();
    /**
     * Starts at -1 and has no setter here; total also starts at -1.
     */
    protected int maximum = -1;
    protected int ranking = 0;
    protected int score = 0;
    protected int total = -1;

    /**
     * Scans liveScores in order and returns the index of the first GameScore with the given id, or
     * -1 if none matches. Every element must be a GameScore, or the cast throws.
     */
    public int findIndexById(int i) {
        for (int i2 = 0; i2 < this.liveScores.size(); i2++) {
            if (i == ((GameScore) this.liveScores.get(i2)).getId()) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Returns the list itself, not a copy, so callers change the table's state directly.
     */
    public ArrayList getLiveScores() {
        return this.liveScores;
    }

    public ArrayList getMatches() {
        return this.matches;
    }

    @Override
    public int getMaximum() {
        return this.maximum;
    }

    @Override
    public int getRanking() {
        return this.ranking;
    }

    @Override
    public int getScore() {
        return this.score;
    }

    public int getTotal() {
        return this.total;
    }

    public void setRanking(int i) {
        this.ranking = i;
    }

    public void setScore(int i) {
        this.score = i;
    }

    public void setTotal(int i) {
        this.total = i;
    }
}
