// Stand-in for the old Drive Android API types (only GoogleDriveTasker, which nothing starts,
// uses them): plain types with no service behind them.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Result;

import java.io.InputStream;

public interface DriveApi {
    interface MetadataBufferResult extends Result {
    }

    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    interface DriveContents {
        InputStream getInputStream();
    }
}
