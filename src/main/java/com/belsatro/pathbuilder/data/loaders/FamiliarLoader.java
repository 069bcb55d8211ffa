/*
 * Loads the bundled familiar data from a raw XML resource into the public familiarDirectory field
 * with the Simple XML framework, then calls createDirectory on the result.
 */
package com.belsatro.pathbuilder.data.loaders;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.FamiliarDirectory;

import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class FamiliarLoader {

    public FamiliarDirectory familiarDirectory;

    public void loadFamiliarData(MainActivity mainActivity){

        try (InputStream inputStream = mainActivity.getResources().openRawResource(R.raw.data_familiars)) {
            Serializer serializer = new Persister();
            // If reading fails, the field keeps its earlier value, which is null before any load.
            // The stream is closed either way.
            familiarDirectory = serializer.read(FamiliarDirectory.class, inputStream);
            familiarDirectory.createDirectory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
