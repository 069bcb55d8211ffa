/*
 * Writes each custom item from the equipment loader's defined-equipment map as a flat run of XML
 * elements. Each run holds name, key, description, slot, cost, one effectType/effectSavable pair
 * per effect, and then an equipmentFinished marker. Items that are null or not custom are skipped.
 * No element wraps an item, so the marker is what separates one item's tags from the next.
 */
package com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.data.loaders.EquipmentLoader;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class XmlEquipmentWriteChunk implements InterfaceXmlWriteChunk {

    @Override
    public void write(XmlSerializer xmlSerializer, DataControl dataControl) throws IOException {
        //--------Custom Equipment-----------------
        EquipmentLoader equipmentLoader = dataControl.getEquipmentLoader();

        // Items come out in the key-set order of the returned map.
        for (String key : equipmentLoader.getHashMapDefinedEquipment().keySet()) {
            EquipmentInformation equipmentInformation = equipmentLoader.getHashMapDefinedEquipment().get(key);
            if (equipmentInformation != null && equipmentInformation.isCustom()) {
                writeText(xmlSerializer,"equipmentName", equipmentInformation.getEquipmentName());
                writeText(xmlSerializer,"equipmentKey", key);
                writeText(xmlSerializer,"equipmentDescription", equipmentInformation.getDescription());
                // Slot and cost go out as decimal text; for example, slot 2 and cost 15.0 become
                // "2" and "15.0".
                writeText(xmlSerializer,"equipmentSlot", Integer.toString(equipmentInformation.getSlot()));
                writeText(xmlSerializer,"equipmentCost", Double.toString(equipmentInformation.getCost()));
                for (String effects : equipmentInformation.getHashMapEquipmentEffects().keySet()) {
                    CustomInterface item = equipmentInformation.getHashMapEquipmentEffects().get(effects);
                    writeText(xmlSerializer,"effectType", Integer.toString(item.getTraitReference()));
                    writeText(xmlSerializer,"effectSavable", item.getSavable());
                }

                writeText(xmlSerializer,"equipmentFinished","Yes");
            }
        }


    }

    /**
     * Writes one element with no namespace, holding content as text, such as
     * <equipmentSlot>2</equipmentSlot>.
     */
    private void writeText(XmlSerializer xmlSerializer,String title, String content) throws IOException {

        xmlSerializer.startTag("", title);
        xmlSerializer.text(content);
        xmlSerializer.endTag("", title);
    }

}
