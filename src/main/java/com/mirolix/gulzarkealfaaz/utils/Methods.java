package com.mirolix.gulzarkealfaaz.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class Methods {

    private Context context;

    public Methods(Context context) {
        this.context = context;
    }

    /**
     * The width of one of `columns` equal columns across the screen, with a gap of gridPadding dp
     * before, between and after them.
     */
    public int getColumnWidth(int columns, int gridPadding) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridPadding, metrics);
        return (int) ((metrics.widthPixels - (columns + 1) * padding) / columns);
    }
}
