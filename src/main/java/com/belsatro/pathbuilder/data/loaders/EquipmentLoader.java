/*
 * Builds EquipmentInformation objects from two XML sources and collects them in one string-keyed
 * map. The first source is a user-made custom_equipment.xml in the app's internal files directory,
 * read only when it exists; the second is a bundled raw resource of standard equipment. Both
 * parsers walk the pull-parser events and treat each start tag as a field of the item held in the
 * shared equipmentInformation field, so a name tag must come before the other tags of its item,
 * and a finish tag stores the item. Effects arrive in two encodings: standard ones as separate
 * EffectType, Item, BonusType and Amount tags handled by parseDetails, and custom ones as a single
 * &-separated string handled by generateEquipmentEffectsFromSavable. Loaded items accumulate in
 * the map across calls, since nothing here clears it.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EquipmentInformation;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAbilityIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAddSpecial;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomArmorIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomAttackIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomChangeSkillAttribute;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomClassSkill;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatBonusIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomCombatDefenseIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomDamageIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInitiativeIncrease;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSaveBonus;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSizeChange;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomSkillBonus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EquipmentLoader {

    /**
     * Shared result of every load. Custom items use their saved key and standard ones a fixed
     * prefix plus their Name. Custom items are stored first, so if a custom key equals a prefixed
     * standard name, the standard item replaces it.
     */
    private HashMap<String, EquipmentInformation> hashMapDefinedEquipment = new HashMap<>();
    /**
     * Item currently being filled by the parsers and the effect helpers. It is replaced on each
     * name tag and only reaches the map on the matching finish tag.
     */
    private EquipmentInformation equipmentInformation;

    //Build HashMaps of equipment instances.
    public void loadEquipment(Activity activity) {

        HashMap<String,EquipmentInformation> feats = new HashMap<>();

        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            //LOAD CUSTOM EQUIPMENT FILE FIRST
            File file = new File(activity.getFilesDir(), "custom_equipment.xml");
            // Without a saved custom file, only the standard equipment is loaded.
            if(file.exists()) {
                FileInputStream file_input = activity.getApplication().openFileInput("custom_equipment.xml");
                // This inner try catches the custom file's parse and read errors on their own, so
                // a damaged custom file still lets the standard equipment load below.
                try {
                    xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    xpp.setInput(file_input, null);
                    parseCustomEquipment(xpp);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    file_input.close();
                }
            }

            //Create a new parser for the bundled standard equipment.
            xpp = factory.newPullParser();
            // A fresh parser starts at the beginning of the raw resource, whatever point the first
            // parser stopped at.
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream standard_input = activity.getResources().openRawResource(R.raw.data_equipment_slotted);
            try {
                xpp.setInput(standard_input, null);
                parseStandardEquipment(xpp);
            } finally {
                standard_input.close();
            }


        } catch (XmlPullParserException e) {
            // Parse and read failures end the load, and items stored before the error stay in the
            // map. A NumberFormatException from an unguarded parseInt matches neither catch clause
            // and leaves the method.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //------ WIPE EMPTY VALUES -------//
        List<String> deleteKeys = new ArrayList<>();
        for(String key : feats.keySet()){
            if (feats.get(key) == null)
                deleteKeys.add(key);
        }

        for(String key : deleteKeys){
            feats.remove(key);
        }
    }

    /**
     * Adds only the custom file's items to the shared map. Existing entries, including standard
     * ones loaded earlier, stay unless a saved key replaces them.
     */
    public void loadCustomEquipmentOnly(Activity activity) {

        HashMap<String,EquipmentInformation> feats = new HashMap<>();

        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            //LOAD CUSTOM EQUIPMENT FILE
            File file = new File(activity.getFilesDir(), "custom_equipment.xml");
            if(file.exists()) {
                FileInputStream file_input = activity.getApplication().openFileInput("custom_equipment.xml");
                try {
                    xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    xpp.setInput(file_input, null);
                    parseCustomEquipment(xpp);
                } finally {
                    file_input.close();
                }
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //------ WIPE EMPTY VALUES -------//
        List<String> deleteKeys = new ArrayList<>();
        for(String key : feats.keySet()){
            if (feats.get(key) == null)
                deleteKeys.add(key);
        }

        for(String key : deleteKeys){
            feats.remove(key);
        }
    }



    /**
     * Reads the standard layout, where each item is a sequence of tags such as Name, Cost and
     * Slot, closed by a Finished marker. Effect data uses three tags that only set local
     * variables, plus an Amount tag that turns them into an effect, so for each effect the
     * EffectType, Item and BonusType tags must come before Amount. These locals are never reset,
     * so an effect that leaves a tag out reuses the value from the previous effect, even one
     * belonging to the previous item.
     */
    private void parseStandardEquipment(XmlPullParser xpp) throws XmlPullParserException, IOException {

        String name = null;
        String section = null;
        String type = null;
        String value = null;
        int effectType = -1;
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    name = xpp.getName();
                    if (name.equals("Name")) {
                        section = xpp.nextText();
                        // A new item replaces the current one, and every tag until the next Name
                        // tag is applied to it.
                        equipmentInformation = new EquipmentInformation(section);
                    } else if (name.equals("Cost")) {
                        // Only Cost has a guard: for a non-numeric cost the stack trace is printed
                        // and setCost is skipped. A bad Slot, EffectType, Amount or DefaultAmount
                        // number throws out of this method instead.
                        try {
                            equipmentInformation.setCost(Double.parseDouble(xpp.nextText()));
                        } catch (java.lang.NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (name.equals("EffectType")) {
                        effectType = Integer.parseInt(xpp.nextText());
                    } else if (name.equals("Ref")) {
                        equipmentInformation.setRef(xpp.nextText());
                    } else if (name.equals("Description")) {
                        equipmentInformation.setDescription(xpp.nextText());
                    } else if (name.equals("Slot")) {
                        equipmentInformation.setSlot(Integer.parseInt(xpp.nextText()));
                    } else if (name.equals("Item")) {
                        type = xpp.nextText();
                    } else if (name.equals("BonusType")) {
                        value = xpp.nextText();
                    } else if (name.equals("Amount")) {
                        // Example: EffectType 12 followed by Amount 1 adds a CustomSizeChange with
                        // amount 1, whatever Item and BonusType last held.
                        parseDetails(section, effectType, type, value, Integer.parseInt(xpp.nextText()));
                    } else if (name.equals("Source")) {
                        equipmentInformation.setSource(xpp.nextText());
                    } else if (name.equals("DefaultAmount")) {
                        equipmentInformation.setDefaultAmount(Integer.parseInt(xpp.nextText()));
                    } else if (name.equals("Finished")) {
                        // An item without a Finished tag is never stored, and the next Name tag
                        // discards it. The key is the Name behind a fixed prefix, so when two
                        // items share a Name only the later one is kept.
                        hashMapDefinedEquipment.put("xvidiv567" + section, equipmentInformation);
                    }
                }
                break;
                case XmlPullParser.END_TAG:
                    name = xpp.getName();
                    if (name.equals("Row")) {

                    }

                    break;
            }
            eventType = xpp.next();
        }
    }

    /**
     * Turns one standard effect into a trait object on the current item. Each effect gets a random
     * UUID as its key, so identical effects never overwrite each other, and the keys change on
     * every load. Every case passes -1 as the activated argument. Effect types 0, 1 and 5, and any
     * value outside 2 to 12 such as the initial -1, fall to default and add nothing.
     */
    private void parseDetails(String name, int effectType, String type, String value, int number){

        String key;
        switch(effectType){
            case 2:{
                //SAVES
                key = UUID.randomUUID().toString();
                // For saves and abilities the Item text must be an integer; otherwise parseInt
                // throws out of the whole standard parse.
                CustomSaveBonus baseEffect = new CustomSaveBonus(key,Integer.parseInt(type),-1,value,number);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            } break;
            case 3:{
                //SKILL
                key = UUID.randomUUID().toString();
                CustomSkillBonus baseEffect = new CustomSkillBonus(key,-1,type,number,value);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            }break;
            case 4:{
                //ABILITY
                key = UUID.randomUUID().toString();
                CustomAbilityIncrease baseEffect = new CustomAbilityIncrease(key,-1,Integer.parseInt(type),value,number);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            }break;
            case 6:{
                //INITIATIVE
                key = UUID.randomUUID().toString();
                CustomInitiativeIncrease baseEffect = new CustomInitiativeIncrease(key,-1,value,number);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            } break;
            case 7:{
                //ATK
                key = UUID.randomUUID().toString();
                // For attack and damage, the Item text comes before the BonusType text in the
                // constructor call, while the armour case below passes them the other way round.
                // The item's Name goes last in all three.
                CustomAttackIncrease baseEffect = new CustomAttackIncrease(key,-1,type,value,number,name);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            }break;
            case 8:{
                //DMG
                key = UUID.randomUUID().toString();
                CustomDamageIncrease baseEffect = new CustomDamageIncrease(key,-1,type,value,number,name);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            }break;
            case 9:{
                //Armour
                key = UUID.randomUUID().toString();
                CustomArmorIncrease baseEffect = new CustomArmorIncrease(key,-1,value,type,number,name);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            }break;
            case 10:{
                //CMD
                key = UUID.randomUUID().toString();
                CustomCombatDefenseIncrease baseEffect = new CustomCombatDefenseIncrease(key,-1,value,number);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            } break;
            case 11:{
                //CMB
                key = UUID.randomUUID().toString();
                CustomCombatBonusIncrease baseEffect = new CustomCombatBonusIncrease(key,-1,value,number);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            }break;
            case 12:{
                //RESIZE
                key = UUID.randomUUID().toString();
                // Resizing takes only the amount, so Item and BonusType are ignored.
                CustomSizeChange baseEffect = new CustomSizeChange(key,-1,number);
                equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
            }break;
            default:{
            }
        }
    }

    /**
     * Reads the custom layout used for user-made equipment. An equipmentName tag starts a new item
     * marked custom, equipmentKey supplies the map key, and each effectType tag must come before
     * the effectSavable tag it describes. Neither effectType nor the key is reset between items,
     * so an item without its own equipmentKey is stored under the previous item's key and replaces
     * that item.
     */
    private void parseCustomEquipment(XmlPullParser xpp) throws XmlPullParserException, IOException {

        String name = null;
        String section = null;
        String value = null;
        int effectType = -1;
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    name = xpp.getName();

                    if(name.equals("equipmentName")) {
                        section = xpp.nextText();
                        equipmentInformation = new EquipmentInformation(section);
                        equipmentInformation.setCustom(true);
                    } else if(name.equals("equipmentKey")){
                        value = xpp.nextText();
                    } else if(name.equals("equipmentDescription")) {
                        equipmentInformation.setDescription(xpp.nextText());
                    } else if(name.equals("equipmentCost")){
                        // Unlike the standard parser, a non-numeric cost here throws out of the
                        // parse and stops the remaining custom items from loading.
                        equipmentInformation.setCost(Double.parseDouble(xpp.nextText()));
                    } else if(name.equals("equipmentSlot")){
                        equipmentInformation.setSlot(Integer.parseInt(xpp.nextText()));
                    } else if(name.equals("effectType")){
                        effectType = Integer.parseInt(xpp.nextText());
                    } else if(name.equals("effectSavable")){
                        // The savable string is decoded at once, using the effectType seen most
                        // recently.
                        generateEquipmentEffectsFromSavable(effectType, xpp.nextText());
                    } else if(name.equals("equipmentFinished")){
                        // If the file has no equipmentKey at all, value is still null and the item
                        // goes in under the null key, which HashMap accepts.
                        hashMapDefinedEquipment.put(value,equipmentInformation);
                    }
                }
                break;
                case XmlPullParser.END_TAG:
                    name = xpp.getName();
                    if (name.equals("Row")) {

                    }

                    break;
            }
            eventType = xpp.next();
        }
    }

    /**
     * Decodes one custom effect from an &-separated string whose field count and order depend on
     * effectType. The key sits in the last field each case reads, so saved effects keep the same
     * keys across loads. An effectType of -1, the value before any effectType tag is read, skips
     * decoding, and types above 12 match no case and add nothing.
     */
    private void generateEquipmentEffectsFromSavable(int effectType, String effectResult) {

        if (effectType > -1) {
            // split treats & literally and drops trailing empty fields. A string ending in &
            // therefore loses its empty key field, and reading that index throws
            // ArrayIndexOutOfBoundsException.
            String[] split = effectResult.split("&");
            String key = "";
            switch (effectType) {
                case 0: {
                    //Skill Attribute
                    String skill = split[0];
                    int toSet = Integer.parseInt(split[1]);
                    key = split[2];
                    CustomChangeSkillAttribute baseEffect = new CustomChangeSkillAttribute(key,skill,toSet);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 1: {
                    //ClassSkill
                    String className = split[0];
                    key = split[1];
                    CustomClassSkill baseEffect = new CustomClassSkill(key,className);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 2: {
                    //Saves
                    int save = Integer.parseInt(split[0]);
                    String typeName = split[1];
                    int activated = Integer.parseInt(split[2]);
                    int amount = Integer.parseInt(split[3]);
                    key = split[4];
                    CustomSaveBonus baseEffect = new CustomSaveBonus(key,save,activated,typeName,amount);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 3: {
                    //Skill Math
                    String skill = split[0];
                    String typeName = split[1];
                    int activated = Integer.parseInt(split[2]);
                    int amount = Integer.parseInt(split[3]);
                    key = split[4];
                    CustomSkillBonus baseEffect = new CustomSkillBonus(key,activated,skill,amount,typeName);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 4: {
                    //Ability
                    int ability = Integer.parseInt(split[0]);
                    String typeName = split[1];
                    int activated = Integer.parseInt(split[2]);
                    int amount = Integer.parseInt(split[3]);
                    key = split[4];
                    CustomAbilityIncrease baseEffect = new CustomAbilityIncrease(key,activated,ability,typeName,amount);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 5: {
                    //Special
                    String item = split[0];
                    key = split[1];
                    CustomAddSpecial baseEffect = new CustomAddSpecial(key,item);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 6: {
                    //Initiative
                    String typeName = split[0];
                    int activated = Integer.parseInt(split[1]);
                    int amount = Integer.parseInt(split[2]);
                    key = split[3];
                    CustomInitiativeIncrease baseEffect = new CustomInitiativeIncrease(key,activated,typeName,amount);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 7: {
                    //Attack
                    String typeName = split[0];
                    String attackType = split[1];
                    int activated = Integer.parseInt(split[2]);
                    int amount = Integer.parseInt(split[3]);
                    key = split[4];
                    // Attack and damage effects from this path always carry the label Equipment,
                    // whereas the armour case uses the item's own name.
                    CustomAttackIncrease baseEffect = new CustomAttackIncrease(key,activated,typeName,attackType,amount,"Equipment");
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 8: {
                    //Damage
                    String typeName = split[0];
                    String attackType = split[1];
                    int activated = Integer.parseInt(split[2]);
                    int amount = Integer.parseInt(split[3]);
                    key = split[4];
                    CustomDamageIncrease baseEffect = new CustomDamageIncrease(key,activated,typeName,attackType,amount,"Equipment");
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 9: {
                    //Defense
                    String typeName = split[0];
                    String armour = split[1];
                    int activated = Integer.parseInt(split[2]);
                    int armourBonus = Integer.parseInt(split[3]);
                    key = split[4];
                    CustomArmorIncrease baseEffect = new CustomArmorIncrease(key,activated,typeName,armour,armourBonus,equipmentInformation.getEquipmentName());
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 10: {
                    //CMD
                    String typeName = split[0];
                    int activated = Integer.parseInt(split[1]);
                    int amount = Integer.parseInt(split[2]);
                    key = split[3];
                    CustomCombatDefenseIncrease baseEffect = new CustomCombatDefenseIncrease(key,activated,typeName,amount);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 11: {
                    //CMB
                    String typeName = split[0];
                    int activated = Integer.parseInt(split[1]);
                    int amount = Integer.parseInt(split[2]);
                    key = split[3];
                    CustomCombatBonusIncrease baseEffect = new CustomCombatBonusIncrease(key,activated,typeName,amount);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
                case 12: {
                    //RESIZE
                    int amount = Integer.parseInt(split[0]);
                    int activated = Integer.parseInt(split[1]);
                    key = split[2];
                    CustomSizeChange baseEffect = new CustomSizeChange(key,activated,amount);
                    equipmentInformation.getHashMapEquipmentEffects().put(key,baseEffect);
                } break;
            }
        }
    }

    /**
     * Returns the live map, so changes made by callers affect later lookups and loads.
     */
    public HashMap<String, EquipmentInformation> getHashMapDefinedEquipment() {
        return hashMapDefinedEquipment;
    }

    /**
     * Replaces the map that later loads add to; the old map is no longer touched here.
     */
    public void setHashMapDefinedEquipment(HashMap<String, EquipmentInformation> hashMapDefinedEquipment) {
        this.hashMapDefinedEquipment = hashMapDefinedEquipment;
    }
}
