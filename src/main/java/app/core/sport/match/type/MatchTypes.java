/*
 * Tells whether a match type id names a doubles match.
 */
package app.core.sport.match.type;

/**
 * Match type ids as the server sends them (MatchTypeID): 1 men's singles, 2 women's singles,
 * 3 men's doubles, 4 women's doubles, 5 mixed doubles; 11 to 14 as 1 to 4.
 */
public class MatchTypes {

	public static boolean isDoubles(int AMatchTypeId) {
		switch (AMatchTypeId) {
			case 3:
			case 4:
			case 5:
			case 13:
			case 14:
				return true;
		}
		// Singles ids 1, 2, 11 and 12 end here, and so does any unlisted id, such as 0.
		return false;
	}
}
