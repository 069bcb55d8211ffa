/*
 * Public-field holder describing a saved build, with its update date kept as both text and Date.
 */
package com.belsatro.pathbuilder.data.dataItems;

import java.util.Date;

public class BuildLoadInformation
{
    public String buildName;
    public String buildID;
    public String fileName;
    public String dateUpdatedString;
    public String shared;
    public String portraitFilename;
    public String tags;
    public String favoredClasses;
    public Date dateUpdated;
}
