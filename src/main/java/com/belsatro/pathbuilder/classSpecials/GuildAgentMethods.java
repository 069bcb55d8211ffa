/*
 * Implements the guild agent's class specials: a bonus feat from a fixed list, talent selections
 * borrowed from the rogue and vigilante classes, and a caster flag on the class object. Each
 * talent method opens a selection and registers level stackers linking this class to the source
 * class's talent list, and tears both down when add is false. HasCaster and hasVigilante report
 * whether a qualifying class had levels when this class reached a given level, through the shared
 * checkClass helper. The int named gold fills the position argument of the manager calls.
 */
package com.belsatro.pathbuilder.classSpecials;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.classes.prestige.GuildAgent;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;
import com.belsatro.pathbuilder.data.dataholders.SpecialLevelStacker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GuildAgentMethods implements InterfaceClassSpecials {

        private String className;

        @Override
        public void setClassName(String name) {
                className = name;
        }

        public void bonusFeat(String code, MainActivity context, int clevel, boolean add, int gold, boolean hasFocus){
                String code2 = code + " bonus feat";
                // Fixed list of eleven feat names offered as the bonus feat. The key appends "
                // bonus feat" to code so it stays separate from other choices.
                String[] featNames = {"Advanced Ranger Trap", "Antagonize", "Combat Expertise", "Enforcer", "Greater Dirty Trick", "Improved Dirty Trick", "Improved Whip Mastery", "Intimidating Prowess", "Learn Ranger Trap", "Skill Focus", "Whip Mastery"};
                ArrayList<String> featSelections = new ArrayList<String>(Arrays.asList(featNames));
                context.getClassSpecialManager().addBonusFeat(className, add, clevel, gold, code2, featSelections);
        }

        /**
         * True as soon as any one of Bard, Inquisitor or Mesmerist had at least one level at that
         * point; otherwise false.
         */
        public boolean hasCaster(MainActivity context, int clevel){
                if(checkClass(context, "Bard", clevel)) return true;
                if(checkClass(context, "Inquisitor", clevel)) return true;
                if(checkClass(context, "Mesmerist", clevel)) return true;
                return false;
        }

        /**
         * Same check as hasCaster, for Vigilante alone.
         */
        public boolean hasVigilante(MainActivity context, int clevel){
                if(checkClass(context, "Vigilante", clevel)) return true;
                return false;
        }

        // true if the character had levels in the given class at the character level where this class reached clevel
        private boolean checkClass(MainActivity context, String checking, int clevel){
                // Converts this class's level into a position in the character level array. For
                // example, if guild agent level 2 was taken as the character's fifth level, the
                // other class's level is read at that position. The containsKey guard keeps a
                // class the character never took from being looked up.
                int arrayPos = context.getCharacterManager().getCharacterLevelArrayPosAtClassLevel(clevel, className);
                if(context.getDataControl().tempData.getHashMapClasses().containsKey(checking)
                                && context.getDataControl().tempData.getHashMapClasses().get(checking).getClassLevelAtCharacterLevel(arrayPos) > 0)
                        return true;
                return false;
        }

        /**
         * Precondition: the class stored under className must be a GuildAgent, since it is cast
         * before setCaster is called.
         */
        public void masterCaster(String code, MainActivity context, int clevel, boolean add, int gold, boolean hasFocus) {
                ((GuildAgent) context.getDataControl().tempData.getHashMapClasses().get(className)).setCaster(add, clevel);
        }

        public void rogueTalent(String code, MainActivity context, int clevel, boolean add, int gold, boolean hasFocus) {
                // The level is part of the key, so choices made at different levels stay separate.
                String code2 = code + clevel + "rogue talent";
                HashMap<String, ClassSpecialChoiceInformation> map = context.getSpecialManager().getClassSpecials("Rogue Talents");
                context.getClassSpecialManager().addSpecialChoice(className, add, clevel, gold, code2, map, "Select Rogue Talent", hasFocus, code);
                if(add){
                        // Stacker keys are fixed, so a later add overwrites the stored level, and
                        // one remove clears them regardless of which level added them. Each
                        // stacker links to the matching talent list of the rogue or unchained
                        // rogue.
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Guild Agent Rogue", new SpecialLevelStacker(className, clevel, "Rogue", "Rogue Talents"));
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Guild Agent Unchained Rogue", new SpecialLevelStacker(className, clevel, "Unchained Rogue", "Unchained Rogue Talents"));
                } else {
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Guild Agent Rogue");
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Guild Agent Unchained Rogue");
                }
        }

        public void vigilanteTalent(String code, MainActivity context, int clevel, boolean add, int gold, boolean hasFocus) {
                String code2 = code + clevel + "vigilante talent";
                HashMap<String, ClassSpecialChoiceInformation> map = new HashMap<String, ClassSpecialChoiceInformation>();
                // Merges regular and social vigilante talents into one list; on a duplicate name,
                // the social entry, put last, wins.
                map.putAll(context.getSpecialManager().getClassSpecials("Vigilante Talents"));
                map.putAll(context.getSpecialManager().getClassSpecials("Vigilante Social Talents"));
                context.getClassSpecialManager().addSpecialChoice(className, add, clevel, gold, code2, map, "Select Vigilante Talent", hasFocus, code);
                if(add){
                        // Both stackers point at the Vigilante class, one per talent list, and
                        // follow the same fixed-key overwrite and removal rules as rogueTalent.
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Guild Agent Vigilante", new SpecialLevelStacker(className, clevel, "Vigilante", "Vigilante Talents"));
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().put("Guild Agent Vigilante Social", new SpecialLevelStacker(className, clevel, "Vigilante", "Vigilante Social Talents"));
                } else {
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Guild Agent Vigilante");
                        context.getDataControl().tempData.getHashMapSpecialLevelStackers().remove("Guild Agent Vigilante Social");
                }
        }
}
