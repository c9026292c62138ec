package com.telbeza.livescore;

import java.io.Serializable;

/**
 * Serializable live score entry
 *
 */
public class GameScore implements Serializable
{
	protected int id;
	protected int number;
	protected int	score;
    /**
     * @return the number given by the second and third character of the id
     */
    public static int parseId( String id)
    {
        // Takes characters two and three as a number; for example, "R05x" gives 5. A shorter id
        // throws.
        return Integer.parseInt( id.substring( 1, 3));
    }
    public void setId(int id) {
		this.id = id;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getId() {
		return this.id;
	}

	public void setPoints(int points) {
	}

	public int getNumber() {
		return this.number;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	public int getScore() {
		return this.score;
	}
	public void setTiebreak(int tiebreak) {
	}
}
