/*
 * Callback that receives the build summaries from an asynchronous download.
 */
package com.belsatro.pathbuilder.data.dataholders;

public interface ASyncDownloadedInterface {
    void downloaded(BrowseBuildInfo[] browseBuildInfos);
}
