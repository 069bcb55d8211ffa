package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.belsatro.pathbuilder.Constants;

import java.io.File;
import java.io.IOException;

/**
 * Writes a print adapter's document (the familiar stat block's WebView) to a PDF file without the
 * print dialog. It lives in android.print because the adapter's callback classes are built here.
 */
public class PdfPrint
{
    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes)
    {
        this.printAttributes = printAttributes;
    }

    /**
     * Lays the document out with the given attributes, then writes every page to
     * directory/fileName, replacing any earlier file. onWritten runs once the file is complete.
     */
    public void print(final PrintDocumentAdapter printAdapter, final File directory, final String fileName, final Runnable onWritten)
    {
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback()
        {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed)
            {
                final ParcelFileDescriptor descriptor;
                try
                {
                    descriptor = ParcelFileDescriptor.open(new File(directory, fileName),
                            ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
                }
                catch (IOException e)
                {
                    Log.e(Constants.TAG, "Unable to open " + fileName, e);
                    return;
                }
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback()
                {
                    @Override
                    public void onWriteFinished(PageRange[] pages)
                    {
                        close(descriptor);
                        onWritten.run();
                    }

                    @Override
                    public void onWriteFailed(CharSequence error)
                    {
                        Log.e(Constants.TAG, "Unable to write " + fileName + ": " + error);
                        close(descriptor);
                    }
                });
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor descriptor)
    {
        try
        {
            descriptor.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
