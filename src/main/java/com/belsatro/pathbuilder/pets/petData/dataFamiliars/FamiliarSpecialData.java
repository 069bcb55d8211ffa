/*
 * Supplies the familiar's standard special abilities, their reference pages and the familiar
 * archetypes for the pet system. setSpecialData fills the inherited hashMapStandardSpecials and
 * the pet's special-URL map, then calls setArchetypeData. setArchetypeData first rebuilds
 * hashMapArchetypes from a raw XML resource through setArchetypes and parseFeatXML, then registers
 * one PetSpecialInterface per archetype name in hashMapEffects. Each effect takes an add flag, so
 * the same code both applies and reverses an archetype's class skills, bonus feats and level-based
 * skill increases, reading the master's effective level from the pet report at the moment it runs.
 */
package com.belsatro.pathbuilder.pets.petData.dataFamiliars;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.characterReports.feats.FeatReport;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialInformation;
import com.belsatro.pathbuilder.data.loaders.FeatLoader;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petActions.PetActionSkills;
import com.belsatro.pathbuilder.pets.petData.PetSpecialInterface;
import com.belsatro.pathbuilder.pets.petData.PetSpecificDataInterface;
import com.belsatro.pathbuilder.pets.petReports.PetReport;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Works on the inherited mainActivity, petControl and maps; petControl.petFlags and
 * petControl.petTempData are dereferenced in setSpecialData, so both must be set before it runs.
 */
public class FamiliarSpecialData extends PetSpecificDataInterface {

    public FamiliarSpecialData(MainActivity mainActivityIn, PetControl controlIn){
        super(mainActivityIn, controlIn);
    }

    @Override
    protected void setSpecialData() {
        // These nine entries get a true or flag-driven second argument, and their first argument
        // rises across the list (0, 2, 4, 6, 10, 12) in the same order as the entries.
        hashMapStandardSpecials.put("Alertness", new ClassSpecialInformation(0, true, null, null));
        hashMapStandardSpecials.put("Improved Evasion", new ClassSpecialInformation(0, true, null, null));
        hashMapStandardSpecials.put("Empathic Link", new ClassSpecialInformation(0, true, null, null));
        // The flag's value is read once here, so a later change to petFlags.shareSpells has no
        // effect on this entry until setSpecialData runs again.
        hashMapStandardSpecials.put("Share Spells", new ClassSpecialInformation(0, petControl.petFlags.shareSpells, null, null));
        hashMapStandardSpecials.put("Deliver Touch Spells", new ClassSpecialInformation(2, true, null, null));
        hashMapStandardSpecials.put("Speak With Master", new ClassSpecialInformation(4, true, null, null));
        hashMapStandardSpecials.put("Speak With Animals", new ClassSpecialInformation(6, true, "Multiattack", null));
        hashMapStandardSpecials.put("Spell Resistance", new ClassSpecialInformation(10, true, null, null));
        hashMapStandardSpecials.put("Scry on Familiar", new ClassSpecialInformation(12, true, null, null));


        // These five entries are stored with false as the second argument and get no URL below,
        // unlike the nine entries above.
        hashMapStandardSpecials.put("Feats", new ClassSpecialInformation(0, false, null, null));
        hashMapStandardSpecials.put("Class Skills", new ClassSpecialInformation(0, false, null, null));
        hashMapStandardSpecials.put("Share Skills", new ClassSpecialInformation(0, false, null, null));
        hashMapStandardSpecials.put("Intelligence Advancement", new ClassSpecialInformation(0, false, null, null));
        hashMapStandardSpecials.put("Familiar Bonus", new ClassSpecialInformation(0, false, null, null));

        // Keys must match the special names used in hashMapStandardSpecials exactly for the lookup
        // by name to find a page; all nine point to the same page.
        petControl.petTempData.getHashMapSpecialURLs().put("Alertness", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Improved Evasion", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Empathic Link", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Share Spells", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Deliver Touch Spells", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Speak With Master", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Speak With Animals", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Spell Resistance", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");
        petControl.petTempData.getHashMapSpecialURLs().put("Scry on Familiar", "http://www.d20pfsrd.com/classes/core-classes/wizard/familiar/");

        // Called last so the archetype map and effect map are filled after the standard specials.
        setArchetypeData();
    }//end setSpecialData

