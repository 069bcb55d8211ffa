/*
 * Picks up to two resource-pool specials the character has at a level, for export labels, by
 * checking a fixed list in order.
 */
package com.belsatro.pathbuilder.characterReports.specials;

import com.belsatro.pathbuilder.MainActivity;

public class ExportSpecialPools {

    private MainActivity mainActivity;
    /**
     * The order here sets priority, since the first two matches win.
     */
    private String[] keySpecials = {"Rage", "Bardic Performance", "Channel Energy", "Wild Shape", "Ki Pool", "Lay On Hands", "Bomb", "Touch of Corruption", "Challenge", "Judgement", "Arcane Pool", "Arcane Reservoir", "Summon Monster", "Grit", "Panache", "Fervor", "Burn", "Defensive Stance", "Shadow Jump"};

    public ExportSpecialPools(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    public String[] getSpecialPoolNames(int myLevel) {
        // Unfilled slots keep the default labels "Power 1" and "Power 2".
        String[] specialsFilled = new String[2];
        specialsFilled[0] = "Power 1";
        specialsFilled[1] = "Power 2";
        int cont = 0;
        for (String spec : keySpecials) {
            if (new SpecialsReport(mainActivity.getDataControl()).hasSpecialByLevel(spec, myLevel)) {
                //special found fill in
                specialsFilled[cont] = spec;
                cont++;
                // Stopping at two matches keeps cont within the array's two slots.
                if (cont > 1)
                    break;
            }
        }
        return specialsFilled;
    }


}
