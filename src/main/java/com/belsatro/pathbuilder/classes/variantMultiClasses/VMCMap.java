/*
 * Builds a lookup from a base class name to the handler that grants or withdraws that class's
 * variant-multiclass features.
 */
package com.belsatro.pathbuilder.classes.variantMultiClasses;

import java.util.HashMap;

public class VMCMap
{
    /**
     * Public and filled only in the constructor with 19 entries. Keys are matched exactly and
     * case-sensitively, and HashMap.get returns null for any name not listed here.
     */
    public HashMap<String, VMCInterface> hashMapVMC;

    public VMCMap()
    {
        hashMapVMC = new HashMap<String, VMCInterface>();
        hashMapVMC.put("Alchemist", new VMCAlchemist());
        hashMapVMC.put("Barbarian", new VMCBarbarian());
        hashMapVMC.put("Bard", new VMCBard());
        hashMapVMC.put("Cavalier", new VMCCavalier());
        hashMapVMC.put("Cleric", new VMCCleric());
        hashMapVMC.put("Druid", new VMCDruid());
        hashMapVMC.put("Fighter", new VMCFighter());
        hashMapVMC.put("Gunslinger", new VMCGunslinger());
	    hashMapVMC.put("Inquisitor", new VMCInquisitor());
        hashMapVMC.put("Magus", new VMCMagus());
	    hashMapVMC.put("Monk", new VMCMonk());
        hashMapVMC.put("Oracle", new VMCOracle());
        hashMapVMC.put("Paladin", new VMCPaladin());
        hashMapVMC.put("Ranger", new VMCRanger());
	    hashMapVMC.put("Rogue", new VMCRogue());
	    hashMapVMC.put("Sorcerer", new VMCSorcerer());
        hashMapVMC.put("Summoner", new VMCSummoner());
	    hashMapVMC.put("Witch", new VMCWitch());
        hashMapVMC.put("Wizard", new VMCWizard());
    }
}
