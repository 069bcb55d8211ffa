/*
 * Applies or withdraws feat effects on an animal companion, where each method's boolean says
 * whether to add an effect or take it away. Bonus items are stored under a caller-supplied key in
 * maps on petControl.petTempData, and the same key removes them later. Skill effects go through
 * PetActionSkills and specials through PetActionSpecials. Feats that need a player choice (skill
 * focus, greater focus, weapon focus or improved critical) keep that choice in the pet
 * definition's feat extra-info map and open a dialog through mainActivity.guiUpdater when one is
 * needed. Many interface methods deliberately do nothing for the pet.
 */
package com.belsatro.pathbuilder.feats.effects;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataFetchers.InterfaceWeaponSelector;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.LevelDependentClassSkill;
import com.belsatro.pathbuilder.data.tempDataObjects.ArmorIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.AttackDamageIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.CombatModifierItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveDruidIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;
import com.belsatro.pathbuilder.data.tempDataObjects.InitiativeIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SpeedIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionFeats;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petActions.PetActionSpecials;
import com.belsatro.pathbuilder.pets.petData.PetWeaponSelector;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Routes FeatEffectsInterface calls into state reached through petControl, so a feat can be
 * applied to the companion through the same interface used for other feat targets.
 */
public class PetFeatEffectsAnimalCompanion implements FeatEffectsInterface{

    /**
     * Used for guiUpdater dialogs and refreshes, and handed on to PetActionFeats and
     * PetWeaponSelector.
     */
    private MainActivity mainActivity;
    /**
     * Gives access to both petTempData, which holds the computed bonus items, and the pet
     * definition, whose extra-info map holds the player's feat choices.
     */
    private PetControl petControl;

    public PetFeatEffectsAnimalCompanion(MainActivity mainActivity, PetControl petControl) {
        this.mainActivity = mainActivity;
        this.petControl = petControl;
    }

    @Override
    public void addSaveBonus(boolean enabled, String uniqueKey, SaveIncreaseItem saveIncreaseItem) {
        if (enabled) {
            petControl.petTempData.getHashMapSaveIncreaseItems().put(uniqueKey, saveIncreaseItem);
        } else {
            petControl.petTempData.getHashMapSaveIncreaseItems().remove(uniqueKey);
        }
    }

    /**
     * levelReceived is not used. The item is filed under skillName plus uniqueKey, so removal
     * needs the same two values that were used to add it.
     */
    @Override
    public void addSkillBonus(boolean addSkillIncreaseItem, String uniqueKey, String skillName, String className, int classLevelAP, int levelReceived, int amount, String bonusType, boolean doubleAt10Ranks) {
        // A new PetActionSkills is built on each call; it only wraps petControl, so the added or
        // removed item persists in the companion's state, not in this helper.
        PetActionSkills petActionSkills = new PetActionSkills(petControl);
        if (addSkillIncreaseItem) {
            SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem(className, classLevelAP, bonusType, amount);
            // Flag is set before the item is handed over, so the doubling rule is already on the
            // item when it is stored.
            skillIncreaseItem.setDoubleAt10Ranks(doubleAt10Ranks);

            petActionSkills.addSkillIncreaseItem(skillName, skillIncreaseItem, uniqueKey);
        } else {
            petActionSkills.removeSkillIncreaseItem(skillName, uniqueKey);
        }
    }

    @Override
    public void addInitiativeBonus(boolean enabled, String uniqueKey, InitiativeIncreaseItem initiativeIncreaseItem) {
        if (enabled) {
            petControl.petTempData.getHashMapInitiativeIncreaseItems().put(uniqueKey, initiativeIncreaseItem);
        } else {
            petControl.petTempData.getHashMapInitiativeIncreaseItems().remove(uniqueKey);
        }
    }

    @Override
    public void addSpeedBonus(boolean enabled, String uniqueKey, SpeedIncreaseItem speedIncreaseItem) {
        if (enabled) {
            petControl.petTempData.getHashMapSpeedIncreaseItems().put(uniqueKey, speedIncreaseItem);
        } else {
            petControl.petTempData.getHashMapSpeedIncreaseItems().remove(uniqueKey);
        }
    }

