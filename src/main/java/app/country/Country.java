/*
 * Holds a country name and turns it into a display label through a string resource lookup.
 */
package app.country;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Country implements Serializable {

    private String name;

    public String getLocalizedName(Context context) {
        if (!TextUtils.isEmpty(name)) {
            // For a name "Italy" this looks up a string resource named "italy"; getIdentifier
            // gives 0 when none exists, and then the raw name is returned.
            int resourceId = context.getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
            if (resourceId > 0) return context.getString(resourceId);
            else return name;
        } else return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Country() {
    }

    /**
     * Appends the new instance to the given list, so callers fill a list just by constructing.
     */
    public Country(String name, ArrayList countries) {
        setName(name);
        countries.add(this);
    }
}
