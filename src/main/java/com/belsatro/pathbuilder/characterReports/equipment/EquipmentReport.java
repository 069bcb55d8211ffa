/*
 * Holds the items of one equipment slot as a list of names plus two maps, keyed by name, to item
 * definitions and the character's holders. addEquipment writes the same name into all three. The
 * getters return the stored collections, so EquipmentBySlot's sort reorders this report's own name
 * list.
 */
package com.belsatro.pathbuilder.characterReports.equipment;

import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class EquipmentReport {
    private ArrayList<String> listEquipmentNames = new ArrayList<>();
    private HashMap<String, EquipmentInformation> hashMapEquipment = new HashMap<>();
    private HashMap<String, EquipmentHolder> hashMapEquipmentHolders = new HashMap<>();
    public EquipmentReport () {

    }
    public void addEquipment (EquipmentInformation equipmentInformation, EquipmentHolder equipmentHolder)
    {
        // Adding the same name twice leaves it in the list twice, while each map keeps only the
        // latest entry.
        listEquipmentNames.add(equipmentInformation.getEquipmentName());
        hashMapEquipment.put(equipmentInformation.getEquipmentName(),equipmentInformation);
        hashMapEquipmentHolders.put(equipmentInformation.getEquipmentName(), equipmentHolder);
    }
    public ArrayList<String> getListEquipmentNames () {
        return listEquipmentNames;
    }

    public HashMap<String, EquipmentInformation> getHashMapEquipment() {
        return hashMapEquipment;
    }

    public HashMap<String, EquipmentHolder> getHashMapEquipmentHolders() {
        return hashMapEquipmentHolders;
    }
}
