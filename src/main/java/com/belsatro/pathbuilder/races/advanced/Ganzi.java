/*
 * Defines a race with five toggleable racial abilities registered in the constructor. Stat
 * modifiers go through statBonuses and ActionRaceAbilityBonuses, and skill bonuses go through the
 * skills manager under tag strings. Free feats and an effective Fighter level go through the class
 * special and class managers. A saving-throw item goes into the shared save-increase map in
 * tempData. Each disable path mirrors its enable path with the same tag, key or class name.
 */
package com.belsatro.pathbuilder.races.advanced;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.actions.ActionAbilities;
import com.belsatro.pathbuilder.actions.raceActions.ActionRaceAbilityBonuses;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.tempDataObjects.SaveIncreaseItem;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.races.RaceTemplate;
import com.belsatro.pathbuilder.races.racialAbilities.RacialAbilityTemplate;

public class Ganzi extends RaceTemplate {
    public Ganzi(){
        category = 3;
        // Matches the array that the "Ability Bonus" entry writes when enabled.
        standardStats = new int[]{-1,0,0,2,-2,0,+2};
        actualURL =  "http://archivesofnethys.com/RacesDisplay.aspx?ItemName=Ganzi";
        description =  "In every corner of creation, the raw chaos from " +
                "which the world sprang gnaws, trying to drag reality back into the raging madness that spawned it. " +
                "The Maelstrom extends tendrils into reality anywhere planar energies " +
                "touch the Material Plane, like creeping ivy finding purchase in a stone wall." +
                " In any place influenced by the Outer Planes, those vines bear fruit: the ganzi." +
                " Unlike the crossbreed aasimars and tieflings, ganzi are mutations caused by generations of exposure to chaotic energies in the Material Plane.\n";

        hashMapRacialAbilities.put("Ability Bonus", new RacialAbilityTemplate() {

            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable){
                    statBonuses = new int[]{-1,0,0,2,-2,0,+2};
                    // statBonuses is set first so applyAbilityBonuses sees the new values for the
                    // current race.
                    new ActionRaceAbilityBonuses(activity).applyAbilityBonuses(activity.getCharacterManager().getRace());
                }else{
                    new ActionRaceAbilityBonuses(activity).removeAbilityBonuses();
                    // The bonuses are removed before the array is reset, so removal runs while the
                    // enabled values are still stored.
                    statBonuses = new int[]{-1,0,0,0,0,0,0};
                }
                new ActionAbilities(activity).onStatChanged(0);
            }
        });

        hashMapRacialAbilities.put("Skilled", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable){
                    // Each skill gets its own tag, "Ganzi Skilled 1" and "Ganzi Skilled 2", and
                    // the else branch removes each by its matching tag.
                    activity.getSkillsManager().addSkillIncreaseItem( Skills.SENSE_MOTIVE, new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Ganzi Skilled 1");
                    activity.getSkillsManager().addSkillIncreaseItem( Skills.SURVIVAL, new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Ganzi Skilled 2");
                }else{
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SENSE_MOTIVE,"Ganzi Skilled 1");
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.SURVIVAL,"Ganzi Skilled 2");
                }
            }
        });

        hashMapRacialAbilities.put("Entropic Flesh", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable){
                    // Tagged just "Ganzi" on Escape Artist. Removal is by skill plus tag, so this
                    // removal cannot reach the "Ganzi Skilled" items, which sit on other skills
                    // under other tags.
                    activity.getSkillsManager().addSkillIncreaseItem(Skills.ESCAPE_ARTIST,new SkillIncreaseItem("Core Class",0,Constants.RACIAL,2),"Ganzi");
                }else{
                    activity.getSkillsManager().removeSkillIncreaseItem(Skills.ESCAPE_ARTIST,"Ganzi");
                }
            }
        });
        hashMapRacialAbilities.put("Weaponplay", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                // Both free feats take enable directly, so they are granted and withdrawn without
                // a branch; only the effective level below needs one.
                activity.getClassSpecialManager().addFreeFeat("Core Class",enable,0,0,"Weapon Proficiency, Martial(all)");
                activity.getClassSpecialManager().addFreeFeat("Core Class",enable,0,0,"Weapon Proficiency, Simple");
                if(enable){
                    // Adds Fighter as an effective class for "Core Class" with the arguments 0 and
                    // 20. Disabling removes Fighter by name rather than by those numbers.
                    activity.getClassManager().addEffectiveLevel("Core Class","Fighter",0,20);
                }else{
                    activity.getClassManager().removeClassFromEffectiveLevels("Core Class","Fighter");
                }
            }
        });
        hashMapRacialAbilities.put("Vestigial Wings", new RacialAbilityTemplate() {
            @Override
            public void execute(boolean enable, MainActivity activity) {
                if(enable) {
                    // Stored under the key "Vestigial Wings", so a second enable replaces the item
                    // and the else branch removes it by that key. Like Garrulous, this entry makes
                    // no refresh call of its own.
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().put("Vestigial Wings", new SaveIncreaseItem("Core Class", 0, false, true, false, Constants.RACIAL, 1, -1));
                } else{
                    activity.getDataControl().tempData.getHashMapSaveIncreaseItems().remove("Vestigial Wings");
                }
            }
        });
    }
}
