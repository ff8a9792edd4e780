/*
 * Gson target for one page of wallpapers; an empty wallpapers array is what WallpapersActivity
 * takes as the end of paging.
 */
package com.mirolix.gulzarkealfaaz.models;

import java.util.ArrayList;

public class WallpaperModel {

    private ArrayList<WallpapersBean> wallpapers;

    public ArrayList<WallpapersBean> getWallpapers() {
        return wallpapers;
    }

    public static class WallpapersBean {
        private String thumb;
        private String date_created;

        public String getThumb() {
            return thumb;
        }

        public String getDate_created() {
            return date_created;
        }
    }
}
