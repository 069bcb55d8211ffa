/*
 * Serializes one character's build from the DataControl's CharacterManager into a flat run of XML
 * elements through an XmlPull XmlSerializer, with no wrapping element of its own. The caller
 * supplies the serializer, and write emits its sections in a fixed order: identity, stats, money,
 * feats, skills, equipment per level, description, spells, languages and pets. Grouped data such
 * as class to archetype names is written as sibling tags, so the grouping lives only in tag order.
 * Fixed-length arrays are joined into one "&"-separated text value by the private helpers. Writing
 * also mutates the manager: null feat-info entries are pruned, and empty per-level equipment maps
 * are replaced by null.
 */
package com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.BackgroundTraitSelection;
import com.belsatro.pathbuilder.data.dataholders.FeatSelection;
import com.belsatro.pathbuilder.data.dataholders.SpellBonus;
import com.belsatro.pathbuilder.data.dataholders.SpellKnown;
import com.belsatro.pathbuilder.data.dataholders.SpellSlot;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.traits.traitInterfaces.CustomInterface;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

/**
 * Stateless writer that holds no fields. Weapon and pet details are delegated to the
 * XmlWeaponDefinitionWriteChunk and XmlPetWriteChunk instances created inside write.
 */
public class XmlBuildWriteChunk implements InterfaceXmlWriteChunk {

