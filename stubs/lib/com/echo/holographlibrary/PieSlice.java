// Stand-in for the HoloGraphLibrary PieSlice: one slice of a PieGraph, its value and colour.
package com.echo.holographlibrary;

public class PieSlice {
    private int color;
    private float value;

    public void setColor(int color) {
        this.color = color;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Package-private in this stub; HoloGraphLibrary's PieSlice getters are public.
     */
    int getColor() {
        return color;
    }

    float getValue() {
        return value;
    }
}
