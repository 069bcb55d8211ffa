/*
 * Sorts the pet's archetype choices into available and unavailable name lists during construction.
 * Each archetype in the pet-specific archetype map is checked against the selected rulebooks, the
 * archetypes already taken, and the standard specials it would replace or change. An archetype is
 * available only if its source rulebook is selected, it is not already taken, and every special it
 * touches exists and is still unreplaced and unchanged. Only archetypes whose known source
 * rulebook is deselected go into the unavailable list; any other failure leaves the archetype out
 * of both lists.
 */
package com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeInformation;
import com.belsatro.pathbuilder.data.dataItems.ClassArchetypeSpecialInformation;
import com.belsatro.pathbuilder.pets.PetControl;
import com.belsatro.pathbuilder.pets.petData.PetSpecificDataInterface;

import java.util.ArrayList;
import java.util.Collections;

public class PetArchetypeAvailabilityReport {

    private ArrayList<String> listAvailableArchetypes = new ArrayList<>();
    private ArrayList<String> listUnavailableArchetypes = new ArrayList<>();

    public PetArchetypeAvailabilityReport(PetControl petControl){
        Log.w(Constants.TAG, "SETTING ARCHETYPES ");
        PetSpecificDataInterface petSpecificDataInterface = petControl.petSpecificDataInterface;

        for (String key : petSpecificDataInterface.hashMapArchetypes.keySet()){
            Log.w(Constants.TAG, "CHECKING " + key);
            // The hidden flag matters only once allowed is false; it decides whether a rejected
            // archetype is left out entirely or listed as unavailable.
            boolean allowed = true;
            boolean hidden = false;
            ClassArchetypeInformation cai = petSpecificDataInterface.hashMapArchetypes.get(key);

            // A selected source sets hidden, so any later rejection drops the archetype silently,
            // while a deselected source rejects it visibly. A source missing from the rulebook map
            // both rejects and hides the archetype.
            if (petControl.getDataControl().getHashMapRulebooks().containsKey(cai.getSource())){  //IF Method Contains Source
                if (petControl.getDataControl().getHashMapRulebooks().get(cai.getSource()) == false){  //IF source is not selected
                    allowed = false;
                    hidden = false;
                }else{
                    hidden = true;
                }
            }else{
                Log.w(Constants.TAG, "not found archetype: " + cai.getArchetypeName());
                Log.w(Constants.TAG, "not found source: " + cai.getSource());
                allowed = false;
                hidden = true;
            }

            if (allowed == true){

                //Does the Archetype Overlap
                if (petControl.getPetDefinition().getListArchetypes().contains(key)){
                    // The overlap test uses the map key, while the lists below store the archetype
                    // name.
                    allowed = false;
                }

                //Are Its Specials all available?
                //Check Replaced Specials
                for (ClassArchetypeSpecialInformation cas : cai.getListArchetypeSpecials()){
                    // A replaced special blocks the archetype if the standard special has already
                    // been replaced or changed. A name with no matching standard special also
                    // blocks the archetype and hides it. Null entries are skipped.
                    for (String s : cas.getSpecialsReplaced()){
                        if (s != null){
                            //Verify Specials Exist
                            if (petSpecificDataInterface.hashMapStandardSpecials.containsKey(s)){
                                if (petSpecificDataInterface.hashMapStandardSpecials.get(s).hasSpecialBeenReplaced() == true){
                                    allowed = false;
                                }else{
                                    if (petSpecificDataInterface.hashMapStandardSpecials.get(s).hasSpecialBeenChanged() == true){
                                        allowed = false;
                                    }
                                }
                            }else{
                                allowed = false;
                                hidden = true;
                                Log.w(Constants.TAG, "NOT FOUND: " + s);
                            }
                        }
                    }

                    //Check Changed Specials
                    for (String s : cas.getSpecialsChanged()){
                        // Changed specials get the same checks as replaced ones.
                        if (s != null){
                            //Verify Specials Exist
                            if (petSpecificDataInterface.hashMapStandardSpecials.containsKey(s)) {
                                if (petSpecificDataInterface.hashMapStandardSpecials.get(s).hasSpecialBeenReplaced() == true) {
                                    allowed = false;
                                } else {
                                    if (petSpecificDataInterface.hashMapStandardSpecials.get(s).hasSpecialBeenChanged() == true) {
                                        allowed = false;
                                    }
                                }
                            }else{
                                allowed = false;
                                hidden = true;
                                Log.w(Constants.TAG, "NOT FOUND: " + s);
                            }
                        }
                    }
                }
            }

            // The lists hold names rather than keys, so two keys that share a name appear twice.
            if (allowed == true){
                listAvailableArchetypes.add(cai.getArchetypeName());
            }else{
                if (hidden == false){
                    listUnavailableArchetypes.add(cai.getArchetypeName());
                }
            }
        }

        // Both lists are sorted once here. The getters return these same list objects, so changes
        // a caller makes to them show up in later calls.
        Collections.sort(listAvailableArchetypes);
        Collections.sort(listUnavailableArchetypes);
    }

    public ArrayList<String> getListAvailableArchetypes(){
        return listAvailableArchetypes;
    }

    public ArrayList<String> getListUnavailableArchetypes(){
        return listUnavailableArchetypes;
    }

    /**
     * Builds a new list with the sorted available names first and the sorted unavailable names
     * after them, so the combined list is not sorted as a whole.
     */
    public ArrayList<String> getListAllArchetypes(){
        ArrayList<String> allArchetypes = new ArrayList<>();
        allArchetypes.addAll(listAvailableArchetypes);
        allArchetypes.addAll(listUnavailableArchetypes);

        return allArchetypes;
    }
}
