/*
 * Bundles a file's ID, name and app-property map in public mutable fields; the map reference is
 * stored as passed, not copied.
 */
package com.belsatro.pathbuilder.fileManagement;

import java.util.Map;

public class MetaDataPackage {
    public String fileID = "";
    public String fileName = "";
    public Map<String, String> appProperties;

    public MetaDataPackage(String fileID, String fileName, Map<String, String> appProperties){
        this.fileID = fileID;
        this.fileName = fileName;
        this.appProperties = appProperties;
    }

}
