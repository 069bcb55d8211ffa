/*
 * Rebuilds the current character's pet definitions from a stream of XML elements, one element per
 * call. The caller reads a start tag and passes its name as key; the method consumes that
 * element's text with nextText and returns whether it recognised the key.
 * loadPetDefinitionAndSelection handles the pet-prefixed layout, and checkOldCompanion handles a
 * companion-prefixed layout, rewriting a few values as it reads them. Both methods keep state
 * between calls: a creating key sets petDefinition, companionWeaponDefinition or weaponDefinition,
 * and a reference key stores a map key that the following choice key then uses. Elements must
 * therefore arrive in the order they were written.
 */
package com.belsatro.pathbuilder.fileManagement.fileLoaderChunks;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.CompanionWeaponDefinition;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EvolutionSelection;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.PetDefinition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileLoaderPets {

    /**
     * Target for pet weapon fields passed to the weapon loader. It is replaced each time a
     * petWeaponDefinition slot element is read.
     */
    private WeaponDefinition weaponDefinition;

    /**
     * The pet currently being filled in. Field-setting branches in both methods write into
     * whichever definition was created most recently, and they need it to be non-null.
     */
    private PetDefinition petDefinition = null;
    /**
     * Pending map keys shared by both methods. Each is set by a reference element and used by the
     * next choice element, so a choice read out of order is stored under whatever key was read
     * last.
     */
    private String companionFeatSpecialName = null;
    private String companionAbilityIncreaseKey = null;
    private String companionSkillName = null;
    private String companionEquipmentKey = null;
    private String trickRef = null;
    private CompanionWeaponDefinition companionWeaponDefinition = null;

    /**
     * Level and reference must be read before petType, because the petType branch uses both to
     * create the selection.
     */
    private int petLevelAP = 0;
    private String petRef = "";
    private String petSpecialChoiceName = "";
    /**
     * The evolution UUID and choice are held until the extra-info element, which builds the
     * selection from them.
     */
    private String evolutionUUID = "";
    private String evolutionChoice = "";

    /**
     * Shared loader for the generic weapon fields of pet weapons. It is reached only when no
     * pet-specific key matches.
     */
    private FileLoaderWeaponDefinition fileLoaderWeaponDefinition = new FileLoaderWeaponDefinition();

    /**
     * Returns true when the key belongs to this layout and its text has been consumed. False means
     * the element was left unread for another handler. Keys that set pet fields need an earlier
     * petType element to have created petDefinition.
     */
    public boolean loadPetDefinitionAndSelection(MainActivity activity, String key, XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean captured = true;
        String text = "";

        if (key.equals("petLevelAP")) {
            String value = parser.nextText();
            // Integer.parseInt throws NumberFormatException on non-numeric text. Nothing here
            // catches it, so it reaches the caller, as in every numeric branch below.
            petLevelAP = Integer.parseInt(value);

        } else if (key.equals("petRef")) {
            petRef = parser.nextText();

        } else if (key.equals("petType")) {
            // Starts a new pet: a fresh definition is mapped under petRef, and a PetSelection
            // carrying the type text is added to petLevelAP's list. For example, level 3, ref abc
            // and type text X add selection (X, abc) to level 3's list and map abc to the new
            // definition.
            petDefinition = new PetDefinition();
            String type = parser.nextText();
            PetSelection petSelection = new PetSelection(type, petRef);
            activity.dataControl.getCharacterManager().getListPetSelections(petLevelAP).add(petSelection);
            activity.dataControl.getCharacterManager().getHashMapPetDefinitions().put(petRef,petDefinition);

        } else if (key.equals("petAnimalType")) {
            String value = parser.nextText();
            petDefinition.setAnimalType(value);

        } else if (key.equals("petHPBonus")) {
            String value = parser.nextText();
            petDefinition.setHPBonus(Integer.parseInt(value));

        } else if (key.equals("petSPBonus")) {
            String value = parser.nextText();
            petDefinition.setSPBonus(Integer.parseInt(value));

        } else if (key.equals("petTemplateRef")) {
            String value = parser.nextText();
            petDefinition.setTemplateRef(Integer.parseInt(value));

        } else if (key.equals("petCaretaker")) {
            String value = parser.nextText();
            petDefinition.setCaretaker(Integer.parseInt(value));

        } else if (key.equals("petEyeForTalent")) {
            String value = parser.nextText();
            petDefinition.setEyeForTalent(Integer.parseInt(value));

        } else if (key.equals("petDexCon")) {
            String value = parser.nextText();
            petDefinition.setSelectDexConIncrease(Boolean.parseBoolean(value));

        } else if (key.equals("petBondedMount")) {
            String value = parser.nextText();
            petDefinition.setBondedMount(Boolean.parseBoolean(value));

        } else if (key.equals("petEnlarged")) {
            String value = parser.nextText();
            petDefinition.setEnlarged(Boolean.parseBoolean(value));

        } else if (key.equals("petBoonCompanion")) {
            String value = parser.nextText();
            petDefinition.setBoonCompanion(Boolean.parseBoolean(value));

        } else if (key.equals("petPFSHP")) {
            String value = parser.nextText();
            petDefinition.setPfsHP(Boolean.parseBoolean(value));

        } else if (key.equals("petDLA")) {
            String value = parser.nextText();
            petDefinition.setDruidLevelAdjustment(Integer.parseInt(value));

        } else if (key.equals("petFeatRef")) {
            companionFeatSpecialName = parser.nextText();

        } else if (key.equals("petFeatChoice")) {
            String value = parser.nextText();
            // Stored under the feat name taken from the last petFeatRef element; extra info below
            // uses the same key.
            petDefinition.getHashMapFeats().put(companionFeatSpecialName,value);

        } else if (key.equals("petFeatExtraInfo")) {
            String value = parser.nextText();
            petDefinition.getHashMapFeatExtraInfo().put(companionFeatSpecialName,value);

        } else if (key.equals("petAbilityIncreaseRef")) {
            companionAbilityIncreaseKey = parser.nextText();

        } else if (key.equals("petAbilityIncreaseChoice")) {
            String value = parser.nextText();
            petDefinition.getHashMapAbilityIncreases().put(companionAbilityIncreaseKey,Integer.parseInt(value));

        } else if (key.equals("petSkillName")) {
            companionSkillName = parser.nextText();

        } else if (key.equals("petSkillRanks")) {
            String value = parser.nextText();
            petDefinition.getHashMapSkillRanks().put(companionSkillName,Integer.parseInt(value));

        } else if (key.equals("petArchetype")) {
            String value = parser.nextText();
            petDefinition.setArchetype(value);

        } else if (key.equals("petArchetypeList")) {
            String value = parser.nextText();
            // Archetypes arrive as one ampersand-joined string, so "A&B" becomes [A, B]. Copying
            // into a new ArrayList gives a resizable list instead of the fixed-size Arrays.asList
            // view.
            String[] split = value.split("&");
            ArrayList<String> listSplit = new ArrayList<>(Arrays.asList(split));
            petDefinition.setListArchetypes(listSplit);

        } else if (key.equals("petName")) {
            String value = parser.nextText();
            petDefinition.setName(value);

        } else if (key.contains("petHPRoll")) {
            String value = parser.nextText();
            setPetHP(key, petDefinition, value);

        } else if (key.equals("petEquipemntRef")) {
            // Creates an empty EquipmentHolder under this key. The quantity and worn elements that
            // follow update it through the same key, so they must come after this element.
            companionEquipmentKey = parser.nextText();
            petDefinition.getHashMapProfileEquipment().put(companionEquipmentKey, new EquipmentHolder());

        } else if (key.equals("petEquipmentQuantity")) {
            String value = parser.nextText();
            petDefinition.getHashMapProfileEquipment().get(companionEquipmentKey).setQuantity(Integer.parseInt(value));

        } else if (key.equals("petEquipmentBool")) {
            String value = parser.nextText();
            petDefinition.getHashMapProfileEquipment().get(companionEquipmentKey).setWorn(Boolean.parseBoolean(value));

        } else if (key.equals("petTrickRef")) {
            trickRef = parser.nextText();

        } else if (key.equals("petTrickName")) {
            // The trick name is stored under the value of the last petTrickRef element.
            petDefinition.getHashMapTricks().put(trickRef,parser.nextText());

        } else if (key.equals("petTrickUUID")) {
            text = parser.nextText();
            // Bonus trick UUIDs are appended in read order; a repeated UUID is added again.
            petDefinition.getListBonusTrickUUIDs().add(text);

        } else if (key.equals("petArmorSavable")) {
            // The whole armor arrives as one savable string, which ArmorDefinition.extractSavable
            // parses.
            ArmorDefinition armorDefinition = new ArmorDefinition();
            String value = parser.nextText();
            armorDefinition.extractSavable(value);
            petDefinition.setArmorDefinition(armorDefinition);

        } else if (key.equals("companionWeaponSlot")) {
            // Creates the companion weapon for this slot; the companionWeapon elements that follow
            // fill in this object.
            String value = parser.nextText();
            int slot = Integer.parseInt(value);
            companionWeaponDefinition = new CompanionWeaponDefinition();
            petDefinition.getHashMapWeaponDefinitions().put(slot, companionWeaponDefinition);

        } else if (key.equals("companionWeaponImproved")) {
            String value = parser.nextText();
            companionWeaponDefinition.setImproved(Boolean.parseBoolean(value));

        } else if (key.equals("companionWeaponPowerAttack")) {
            String value = parser.nextText();
            companionWeaponDefinition.setPowerAttack(Boolean.parseBoolean(value));

        } else if (key.equals("companionWeaponMaterial")) {
            String value = parser.nextText();
            companionWeaponDefinition.setMaterial(value);

        } else if (key.equals("companionWeaponEnhancement")) {
            String value = parser.nextText();
            companionWeaponDefinition.setEnhancementBonus(Integer.parseInt(value));

        } else if (key.equals("companionWeaponAttackAbility")) {
            String value = parser.nextText();
            companionWeaponDefinition.setAttackAbility(Integer.parseInt(value));

        } else if (key.equals("companionWeaponDamageAbility")) {
            String value = parser.nextText();
            companionWeaponDefinition.setDamageAbility(Integer.parseInt(value));

        } else if (key.equals("companionWeaponEffect")) {
            String value = parser.nextText();
            companionWeaponDefinition.getListEffects().add(value);

        } else if (key.equals("petSpecialChoiceName")) {
            petSpecialChoiceName = parser.nextText();

        } else if (key.equals("petSpecialChoice")) {
            String value = parser.nextText();
            // Stored under the name taken from the last petSpecialChoiceName element.
            petDefinition.getHashMapSpecialChoices().put(petSpecialChoiceName,value);

        } else if (key.equals("petEidolonSubtype")) {
            text = parser.nextText();
            petDefinition.setSubtype(text);

        } else if (key.equals("petEidolonBaseForm")) {
            text = parser.nextText();
            petDefinition.setBaseForm(text);

        } else if (key.equals("petEidolonBonusEvolutionPoints")) {
            text = parser.nextText();
            petDefinition.setBonusEvolutionPoints(Integer.parseInt(text));

        } else if (key.equals("petEidolonEvolutionUUID")) {
            evolutionUUID = parser.nextText();

        } else if (key.equals("petEidolonEvolution")) {
            evolutionChoice = parser.nextText();

        } else if (key.equals("petEidolonEvolutionExtraInfo")) {
            String value = parser.nextText();
            // Completes an evolution. The UUID and choice captured by the two preceding elements,
            // plus this extra info, form an EvolutionSelection keyed by that UUID. The UUID is
            // also appended to the bonus evolution list.
            EvolutionSelection selection = new EvolutionSelection(evolutionChoice, value);
            petDefinition.getHashMapEvolutions().put(evolutionUUID,selection);
            petDefinition.getListBonusEvolutionUUIDs().add(evolutionUUID);

        } else if (key.equals("petWeaponDefinition")) {
            // Pet weapons sit in a fixed array indexed by slot, so a slot outside the array's
            // bounds throws ArrayIndexOutOfBoundsException. Later generic weapon keys fill this
            // new definition through the delegate below.
            String value = parser.nextText();
            int slot = Integer.parseInt(value);
            weaponDefinition = new WeaponDefinition();
            petDefinition.getWeaponDefinitions()[slot]= weaponDefinition;

        } else if (fileLoaderWeaponDefinition.loadWeaponDefinition(activity, parser, key, weaponDefinition, "PET")) {
            // handled by the weapon definition loader

        } else {
            // Unrecognised key: no text was read, so the element is still the caller's to handle.
            captured = false;
        }

        return captured;
    }

    /**
     * Removes the petHPRoll text from the key and parses what remains as the array index. The bare
     * key petHPRoll leaves an empty string, and parseInt then throws.
     */
    private void setPetHP(String key, PetDefinition petDefinition, String value) {
        int hpRoll = Integer.parseInt(value);
        String index = key.replace("petHPRoll", "");
        int indexInt = Integer.parseInt(index);
        petDefinition.getCompanionHP()[indexInt] = hpRoll;
    }

    /**
     * Reads the companion-prefixed layout into the same PetDefinition model and returns true when
     * the key was handled. This layout has no pet reference, so each companionAP element creates a
     * pet under a random UUID, typed Animal Companion, at the given level. The pending-key and
     * current-definition fields are shared with loadPetDefinitionAndSelection.
     */
    public boolean checkOldCompanion(DataControl dataControl, String key, XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean captured = true;
        String value;

        if (key.equals("companionAP")) {
            value = parser.nextText();
            int apLevelKey = Integer.parseInt(value);
            petDefinition = new PetDefinition();
            // A new random key is drawn for each companion, so loading the same data twice gives
            // different map keys.
            String hashMapKey = UUID.randomUUID().toString();
            PetSelection petSelection = new PetSelection("Animal Companion", hashMapKey);
            dataControl.getCharacterManager().getListPetSelections(apLevelKey).add(petSelection);
            dataControl.getCharacterManager().getHashMapPetDefinitions().put(hashMapKey,petDefinition);

        } else if (key.equals("companionType")) {
            value = parser.nextText() ;
            petDefinition.setAnimalType(value);

        } else if (key.equals("druidLevelAdjustment")) {
            value = parser.nextText() ;
            petDefinition.setDruidLevelAdjustment(Integer.parseInt(value));

        } else if (key.equals("HPBonus")) {
            value = parser.nextText();
            petDefinition.setHPBonus(Integer.parseInt(value));

        } else if (key.equals("SPBonus")) {
            value = parser.nextText();
            petDefinition.setSPBonus(Integer.parseInt(value));

        } else if (key.equals("templateRef")) {
            value = parser.nextText();
            petDefinition.setTemplateRef(Integer.parseInt(value));

        } else if (key.equals("caretaker")) {
            value = parser.nextText();
            petDefinition.setCaretaker(Integer.parseInt(value));

        } else if (key.equals("eyeForTalent")) {
            value = parser.nextText();
            petDefinition.setEyeForTalent(Integer.parseInt(value));

        } else if (key.equals("selectDexConIncrease")) {
            value = parser.nextText();
            petDefinition.setSelectDexConIncrease(Boolean.parseBoolean(value));

        } else if (key.equals("bondedMount")) {
            value = parser.nextText();
            petDefinition.setBondedMount(Boolean.parseBoolean(value));

        } else if (key.equals("enlargedCompanion")) {
            value = parser.nextText();
            petDefinition.setEnlarged(Boolean.parseBoolean(value));

        } else if (key.equals("companionPfsHP")) {
            value = parser.nextText();
            petDefinition.setPfsHP(Boolean.parseBoolean(value));

        } else if (key.equals("companionFeatSpecialName")) {
            value = parser.nextText();
            // Every occurrence of Companion in the feat name is replaced with Pet before it is
            // used as a key. For example, "Companion Feat 1" becomes "Pet Feat 1".
            value = value.replace("Companion", "Pet");
            companionFeatSpecialName = value;

        } else if (key.equals("companionFeatChoice")) {
            value = parser.nextText();
            petDefinition.getHashMapFeats().put(companionFeatSpecialName,value);

        } else if (key.equals("companionFeatExtraSpecialName")) {
            // Extra-info entries share companionFeatSpecialName with feat choices, so the renamed
            // name set here becomes the key for the following companionFeatExtraInfo.
            value = parser.nextText();
            value = value.replace("Companion", "Pet");
            companionFeatSpecialName = value;

        } else if (key.equals("companionFeatExtraInfo")) {
            value = parser.nextText();
            // Every "Natural attack" in the stored text is rewritten to "Natural (Claw)".
            value = value.replace("Natural attack","Natural (Claw)");
            petDefinition.getHashMapFeatExtraInfo().put(companionFeatSpecialName,value);

        } else if (key.equals("companionAbilityIncreaseKey")) {
            value = parser.nextText();
            companionAbilityIncreaseKey = value;

        } else if (key.equals("companionAbilityIncreaseChoice")) {
            value = parser.nextText();
            petDefinition.getHashMapAbilityIncreases().put(companionAbilityIncreaseKey,Integer.parseInt(value));

        } else if (key.equals("companionSkillName")) {
            value = parser.nextText();
            companionSkillName = value;

        } else if (key.equals("companionSkillRanks")) {
            value = parser.nextText();
            petDefinition.getHashMapSkillRanks().put(companionSkillName,Integer.parseInt(value));

        } else if (key.equals("companionArchetype")) {
            value = parser.nextText();
            petDefinition.setArchetype(value);

        } else if (key.equals("companionName")) {
            value = parser.nextText();
            petDefinition.setName(value);

        } else if (key.contains("companionHP")) {
            value = parser.nextText();
            setCompanionHP(key, petDefinition, value);


        } else if (key.equals("companionEquipmentKey")) {
            // As with petEquipemntRef, the holder created here is updated by the quantity and worn
            // elements that follow.
            value = parser.nextText();
            companionEquipmentKey = value;
            petDefinition.getHashMapProfileEquipment().put(companionEquipmentKey, new EquipmentHolder());

        } else if (key.equals("companionEquipmentQuantity")) {
            value = parser.nextText();
            petDefinition.getHashMapProfileEquipment().get(companionEquipmentKey).setQuantity(Integer.parseInt(value));

        } else if (key.equals("companionEquipmentBool")) {
            value = parser.nextText();
            petDefinition.getHashMapProfileEquipment().get(companionEquipmentKey).setWorn(Boolean.parseBoolean(value));

        } else if (key.equals("trickRef")) {
            value = parser.nextText();
            trickRef = value;

        } else if (key.equals("trickName")) {
            value = parser.nextText();
            petDefinition.getHashMapTricks().put(trickRef,value);

        } else if (key.equals("trickUUID")) {
            value = parser.nextText();
            petDefinition.getListBonusTrickUUIDs().add(value);

        } else if (key.equals("companionArmorSavable")) {
            ArmorDefinition armorDefinition = new ArmorDefinition();
            value = parser.nextText();
            armorDefinition.extractSavable(value);
            petDefinition.setArmorDefinition(armorDefinition);

        } else if (key.equals("companionWeaponSlot")) {
            value = parser.nextText();
            int slot = Integer.parseInt(value);
            companionWeaponDefinition = new CompanionWeaponDefinition();
            petDefinition.getHashMapWeaponDefinitions().put(slot, companionWeaponDefinition);

        } else if (key.equals("companionWeaponImproved")) {
            value = parser.nextText();
            companionWeaponDefinition.setImproved(Boolean.parseBoolean(value));

        } else if (key.equals("companionWeaponMaterial")) {
            value = parser.nextText();
            companionWeaponDefinition.setMaterial(value);

        } else if (key.equals("companionWeaponEnhancement")) {
            value = parser.nextText();
            companionWeaponDefinition.setEnhancementBonus(Integer.parseInt(value));

        } else if (key.equals("companionWeaponAttackAbility")) {
            value = parser.nextText();
            companionWeaponDefinition.setAttackAbility(Integer.parseInt(value));

        } else if (key.equals("companionWeaponDamageAbility")) {
            value = parser.nextText();
            companionWeaponDefinition.setDamageAbility(Integer.parseInt(value));

        } else if (key.equals("companionWeaponEffect")) {
            value = parser.nextText();
            companionWeaponDefinition.getListEffects().add(value);

        } else {
            // Unrecognised key: the element is left unread and false is returned.
            captured = false;
        }

        return captured;
    }

    /**
     * Same parsing as setPetHP, but the companionHP text is removed to find the index.
     */
    private void setCompanionHP(String key, PetDefinition petDefinition, String value) {
        int hpRoll = Integer.parseInt(value);
        String index = key.replace("companionHP", "");
        int indexInt = Integer.parseInt(index);
        petDefinition.getCompanionHP()[indexInt] = hpRoll;
    }


}
