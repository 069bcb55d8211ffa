/*
 * Writes every spell flagged custom in the app's spell map to custom_spells.xml in internal
 * storage. saveCustomSpells serializes each such spell, through writeText, as a run of flat
 * elements into a temporary file, then renames that file over the real one. I/O failures are
 * printed, and the method returns normally.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.util.Xml;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class CustomSpellSaver {

    private MainActivity mainActivity;

    public CustomSpellSaver(MainActivity mainActivity){
        this.mainActivity = mainActivity;

    }

    /**
     * Each spell's run of elements starts with its name element, and that is how one spell's
     * fields are told apart from the next, because no element wraps a spell.
     */
    public void saveCustomSpells(){
        FileOutputStream outputStream = null;
        try {
            File tempFile = new File(mainActivity.getFilesDir(), "custom_spells.tmp");
            // Removes any temp file left by an earlier failed save.
            tempFile.delete();
            File file = new File(mainActivity.getFilesDir(), "custom_spells.xml");
            // Written to a temporary file first, then renamed over the existing one.
            // With append false, any existing content is truncated.
            outputStream = new FileOutputStream(tempFile, false);

            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(outputStream, "UTF-8");

            for(String key : mainActivity.dataControl.getSpellLoader().getHashMapSpells().keySet()){
                SpellInformation spellInfo = mainActivity.dataControl.getSpellLoader().getHashMapSpells().get(key);
                // Built-in spells are skipped, so only user-made spells reach the file.
                if(spellInfo.custom == true){
                    writeText(serializer, "name", key);
                    writeText(serializer, "source", spellInfo.source);
                    writeText(serializer, "school", spellInfo.school);
                    writeText(serializer, "subschool", spellInfo.subSchool);
                    writeText(serializer, "descriptor", spellInfo.descriptor);
                    writeText(serializer, "description", spellInfo.description);
                    writeText(serializer, "spellLevelsDisplay", spellInfo.spellLevelsDisplay);

                    writeText(serializer, "castingTime", spellInfo.castingTime);
                    writeText(serializer, "components", spellInfo.components);
                    writeText(serializer, "range", spellInfo.range);
                    writeText(serializer, "area", spellInfo.area);
                    writeText(serializer, "effect", spellInfo.effect);
                    writeText(serializer, "targets", spellInfo.targets);
                    writeText(serializer, "duration", spellInfo.duration);
                    writeText(serializer, "savingThrow", spellInfo.savingThrow);
                    writeText(serializer, "sr", spellInfo.sr);

                    if(spellInfo.hashMapCasterLevels!=null){
                        for(String k : spellInfo.hashMapCasterLevels.keySet()){
                            // Writes one casterLevel element per class key, holding the key and
                            // the level joined by &, so key wizard with level 3 gives "wizard&3".
                            writeText(serializer, "casterLevel", k + "&" + Integer.toString(spellInfo.hashMapCasterLevels.get(k)));
                        }
                    }
                }


            }

            serializer.endDocument();
            serializer.flush();
            // Closed before the rename so that all bytes are in the file that replaces
            // custom_spells.xml.
            outputStream.close();
            // If the rename fails, the exception is printed below, the previous custom_spells.xml
            // stays in place, and the temp file remains.
            if(!tempFile.renameTo(file)){
                throw new IOException("Could not replace custom_spells.xml");
            }

        } catch (IOException x) {
            System.out.println(x);
        } finally {
            // Covers the path where an exception is thrown before the close above. After a
            // successful save the stream is already closed, and closing it again has no effect.
            if(outputStream != null){
                try {
                    outputStream.close();
                } catch (IOException x) {
                    System.out.println(x);
                }
            }
        }
    }

    /**
     * Writes one element with no namespace, with value as its text.
     */
    private void writeText(XmlSerializer serializer, String name, String value) throws IOException {
        serializer.startTag("", name);
        serializer.text(value);
        serializer.endTag("", name);
    }
}
