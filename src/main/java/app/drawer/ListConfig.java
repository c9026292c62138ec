/*
 * Plain settings holder for a list or grid: width, height, column and row counts, margin, padding,
 * the items and the adapter that shows them. Values are stored as given, with no checks on range
 * or consistency, so their units and meaning are set by the code that fills and reads them.
 */
package app.drawer;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public class ListConfig {

    private int width;
    private int height;
    private int columns;
    private int rows;
    private int[] gridSize;
    /**
     * Stored by reference; the setter does not copy the list.
     */
    private ArrayList items;
    /**
     * The adapter is kept alongside the items, but nothing here ties the two together.
     */
    private BaseAdapter adapter;
    private int margin;
    private int padding;

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public int[] getGridSize() {
        return gridSize;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getRows() {
        return rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getPadding() {
        return padding;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getColumns() {
        return columns;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMargin() {
        return margin;
    }

    public int getWidth() {
        return width;
    }

    public ArrayList getItems() {
        return items;
    }
}
