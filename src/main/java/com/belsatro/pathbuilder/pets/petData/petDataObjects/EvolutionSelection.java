/*
 * Records one chosen evolution and its extra detail. The Skilled effect passes that detail to its
 * skill increase calls.
 */
package com.belsatro.pathbuilder.pets.petData.petDataObjects;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class EvolutionSelection implements Serializable{

    @Expose
    public String evolution;
    @Expose
    public String extraInformation;

    public EvolutionSelection(String evolution, String extraInformation){
        this.evolution = evolution;
        this.extraInformation = extraInformation;
    }

}
