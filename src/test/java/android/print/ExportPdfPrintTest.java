/*
 * Checks that PdfPrint.print lays out and writes an adapter's document into a named file in a
 * directory, and only then runs the callback it was given. A stub PrintDocumentAdapter asserts the
 * attributes and page range it receives and writes a short fixed string. The callback reads the
 * file back into a one-slot array. The final checks prove two things: the callback saw the new
 * content, and any older, longer content in the file was cut away rather than left behind the new
 * bytes.
 */
package android.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The familiar's PDF: PdfPrint writes the adapter's pages to the file, then hands on. */
@RunWith(RobolectricTestRunner.class)
public class ExportPdfPrintTest {

    @Test
    public void writesTheAdaptersDocumentThenRunsTheViewer() throws Exception {
        File directory = RuntimeEnvironment.getApplication().getFilesDir();
        File file = new File(directory, "familiar.pdf");
        // The file is pre-filled with text longer than what the adapter writes, so a write that
        // did not truncate would leave trailing bytes and fail the length check at the end.
        Files.write(file.toPath(), "an older, longer document".getBytes(StandardCharsets.UTF_8));
        PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                 LayoutResultCallback callback, Bundle extras) {
                // The layout step must receive the A4 media size set in the attributes built
                // below, so print passes its own attributes through as the new layout attributes.
                assertEquals(PrintAttributes.MediaSize.ISO_A4, newAttributes.getMediaSize());
                // The second argument reports that the layout changed, which is what lets the
                // write step follow.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder("familiar.pdf").build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                WriteResultCallback callback) {
                // Only the first range is checked, and it must be the all-pages range, so print
                // asks for the whole document.
                assertEquals(PageRange.ALL_PAGES, pages[0]);
                // The stream wraps the descriptor print opened on the target file;
                // try-with-resources closes it before the finish callback is sent.
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    out.write("%PDF-1.4 familiar".getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // On failure the adapter reports through onWriteFailed and returns, so
                    // onWriteFinished is never sent for a failed write.
                    callback.onWriteFailed(e.getMessage());
                    return;
                }
                callback.onWriteFinished(pages);
            }
        };
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        // A one-element array lets the lambda store a result, because a lambda may only capture
        // effectively final locals.
        final String[] seenByViewer = new String[1];
        new PdfPrint(attributes).print(adapter, directory, "familiar.pdf", () -> {
            try {
                seenByViewer[0] = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // The slot is filled only if the callback ran before this line, so this also proves print
        // ran it after writing.
        assertEquals("%PDF-1.4 familiar", seenByViewer[0]);
        // Equal lengths show the older, longer text was fully replaced: 17 bytes written, 17 bytes
        // on disk.
        assertTrue(file.length() == "%PDF-1.4 familiar".length());
    }
}