    @Override
    public void addEffectiveFeat(boolean enabled, String uniqueKey, EffectiveFeat effectiveFeatItem) {
        if (enabled) {
            petControl.petTempData.getListEffectiveFeats().add(effectiveFeatItem.featName);
        } else {
            petControl.petTempData.getListEffectiveFeats().remove(effectiveFeatItem.featName);
        }
    }

    @Override
    public void addAttackDamageBonus(boolean enabled, String uniqueKey, AttackDamageIncreaseItem attackDamageIncreaseItem) {
        if (enabled) {
            petControl.petTempData.getHashMapAttackDamageIncreaseItems().put(uniqueKey, attackDamageIncreaseItem);
        } else {
            petControl.petTempData.getHashMapAttackDamageIncreaseItems().remove(uniqueKey);
        }
    }

    @Override
    public void addArmorIncreaseItem(boolean enabled, String uniqueKey, ArmorIncreaseItem armorIncreaseItem) {
        if (enabled) {
            petControl.petTempData.getHashMapArmorIncreaseItems().put(uniqueKey, armorIncreaseItem);
        } else {
            petControl.petTempData.getHashMapArmorIncreaseItems().remove(uniqueKey);
        }
    }

    @Override
    public void addSpecial(boolean addSpecial, String uniqueKey, int level, int displayWhenLevel, String specialName, String specialText) {
        PetActionSpecials petActionSpecials = new PetActionSpecials(petControl);
        petActionSpecials.addSpecial(addSpecial, specialName, specialText);
    }

    @Override
    public void addClassSkills(boolean enabled, String uniqueKey, String[] classSkills, int level) {
        // Each skill is keyed by its name followed by the level, so "Climb" granted at level 3 is
        // stored as "Climb3". uniqueKey goes into the item but not the key, so two sources
        // granting the same skill at the same level share one entry, and disabling either removes
        // it.
        for (int i=0; i<classSkills.length; i++) {
            String fullUniqueKey = classSkills[i] + Integer.toString(level);
            if (enabled) {
                LevelDependentClassSkill levelDependentClassSkill = new LevelDependentClassSkill(uniqueKey, classSkills[i], level);
                petControl.petTempData.getHashMapLevelDependentClassSkills().put(fullUniqueKey, levelDependentClassSkill);
            } else {
                petControl.petTempData.getHashMapLevelDependentClassSkills().remove(fullUniqueKey);
            }
        }
    }

    @Override
    public void addEffectiveRace(boolean enabled, String uniqueKey, String displayName, String extraName, int numberOfAttributeBonuses) {
        notImplemented(enabled);
    }

    @Override
    public void addSpecialTrigger(boolean enabled, String uniqueKey, String triggerText, int icon) {
        notImplemented(enabled);
    }

    @Override
    public void addCombatDefenseItem(boolean enabled, String uniqueKey, CombatModifierItem combatModifierItem) {
        if (enabled) {
            petControl.petTempData.getHashMapCombatDefenseItems().put(uniqueKey, combatModifierItem);
        } else {
            petControl.petTempData.getHashMapCombatDefenseItems().remove(uniqueKey);
        }
    }

    @Override
    public void addEffectiveDruidIncreaseItem(boolean enabled, String uniqueKey, EffectiveDruidIncreaseItem effectiveDruidIncreaseItem, boolean shouldRemoveClasses) {
        notImplemented(enabled);
    }

    @Override
    public void addWeaponProficiency(boolean enabled, String uniqueKey, int offset, String weaponName) {
        notImplemented(enabled);
    }

    @Override
    public void sensoryControl(boolean enabled) {
        notImplemented(enabled);
    }

    @Override
    public void lostLegacy(boolean enabled, String uniqueKey, int level, int actionIndex) {
        notImplemented(enabled);
    }

    @Override
    public void discoveryImmortality(boolean enabled, boolean unusedSelection) {
        notImplemented(enabled);
    }

