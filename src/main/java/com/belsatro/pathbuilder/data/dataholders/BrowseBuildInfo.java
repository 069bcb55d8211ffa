/*
 * Read-only summary of one build for browsing: its id, name, user and creation date text, favored
 * class, rulebook list, version, a completeness flag and a maximum level. Every value is set once
 * in the constructor and afterwards only read through getters. Arrays of these objects are what
 * ASyncDownloadedInterface.downloaded receives.
 */
package com.belsatro.pathbuilder.data.dataholders;

import java.util.List;

public class BrowseBuildInfo {
    private String buildName, userName, dateCreated, favoredClass;
    private int buildID;
    private List<String> listUsedRulebooks;
    private int version;
    private boolean completeBuild;
    private int maxLevel;

    /**
     * Stores the rulebook list by reference, so later changes to the caller's list show through
     * getListUsedRulebooks.
     */
    public BrowseBuildInfo(int buildID, String buildName, String userName, String dateCreated, String favoredClass, List<String> listUsedRulebooks, int version, boolean completeBuild, int maxLevel) {
        this.buildID = buildID;
        this.buildName = buildName;
        this.userName = userName;
        this.dateCreated = dateCreated;
        this.favoredClass = favoredClass;
        this.listUsedRulebooks = listUsedRulebooks;
        this.version = version;
        this.completeBuild = completeBuild;
        this.maxLevel = maxLevel;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getFavoredClass() {
        return favoredClass;
    }

    public int getBuildID() {
        return buildID;
    }

    public List<String> getListUsedRulebooks() {
        return listUsedRulebooks;
    }

    public int getVersion() {
        return version;
    }

    public boolean getCompleteBuild() {
        return completeBuild;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
