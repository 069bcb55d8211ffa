/*
 * Implements investigator talent effects: most methods grant or withdraw one named free feat
 * through the class special manager, while others build choice lists from existing special groups
 * or record an effective feat. The choice methods fetch each option by name from a special group
 * and pass the map to addSpecialChoice under a name built with variableStore, so separate takings
 * of the same talent get separate choices. gracefulAthlete is overloaded: the boolean form checks
 * dexterity, the void form grants the feat. Each grant uses className, set through setClassName,
 * as its owner, so that setter must run first.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.characterReports.AbilityScoreReport;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.tempDataObjects.EffectiveFeat;

import java.util.HashMap;

//class with methods used to manage Archives of Nethys class specials which also have effects on play.
//items with effects having direct ability and hp effects should be put set up in the class as bonuses etc,
//all other effects are set up through the effect manager directly.
//typecode is class you need to implement the InterfaceClassSpecials interface
public class InvestigatorTalentMethods implements InterfaceClassSpecials {

    private String className;

    public InvestigatorTalentMethods() {
    }

    //passes when the final dexterity (ability index 1) is above its base value
    public boolean gracefulAthlete(MainActivity mainActivity, int pos) {
        boolean pass = false;
        // Compares the stored base dexterity with the total from a fresh AbilityScoreReport; base
        // 14 and total 16 passes, while 14 and 14 fails because the test is strictly greater.
        int baseDex = mainActivity.getCharacterManager().getStatBase(1);
        AbilityScoreReport abilityScoreReport = new AbilityScoreReport(mainActivity.getDataControl(),
                0, false);
        int finalDex = abilityScoreReport.getAbilityTotal(1);
        if (finalDex > baseDex) {
            pass = true;
        }
        return pass;
    }

    //method
    public void gracefulAthlete(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                                int specialLevel, boolean removalCheck) {
        // The granting form of gracefulAthlete; the boolean overload above is the separate check.
        mainActivity.getClassSpecialManager().addFreeFeat(className, addChoice, pos, specialLevel, "Graceful Athlete");
    }

    //method
    public void horoscopicScrolls(String variableStore, MainActivity mainActivity, int pos, boolean addChoice, int
            specialLevel, boolean removalCheck) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, addChoice, pos, specialLevel, "Scribe Scroll");
    }

    public void alchemistDiscovery(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                                   int specialLevel, boolean removalCheck) {
        // variableStore keeps the choice name unique per taking, so "A" gives "Investigator
        // Alchemist Discovery A"; the same string keys the button label and the choice, so the two
        // stay linked.
        String overrideName = "Investigator Alchemist Discovery " + variableStore;
        mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(overrideName, "Select Discovery");
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        String[] choiceItems = {"Combine Extracts", "Concentrate Poison", "Dilution", "Elixir of Life",
                "Enhance Potion", "Eternal Potion", "Extend Potion", "Infusion", "Mutagen", "Poison Conversion"};
        // The bound of 10 matches the ten discovery names; each option is the existing object of
        // that name from the "Alchemist Discoveries" group.
        for (int x = 0, count = 10; x < count; x++) {
            String choiceName = choiceItems[x];
            choices.put(choiceName, mainActivity.getSpecialManager().getClassSpecials("Alchemist Discoveries").get
                    (choiceName));
        }
        // Passes "Select Discovery" as the button label, matching the override entry stored above.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addChoice, pos, specialLevel, overrideName,
                choices, "Select Discovery", removalCheck, variableStore);
    }

    public void rogueTalent(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                            int specialLevel, boolean removalCheck) {
        // Here the prefix and variableStore are joined with no space, so "A" gives "Investigator
        // Rogue TalentA"; the button label and the choice share this exact string.
        String overrideName = "Investigator Rogue Talent" + variableStore;
        mainActivity.getSpecialManager().getHashMapOverrideButtonNames().put(overrideName, "Select Rogue Talent");
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        String[] choiceItems = {"Assault Leader", "Black Market Connections", "Camouflage", "Canny " +
                "Observer", "Charmer", "Coax Information", "Combat Swipe", "Convincing Lie", "Cunning " +
                "Trigger", "Deft Palm", "Expert Leaper", "Fast Fingers", "Fast Getaway", "Fast" +
                " Picks", "Fast Stealth", "Firearm Training", "Guileful Polyglot", "Grit", "Hard to" +
                " Fool", "Hold Breath", "Honeyed Words", "Iron Guts", "Lasting Poison", "Ledge " +
                "Walker", "Major Magic", "Minor Magic", "Nimble Climber", "Peerless Maneuver", "Quick " +
                "Disable", "Quick Disguise", "Quick Trapsmith", "Resiliency", "Rogue Crawl", "Rope " +
                "Master", "Stand Up", "Strong Stroke", "Terrain Mastery", "Trap Spotter", "Wall " +
                "Scramble"};
        // 39 is the length of choiceItems, so adding or removing a talent name needs this bound
        // changed too.
        for (int x = 0, count = 39; x < count; x++) {
            String choiceName = choiceItems[x];
            choices.put(choiceName, mainActivity.getSpecialManager().getClassSpecials("Rogue Talents").get(choiceName));
        }
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addChoice, pos, specialLevel, overrideName,
                choices, "Select Rogue Talent", removalCheck, variableStore);
    }

    //method
    public void steelHoundRapidReload(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                                      int specialLevel, boolean removalCheck) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, addChoice, pos, specialLevel, "Rapid Reload");
    }

    //method
    public void steelHoundExtraGrit(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                                    int specialLevel, boolean removalCheck) {
        mainActivity.getClassSpecialManager().addFreeFeat(className, addChoice, pos, specialLevel, "Extra Grit");
    }

    //method
    public void atheistInspiration(String variableStore, MainActivity mainActivity, int pos, boolean addChoice,
                                   int specialLevel, boolean removalCheck) {
        if (addChoice) {
            // Records Divine Defiance as an effective feat owned by this class and position under
            // the fixed key "Atheist Inspiration", so a second add replaces the first and removal
            // clears it by that key.
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().put("Atheist Inspiration", new
                    EffectiveFeat("Divine Defiance", className, pos));
        } else {
            mainActivity.getDataControl().tempData.getHashMapEffectiveFeats().remove("Atheist Inspiration");
        }
    }

    //method
    public void favoredBeat(String variableStore, MainActivity mainActivity, int pos, boolean addChoice, int
            specialLevel, boolean removalCheck) {
        // Grants Renown as a plain special, then adds or removes the social talent choice with it
        // in the same call.
        mainActivity.getClassSpecialManager().addSpecial(className, addChoice, pos, specialLevel, "Renown",
                "http://archivesofnethys.com/VigilanteTalents.aspx");
        String[] socialTalents = {"Celebrity Discount", "Celebrity Perks", "Gossip Collector", "Great Renown",
                "Incredible Renown", "Loyal Aid"};
        HashMap<String, ClassSpecialChoiceInformation> choices = new HashMap<>();
        for (int x = 0, count = 6; x < count; x++) {
            String choiceName = socialTalents[x];
            choices.put(choiceName, mainActivity.getSpecialManager().getClassSpecials("Vigilante Social Talents").get
                    (choiceName));
        }
        // The choice name puts variableStore before "Vigilante Social", so "A" gives "AVigilante
        // Social"; removal rebuilds the same name from the same variableStore.
        mainActivity.getClassSpecialManager().addSpecialChoice(className, addChoice, pos, specialLevel,
                variableStore + "Vigilante Social", choices, "Select Social Talent", removalCheck, variableStore);
    }

    //method
    public void unbalancingTrick(String variableStore, MainActivity mainActivity, int pos, boolean addChoice, int
            specialLevel, boolean removalCheck) {
        // Improved Trip is granted or withdrawn as a free feat at this position.
        mainActivity.getClassSpecialManager().addFreeFeat(className, addChoice, pos, specialLevel, "Improved Trip");
    }

    //required setter
    @Override
    public void setClassName(String nameOfClass) {
        className = nameOfClass;
    }


}
