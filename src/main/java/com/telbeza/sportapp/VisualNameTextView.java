/*
 * A TextView that shows one or two player names, optionally with a club tag, in the longest form
 * that fits its width. The setters fill the name fields and build a full-name text; onPreDraw then
 * tries the full form, the form with a middle initial and the form with only first initials, picks
 * the first that fits, or else ellipsizes a last-name-only fallback. After setting the chosen text
 * it clears the fields, so the fit is worked out once per set of names until a setter fills them
 * again.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class VisualNameTextView extends TextView {
    private String displayText;
    private String firstName;
    private String middleName;
    private String lastName;
    private String altFirstName;
    private String altMiddleName;
    private String altLastName;
    private String clubTag;
    /**
     * Set only by the secondary setters; while true, the name builders add the alternate name
     * after " / ".
     */
    private boolean hasAltName = false;

    // shows the longest name variant that fits the available width
    @Override
    public boolean onPreDraw() {
        super.onPreDraw();

        if (!TextUtils.isEmpty(this.fullName())) {
            // Comparisons below are strict, so text exactly as wide as the view moves on to the
            // next shorter form.
            int measuredWidth = getWidth();

            // For first, middle and last names the forms tried are "First Middle Last", then
            // "First M. Last", then "F. Last", each followed by any alternate name and club tag.
            if (measuredWidth > getPaint().measureText(this.fullName()))
                this.displayText = this.fullName();
            else if (measuredWidth > getPaint().measureText(this.initialsName()))
                this.displayText = this.initialsName();
            else if (measuredWidth > getPaint().measureText(this.abbreviatedName()))
                this.displayText = this.abbreviatedName();
            else {
                // Last resort: the last name, or the first name when there is no last name, for
                // each person, plus the club tag, cut at the end to the view width.
                StringBuilder useText = new StringBuilder();
                if (!TextUtils.isEmpty(this.lastName))
                    useText.append(this.lastName);
                else if (!TextUtils.isEmpty(this.firstName))
                    useText.append(this.firstName);
                if (this.hasAltName) {
                    if (useText.length() > 0)
                        useText.append(" / ");
                    if (!TextUtils.isEmpty(this.altLastName)) {
                        useText.append(this.altLastName);
                    } else if (!TextUtils.isEmpty(this.altFirstName)) {
                        useText.append(this.altFirstName);
                    }
                }
                if (!TextUtils.isEmpty(this.clubTag))
                    useText.append(" [" + this.clubTag + "]");
                this.displayText = TextUtils.ellipsize(useText.toString(), getPaint(), measuredWidth, TextUtils.TruncateAt.END).toString();
            }
            // Clearing after setText means later pre-draws find an empty full name and skip this
            // work, so a later width change does not re-fit the text.
            if (!TextUtils.isEmpty(this.displayText)) {
                setText(this.displayText);
                this.clearFields();
            }
        }
        // Returning true lets the draw pass go ahead.
        return true;
    }

    public VisualNameTextView(Context context) {
        super(context);
    }

    public VisualNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VisualNameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * First name in full, middle name cut to its first letter and a period, then the last name;
     * the alternate name follows the same pattern.
     */
    private String initialsName() {

        StringBuilder useText = new StringBuilder();
        if (!TextUtils.isEmpty(this.firstName)) {
            useText.append(this.firstName);
        }
        if (!TextUtils.isEmpty(this.middleName))
            useText.append(" " + TextUtils.substring(this.middleName, 0, 1) + ".");
        if (!TextUtils.isEmpty(this.lastName))
            useText.append(" " + this.lastName);
        if (this.hasAltName) {
            if (useText.length() > 0)
                useText.append(" / ");
            if (!TextUtils.isEmpty(this.altFirstName)) {
                useText.append(this.altFirstName);
            }
            if (!TextUtils.isEmpty(this.altMiddleName))
                useText.append(" " + TextUtils.substring(this.altMiddleName, 0, 1) + ".");
            if (!TextUtils.isEmpty(this.altLastName)) {
                useText.append(" " + this.altLastName);
            }
        }
        if (!TextUtils.isEmpty(this.clubTag))
            useText.append(" [" + this.clubTag + "]");
        return useText.toString();
    }

    /**
     * Each non-empty part in order, joined by spaces, then " / " and the alternate name, then the
     * club tag in brackets; the separator is added only when the primary part produced text.
     */
    private String fullName() {
        StringBuilder useText = new StringBuilder();
        if (!TextUtils.isEmpty(this.firstName)) {
            useText.append(this.firstName);
        }
        if (!TextUtils.isEmpty(this.middleName))
            useText.append(" " + this.middleName);
        if (!TextUtils.isEmpty(this.lastName))
            useText.append(" " + this.lastName);
        if (this.hasAltName) {
            if (useText.length() > 0)
                useText.append(" / ");
            if (!TextUtils.isEmpty(this.altFirstName)) {
                useText.append(this.altFirstName);
            }
            if (!TextUtils.isEmpty(this.altMiddleName))
                useText.append(" " + this.altMiddleName);
            if (!TextUtils.isEmpty(this.altLastName)) {
                useText.append(" " + this.altLastName);
            }
        }
        if (!TextUtils.isEmpty(this.clubTag))
            useText.append(" [" + this.clubTag + "]");
        return useText.toString();
    }

    /**
     * The first name becomes its first letter and a period and the middle name is dropped, for
     * both names.
     */
    private String abbreviatedName() {

        StringBuilder useText = new StringBuilder();
        if (!TextUtils.isEmpty(this.firstName)) {
            useText.append(TextUtils.substring(this.firstName, 0, 1) + ".");
        }
        if (!TextUtils.isEmpty(this.lastName))
            useText.append(" " + this.lastName);
        if (this.hasAltName) {
            if (useText.length() > 0)
                useText.append(" / ");
            if (!TextUtils.isEmpty(this.altFirstName)) {
                useText.append(TextUtils.substring(this.altFirstName, 0, 1) + ".");
            }
            if (!TextUtils.isEmpty(this.altLastName)) {
                useText.append(" " + this.altLastName);
            }
        }
        if (!TextUtils.isEmpty(this.clubTag))
            useText.append(" [" + this.clubTag + "]");
        return useText.toString();
    }

    /**
     * Called after each fit so the next pre-draw has nothing to measure; hasAltName is left
     * unchanged.
     */
    protected void clearFields() {
        this.firstName = "";
        this.middleName = "";
        this.lastName = "";
        this.altFirstName = "";
        this.altMiddleName = "";
        this.altLastName = "";
        this.clubTag = "";
        this.displayText = "";
    }

    /**
     * The display name stands in as the first name only when first, middle and last are all empty.
     * Unlike the other name setters this one does not call setText, so the shown text changes only
     * when it is next set.
     */
    public void setPlayer(com.telbeza.player.Player player) {
        if (player != null) {
            this.firstName = player.getFirstName();
            this.middleName = player.getMiddleName();
            this.lastName = player.getLastName();
            if (!TextUtils.isEmpty(player.getDisplayName()) && TextUtils.isEmpty(this.firstName) && TextUtils.isEmpty(this.middleName) && TextUtils.isEmpty(this.lastName))
                this.firstName = player.getDisplayName();
        } else {
            this.firstName = "";
            this.middleName = "";
            this.lastName = "";
        }
        this.displayText = this.fullName();
    }

    /**
     * The tag is used by the next fit in onPreDraw; invalidate only requests a redraw.
     */
    public void setClubTag(String club) {
        this.clubTag = club;
        this.invalidate();
    }

    /**
     * Shows the full form at once; onPreDraw may later replace it with a shorter form.
     */
    public void setPrimaryName(String first, String middle, String last) {
        this.firstName = first;
        this.middleName = middle;
        this.lastName = last;
        this.displayText = this.fullName();
        setText(this.displayText);
    }

    /**
     * A null player clears the alternate name and turns off the " / " part; otherwise the display
     * name stands in when all three parts are empty, as in setPlayer.
     */
    public void setSecondaryPlayer(com.telbeza.player.Player player) {
        if (player != null) {
            this.altFirstName = player.getFirstName();
            this.altMiddleName = player.getMiddleName();
            this.altLastName = player.getLastName();
            if (!TextUtils.isEmpty(player.getDisplayName()) && TextUtils.isEmpty(this.altFirstName) && TextUtils.isEmpty(this.altMiddleName) && TextUtils.isEmpty(this.altLastName))
                this.altFirstName = player.getDisplayName();
            this.hasAltName = true;
        } else {
            this.altFirstName = "";
            this.altMiddleName = "";
            this.altLastName = "";
            this.hasAltName = false;
        }
        this.displayText = this.fullName();
        setText(this.displayText);
    }

    public void setSecondaryName(String first, String middle, String last) {
        this.altFirstName = first;
        this.altMiddleName = middle;
        this.altLastName = last;

        // The alternate part is shown only when at least one of its three fields is non-empty.
        this.hasAltName = !TextUtils.isEmpty(this.altFirstName) || !TextUtils.isEmpty(this.altMiddleName) || !TextUtils.isEmpty(this.altLastName);
        this.displayText = this.fullName();
        setText(this.displayText);
    }
}