    @Override
    public void additionalTraits(boolean enabled, String uniqueKey, int level, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void cosmopolitan(boolean enabled, String uniqueKey, int level, int actionIndex, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void ecletic(boolean enabled, int level) {
        notImplemented(enabled);
    }

    @Override
    public void cunning(boolean enabled, int level) {

    }

    @Override
    public void eldritchHeritage(boolean enabled, String uniqueKey, int level, int index, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void eldritchHeritageImproved(boolean enabled, String uniqueKey, int level, int index, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void eldritchHeritageGreater(boolean enabled, String uniqueKey, int level, int index, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void martialFocus(boolean enabled, int level, String key, String description, boolean slotSelected, int index) {

    }

    @Override
    public void ironcladLogic(boolean enabled, String uniqueKey, int level) {
        notImplemented(enabled);
    }

    @Override
    public void skillFocus(boolean enabled, String uniqueKey, String description, int level, int index, boolean slotSelected) {
        PetActionSkills petActionSkills = new PetActionSkills(petControl);
        if (enabled) {
            if (slotSelected) {
                mainActivity.guiUpdater.openPetSkillFocusDialog(uniqueKey);
            } else {
                String chosenSkill = petControl.getPetDefinition().getHashMapFeatExtraInfo().get(uniqueKey);
                if (chosenSkill != null) {
                    // The bonus is untyped +3 under class name "Animal" with class level 0, and
                    // the doubling flag below makes it count twice once the skill reaches 10
                    // ranks.
                    SkillIncreaseItem skillIncreaseItem = new SkillIncreaseItem("Animal", 0, Constants.UNTYPED, 3);
                    skillIncreaseItem.setDoubleAt10Ranks(true);
                    // The bonus is filed under the fixed key "Skill Focus" rather than uniqueKey,
                    // and removal below uses the same fixed key.
                    petActionSkills.addSkillIncreaseItem(chosenSkill, skillIncreaseItem, "Skill Focus");
                }
            }
        } else {
            String chosenSkill = petControl.getPetDefinition().getHashMapFeatExtraInfo().get(uniqueKey);
            if (chosenSkill != null) {
                petActionSkills.removeSkillIncreaseItem(chosenSkill, "Skill Focus");
            }
        }

        // The stored choice is cleared only after the removal above, because removal needs the
        // skill name read from this map; clearing first would leave the bonus in place.
        if (!enabled && slotSelected) {
            petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(uniqueKey);
        }
    }

    @Override
    public void elementalFocus(boolean enabled, String uniqueKey, int index, String description, int level, boolean slotSelected) {
        notImplemented(enabled);
    }

    /**
     * The choice is keyed by description, not uniqueKey. The dialog opens only when enabling, and
     * then whenever a slot is selected or no choice is stored yet.
     */
    @Override
    public void setFocusGreater(boolean enabled, String uniqueKey, int index, String description, String focusType, int level, boolean slotSelected, boolean setFocus) {
        if (enabled && (slotSelected || petControl.getPetDefinition().getHashMapFeatExtraInfo().get(description) == null)) {
            mainActivity.guiUpdater.openPetDialogGreaterFocus(description, focusType);
        }
        // Disabling without slotSelected keeps the stored choice, so a later enable finds it and
        // skips the dialog.
        if (slotSelected && !enabled) {
            petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(description);
        }
    }

    @Override
    public void spellFocus(boolean enabled, String uniqueKey, int index, String choice, int level, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void exoticWeaponProficiency(boolean enabled, String uniqueKey, int index, String description, int level, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void martialWeaponProficiency(boolean enabled, String uniqueKey, int index, String description, int level, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void customFeat(boolean enabled, String uniqueKey, int index, String description, int level, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void humanSpirit(boolean enabled) {
        notImplemented(enabled);
    }

    @Override
    public void boonCompanion(boolean enabled) {

    }

    @Override
    public void multitalentedMastery(boolean enabled, int level) {
        notImplemented(enabled);
    }

    @Override
    public void fastLearner(boolean enabled, int level) {
        notImplemented(enabled);
    }

    @Override
    public void racialHeritage(boolean enabled, String uniqueKey, int level, String description, int index, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void accomplishedSneakAttacker(boolean enabled, String uniqueKey, int level) {
        notImplemented(enabled);
    }

    @Override
    public void ironboundMaster(boolean enabled, int level) {
        notImplemented(enabled);
    }

    @Override
    public void soullessGaze(boolean enabled, int level, String uniqueKey, String description, int index) {
        notImplemented(enabled);
    }

    @Override
    public void refreshSoullessGaze(boolean enabled, String uniqueKey) {
        notImplemented(enabled);
    }

    @Override
    public void favoredPrestigeClass(boolean enabled, String uniqueKey, int index, String description, int level, boolean slotSelected) {
        notImplemented(enabled);
    }

    @Override
    public void kineticInvocation(boolean enabled, int level, String uniqueKey, String description, boolean slotSelected, int index) {
        notImplemented(enabled);
    }

    @Override
    public void sacredGeometry(boolean enabled, int level, String uniqueKey, String description, boolean slotSelected) {

    }

    @Override
    public void peerlessCourtier(boolean enabled, int level, String uniqueKey, String description, boolean slotSelected, int index) {
        notImplemented(enabled);
    }

    @Override
    public void prestigiousSpellcaster(boolean enabled, int level) {
        notImplemented(enabled);
    }

    @Override
    public void setWeaponFocusOrImprovedCritical(boolean enabled, String uniqueKey, int level, String specialName, boolean slotSelected, int index) {
        if (enabled) {
            if (slotSelected || petControl.getPetDefinition().getHashMapFeatExtraInfo().get(specialName) == null) {
                // Callback run by PetWeaponSelector once a weapon is picked; the second argument
                // is ignored.
                InterfaceWeaponSelector interfaceWeaponSelector = new InterfaceWeaponSelector() {
                    @Override
                    public void setWeaponFocus(String weaponFocus, String unused) {
                        // The choice is stored before the refreshes so that the feat and equipment
                        // views and the feat check below all read the new weapon.
                        petControl.getPetDefinition().getHashMapFeatExtraInfo().put(specialName, weaponFocus);
                        mainActivity.guiUpdater.refreshPetFeats();
                        mainActivity.guiUpdater.refreshPetEquipment();

                        PetActionFeats petActionFeats = new PetActionFeats(mainActivity, petControl);
                        // Re-runs the feat check after the choice changes, since a new weapon can
                        // affect how other feats are shown.
                        petActionFeats.checkAndRedTextFeats();
                    }
                };

                PetWeaponSelector petWeaponSelector = new PetWeaponSelector(mainActivity, petControl);
                petWeaponSelector.getWeaponFocus(interfaceWeaponSelector, false, false);
            }
        }

        // As with the other choice feats, only a deselected slot forgets the weapon; a plain
        // disable keeps it for the next enable.
        if (!enabled && slotSelected) {
            petControl.getPetDefinition().getHashMapFeatExtraInfo().remove(specialName);
        }
    }

    @Override
    public void putSkillInCharacterHashMap(boolean add, String skillName) {

    }

    @Override
    public void addSingleSpecialChoice(boolean enabled, String uniqueId, int index, String title, String description, String response) {

    }

    @Override
    public void addSpecialChoice(String featName, boolean enabled, int level, int index, String uniqueId, String title, String description, boolean isRequired, String source) {

    }

    @Override
    public void toughness(boolean enabled, int level) {

    }

    @Override
    public void addSpecialChoiceWithHashMap(String type, boolean enabled, int level, int index, String uniqueId, HashMap<String, ClassSpecialChoiceInformation> choices, String title, boolean isRequired, String source) {

    }

    @Override
    public void addExtraSpecial(boolean enabled, String type, String name, int level, String description, int index, boolean isRequired, String source) {

    }

    @Override
    public void aberrantTumor(boolean enabled, int level, String uniqueKey, int index, boolean slotSelected) {

    }

    // These feats have no effect on an animal companion.
    private void notImplemented(boolean adding) {
    }

    @Override
    public void addBonusFeatChoice(String featName, boolean enabled, int level, int index, String uniqueId, ArrayList<String> featChoices, boolean isRequired) {

    }
}