    /**
     * Writes the current character's build held by the DataControl to the XmlSerializer.
     * Arrays are written as a single string with their values separated by "&".
     * @param xmlSerializer is the Serializer
     * @param data is the DataControl holding the character to write.
     * @throws IOException if the serializer fails to write
     */
    @Override public void write(final XmlSerializer xmlSerializer, final DataControl data)
            throws IOException {
        // Every section below reads from this one manager. Some sections also write back into it,
        // so a save changes the in-memory character's maps.
        CharacterManager characterManager = data.getCharacterManager();
        //Char name
        xmlSerializer.startTag("", "charName");
        xmlSerializer.text(
                nullCheck(characterManager.getCharName())); //Run a null check so that characters without names are still written
        xmlSerializer.endTag("", "charName");

        //Race
        xmlSerializer.startTag("", "race");
        xmlSerializer.text(characterManager.getRace());
        xmlSerializer.endTag("", "race");
        //Alignment
        xmlSerializer.startTag("", "alignment");
        xmlSerializer.text(characterManager.getAlignment());
        xmlSerializer.endTag("", "alignment");
        //Classes
        xmlSerializer.startTag("", "classes");
        // Twenty class names, one per character level, are joined with "&" by
        // getClassesAsSingleString.
        xmlSerializer.text(getClassesAsSingleString(characterManager));
        xmlSerializer.endTag("", "classes");
        //Stat Bases
        xmlSerializer.startTag("", "statBases");
        // Six base stats are joined with five "&" separators, for example "10&12&14&8&13&15".
        xmlSerializer.text(getStatBasesAsSingleString(characterManager));
        xmlSerializer.endTag("", "statBases");

        //Stat Adjustments
        xmlSerializer.startTag("", "statAdjustments");
        // Only five ability increase choices, indices 0 to 4, are written, not six.
        xmlSerializer.text(getStatAdjustmentsAsSingleString(characterManager));
        xmlSerializer.endTag("", "statAdjustments");

        //Cap Information
        //Max character level
        xmlSerializer.startTag("", "maxLevel");
        xmlSerializer.text(Integer.toString(characterManager.getMaxLevel()));
        xmlSerializer.endTag("", "maxLevel");

        //Current Experience
        writeText(xmlSerializer, "currentXP",
                Integer.toString(characterManager.getCurrentXP()));

        //Experience progression speed
        writeText(xmlSerializer, "xpProgressionSpeed",
                Integer.toString(characterManager.getXpProgressionSpeed()));

        //Money
        writeText(xmlSerializer, "moneyCopper", getArrayAsString(characterManager.getMoneyCopper()));
        // Each coin array, including moneyCopper just above, is joined by getArrayAsString with
        // "&" between values and no trailing separator.
        writeText(xmlSerializer, "moneySilver", getArrayAsString(characterManager.getMoneySilver()));
        writeText(xmlSerializer, "moneyGold", getArrayAsString(characterManager.getMoneyGold()));
        writeText(xmlSerializer, "moneyPlatinum", getArrayAsString(characterManager.getMoneyPlatinum()));

        //Miscellaneous Bonus HP
        writeText(xmlSerializer, "bonusHP", Integer.toString(characterManager.getBonusHP()));

        //Archetypes
        for(String archetypeClass:characterManager.getHashMapChosenArchetypes().keySet()) {
            // Archetypes form a flat run: one archetypeClass tag, then one archetypeName tag for
            // each archetype chosen for that class. A reader can only pair names with their class
            // by order.
            xmlSerializer.startTag("", "archetypeClass");
            xmlSerializer.text(archetypeClass);
            xmlSerializer.endTag("", "archetypeClass");
            for(String archetypeName:characterManager.getHashMapChosenArchetypes().get(archetypeClass)) {
                xmlSerializer.startTag("", "archetypeName");
                xmlSerializer.text(archetypeName);
                xmlSerializer.endTag("", "archetypeName");
            }
        }

        //Build Feat Selections
        for(String featClass:characterManager.getHashMapHashMapHashMapFeatSelections().keySet()) {
            // Feat selections come from a three-level map of class to level AP to special name.
            // Each class tag is followed by its AP tags, and each AP tag is followed by
            // featSpecialName and featName pairs, all as siblings.
            xmlSerializer.startTag("", "featClass");
            xmlSerializer.text(featClass);
            xmlSerializer.endTag("", "featClass");
            for(Integer ap:characterManager.getHashMapHashMapHashMapFeatSelections().get(featClass).keySet()) {
                xmlSerializer.startTag("", "featClassAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "featClassAP");
                // The same nested map is looked up again on each iteration instead of being cached
                // in a local. Only the feat name of each FeatSelection is saved.
                for(String featSpecialName:characterManager.getHashMapHashMapHashMapFeatSelections().get(featClass).get(ap).keySet()) {
                    FeatSelection featSelection = characterManager.getHashMapHashMapHashMapFeatSelections().get(featClass).get(ap).get(featSpecialName);
                    xmlSerializer.startTag("", "featSpecialName");
                    xmlSerializer.text(featSpecialName);
                    xmlSerializer.endTag("", "featSpecialName");
                    xmlSerializer.startTag("", "featName");
                    xmlSerializer.text(featSelection.getFeatName());
                    xmlSerializer.endTag("", "featName");
                }
            }
        }
        //Feat Extra Info - Second "Pass" to remove unecessary references to feats that can have extra info added.
        ArrayList<String> removeClass = new ArrayList<>();
        // Prunes the feat extra info map before writing. Null info strings are removed, then APs
        // whose map became empty, then classes whose map became empty. This leaves only entries
        // that carry text, and it changes the manager's map.
        for (String featInfoClass:characterManager.getHashMapHashMapHashMapFeatExtraInfo().keySet()) {
            ArrayList<Integer> removeAP = new ArrayList<>();
            for (Integer ap:characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).keySet()) {
                // Keys are gathered into a list first and removed after the loop ends. Removing
                // from a HashMap while iterating its keySet would throw
                // ConcurrentModificationException.
                ArrayList<String> removeFeatInfoName = new ArrayList<>();
                for (String featInfoName:characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).get(ap).keySet()) {
                    if (characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).get(ap).get(featInfoName) == null) {
                        removeFeatInfoName.add(featInfoName);
                    }
                }
                // Removal happens only after the key loop has finished, so the iterator above is
                // not disturbed.
                for (String infoName:removeFeatInfoName) {
                    characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).get(ap).remove(infoName);
                }
                // The emptiness check runs after the null removals. For example, an AP whose only
                // entry was null is now empty and is queued for removal.
                if(characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).get(ap).isEmpty()) {
                    removeAP.add(ap);
                }
            }
            // Empty AP maps are dropped only after the AP loop ends, for the same iteration-safety
            // reason.
            for(Integer ap:removeAP) {
                characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).remove(ap);
            }
            // A class becomes empty only once all of its APs were removed above, and only then is
            // it queued.
            if(characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).isEmpty()) {
                removeClass.add(featInfoClass);
            }
        }
        // Dropping emptied classes last means the write pass below never emits a featInfoClass tag
        // with nothing under it.
        for (String featInfoClass:removeClass) {
            characterManager.getHashMapHashMapHashMapFeatExtraInfo().remove(featInfoClass);
        }

        //Feat Extra Info - Third pass now that the unecessary references have been wiped away
        for (String featInfoClass:characterManager.getHashMapHashMapHashMapFeatExtraInfo().keySet()) {
            // After pruning, every featInfo value written here is non-null. The tag order mirrors
            // the feat selections: class, then AP, then special name and info pairs.
            xmlSerializer.startTag("", "featInfoClass");
            xmlSerializer.text(featInfoClass);
            xmlSerializer.endTag("", "featInfoClass");
            for (Integer ap:characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).keySet()) {
                xmlSerializer.startTag("", "featInfoClassAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "featInfoClassAP");
                for (String featInfoName:characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).get(ap).keySet()) {
                    xmlSerializer.startTag("", "featInfoSpecialName");
                    xmlSerializer.text(featInfoName);
                    xmlSerializer.endTag("", "featInfoSpecialName");
                    xmlSerializer.startTag("", "featInfo");
                    xmlSerializer.text(characterManager.getHashMapHashMapHashMapFeatExtraInfo().get(featInfoClass).get(ap).get(featInfoName));
                    xmlSerializer.endTag("", "featInfo");
                }
            }
        }

        //Special Choices
        for(String specialChoiceName:characterManager.getHashMapSpecialChoices().keySet()) {
            // Each special choice becomes a name tag directly followed by the chosen item tag.
            xmlSerializer.startTag("", "specialChoiceName");
            xmlSerializer.text(specialChoiceName);
            xmlSerializer.endTag("", "specialChoiceName");
            xmlSerializer.startTag("", "specialChoiceItemName");
            xmlSerializer.text(characterManager.getHashMapSpecialChoices().get(specialChoiceName));
            xmlSerializer.endTag("", "specialChoiceItemName");
        }

        //Progressor Classes
        for(String progressorClassName:characterManager.getHashMapProgressingClasses().keySet()) {
            // Each progressor class is followed by a progressingClassName tag for each class in
            // its list.
            xmlSerializer.startTag("", "progressorClassName");
            xmlSerializer.text(progressorClassName);
            xmlSerializer.endTag("", "progressorClassName");
            for(String progressingClassName:characterManager.getHashMapProgressingClasses().get(progressorClassName)) {
                xmlSerializer.startTag("", "progressingClassName");
                xmlSerializer.text(progressingClassName);
                xmlSerializer.endTag("", "progressingClassName");
            }
        }

        //Free Feat Extra Information
        for(String specialClassName:characterManager.getHashMapFreeFeatExtraInformation().keySet()) {
            for(String specialFeatName:characterManager.getHashMapFreeFeatExtraInformation().get(specialClassName).keySet()) {
                String additionalInfo = characterManager.getHashMapFreeFeatExtraInformation().get(specialClassName).get(specialFeatName);
                // Entries without extra info are skipped entirely. Each written entry repeats its
                // class name, so it stands alone as a triple of class, feat and info.
                if (additionalInfo != null) {
                    xmlSerializer.startTag("", "freeFeatExtraClassName");
                    xmlSerializer.text(specialClassName);
                    xmlSerializer.endTag("", "freeFeatExtraClassName");
                    xmlSerializer.startTag("", "freeFeatExtraFeatName");
                    xmlSerializer.text(specialFeatName);
                    xmlSerializer.endTag("", "freeFeatExtraFeatName");
                    xmlSerializer.startTag("", "freeFeatExtraInfo");
                    xmlSerializer.text(additionalInfo);
                    xmlSerializer.endTag("", "freeFeatExtraInfo");
                }
            }
        }

        //Skills
        for(String skillName:characterManager.getHashMapSkills().keySet()) {
            // The skill name is not a separate tag. It is the first field of the text, followed by
            // 20 per-level point counts.
            xmlSerializer.startTag("", "skillPointsAllocated");
            xmlSerializer.text(getPointsAllocatedAsSingleString(characterManager, skillName));
            xmlSerializer.endTag("", "skillPointsAllocated");
        }

        //Favored Class Information
        for (String className:characterManager.getFavoredClasses().keySet()) {
            // Each favored class entry is written as a key tag followed by the mapped class name.
            String favoredClass = characterManager.getFavoredClasses().get(className);
            xmlSerializer.startTag("", "favoredClassKey");
            xmlSerializer.text(className);
            xmlSerializer.endTag("", "favoredClassKey");
            xmlSerializer.startTag("", "favoredClassName");
            xmlSerializer.text(favoredClass);
            xmlSerializer.endTag("", "favoredClassName");
        }
        //Favored Class Points
        xmlSerializer.startTag("", "favoredClassPoints");
        // Twenty favored class point values are joined with "&".
        xmlSerializer.text(getFavoredClassPointsAsSingleString(characterManager));
        xmlSerializer.endTag("", "favoredClassPoints");

        //Racial Bonus
        xmlSerializer.startTag("", "racialBonus");
        xmlSerializer.text(Integer.toString(characterManager.getRacialBonus()));
        xmlSerializer.endTag("", "racialBonus");

        //Build Notes, Build Description, List of Rulebooks
        for(String buildRuleNote:characterManager.getListUserBuildNotes()) {
            // Null build notes are written as "Empty" by nullCheck, so every list entry still
            // produces a tag.
            xmlSerializer.startTag("", "buildNote");
            xmlSerializer.text(nullCheck(buildRuleNote));
            xmlSerializer.endTag("", "buildNote");
        }
        xmlSerializer.startTag("", "buildDescription");
        xmlSerializer.text(nullCheck(characterManager.getBuildDescription()));
        xmlSerializer.endTag("", "buildDescription");
        // Rulebook names are written as they are, with no null substitution.
        for(String rulebook:characterManager.getListUsedRulebooks()) {
            xmlSerializer.startTag("", "rulebook");
            xmlSerializer.text(rulebook);
            xmlSerializer.endTag("", "rulebook");
        }

        //Custom Bonus Choices
        for(int ap:characterManager.getHashMapCustomBonusFeatChoice().keySet()) {
            // The AP tag is repeated before every special name. A level with two choices therefore
            // yields two AP and name pairs.
            for (String special:characterManager.getHashMapCustomBonusFeatChoice().get(ap)) {
                xmlSerializer.startTag("", "customBonusFeatAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "customBonusFeatAP");
                xmlSerializer.startTag("", "customBonusFeatSpecialName");
                xmlSerializer.text(special);
                xmlSerializer.endTag("", "customBonusFeatSpecialName");
            }
        }
        // Ability increase choices use the same repeated AP and name pairing as the bonus feat
        // choices above.
        for(int ap:characterManager.getHashMapCustomAbilityIncreaseChoice().keySet()) {
            for (String special:characterManager.getHashMapCustomAbilityIncreaseChoice().get(ap)) {
                xmlSerializer.startTag("", "customAbilityIncreaseAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "customAbilityIncreaseAP");
                xmlSerializer.startTag("", "customAbilityIncreaseSpecialName");
                xmlSerializer.text(special);
                xmlSerializer.endTag("", "customAbilityIncreaseSpecialName");
            }
        }
        // Custom special choices follow the same repeated AP and name pattern.
        for(int ap:characterManager.getHashMapCustomSpecialChoices().keySet()) {
            for (String special:characterManager.getHashMapCustomSpecialChoices().get(ap)) {
                xmlSerializer.startTag("", "customSpecialChoiceAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "customSpecialChoiceAP");
                xmlSerializer.startTag("", "customSpecialChoiceSpecialName");
                xmlSerializer.text(special);
                xmlSerializer.endTag("", "customSpecialChoiceSpecialName");
            }
        }

        //Custom Trait Bonuses
        for(String trait:characterManager.getHashMapTraitInterfaces().keySet()) {
            // The map key itself is not written. Each trait is saved as its reference number
            // followed by its savable string.
            CustomInterface traitBonus = characterManager.getHashMapTraitInterfaces().get(trait);
            xmlSerializer.startTag("", "traitBonusRef");
            xmlSerializer.text(Integer.toString(traitBonus.getTraitReference()));
            xmlSerializer.endTag("", "traitBonusRef");
            xmlSerializer.startTag("", "traitBonusSavable");
            xmlSerializer.text(traitBonus.getSavable());
            xmlSerializer.endTag("", "traitBonusSavable");
        }

        //Equipment bought per level
        for(int ap = 0; ap < 20; ap++) {
            //Clear out empty maps at each level before writing.
            if (characterManager.getHashMapProfileEquipment()[ap] != null) {
                // Empty maps are replaced by null in the manager's own array, so the null checks
                // below skip that level. Without this, an equipmentAP tag would be written with
                // nothing after it.
                if (characterManager.getHashMapProfileEquipment(ap).isEmpty()) {
                    characterManager.getHashMapProfileEquipment()[ap] = null;
                }
            }
            if (characterManager.getHashMapArmorDefinitions()[ap] != null) {
                if (characterManager.getHashMapArmorDefinitions(ap).isEmpty()) {
                    characterManager.getHashMapArmorDefinitions()[ap] = null;
                }
            }
            if (characterManager.getHashMapWeaponDefinitions()[ap] != null) {
                if (characterManager.getHashMapWeaponDefinitions(ap).isEmpty()) {
                    characterManager.getHashMapWeaponDefinitions()[ap] = null;
                }
            }
            //Let us begin writing by checking that we don't have a null object.
            if(characterManager.getHashMapProfileEquipment()[ap] != null) {
                // equipmentAP can be written up to three times for one level: once each for
                // profile equipment, weapons and armor. Each occurrence opens the group that
                // follows it.
                xmlSerializer.startTag("", "equipmentAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "equipmentAP");
                for (String key:data.getCharacterManager().getHashMapProfileEquipment(ap).keySet()) {
                    // Null keys are skipped, so only named equipment produces an equipmentKey tag.
                    if (key != null) {
                        xmlSerializer.startTag("", "equipmentKey");
                        xmlSerializer.text(key);
                        xmlSerializer.endTag("", "equipmentKey");
                        // The item's worn state is saved under the tag name equipmentEnabled.
                        writeText(xmlSerializer, "equipmentEnabled", Boolean.toString(
                                data.getCharacterManager().getHashMapProfileEquipment(ap).get(key).isWorn()));
                        //Is there a quantity of equipment being bought?
                        if (data.getCharacterManager().getHashMapProfileEquipment(ap).get(key).getQuantity() > 1) {
                            // A quantity tag is written only when the quantity is above 1. A
                            // quantity of exactly 1 produces no tag at all.
                            writeText(xmlSerializer, "equipmentQuantity", Integer.toString(
                                    data.getCharacterManager().getHashMapProfileEquipment(ap).get(key).getQuantity()));
                        }
                    }
                }
            }

            // A fresh weapon writer is created on each level iteration. It writes each
            // WeaponDefinition's own fields, and an empty string is passed as its third argument.
            XmlWeaponDefinitionWriteChunk weapon = new XmlWeaponDefinitionWriteChunk();
            if(characterManager.getHashMapWeaponDefinitions()[ap] != null) {
                xmlSerializer.startTag("", "equipmentAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "equipmentAP");
                // Each weaponSlot number tag is immediately followed by that slot's weapon
                // definition tags.
                for (Integer number:characterManager.getHashMapWeaponDefinitions(ap).keySet()) {
                    xmlSerializer.startTag("", "weaponSlot");
                    xmlSerializer.text(Integer.toString(number));
                    xmlSerializer.endTag("", "weaponSlot");
                    WeaponDefinition weaponDefinition = characterManager.getHashMapWeaponDefinitions(ap).get(number);
                    weapon.writeWeaponDefinition(xmlSerializer, weaponDefinition, "");
                }
            }
            // An equipmentAP tag is written here only when this level's armor map is still
            // non-null after the emptiness cleanup above.
            if(characterManager.getHashMapArmorDefinitions()[ap] != null) {
                xmlSerializer.startTag("", "equipmentAP");
                xmlSerializer.text(Integer.toString(ap));
                xmlSerializer.endTag("", "equipmentAP");
            }
            for (Integer number:characterManager.getHashMapArmorDefinitions(ap).keySet()) {
                xmlSerializer.startTag("", "armorSlot");
                xmlSerializer.text(Integer.toString(number));
                xmlSerializer.endTag("", "armorSlot");
                ArmorDefinition armorDefinition = characterManager.getHashMapArmorDefinitions(ap).get(number);
                // Armor is saved as its slot number and its savable string.
                xmlSerializer.startTag("", "armorSavable");
                xmlSerializer.text(armorDefinition.getSavable());
                xmlSerializer.endTag("", "armorSavable");
                // Cost is written only when it is strictly positive. toPlainString avoids exponent
                // form, so a value of 1E+2 is written as "100".
                if(armorDefinition.getBigDecimalCost().compareTo(BigDecimal.ZERO) > 0) {
                    xmlSerializer.startTag("", "armorCost");
                    xmlSerializer.text(armorDefinition.getBigDecimalCost().toPlainString());
                    xmlSerializer.endTag("", "armorCost");
                }
            }
        }

        //Save activated alternative racial traits
        for(String alternativeRacialTrait:characterManager.getListActivatedAlternativeRacialTraits()) {
            // Each activated alternative racial trait gets its own tag, in list order.
            xmlSerializer.startTag("", "alternativeTrait");
            xmlSerializer.text(alternativeRacialTrait);
            xmlSerializer.endTag("", "alternativeTrait");
        }

        //Background Traits
        for(String traitName:characterManager.getHashMapBackgroundTraits().keySet()) {
            // Each background trait is written as four consecutive tags: name, additional flag,
            // class name and the class level AP at which it was selected.
            BackgroundTraitSelection trait = characterManager.getHashMapBackgroundTraits().get(traitName);
            xmlSerializer.startTag("", "backgroundTraitName");
            xmlSerializer.text(traitName);
            xmlSerializer.endTag("", "backgroundTraitName");

            xmlSerializer.startTag("", "backgroundTraitAdditional");
            xmlSerializer.text(Boolean.toString(trait.isAdditionalTrait()));
            xmlSerializer.endTag("", "backgroundTraitAdditional");

            xmlSerializer.startTag("", "backgroundTraitClass");
            xmlSerializer.text(trait.getClassName());
            xmlSerializer.endTag("", "backgroundTraitClass");

            xmlSerializer.startTag("", "backgroundTraitClassAP");
            xmlSerializer.text(Integer.toString(trait.getClassLevelAPSelected()));
            xmlSerializer.endTag("", "backgroundTraitClassAP");
        }

        //Adding portrait
        if (characterManager.getPortraitFilename() != null) {
            // The portrait tag is omitted entirely when no filename is set.
            xmlSerializer.startTag("", "portraitFilename");
            xmlSerializer.text(characterManager.getPortraitFilename());
            xmlSerializer.endTag("", "portraitFilename");
        }

        //Adding Age Selection
        if (characterManager.getAgeSelection() > 0) {
            // An age selection of 0 or below is not saved.
            writeText(xmlSerializer, "ageSelection", Integer.toString(characterManager.getAgeSelection()));
        }

        //Character Description
        //Deity
        xmlSerializer.startTag("", "deity");
        // The description fields below are written directly from the manager without nullCheck.
        xmlSerializer.text(characterManager.getDeity());
        xmlSerializer.endTag("", "deity");
        //Age
        xmlSerializer.startTag("", "age");
        xmlSerializer.text(characterManager.getAge());
        xmlSerializer.endTag("", "age");
        //Homeland
        xmlSerializer.startTag("", "homeland");
        xmlSerializer.text(characterManager.getHomeland());
        xmlSerializer.endTag("", "homeland");
        //Height
        xmlSerializer.startTag("", "height");
        xmlSerializer.text(characterManager.getHeight());
        xmlSerializer.endTag("", "height");
        //Weight
        xmlSerializer.startTag("", "weight");
        xmlSerializer.text(characterManager.getWeight());
        xmlSerializer.endTag("", "weight");
        //Hair
        xmlSerializer.startTag("", "hair");
        xmlSerializer.text(characterManager.getHair());
        xmlSerializer.endTag("", "hair");
        //Eyes
        xmlSerializer.startTag("", "eyes");
        xmlSerializer.text(characterManager.getEyes());
        xmlSerializer.endTag("", "eyes");
        //Gender
        xmlSerializer.startTag("", "gender");
        xmlSerializer.text(characterManager.getGender());
        xmlSerializer.endTag("", "gender");

        //HP Per level, custom Skill Points
        String hpPush = "";
        // Unlike the other joins, each of the 20 HP values is followed by "&", so the text ends
        // with a separator. For example, 8, 5, 6 and so on produce "8&5&6&...&".
        for (int i = 0; i < 20; i++) {
            hpPush += Integer.toString(characterManager.getSelectedHP()[i]) + "&";
        }
        xmlSerializer.startTag("", "hp");
        xmlSerializer.text(hpPush);
        xmlSerializer.endTag("", "hp");

        String csPPush = "";
        // Custom bonus skill points use the same trailing-separator format as hp, across 20
        // levels.
        for (int i = 0; i < 20; i++) {
            csPPush += Integer.toString(characterManager.getCustomBonusSkillPoints()[i]) + "&";
        }
        xmlSerializer.startTag("", "customSP");
        xmlSerializer.text(csPPush);
        xmlSerializer.endTag("", "customSP");

        //Add spells known
        for (String key:characterManager.getHashMapSpellsKnown().keySet()) {
            // The spell name is written once, then four tags for each SpellKnown entry under that
            // name.
            writeText(xmlSerializer, "spellKnownName", key);
            for(SpellKnown sl:characterManager.getHashMapSpellsKnown().get(key)) {
                writeText(xmlSerializer, "spellKnownBaseCaster", sl.getBaseCaster());
                writeText(xmlSerializer, "spellKnownLevel", Integer.toString(sl.getSpellLevel()));
                writeText(xmlSerializer, "spellKnownlevelAP", Integer.toString(sl.getLevelAP()));
                writeText(xmlSerializer, "spellKnownbonus", Boolean.toString(sl.isBonusSlot()));
            }
        }

        //Add spells
        for (String key:characterManager.getHashMapHashMapSpellsPrepared().keySet()) {
            // Prepared spells follow the same pattern as known spells: a name tag, then a block of
            // tags for each slot.
            writeText(xmlSerializer, "spellName", key);
            for (SpellSlot s1:characterManager.getHashMapHashMapSpellsPrepared().get(key)) {
                writeText(xmlSerializer, "spellBaseCaster", s1.getBaseCaster());
                writeText(xmlSerializer, "spellLevel", Integer.toString(s1.getSpellLevel()));
                writeText(xmlSerializer, "spelllevelAP", Integer.toString(s1.getLevelAP()));
                // A null metamagic list writes nothing. Otherwise, zero or more spellMetamagic
                // tags appear between the level AP and the bonus flag.
                if (s1.getListMetamagic() != null) {
                    for (String metamagic:s1.getListMetamagic()) {
                        writeText(xmlSerializer, "spellMetamagic", metamagic);
                    }
                }
                writeText(xmlSerializer, "spellBonus", Boolean.toString(s1.isBonusSlot()));
            }
        }
        //Bonus Spell Slots (both prepared and known)
        for (Integer key:characterManager.getHashMapHashMapBonusKnownSpellSlots().keySet()) {
            // Bonus known slots are keyed by an integer AP. Each key is followed by a triple of
            // base caster, spell level and slot count for each bonus.
            writeText(xmlSerializer, "spellKnownBonusAP", Integer.toString(key));
            for (SpellBonus bonus:characterManager.getHashMapHashMapBonusKnownSpellSlots().get(key)) {
                writeText(xmlSerializer, "spellKnownBonusBaseCaster", bonus.getBaseCaster());
                writeText(xmlSerializer, "spellKnownBonusSpellLevel", Integer.toString(bonus.getSpellLevel()));
                writeText(xmlSerializer, "spellKnownBonusAmount", Integer.toString(bonus.getNumberBonusSlots()));
            }
        }
        // Bonus prepared slots use the same layout as the known ones, under spellBonus tag names.
        for (Integer key:characterManager.getHashMapHashMapBonusPreparedSpellSlots().keySet()) {
            writeText(xmlSerializer, "spellBonusAP", Integer.toString(key));
            for (SpellBonus bonus:characterManager.getHashMapHashMapBonusPreparedSpellSlots().get(key)) {
                writeText(xmlSerializer, "spellBonusBaseCaster", bonus.getBaseCaster());
                writeText(xmlSerializer, "spellBonusSpellLevel", Integer.toString(bonus.getSpellLevel()));
                writeText(xmlSerializer, "spellBonusAmount", Integer.toString(bonus.getNumberBonusSlots()));
            }
        }

        //Save VMC information
        if (characterManager.isVmcEnabled()) {
            // The VMC class is saved only while VMC is enabled, so a disabled VMC leaves no tag.
            writeText(xmlSerializer, "vmcClass", characterManager.getVMC());
        }

        //Save ABP information
        if (characterManager.isAbpEnabled()) {
            // This line sits inside the enabled check, so abpEnabled is only ever written as
            // "true".
            writeText(xmlSerializer, "abpEnabled", Boolean.toString(characterManager.isAbpEnabled()));
            // The ABP values are joined with "&" and no trailing separator.
            writeText(xmlSerializer, "abpArray", intArrayToString(characterManager.getAbpArray()));
        }

        //Save languages
        for (String language:characterManager.getHashMapLanguages().keySet()) {
            // Each language name is followed by its level. The level is unboxed from the map into
            // an int first.
            writeText(xmlSerializer, "languageName", language);
            int level = characterManager.getHashMapLanguages().get(language);
            writeText(xmlSerializer, "languageLevel", Integer.toString(level));
        }

        //Save Dialects
        for (int dialects = 0; dialects < 6; dialects++) {
            // Six dialect slots are saved under numbered tags, dialect0 to dialect5. Null slots
            // are skipped, so the gaps in the numbering show which slots were empty.
            if (characterManager.getDialects()[dialects] != null) {
                writeText(xmlSerializer, "dialect" + Integer.toString(dialects), characterManager.getDialects()[dialects]);
            }
        }

        //Save pet information
        XmlPetWriteChunk pets = new XmlPetWriteChunk();
        // Pets are written last, after every other build section, by the pet chunk reading the
        // same manager.
        pets.writePets(xmlSerializer, characterManager);
    }

    /**
     * Wraps text in an open and close tag pair with an empty namespace, the same form used by the
     * inline tag triples.
     */
    private void writeText(XmlSerializer xmlSerializer, String tag, String text) throws IOException {
        xmlSerializer.startTag("", tag);
        xmlSerializer.text(text);
        xmlSerializer.endTag("", tag);
    }

    /**
     * count moves in step with i, so a separator is added only between elements. For example,
     * [1,2,3] becomes "1&2&3", and an empty array gives "".
     */
    private String intArrayToString(int [] array) {
        int count = 0;
        String retVal = "";
        for (int i = 0, len = array.length; i < len; i++ ) {
            retVal += Integer.toString(array[i]);
            count++;
            if (count < array.length) { retVal += "&";}
        }

        return retVal;
    }

    private String nullCheck(String inputString) {
        // Replaces null with the literal text "Empty", so a tag is still written for missing
        // values.
        return (inputString == null) ? "Empty":inputString;
    }

    //Retrieves class names from each level of Character and joins them into a single string separated by "&"
    private String getClassesAsSingleString(CharacterManager characterManager) {
        // Builds the joined class string by repeated String concatenation over exactly 20 levels.
        String classesString = "";
        for (int i = 0; i < 20; i++) {
            // String concatenation turns a null class name into the text "null".
            classesString += characterManager.getClassNameAtLevel(i);
            // Only the last index, 19, skips the separator, giving 20 values and 19 "&"
            // characters.
            if (i != 19) {
                classesString += "&";
            }
        }

        return classesString;
    }

    //Retrieves the six stat bases as a single string separated by "&"
    private String getStatBasesAsSingleString(CharacterManager characterManager) {
        // Exactly six stat bases, indices 0 to 5, with a separator after every index except 5.
        String statBasesString = "";
        for (int i = 0; i < 6; i++) {
            statBasesString += characterManager.getStatBase(i);
            if (i != 5) {
                statBasesString += "&";
            }
        }

        return statBasesString;
    }

    private String getStatAdjustmentsAsSingleString(CharacterManager characterManager) {
        String statAdjustmentString = "";
        // Runs over indices 0 to 4 only, so five values and four separators are produced.
        for(int i = 0; i < 5; i++) {
            statAdjustmentString += characterManager.getAbilityIncreaseChoice(i);
            if (i != 4) {
                statAdjustmentString += "&";
            }
        }

        return statAdjustmentString;
    }
    //Returns allocated points as a single string delineated by "&"
    private String getPointsAllocatedAsSingleString(CharacterManager characterManager, String skillName) {
        // The skill name leads the string. For example, "X&0&1&1&..." holds skill X followed by
        // its 20 per-level allocations.
        String pointsString = skillName + "&";

        for (int i = 0; i < 20; i++) {
            // The skill's entry is fetched from the map on every level. skillName comes from that
            // map's own keySet in write.
            pointsString += characterManager.getHashMapSkills().get(skillName).getPointsAllocated(i);
            if (i != 19) {
                pointsString += "&";
            }
        }

        return pointsString;
    }

    //Returns Favored Class points as a single delineated string
    private String getFavoredClassPointsAsSingleString(CharacterManager characterManager) {
        String sb = "";
        // Joins 20 favored class points with 19 separators, using the same shape as the classes
        // string.
        for(int i = 0; i < 20; i++) {
            sb += characterManager.getFavoredClassPoint(i);
            if(i != 19) {
                sb += "&";
            }
        }

        return sb;
    }

    //Money array as string
    private String getArrayAsString(int[] inputArray) {
        // Joins any length of int array. For example, a money array of [3,0,12] becomes "3&0&12",
        // with no leading or trailing "&".
        String retVal = "";
        int count = 0;
            for(int i = 0; i < inputArray.length; i++) {
                retVal += Integer.toString(inputArray[i]);
                count++;
                // count equals i + 1 here, so the last element gets no separator.
                if (count < inputArray.length) { retVal += "&"; }
            }

        return retVal;
    }

}
