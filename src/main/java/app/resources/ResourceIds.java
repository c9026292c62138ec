/*
 * Holds NO_ID, set to zero, and two fixed int arrays, ATTRIBUTE_IDS with four entries and
 * STYLE_IDS with seven, all assigned once in the static initializer when the class is first
 * loaded.
 */
package app.resources;

public final class ResourceIds
{
	public static final int NO_ID;
    public static final int[] ATTRIBUTE_IDS;
    public static final int[] STYLE_IDS;

	static
	{
		NO_ID = 0;
		int attributeIds[] = new int[4];
        attributeIds[0] = 16842901;
        attributeIds[1] = 16842904;
        attributeIds[2] = 16843087;
        attributeIds[3] = 2130837632;
        ATTRIBUTE_IDS = attributeIds;
        int styleIds[] = new int[7];
        styleIds[0] = 16842904;
        styleIds[1] = 16842964;
        styleIds[2] = 16843087;
        styleIds[3] = 2130837635;
        styleIds[4] = 2130837636;
        styleIds[5] = 2130837658;
        styleIds[6] = 2130837798;
        STYLE_IDS = styleIds;
	}
}
