// Stand-in for the old Drive Android API's file metadata (only GoogleDriveTasker, which nothing
// starts, uses it).
package com.google.android.gms.drive;

public abstract class Metadata {
    public abstract String getTitle();
}
