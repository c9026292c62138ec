/*
 * Holds the icon font's asset file name and a set of one-character strings, and loads that font as
 * a Typeface. The fields are public static and not final, so any code can reassign them.
 * loadIconTypeface and ActionItem.getView both build the asset path from fontFileName.
 */
package com.telbeza.common;

import android.graphics.Typeface;

import com.telbeza.sportapp.ApplicationController;

/**
 * Characters of the icon font and the font's file name.
 */
public class IconFont {

    /**
     * Loads the icon font from assets.
     * @return Typeface for the font from assets
     */
    public static Typeface loadIconTypeface() {
        // Creates a new Typeface from the application context's assets on each call, so
        // ApplicationController must already have a context.
        return Typeface.createFromAsset(
            ApplicationController.getAppContext().getAssets(),
            "fonts/" + IconFont.fontFileName);
    }

    /**
     * Each value is a single character, meant to be shown as text in a view that uses this font,
     * as ActionItem.getView does with an item's icon string.
     */
    public static String symbolGreater = ">";
    public static String symbolQuestion = "?";
    public static String symbolAt = "@";

    // Just the uppercase letters
    public static String letterA = "A";
    public static String letterB = "B";
    public static String letterC = "C";
    public static String letterD = "D";
    public static String letterE = "E";
    public static String letterF = "F";
    public static String letterG = "G";
    public static String letterH = "H";
    public static String letterI = "I";
    public static String letterJ = "J";
    public static String letterK = "K";
    public static String letterL = "L";
    public static String letterM = "M";
    public static String letterQ = "Q";

    /**
     * Resolved under the assets' fonts/ folder.
     */
    public static String fontFileName = "appicons.ttf";
    /**
     * The escape makes this a single double-quote character.
     */
    public static String symbolQuote = "\"";
    public static String symbolHash = "#";
    public static String symbolDollar = "$";
    public static String symbolPercent = "%";
    public static String symbolAmpersand = "&";
    public static String symbolCloseParen = ")";
    public static String symbolAsterisk = "*";
    public static String symbolPlus = "+";
    public static String symbolComma = ",";
    public static String symbolMinus = "-";
    public static String symbolPeriod = ".";
    public static String symbolSlash = "/";

    // Non-alpha characters
    public static String digit0 = "0";
    public static String digit1 = "1";
    public static String digit2 = "2";
    public static String digit3 = "3";
    public static String digit4 = "4";
    public static String digit5 = "5";
    public static String digit6 = "6";
    public static String digit7 = "7";
    public static String digit8 = "8";
    public static String digit9 = "9";
    public static String symbolColon = ":";
    public static String symbolSemicolon = ";";
    public static String symbolLess = "<";
}
