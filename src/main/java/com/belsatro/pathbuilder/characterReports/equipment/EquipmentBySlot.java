/*
 * Groups a character's profile equipment at one level by the slot number of each item's
 * definition. Each slot gets an EquipmentReport holding the item definitions, the character's
 * holders and a name list. Names with no entry in the equipment loader's defined equipment are
 * skipped. After grouping, each slot's name list is sorted in place. Every call builds a new map
 * from the current data.
 */
package com.belsatro.pathbuilder.characterReports.equipment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class EquipmentBySlot {
    private MainActivity mainActivity;
    private int levelArrayPos;
    public EquipmentBySlot (MainActivity mainActivity, int levelArrayPos)
    {
        this.mainActivity = mainActivity;
        this.levelArrayPos = levelArrayPos;
    }
    public HashMap<Integer, EquipmentReport> getEquipmentBySlot ()
    {
        HashMap<Integer, EquipmentReport> hashMapEquipmentReport = new HashMap<>();
        Set<String> profileEquipment = mainActivity.getDataControl().getCharacterManager().
                getHashMapProfileEquipment(levelArrayPos).keySet();
        for (String equipmentName : profileEquipment)
        {
            // Profile items without a definition are dropped silently and appear under no slot.
            if (mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().containsKey(equipmentName))
            {
                EquipmentInformation equipmentInfo =
                        mainActivity.getDataControl().getEquipmentLoader().getHashMapDefinedEquipment().get(equipmentName);
                EquipmentHolder equipmentHolder =
                        mainActivity.getDataControl().getCharacterManager().
                                getHashMapProfileEquipment(levelArrayPos).get(equipmentName);
                int slot = equipmentInfo.getSlot();
                // A slot's report is created when its first item arrives, so slots with no items
                // are absent from the map.
                if (!hashMapEquipmentReport.containsKey(slot))
                    hashMapEquipmentReport.put(slot, new EquipmentReport());
                hashMapEquipmentReport.get(slot).addEquipment(equipmentInfo, equipmentHolder);
            }
        }
        Collection<EquipmentReport> coll = hashMapEquipmentReport.values();
        for (EquipmentReport equipmentReport : coll)
            Collections.sort(equipmentReport.getListEquipmentNames());
        return hashMapEquipmentReport;
    }

}
