package com.telbeza.sportapp;

/**
 *
 * Provides the view type that the array adapter uses to pick and recycle item views.
 */

public interface ViewTypeProvider {
    /**
     * Must return a case handled by the adapter and stay below its viewTypeCount.
     */
    int getViewType();
}
