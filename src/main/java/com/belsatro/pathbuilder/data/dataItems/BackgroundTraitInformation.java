/*
 * Mutable record for one background trait: a type code, a reference, a description, and
 * restriction fields for faction, religion, alignment, class and races. Each value is stored and
 * returned exactly as given.
 */
package com.belsatro.pathbuilder.data.dataItems;

public class BackgroundTraitInformation
{
    private int type;
    private boolean rFaction;
    private boolean rReligion;
    private String ref;
    private String rAlign;
    private String rClass;
    /**
     * Read and written through getrRace and setrRace. The array is kept by reference, so later
     * changes a caller makes to it show through here.
     */
    private String[] rRaces;
    /**
     * Public, so it can be assigned directly as well as through setDescription.
     */
    public String description;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isrFaction() {
        return rFaction;
    }

    public void setrFaction(boolean rFaction) {
        this.rFaction = rFaction;
    }

    public boolean isrReligion() {
        return rReligion;
    }

    public void setrReligion(boolean rReligion) {
        this.rReligion = rReligion;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String[] getrRace() {
        return rRaces;
    }

    public void setrRace(String[] rRace) {
        this.rRaces = rRace;
    }

    public String getrClass() {
        return rClass;
    }

    public void setrClass(String rClass) {
        this.rClass = rClass;
    }

    public String getrAlign() {
        return rAlign;
    }

    public void setrAlign(String rAlign) {
        this.rAlign = rAlign;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
