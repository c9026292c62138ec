/*
 * Icon button that remembers an active flag and tints its icon with one of two colour resources to
 * match that flag.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.res.Resources;

import com.telbeza.tennisTE.R;

public class ActiveIconButton extends VisualFontIconButton {
    private boolean active;

    public ActiveIconButton(Context context, String iconText, String title, boolean active){
        super(context, iconText, title);
        setActive(active);
    }

    /**
     * Stores the flag, then reads the colour from the application context's resources:
     * rootbuttonIcon when active, rootbuttonIconInactive otherwise.
     */
    public void setActive(boolean active){

        this.active = active;
        Resources resources;
        if (active)
            setIconColor(ApplicationController.getAppContext().getResources().getColor(R.color.rootbuttonIcon));
        else
            setIconColor(ApplicationController.getAppContext().getResources().getColor(R.color.rootbuttonIconInactive));
    }

    public boolean initPaints(){
        return active;
    }
}
