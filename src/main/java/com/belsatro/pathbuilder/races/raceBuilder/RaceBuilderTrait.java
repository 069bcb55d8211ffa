/*
 * Mutable per-trait state: cost values, category, how many times it may be and has been taken,
 * required types, a description and an availability flag. With the defaults a new trait has a
 * limit of 1 and has been taken 0 times.
 */
package com.belsatro.pathbuilder.races.raceBuilder;

public class RaceBuilderTrait {
    /**
     * Starts at -1 until a setter gives it a value.
     */
    private int addMethod = -1;
    private int category;
    private int maxTakable = 1;
    private int timesTaken = 0;
    private int powerLevel;
    private int racePoints;
    private String[] listTypesRequired;
    private String description;
    /**
     * Defaults to false until setAvailable is called.
     */
    private boolean isAvailable;

    public int getMaxTakable() {
        return maxTakable;
    }

    public void setMaxTakable(int maxTakable) {
        this.maxTakable = maxTakable;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public int getRacePoints() {
        return racePoints;
    }

    public void setRacePoints(int racePoints) {
        this.racePoints = racePoints;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the array reference itself, so changes made through it show up in this trait.
     */
    public String[] getListTypesRequired() {
        return listTypesRequired;
    }

    public void setListTypesRequired(String[] listTypesRequired) {
        this.listTypesRequired = listTypesRequired;
    }

    public int getTimesTaken() {
        return timesTaken;
    }

    public void setTimesTaken(int timesTaken) {
        this.timesTaken = timesTaken;
    }

    /**
     * Adds a signed amount with no check against maxTakable or zero, e.g. 1 adjusted by -1 gives 0
     * and by -1 again gives -1.
     */
    public void adjustTimesTaken(int amount) {
        this.timesTaken += amount;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getAddMethod() {
        return addMethod;
    }

    public void setAddMethod(int addMethod) {
        this.addMethod = addMethod;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }
}
