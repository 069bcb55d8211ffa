/*
 * Plain holder for one eidolon evolution: its text, cost, how many times it can be taken and what
 * it requires. The constructor sets defaults of one selection, cost 0, no level requirement, any
 * base size and category 0, and starts the three requirement lists empty. The lists have no
 * setters, so whoever reads the evolution data fills them through the getters, which return the
 * live lists.
 */
package com.belsatro.pathbuilder.pets.petData.petDataObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * One eidolon evolution as read from the evolution data: its cost, how often it can be taken and
 * what the eidolon needs before it qualifies. A required base size of -10 means any size.
 */
public class EidolonEvolutionInformation {

    private String description;
    private String source;

    private int timesSelectable;
    private int cost;
    private int requiredLevel;
    private int requiredBaseSize;
    private int category;

    private List<String> listRequiredForms;
    private List<String> listRequiredSubtypes;
    private List<String> listRequiredEvolutions;

    /**
     * The defaults let an evolution that lists no limits be taken once, for free, at any level and
     * by any base size.
     */
    public EidolonEvolutionInformation(){

        timesSelectable = 1;
        cost = 0;
        requiredLevel = 0;
        requiredBaseSize = -10;
        category = 0;

        listRequiredForms = new ArrayList<>();
        listRequiredSubtypes = new ArrayList<>();
        listRequiredEvolutions = new ArrayList<>();

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getTimesSelectable() {
        return timesSelectable;
    }

    public void setTimesSelectable(int timesSelectable) {
        this.timesSelectable = timesSelectable;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public int getRequiredBaseSize() {
        return requiredBaseSize;
    }

    public void setRequiredBaseSize(int requiredBaseSize) {
        this.requiredBaseSize = requiredBaseSize;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, so additions made by the caller become part of this object.
     */
    public List<String> getListRequiredForms() {
        return listRequiredForms;
    }

    public List<String> getListRequiredSubtypes() {
        return listRequiredSubtypes;
    }

    public List<String> getListRequiredEvolutions() {
        return listRequiredEvolutions;
    }
}
