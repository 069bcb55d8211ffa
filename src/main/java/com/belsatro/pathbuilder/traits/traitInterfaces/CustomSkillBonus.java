/*
 * A custom skill bonus effect that registers a SkillIncreaseItem under "Core Class" with the
 * skills manager when turned on and removes it again by id when turned off. The id ties one bonus
 * to one entry under its skill, which makes repeated activation replace rather than stack.
 * getSavable turns the fields into an &-joined string and getMessage into display text such as "+2
 * Climb (Trait)".
 */
package com.belsatro.pathbuilder.traits.traitInterfaces;

import com.google.gson.annotations.Expose;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.tempDataObjects.SkillIncreaseItem;

public class CustomSkillBonus extends CustomTemplate
{
    @Expose
    private String skillName;
    @Expose
    private String bonusType;
    @Expose
    private int amount;
    @Expose
    private int levelArrayPos;
    @Expose
    private String id;

    /**
     * The parameter order is id, level position, skill, amount, bonus type, which differs from
     * both the field order and the order in getSavable.
     */
    public CustomSkillBonus(String givenID, int givenLAP, String givenSN, int givenA, String givenBT)
    {
        skillName = givenSN;
        bonusType = givenBT;
        amount = givenA;
        levelArrayPos = givenLAP;
        id = givenID;
    }

    @Override
    public void activateTrait(MainActivity mainActivity, boolean adjust)
    {
        // Keyed by id under the skill, so putting again replaces the entry and removal drops
        // exactly this one.
        if (adjust)
        {
            mainActivity.getSkillsManager().addSkillIncreaseItem(skillName,
                    new SkillIncreaseItem("Core Class", levelArrayPos, bonusType, amount), id);
        }
        else
        {
            mainActivity.getSkillsManager().removeSkillIncreaseItem(skillName, id);
        }
    }

    @Override
    public String getSavable()
    {
        // Fields joined by & as skill, bonus type, level position, amount, id; e.g. "Climb",
        // "Trait", 0, 2, "x" gives "Climb&Trait&0&2&x".
        return skillName+"&"+bonusType+"&"+Integer.toString(levelArrayPos)+"&"+Integer.toString(amount)+"&"+id;
    }

    @Override
    public String getMessage()
    {
        // For amount 2, skill "Climb" and bonus type "Trait" this gives "+2 Climb (Trait)".
        return "+"+amount+" "+skillName+" ("+bonusType+")";
    }

    public String getSkillName()
    {
        return skillName;
    }

    public int getAmount()
    {
        return amount;
    }

    public String getBonusType()
    {
        return bonusType;
    }

    @Override
    public int getTraitReference()
    {
        return 3;
    }

}
