/*
 * Holds the real-name audit info that Gson reads from JSON: a data object with a head picture,
 * status code and toon number, all strings; fields missing from the JSON stay null.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * Real-name audit info, stored as JSON: {"data":{"headPic":..,"statusCode":..,"toonNo":..}}.
 */
public class TNPUserNewAuditInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String headPic;
        private String statusCode;
        private String toonNo;

        public String getHeadPic() {
            return headPic;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getToonNo() {
            return toonNo;
        }
    }
}