    @Override
    protected void setArchetypeData() {
        // Runs before any effect is registered, and replaces hashMapArchetypes with a new map each
        // time.
        setArchetypes();

        // Each effect passes its add flag straight to the inherited helpers, so a call with true
        // grants the listed class skills and bonus feat and a matching call with false takes the
        // same ones back.
        hashMapEffects.put("Ambassador", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.BLUFF, Skills.DIPLOMACY, Skills.INTIMIDATE});
                addBonusFeat(add, "Persuasive");
            }//end execute()
        });

        hashMapEffects.put("Animal Exemplar", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.HANDLE_ANIMAL});
            }//end execute()
        });

        hashMapEffects.put("Decoy", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.BLUFF});
                Log.w(Constants.TAG, "ADDING DECOY FEAT");
                addBonusFeat(add, "Deceitful");
            }//end execute()
        });

        hashMapEffects.put("Egotist", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.INTIMIDATE});
                addBonusFeat(add, "Alertness");
            }//end execute()
        });

        hashMapEffects.put("Emissary", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.HEAL, Skills.KNOWLEDGE_RELIGION, Skills.SENSE_MOTIVE});
            }//end execute()
        });

        hashMapEffects.put("Infiltrator", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.BLUFF, Skills.DISGUISE});
                addBonusFeat(add, "Alertness");
            }//end execute()
        });

        hashMapEffects.put("Mascot", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.PERFORM_A, Skills.PERFORM_B});
            }//end execute()
        });

        hashMapEffects.put("Mauler", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.INTIMIDATE});
            }//end execute()
        });

        hashMapEffects.put("Pilferer", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.DISABLE_DEVICE, Skills.ESCAPE_ARTIST, Skills.SLEIGHT_OF_HAND});
                addBonusFeat(add, "Improved Steal");

                // The report is fetched on every execute, so the level checks below use the
                // master's effective level at the time of the call, not at registration.
                PetReport petReport = control.getPetReport();

                // Below level 3 neither the increases nor their removal run; at level 7 the bonus
                // below is floor(7 / 2.0) = 3.
                if(petReport.getEffectiveMasterLevel() >= 3) {
                    int bonus = (int)Math.floor(petReport.getEffectiveMasterLevel() / 2.0d);
                    // A new PetActionSkills is built per call; the skill changes are made through
                    // it against the given control.
                    PetActionSkills petActionSkills = new PetActionSkills(control);

                    if(add) {
                        // The trailing "Pilferer" tag is the key that removeSkillIncreaseItem uses
                        // below, so it must stay identical in both branches.
                        petActionSkills.addSkillIncreaseItem(Skills.STEALTH, new SkillIncreaseItem("Familiar", 3, Constants.UNTYPED, bonus), "Pilferer");
                        petActionSkills.addSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, new SkillIncreaseItem("Familiar", 3, Constants.UNTYPED, bonus), "Pilferer");
                    }
                    else {
                        petActionSkills.removeSkillIncreaseItem(Skills.STEALTH, "Pilferer");
                        petActionSkills.removeSkillIncreaseItem(Skills.SLEIGHT_OF_HAND, "Pilferer");
                    }

                }//end if(petReport.getEffectiveMasterLevel() >= 3)

                // Checked independently of the block above, so at level 9 the pet gets Greater
                // Steal plus a bonus of floor(9 / 2.0) = 4 on both skills.
                if(petReport.getEffectiveMasterLevel() >= 9) {
                    addBonusFeat(add, "Greater Steal");
                }
            }//end execute()
        });

        hashMapEffects.put("Prankster", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.BLUFF, Skills.DISGUISE, Skills.PERFORM_A, Skills.SLEIGHT_OF_HAND});
                addBonusFeat(add, "Improved Dirty Trick");

                PetReport petReport = control.getPetReport();

                // Same pattern as Pilferer: at level 5 each of the three skills gets an untyped
                // bonus of 2, tagged "Prankster" for removal.
                if(petReport.getEffectiveMasterLevel() >= 3) {
                    int bonus = (int) Math.floor(petReport.getEffectiveMasterLevel() / 2.0d);
                    PetActionSkills petActionSkills = new PetActionSkills(control);

                    if(add) {
                        petActionSkills.addSkillIncreaseItem(Skills.BLUFF, new SkillIncreaseItem("Familiar", 3, Constants.UNTYPED, bonus), "Prankster");
                        petActionSkills.addSkillIncreaseItem(Skills.DISGUISE, new SkillIncreaseItem("Familiar", 3, Constants.UNTYPED, bonus), "Prankster");
                        petActionSkills.addSkillIncreaseItem(Skills.PERFORM_A, new SkillIncreaseItem("Familiar", 3, Constants.UNTYPED, bonus), "Prankster");
                    }
                    else {
                        petActionSkills.removeSkillIncreaseItem(Skills.BLUFF, "Prankster");
                        petActionSkills.removeSkillIncreaseItem(Skills.DISGUISE, "Prankster");
                        petActionSkills.removeSkillIncreaseItem(Skills.PERFORM_A, "Prankster");
                    }
                }

                // At level 11 the bonus is 5 and Greater Dirty Trick is added on top of Improved
                // Dirty Trick.
                if(petReport.getEffectiveMasterLevel() >= 11) {
                    addBonusFeat(add, "Greater Dirty Trick");
                }
            }//end execute()
        });

        hashMapEffects.put("Protector", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                // Both feats are granted at any level; only In Harm's Way is gated by level.
                addBonusFeat(add, "Combat Reflexes");
                addBonusFeat(add, "Bodyguard");

                if(control.getPetReport().getEffectiveMasterLevel() >= 11) {
                    addBonusFeat(add, "In Harm's Way");
                }
            }//end execute()
        });

        hashMapEffects.put("Sage", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                // The same array feeds both the class-skill call and the loop below, so the ten
                // knowledge skills stay in step.
                String[] skillsArray = new String[]{Skills.KNOWLEDGE_ARCANA, Skills.KNOWLEDGE_DUNGEONEERING,
                        Skills.KNOWLEDGE_ENGINEERING, Skills.KNOWLEDGE_GEOGRAPHY, Skills.KNOWLEDGE_HISTORY,
                        Skills.KNOWLEDGE_LOCAL, Skills.KNOWLEDGE_NATURE, Skills.KNOWLEDGE_NOBILITY,
                        Skills.KNOWLEDGE_PLANES, Skills.KNOWLEDGE_RELIGION};

                addExtraClassSkills(add, skillsArray);

                // No level gate here, so at level 1 the bonus is floor(0.5) = 0 and at level 6 it
                // is 3.
                int bonus = (int)Math.floor(control.getPetReport().getEffectiveMasterLevel() / 2.0d);

                PetActionSkills petActionSkills = new PetActionSkills(control);

                // The bound of 10 must equal skillsArray.length; the array has exactly ten
                // entries.
                for(int i = 0; i < 10; i++) {
                    String skillName = skillsArray[i];
                    if (add) {
                        // Tagged "Sage" so the removal branch can find and drop the same increase
                        // for each skill.
                        petActionSkills.addSkillIncreaseItem(skillName, new SkillIncreaseItem("Sage", 0, Constants.UNTYPED, bonus), "Sage");
                    } else {
                        petActionSkills.removeSkillIncreaseItem(skillName, "Sage");
                    }
                }//end for(int i = 0; i < 10; i++)

            }//end execute()
        });

        hashMapEffects.put("Valet", new PetSpecialInterface() {
            @Override
            public void execute(PetControl control, boolean add) {
                addExtraClassSkills(add, new String[]{Skills.CRAFT_A, Skills.CRAFT_B, Skills.CRAFT_C,
                        Skills.PERFORM_A, Skills.PERFORM_B, Skills.PROFESSION_A, Skills.PROFESSION_B
                });

                // Builds a fresh FeatReport from the data control to look up feats by type.
                FeatReport featReport = new FeatReport(control.getDataControl());

                // Every teamwork feat known for the pet's current levelArrayPos is granted or
                // revoked as a bonus feat, keyed by feat name.
                for(String key : featReport.getHashMapAllFeatsOfType(control.levelArrayPos, FeatLoader.FEATLIST_TEAMWORK).keySet()) {
                    addBonusFeat(add, key);
                }//end for(String key : ...keySet())
            }//end execute()
        });

    }//end setArchetypeData

    //region Methods for Familiar Archetypes
    private ClassArchetypeSpecialInformation getClassArchetypeSpecial(String specialName, boolean display, int levelPos, String[] specialsReplaced, String methodName) {
        // Builds one archetype special from the given values; the array is copied element by
        // element into a new list, so an empty array gives an empty list.
        ClassArchetypeSpecialInformation cASI = new ClassArchetypeSpecialInformation();
        cASI.setArchetypeSpecialName(specialName);
        cASI.setDisplay(display);
        cASI.setSpecialLevelArrayPos(levelPos);
        List<String> specialsReplacedList = new ArrayList<>();
        // The for-each throws NullPointerException if specialsReplaced is null, so callers must
        // pass an array.
        for(String string : specialsReplaced) {
            specialsReplacedList.add(string);
        }
        cASI.setSpecialsReplaced(specialsReplacedList);
        cASI.setMethodName(methodName);
        return cASI;
    }//end getClassArchetypeSpecial

    public void setArchetypes() {
        // Old entries are dropped, so a repeat call rebuilds the map from the resource instead of
        // merging.
        hashMapArchetypes = new HashMap<>();

        XmlPullParserFactory factory;
        try {
            factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // With namespaces off, tag names are compared as they appear in the file.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream is = mainActivity.getResources().openRawResource(R.raw.data_familiar_archetypes);
            try {
                // A null encoding leaves the parser to detect the encoding from the stream.
                parser.setInput(is, null);
                parseFeatXML(parser);
            } finally {
                // Closing in finally releases the resource stream even when parsing throws.
                is.close();
            }

        } catch (XmlPullParserException e) {
            // Errors are printed and not rethrown; hashMapArchetypes keeps any archetypes stored
            // before the failure.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }//end setArchetypes

    private void parseFeatXML(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // The parser keeps one current archetype and one pending special; a special is only
        // attached to its archetype when the next item tag or the finished tag arrives.
        int eventType = parser.getEventType();
        ClassArchetypeInformation classArchetypeInformation = null;
        ClassArchetypeSpecialInformation classArchetypeSpecials = null;
        List<String> specialsReplaced = null;
        List<String> specialsChanged = null;
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            String name = null;
            switch (eventType)
            {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // A name tag must come before any other tag of an archetype, since
                    // description, source, url and finished all dereference
                    // classArchetypeInformation.
                    if (name.equals("name")) {
                        classArchetypeInformation = new ClassArchetypeInformation();
                        classArchetypeInformation.setArchetypeName(parser.nextText());
                        // Clearing the pending special stops the first item of a new archetype
                        // from flushing the previous archetype's last special into it.
                        classArchetypeSpecials = null;
                    }//end name
                    else if (name.equals("description")) {
                        classArchetypeInformation.setArchetypeDescription(parser.nextText());
                    }//end description
                    else if (name.equals("item")) {
                        // Flushes the previous item with its lists before starting the next one.
                        if (classArchetypeSpecials != null) {
                            classArchetypeSpecials.setSpecialsReplaced(specialsReplaced);
                            classArchetypeSpecials.setSpecialsChanged(specialsChanged);
                            classArchetypeInformation.addFeatureToList(classArchetypeSpecials);
                        }
                        classArchetypeSpecials = new ClassArchetypeSpecialInformation();
                        // Fresh lists per item, so replaced and changed tags belong to the latest
                        // item only; they must follow an item tag in the file.
                        specialsReplaced = new ArrayList<>();
                        specialsChanged = new ArrayList<>();
                        classArchetypeSpecials.setArchetypeSpecialName(parser.nextText());
                    }//end item
                    else if (name.equals("reqLevel")) {
                        // Converts the 1-based level in the file to an array position, so reqLevel
                        // 3 becomes 2.
                        classArchetypeSpecials.setSpecialLevelArrayPos(Integer.parseInt(parser.nextText()) - 1);
                    }//end reqLevel
                    else if (name.contains("replaced")) {
                        String[] specialsReplacedArray = parser.nextText().split("&");
                        for (int i = 0; i < specialsReplacedArray.length; i++) {
                            specialsReplaced.add(specialsReplacedArray[i]);
                        }
                    }//end specialsReplaced
                    else if (name.contains("changed")) {
                        String[] specialsChangedArray = parser.nextText().split("&");
                        for (int i = 0; i < specialsChangedArray.length; i++) {
                            specialsChanged.add(specialsChangedArray[i]);
                        }
                    }//end specialsChanged
                    else if (name.contains("source")) {
                        classArchetypeInformation.setSource(parser.nextText());
                    }//end source
                    else if (name.contains("url")) {
                        classArchetypeInformation.setRef(parser.nextText());
                    }//end url
                    else if (name.equals("finished")) {
                        classArchetypeSpecials.setSpecialsReplaced(specialsReplaced);
                        classArchetypeSpecials.setSpecialsChanged(specialsChanged);
                        classArchetypeInformation.addFeatureToList(classArchetypeSpecials);

                        hashMapArchetypes.put(classArchetypeInformation.getArchetypeName(), classArchetypeInformation);
                    }//end finished
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }//end switch(eventType)
            // Advances past the current event; nextText calls above already moved the parser to
            // the matching end tag.
            eventType = parser.next();
        }//end while(eventType != XmlPullParser.END_DOCUMENT)
    }//end parseFeatXML

}
