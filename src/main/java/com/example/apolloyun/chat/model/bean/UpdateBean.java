/*
 * Gson-filled answer of the version check: a response code and a nested Version with no setters.
 */
package com.example.apolloyun.chat.model.bean;

/**
 * Answer to the version check.
 */
public class UpdateBean {

    private Version version;
    private String response_code;

    public Version getVersion() {
        return version;
    }

    public String getResponse_code() {
        return response_code;
    }

    /**
     * The newest version.
     */
    public static class Version {

        private String version;
        /**
         * An int that can be compared with the installed app's version code, unlike version, which
         * is the display string.
         */
        private int versionCode;
        private String description;
        /**
         * Kept as the server's string, not a number.
         */
        private String size;

        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getDescription() {
            return description;
        }

        public String getSize() {
            return size;
        }
    }
}
