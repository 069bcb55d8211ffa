/*
 * Writes every weapon flagged as custom from the weapon loader's map into custom_weapons.xml in
 * the app's internal files directory. The MainActivity given to the constructor supplies both the
 * files directory and, through dataControl, the weapon map, so that map should be filled before
 * saveCustomWeapons runs. Each weapon becomes a flat run of sibling elements, starting with a
 * Weapon element that holds its map key. Output goes to a temporary file, which takes the real
 * file's place only after it has been fully written and closed.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.util.Xml;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class CustomWeaponSaver {

    private MainActivity mainActivity;

    public CustomWeaponSaver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void saveCustomWeapons() {

        try{
            //Create new file and delete whatever is already in it.

            File customWeapons = new File(mainActivity.getFilesDir(), "custom_weapons.xml");
            // A temporary file is written and then renamed over the old one, so the result holds
            // only the custom weapons in the map now; one removed from the map also disappears
            // from disk.
            File tempFile = new File(mainActivity.getFilesDir(), "custom_weapons.tmp");
            // Passing false truncates any temporary file left by an earlier run instead of
            // appending to it.
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile, false);
            try {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(fileOutputStream, "UTF-8");

            // Each key is looked up again in the same map, so the Weapon text written below is the
            // map key rather than a field of the weapon.
            for(String weaponKey: mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().keySet()) {
                //For each weapon in the list that is a custom weapon
                WeaponInformation weapon = mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponKey);
                // Non-custom weapons are skipped, so bundled weapons never reach this file.
                if(true == weapon.isCustom()) {

                    //Write each weapon
                    xmlSerializer.startTag("", "Weapon");
                    xmlSerializer.text(weaponKey);
                    xmlSerializer.endTag("", "Weapon");

                    xmlSerializer.startTag("", "DamageType");
                    xmlSerializer.text(weapon.getDamageType());
                    xmlSerializer.endTag("","DamageType");

                    xmlSerializer.startTag("", "Proficiency");
                    xmlSerializer.text(Integer.toString(weapon.getProficiency()));
                    xmlSerializer.endTag("","Proficiency");

                    xmlSerializer.startTag("", "Category");
                    xmlSerializer.text(Integer.toString(weapon.getCategory()));
                    xmlSerializer.endTag("","Category");

                    xmlSerializer.startTag("", "Damage");
                    // Only element 0 of the damage, crit range and crit multiplier arrays is
                    // saved, so any further entries are lost on a round trip.
                    xmlSerializer.text(weapon.getDamage()[0]);
                    xmlSerializer.endTag("","Damage");

                    xmlSerializer.startTag("", "CritRange");
                    xmlSerializer.text(Integer.toString(weapon.getCritRange()[0]));
                    xmlSerializer.endTag("","CritRange");

                    xmlSerializer.startTag("", "CritMultiplier");
                    xmlSerializer.text(Integer.toString(weapon.getCritMultiplier()[0]));
                    xmlSerializer.endTag("","CritMultiplier");

                    xmlSerializer.startTag("", "RangeIncrement");
                    xmlSerializer.text(Integer.toString(weapon.getRangeIncrement()));
                    xmlSerializer.endTag("","RangeIncrement");

                    // An empty group array writes no WeaponGroup element at all, and when there
                    // are several groups only the first is kept.
                    if(weapon.getWeaponGroup().length > 0){
                        xmlSerializer.startTag("", "WeaponGroup");
                        xmlSerializer.text(weapon.getWeaponGroup()[0]);
                        xmlSerializer.endTag("","WeaponGroup");
                    }

                    xmlSerializer.startTag("", "DefaultDamage");
                    xmlSerializer.text(Integer.toString(weapon.getDefaultDamage()));
                    xmlSerializer.endTag("","DefaultDamage");

                    xmlSerializer.startTag("", "Finessable");
                    xmlSerializer.text(Boolean.toString(weapon.isFinessable()));
                    xmlSerializer.endTag("","Finessable");

                    xmlSerializer.startTag("", "naturalWeapon");
                    xmlSerializer.text(Boolean.toString(weapon.isNaturalWeapon()));
                    xmlSerializer.endTag("","naturalWeapon");

                    xmlSerializer.startTag("", "Hands");
                    xmlSerializer.text(Integer.toString(weapon.getHands()));
                    xmlSerializer.endTag("","Hands");
                }
            }

            // endDocument closes any tags still open and flushes the serializer before the stream
            // is closed in the finally block.
            xmlSerializer.endDocument();
            xmlSerializer.flush();
            } finally {
                // The stream is closed before the rename so the temporary file is complete on disk
                // when it takes the real file's name. It is closed even when a write throws.
                fileOutputStream.close();
            }
            // A failed rename becomes an IOException, so it reaches the same catch as write
            // errors.
            if(!tempFile.renameTo(customWeapons)){
                throw new IOException("Could not replace custom_weapons.xml");
            }
        } catch(IOException e){
            // Errors are only printed and never reach the caller; the old file is then kept.
            System.out.println(e);
        }
    }
}
