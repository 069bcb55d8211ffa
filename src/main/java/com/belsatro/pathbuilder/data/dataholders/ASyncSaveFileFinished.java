/*
 * Callback that receives a downloaded save file's build data as one string.
 */
package com.belsatro.pathbuilder.data.dataholders;

public interface ASyncSaveFileFinished {
    void downloadedSaveFile(String buildData);
}
