/*
 * Each public method here adds or removes one druid feature, with buildingChar choosing the
 * direction: true adds and false removes. Domain choices, animal companion, familiars and the
 * abilities of each domain option all go through ClassSpecialManager, ActionFamiliar or
 * ActionCommonValue. The domain-option methods read the character's stored choice through
 * getURLString to get a reference link for every ability they register. Channel Energy, Trap Sense
 * and Sneak Attack are built by private helpers that add or subtract one die or point at each
 * fixed position. The className field feeds every manager call, so setClassName must run before
 * any other method.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionCommonValue;
import com.belsatro.pathbuilder.actions.ActionFamiliar;
import com.belsatro.pathbuilder.classes.ClassOutline;
import com.belsatro.pathbuilder.classes.core.Druid;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.managers.ClassSpecialManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DruidSpecialMethods implements InterfaceClassSpecials {
    /**
     * The class key passed to every manager and common-value call, and used by addChannelEnergies
     * to find the class record; it stays null until setClassName is called.
     */
    private String className;

    @Override
    public void setClassName(String className) {this.className = className;}

    /**
     * Looks up the option the character picked for specialName, then finds that option among the
     * "Druid Domains" specials and returns its reference string. The domain methods call this once
     * for each ability, so all abilities of one choice share the same link.
     */
    private String getURLString(MainActivity activity, String specialName){
        String choice = activity.getCharacterManager().getHashMapSpecialChoices().get(specialName);
        ClassSpecialChoiceInformation choiceInformation = activity.getSpecialManager().getClassSpecials("Druid Domains").get(choice);
        return choiceInformation.getRef();
    }

    /**
     * Adds or removes the Domain trigger and the druid domain choice
     */
    public void domains(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        // Looks the class up by the fixed key "Druid" rather than className, and casts it to
        // Druid.
        Druid class_ = (Druid) activity.getDataControl().tempData.getHashMapClasses().get("Druid");

        // The "Domain" entry in trigger list 0 follows buildingChar, so a removal call undoes an
        // earlier add.
        if(buildingChar){
            class_.getListSpecialTriggers(0).add("Domain");
        } else{
            class_.getListSpecialTriggers(0).remove("Domain");
        }

        List<String> listClericDomains = class_.getListEligibleClericDomains();
        List<String> listDruidDomains = class_.getListEligibleDruidDomains();

        //Check for the 3.5 domains. If they're there, they should be included in list of domains as choices
        for(String key : activity.getSpecialManager().getClassSpecials("Cleric Domains").keySet()){
            // Cleric domain keys of the form "Base (Variant)" are cut down to their base name. For
            // example, in "Base (Variant)" indexOf('(') is 5, so substring(0, 4) gives "Base"; the
            // -1 drops the space before the bracket.
            String basicDomain = key;
            if(basicDomain.contains(" (") && basicDomain.contains(")")){
                basicDomain = basicDomain.substring(0, basicDomain.indexOf('(')-1);
                // A variant key is appended to listClericDomains only when its base name is
                // already in the list, so the variant is offered alongside its base domain.
                if(listClericDomains.contains(basicDomain)){
                    listClericDomains.add(key);
                }
            }
        }

        // Maps each domain name to its choice information. Cleric entries are put first, so a
        // druid domain with the same name replaces the cleric entry.
        HashMap<String, ClassSpecialChoiceInformation> hashDomains = new HashMap<>();

        for(String domain : listClericDomains){
            hashDomains.put(domain, activity.getSpecialManager().getClassSpecials("Cleric Domains").get(domain));
        }

        for(String domain : listDruidDomains){
            hashDomains.put(domain, activity.getSpecialManager().getClassSpecials("Druid Domains").get(domain));
        }

        // Hands the merged cleric and druid map to the manager as a single "Druid Domain" choice;
        // choiceName and equipped are passed through unchanged.
        ClassSpecialManager manager = activity.getClassSpecialManager();
        manager.addSpecialChoice(className, buildingChar, characterLevel, classNumber, "Druid Domain",
                hashDomains, "Druid Domain", equipped, choiceName);
    }

    /**
     * Adds Animal Companion Improvement for the druid
     */
    public void animalCompanion(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();
        // Unlike the domain-option abilities, this is registered at the current characterLevel and
        // uses a fixed link rather than getURLString.
        manager.addSpecial(className, buildingChar, characterLevel, classNumber, "Animal Companion", "http://paizo.com/pathfinderRPG/prd/classes/druid.html#nature-bond");
        // Registers an effective-druid-level item named "Druid Animal Companion" with value 0 for
        // this class, added or removed according to buildingChar.
        manager.addEffectiveDruidIncreaseItem(className, buildingChar, "Druid Animal Companion", 0);
    }

    /**
     * Handles the Familiar addition/subtraction for the Blight Druid
     */
    public void blightDruidFamiliar(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        // Awards or takes away the familiar under the key "blightDruid" with a level argument of
        // 0. The pet buttons for classNumber are then refreshed so the screen matches the change.
        ActionFamiliar.award("blightDruid", buildingChar, activity, className, 0, equipped, choiceName);
        activity.guiUpdater.setPetButtons(classNumber);
    }

    /**
     * Add/remove the Aquatic Choice's special abilities
     */
    public void aquatic(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // The fixed numbers 0 and 5 sit where animalCompanion passes characterLevel, so Sea Lord
        // and Seastrike are registered at set positions whatever the current level is.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Sea Lord", getURLString(activity, choiceName));
        // The label "Channel Energy (Aquatic)" keeps these dice in their own common value, apart
        // from other channel energy labels.
        addChannelEnergies(activity, buildingChar, "Channel Energy (Aquatic)", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Seastrike", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Arctic Choice's special abilities
     */
    public void arctic(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Follows the same order as aquatic: a position-0 ability, then the channel energy set,
        // then a position-5 ability.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Call Cold", getURLString(activity, choiceName));
        addChannelEnergies(activity, buildingChar, "Channel Energy (Arctic)", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Banish Flame", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Cave Choice's special abilities
     */
    public void cave(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Registers two abilities from the chosen option, at positions 0 and 5, with no familiar
        // or channel energy.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Cavesight", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Tremorsense", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Desert Choice's special abilities
     */
    public void desert(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // The second ability uses position 7, not 5.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Heat Shimmer", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Servant of the Sands", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Eagle Choice's special abilities
     */
    public void eagle(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // The familiar is awarded before the two abilities are registered, and the pet buttons are
        // refreshed right after it.
        ActionFamiliar.award("eagleDomain", buildingChar, activity, className, 0, equipped, choiceName);
        activity.guiUpdater.setPetButtons(classNumber);

        manager.addSpecial(className, buildingChar, 0, classNumber, "Hawkeye", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Aerial Evasion", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Frog Choice's special abilities
     */
    public void frog(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        ActionFamiliar.award("frogDomain", buildingChar, activity, className, 0, equipped, choiceName);
        activity.guiUpdater.setPetButtons(classNumber);

        // Sticky Strike goes at position 0 and Webfoot at position 7, both linked through the same
        // stored choice.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Sticky Strike", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Webfoot", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Jungle Choice's special abilities
     */
    public void jungle(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        manager.addSpecial(className, buildingChar, 0, classNumber, "Brachiation", getURLString(activity, choiceName));
        // Six calls add +1 Trap Sense at positions 2, 5, 8, 11, 14 and 17, three apart. Removal
        // subtracts 1 at each of the same positions.
        trapSense(activity, 2, buildingChar);
        trapSense(activity, 5, buildingChar);
        trapSense(activity, 8, buildingChar);
        trapSense(activity, 11, buildingChar);
        trapSense(activity, 14, buildingChar);
        trapSense(activity, 17, buildingChar);
    }

    /**
     * Add/remove the Monkey Choice's special abilities
     */
    public void monkey(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Follows the same familiar-then-abilities order as eagle and frog, under the key
        // "monkeyDomain".
        ActionFamiliar.award("monkeyDomain", buildingChar, activity, className, 0, equipped, choiceName);
        activity.guiUpdater.setPetButtons(classNumber);

        manager.addSpecial(className, buildingChar, 0, classNumber, "Monkey Athletics", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Ranged Legerdemain", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Mountain Choice's special abilities
     */
    public void mountain(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Registers Foothold at position 0 and Thin Air at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Foothold", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Thin Air", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Plains Choice's special abilities
     */
    public void plains(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Pounce goes at position 5 rather than 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Migrating Herd", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Pounce", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Serpent Choice's special abilities
     */
    public void serpent(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        ActionFamiliar.award("serpentDomain", buildingChar, activity, className, 0, equipped, choiceName);
        activity.guiUpdater.setPetButtons(classNumber);

        // The familiar key is "serpentDomain", and the second ability goes at position 5.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Slither", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Venom Immunity", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Swamp Choice's special abilities
     */
    public void swamp(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Unlike aquatic and arctic, there is no position-0 ability; only the "Channel Energy
        // (Swamp)" set and Reed Hunter are added.
        addChannelEnergies(activity, buildingChar, "Channel Energy (Swamp)", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Reed Hunter", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Wolf Choice's special abilities
     */
    public void wolf(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // The free feat uses the current characterLevel, while Pack Tactics uses the fixed
        // position 7.
        manager.addFreeFeat(className, buildingChar, characterLevel, classNumber, "Improved Trip");
        manager.addSpecial(className, buildingChar, 7, classNumber, "Pack Tactics", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Badlands Choice's special abilities
     */
    public void badlands(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // The only option with three abilities, at positions 0, 1 and 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Subsistence", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 1, classNumber, "Wasteland Stride", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Badlands Spirit", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Crocodile Choice's special abilities
     */
    public void crocodile(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        // Unlike the other familiar awards, which pass 0, this passes characterLevel as the level
        // argument.
        ActionFamiliar.award("crocodileDomain", buildingChar, activity, className, characterLevel, equipped, choiceName);
        activity.guiUpdater.setPetButtons(classNumber);

        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Adds one Sneak Attack die at each of positions 5, 10 and 15, three dice in all once each
        // position is reached.
        sneakAttack(activity, 5, buildingChar);
        sneakAttack(activity, 10, buildingChar);
        sneakAttack(activity, 15, buildingChar);
        manager.addSpecial(className, buildingChar, 0, classNumber, "Deathroll", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 5, classNumber, "Ambush", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Panther Choice's special abilities
     */
    public void panther(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();
        // Registers Hunter's Senses at position 0 and Move in Darkness at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Hunter's Senses", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Move in Darkness", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Vulture Choice's special abilities
     */
    public void vulture(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();
        // Registers Death's Companion at position 0 and Angel of Rebirth at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Death's Companion", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Angel of Rebirth", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Plane of Air Choice's special abilities
     */
    public void planeAir(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // The plane options all follow the same pattern: one ability at position 0 and one at
        // position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Aerial Agility", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Wind Savant", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Plane of Earth Choice's special abilities
     */
    public void planeEarth(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Registers Spelunker at position 0 and One with the Stone at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Spelunker", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "One with the Stone", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Plane of Fire Choice's special abilities
     */
    public void planeFire(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Registers Fire Hardened at position 0 and All-Consuming Flames at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Fire Hardened", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "All-Consuming Flames", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Plane of Water Choice's special abilities
     */
    public void planeWater(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Registers Aquatic Veil at position 0 and Hydraulic Crush at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Aquatic Veil", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Hydraulic Crush", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Erosion Choice's special abilities
     */
    public void erosion(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();

        // Registers Rusting Touch at position 0 and Erosion Aura at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Rusting Touch", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Erosion Aura", getURLString(activity, choiceName));
    }

    /**
     * Add/remove the Vermin Choice's special abilities
     */
    public void vermin(String choiceName, MainActivity activity, int characterLevel, boolean buildingChar, int classNumber, boolean equipped){
        ClassSpecialManager manager = activity.getClassSpecialManager();
        // Registers Vermin Whisperer at position 0 and Sudden Sting at position 7.
        manager.addSpecial(className, buildingChar, 0, classNumber, "Vermin Whisperer", getURLString(activity, choiceName));
        manager.addSpecial(className, buildingChar, 7, classNumber, "Sudden Sting", getURLString(activity, choiceName));
    }


    /*
     ***************************************
     *           Common Methods            *
     ***************************************
     */

    /**
     * Add/remove the Sneak Attack ability
     */
    public void sneakAttack(MainActivity activity, int classNumber, boolean buildingChar){
        // Building adds 1 to the "Sneak Attack" common value at classNumber, displayed with the "
        // +" prefix and "d6" suffix. Removing passes -1, which undoes exactly one add at the same
        // position.
        if(buildingChar){
            new ActionCommonValue(activity).addCommonValue(className, classNumber, "Sneak Attack", " +", "d6", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#sneak-attack", 1);
        } else{
            new ActionCommonValue(activity).removeCommonValue(className, classNumber, "Sneak Attack", -1);
        }
    }

    private void trapSense(MainActivity activity, int classNumber, boolean buildingChar){
        if(buildingChar){
            // Works like sneakAttack but with an empty suffix, so the value shows as a plain
            // bonus.
            new ActionCommonValue(activity).addCommonValue(className, classNumber, "Trap Sense", " +", "", "http://paizo.com/pathfinderRPG/prd/classes/rogue.html#trap-sense-rogue", 1);
        } else{
            new ActionCommonValue(activity).removeCommonValue(className, classNumber, "Trap Sense", -1);
        }
    }

    private void addChannelEnergies(MainActivity activity, boolean buildingChar, String names, String urlString){
        // Finds the class by className, whereas domains uses the fixed key "Druid".
        ClassOutline class_ = activity.getDataControl().tempData.getHashMapClasses().get(className);

        if(buildingChar){
            // If trigger list 0 is null, a new list is put into slot 0 of getAllTriggers() so that
            // the "Channel Energy" add below has a list to go into.
            if(class_.getListSpecialTriggers(0) == null){
                class_.getAllTriggers()[0] = new ArrayList<>();
            }
            class_.getListSpecialTriggers(0).add("Channel Energy");
        }
        else{
            class_.getListSpecialTriggers(0).remove("Channel Energy");
        }
        // Ten calls at the even positions 0 through 18 each add one die. By position 18 the label
        // has reached 10d6, and by position 4 it has 3d6.
        channelEnergy(activity, 0, buildingChar, names, urlString);
        channelEnergy(activity, 2, buildingChar, names, urlString);
        channelEnergy(activity, 4, buildingChar, names, urlString);
        channelEnergy(activity, 6, buildingChar, names, urlString);
        channelEnergy(activity, 8, buildingChar, names, urlString);
        channelEnergy(activity, 10, buildingChar, names, urlString);
        channelEnergy(activity, 12, buildingChar, names, urlString);
        channelEnergy(activity, 14, buildingChar, names, urlString);
        channelEnergy(activity, 16, buildingChar, names, urlString);
        channelEnergy(activity, 18, buildingChar, names, urlString);
    }

    private void channelEnergy(MainActivity activity, int classNumber, boolean buildingChar, String names, String urlString){
        if(buildingChar){
            // Building adds exactly 1 and removal passes -1, so an add followed by a removal with
            // the same label and position cancels out.
            new ActionCommonValue(activity).addCommonValue(className, classNumber, names, " +", "d6", urlString, 1);//Channel Energy (classname)
        } else{
            new ActionCommonValue(activity).removeCommonValue(className, classNumber, names, -1);
        }
    }
}
