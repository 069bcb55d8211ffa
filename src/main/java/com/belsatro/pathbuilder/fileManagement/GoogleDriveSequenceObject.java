/*
 * Plain holder for a saved build's file name and five descriptive strings, with a getter and
 * setter for each. getAppProperties copies the five descriptive fields into a new map keyed by the
 * APP_PROPERTY_ constants. The file name is kept outside that map.
 */
package com.belsatro.pathbuilder.fileManagement;

import java.util.HashMap;

public class GoogleDriveSequenceObject {
    /**
     * Each field starts as an empty string, so getAppProperties yields "" rather than null for any
     * value never set.
     */
    private String fileName = "";
    private String buildName = "";
    private String favoredClass = "";
    private String dateCreated = "";
    private String buildID = "";

    private String buildTags = "";

    public static final String APP_PROPERTY_BUILD_NAME = "buildName";
    public static final String APP_PROPERTY_FAVORED_CLASS = "favoredClass";
    public static final String APP_PROPERTY_DATE_CREATED = "dateCreated";
    public static final String APP_PROPERTY_BUILD_ID = "buildID";
    public static final String APP_PROPERTY_BUILD_TAGS = "buildTags";


    public GoogleDriveSequenceObject(String fileName){
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getFavoredClass() {
        return favoredClass;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setFavoredClass(String favoredClass) {
        this.favoredClass = favoredClass;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setBuildID(String buildID){
        this.buildID = buildID;
    }

    public String getBuildTags() {
        return buildTags;
    }

    public void setBuildTags(String buildTags) {
        this.buildTags = buildTags;
    }

    /**
     * A new map is built on each call, so later changes to it do not reach this object. Example:
     * after new GoogleDriveSequenceObject("a.xml") and setBuildName("Test"), the result holds
     * buildName=Test and the four other keys mapped to "".
     */
    public HashMap<String, String> getAppProperties(){

        HashMap<String, String> values = new HashMap<>();
        values.put(APP_PROPERTY_BUILD_NAME,getBuildName());
        values.put(APP_PROPERTY_FAVORED_CLASS,getFavoredClass());
        values.put(APP_PROPERTY_DATE_CREATED,getDateCreated());
        values.put(APP_PROPERTY_BUILD_ID,getBuildID());
        values.put(APP_PROPERTY_BUILD_TAGS,getBuildTags());

        return values;
    }



}
