/*
 * Saves character builds and custom armor and equipment lists as XML files in the activity's
 * private files directory. saveCharacter stamps the build with the current time, can switch it to
 * a fresh random file name, records the file details through the file loader, and then calls
 * saveCharacterFile to write the build XML. The equipment and armor saves write to a ".tmp" file
 * first and then rename it over the real file. IO failures are caught here and shown to the user
 * as a Toast rather than thrown to the caller.
 */
package com.belsatro.pathbuilder.fileManagement;

import android.app.Activity;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.data.dataItems.ArmorInformation;
import com.belsatro.pathbuilder.data.loaders.ArmorLoader;
import com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks.XmlBuildWriteChunk;
import com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks.XmlEquipmentWriteChunk;
import com.belsatro.pathbuilder.managers.CharacterManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.xmlpull.v1.XmlSerializer;

public class CharacterSaver {
    /**
     * dateCreated is overwritten on every call, so it holds the time of the latest save. When
     * newID is true, the fileName argument is ignored and replaced by "<random UUID>.xml", which
     * is also stored on the CharacterManager. saveFileInfo runs with the final name before the XML
     * is written, so a failed write still leaves the file info updated.
     */
    public void saveCharacter(boolean newID, Activity activity, DataControl dataControl, String fileName) {
        CharacterManager characterManager = dataControl.getCharacterManager();
        // Uses the device's local time and default locale, formatted as "yyyy-MM-dd HH:mm:ss".
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        characterManager.setDateCreated(timeStamp);
        if (newID) {
            Log.w(Constants.TAG, "CREATING NEW FILENAME");
            fileName = UUID.randomUUID().toString() + ".xml"; //rename the datastore file id so it is new
            characterManager.setFileName(fileName);
        }

        // update data outside the xml data
        dataControl.getFileLoader().saveFileInfo(activity, characterManager, fileName);

        //create the data file
        saveCharacterFile(activity, dataControl, fileName);
    }

    public void saveCharacterFile(Activity activity, DataControl dataControl, String fileName){
        try {
            // The build is written straight to its final file, and append=false truncates any
            // earlier contents.
            File characterFile = new File(activity.getFilesDir(), fileName);
            try (FileOutputStream characterFileOS = new FileOutputStream(characterFile, false)) {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(characterFileOS, "UTF-8");

            // XmlBuildWriteChunk reads the build data from dataControl and writes all of the
            // document body.
            new XmlBuildWriteChunk().write(xmlSerializer, dataControl);

            // endDocument closes any tags still open, and flush pushes buffered output into the
            // stream before the stream is closed.
            xmlSerializer.endDocument();
            xmlSerializer.flush();
            characterFileOS.close();
            }
        }
        catch (IOException sl) {
            System.out.println(sl);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            sl.printStackTrace(pw);
            String sStackTrace = sw.toString();
            Toast.makeText(activity, "Please submit this bug.  IO Exception saving file. ", Toast.LENGTH_LONG).show();
        }
    }
    public void saveEquipment(Activity activity,  DataControl dataControl) {
        try {
            // The XML body comes from XmlEquipmentWriteChunk, which reads from dataControl.
            File file = new File(activity.getFilesDir(), "custom_equipment.xml");
            // A temporary file is written without append and then renamed over the old one, so
            // nothing from an earlier, longer write survives and a failed write keeps the old file.
            File tempFile = new File(activity.getFilesDir(), "custom_equipment.tmp");
            try (FileOutputStream fileOS = new FileOutputStream(tempFile, false)) {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fileOS, "UTF-8");

            new XmlEquipmentWriteChunk().write(xmlSerializer, dataControl);

            xmlSerializer.endDocument();
            xmlSerializer.flush();
            fileOS.close();
            }
            // renameTo reports failure only by returning false. Turning that into an IOException
            // sends it to the catch below, and the old custom_equipment.xml is left as it was.
            if (!tempFile.renameTo(file)) {
                throw new IOException("Could not replace custom_equipment.xml");
            }
        }
        catch (IOException sl)
        {
            System.out.println(sl);
            Toast.makeText(activity, "Please submit this bug.  IO Exception saving file. ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only entries marked custom are written. A map with no custom entries gives a file with no
     * elements.
     */
    public void saveArmor(Activity activity, ArmorLoader loader) {
        try {
            File file = new File(activity.getFilesDir(), "custom_armor.xml");
            // Written to a temporary file first, then renamed over the old one.
            File tempFile = new File(activity.getFilesDir(), "custom_armor.tmp");
            try (FileOutputStream fileOS = new FileOutputStream(tempFile, false)) {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fileOS, "UTF-8");

            // Each custom armor becomes eight sibling elements in a fixed order: Armor (the map
            // key), Bonus, MaxDex, CheckPenalty, Arcane_Spell, Speed_30ft, Weight1, Category. They
            // have no wrapper element, so a reader has to group them by position.
            for (String key : loader.getHashMapArmorDetails().keySet() ){
                ArmorInformation armor = loader.getHashMapArmorDetails().get(key);
                if (armor.isCustom()){
                    xmlSerializer.startTag("", "Armor");
                    // armorName is reused as the text buffer for every value below, not only the
                    // name.
                    String armorName = key;
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "Armor");
                    xmlSerializer.startTag("", "Bonus");
                    armorName = Integer.toString(armor.getArmorBonus());
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "Bonus");
                    xmlSerializer.startTag("", "MaxDex");
                    armorName = Integer.toString(armor.getMaxDex());
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "MaxDex");
                    xmlSerializer.startTag("", "CheckPenalty");
                    armorName = Integer.toString(armor.getCheckPenalty());
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "CheckPenalty");
                    xmlSerializer.startTag("", "Arcane_Spell");
                    // Arcane_Spell is the only double and is written with Double.toString, so 0.2
                    // becomes "0.2" and 0 becomes "0.0". The other fields are plain integers.
                    armorName = Double.toString(armor.getArcaneSpell());
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "Arcane_Spell");
                    xmlSerializer.startTag("", "Speed_30ft");
                    armorName = Integer.toString(armor.getSpeed());
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "Speed_30ft");
                    xmlSerializer.startTag("", "Weight1");
                    armorName = Integer.toString(armor.getWeight());
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "Weight1");
                    xmlSerializer.startTag("", "Category");
                    armorName = Integer.toString(armor.getArmorCategory());
                    xmlSerializer.text(armorName);
                    xmlSerializer.endTag("", "Category");
                }
            }
            xmlSerializer.endDocument();
            xmlSerializer.flush();
            fileOS.close();
            }
            // Same rename rule as in saveEquipment: on failure the old custom_armor.xml stays and
            // the .tmp file remains on disk.
            if (!tempFile.renameTo(file)) {
                throw new IOException("Could not replace custom_armor.xml");
            }
        }
        catch (IOException sl)
        {
            System.out.println(sl);
            Toast.makeText(activity, "Please submit this bug.  IO Exception saving file. ", Toast.LENGTH_LONG).show();
        }
    }


}
