package com.belsatro.pathbuilder.managers;

import android.app.Activity;
import android.os.Bundle;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.fileManagement.CharacterSaver;
import com.belsatro.pathbuilder.fileManagement.FileLoader;

/**
 * Keeps the character across activity recreation. Three identity fields go in the Bundle;
 * everything else goes in the temp save file.
 */
public class SavedStateManager {

    /**
     * saveState and restore share these keys. Renaming one on only one side silently drops that
     * value on restore.
     */
    private static final String BUILD_ID = "buildID";
    private static final String FILENAME = "filename";
    private static final String BUILD_TAGS = "buildTags";

    public void restore(MainActivity mainActivity, DataControl dataControl, Bundle savedValues) {

        // get all of the data from the file last used by the character

        new FileLoader().loadCharacter(mainActivity, Constants.TEMP_SAVE_FILENAME, true);

        // first get the build id

        if (savedValues.containsKey(BUILD_ID)) {
            // This runs after the file load, so bundle values take precedence. A missing key
            // leaves whatever the load produced.
            dataControl.getCharacterManager().setBuildID(savedValues.getInt(BUILD_ID));
        }

        // restore the current filename

        if (savedValues.containsKey(FILENAME)) {
            dataControl.getCharacterManager().setFileName(savedValues.getString(FILENAME));
        }


        // restore the current build tags

        if (savedValues.containsKey(BUILD_TAGS)) {
            dataControl.getCharacterManager().setBuildTags(savedValues.getString(BUILD_TAGS));
        }

    }

    public void saveState(Activity mainActivity, DataControl dataControl, Bundle values) {

        // save the dataControl items

        values.putInt(BUILD_ID, dataControl.getCharacterManager().getBuildID());
        values.putString(FILENAME, dataControl.getCharacterManager().getFileName());
        values.putString(BUILD_TAGS, dataControl.getCharacterManager().getBuildTags());

        // save other data items

        new CharacterSaver().saveCharacterFile(mainActivity, dataControl, Constants.TEMP_SAVE_FILENAME);

    }


}
