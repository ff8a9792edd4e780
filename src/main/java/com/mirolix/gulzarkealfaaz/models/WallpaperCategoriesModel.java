/*
 * Gson target for the categories response; its snake_case fields are matched to JSON keys by name,
 * and every value, isApp included, stays a string.
 */
package com.mirolix.gulzarkealfaaz.models;

import java.util.ArrayList;

public class WallpaperCategoriesModel {

    private ArrayList<CategoryBean> category;

    public ArrayList<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        private String cid;
        private String category_name;
        private String category_image;
        /**
         * MainActivity uses url only when this is "1", and otherwise uses cid and category_name.
         */
        private String isApp;
        private String url;

        public String getCid() {
            return cid;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_image() {
            return category_image;
        }

        public String getIsApp() {
            return isApp;
        }

        public String getUrl() {
            return url;
        }
    }
}
