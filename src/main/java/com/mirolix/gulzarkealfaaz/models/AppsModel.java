/*
 * Gson target for the apps response: an apps array whose entries carry name, thumb and url
 * strings, matched to JSON keys by field name.
 */
package com.mirolix.gulzarkealfaaz.models;

import java.util.ArrayList;

public class AppsModel {

    private ArrayList<AppsBean> apps;

    public ArrayList<AppsBean> getApps() {
        return apps;
    }

    public static class AppsBean {
        private String name;
        private String thumb;
        private String url;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
