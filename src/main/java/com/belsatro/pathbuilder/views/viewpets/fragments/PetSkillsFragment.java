/*
 * Builds and maintains a pet's skill table. setViews inflates the layout, wires the
 * bonus-skill-points button and passes the initial pet report to setSkills. setSkills chooses
 * which skills to list from ability score index 3 (the branch texts treat it as Intelligence),
 * sorts them, and inflates one row per skill, keeping each row's views in parallel arrays indexed
 * by list position. The rank buttons go through skillRankChangeUp, skillRankChangeDown and
 * maximiseSkill into adjustSkill, which writes the new rank into the pet definition's rank map and
 * then redraws that row and the remaining-points line.
 */
package com.belsatro.pathbuilder.views.viewpets.fragments;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.Skills;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetEquipmentReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petGeneralReports.PetReportSkills;
import com.belsatro.pathbuilder.views.viewpets.fragments.templates.PetFragmentTemplate;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialogAddBonusSkillPoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetSkillsFragment extends PetFragmentTemplate{

    //Declare Layout objects
    private TextView[] textViewRanks, textViewAbilities, textViewMiscs, textViewTotals;
    /**
     * Looked up once in setViews and rewritten by setSkillsPointsRemaining after every rank
     * change.
     */
    private TextView textViewRemaining;
    /**
     * Like the other view arrays, sized to listAllSkills; slot i holds the row for
     * listAllSkills.get(i) after sorting.
     */
    private LinearLayout[] buttonRankUp, buttonRankDown;
    private TextView[] textViewSkills;

    //Declare reports
    private PetEquipmentReport petEquipmentReport;
    private PetReportSkills petReportSkills;

    /**
     * Row listeners capture positions into this list, so it must not be reordered or replaced
     * while those rows are on screen.
     */
    private List<String> listAllSkills;

    @Override
    public void setViews(LayoutInflater inflater, ViewGroup container) {
        // rootView must be set before setSkills runs, because setSkills finds the table and its
        // labels through it.
        rootView = inflater.inflate(R.layout.fragment_pet_skills, container, false);

        ((TextView)rootView.findViewById(R.id.text_view_character_level)).
                setText("Character Level " + Integer.toString(petControl.petFlags.levelArrayPos + 1));

        LinearLayout buttonAddBonusSP = (LinearLayout)rootView.findViewById(R.id.button_add_bonus_skill_points);

        buttonAddBonusSP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PetDialogAddBonusSkillPoints petDialogAddBonusSkillPoints = new PetDialogAddBonusSkillPoints();
                petDialogAddBonusSkillPoints.show(getActivity().getSupportFragmentManager(), "petDialogAddBonusSkillPoints");
            }
        });

        textViewRemaining = (TextView)rootView.findViewById(R.id.text_skills_points_remaining);

        // setSkills is public and rebuilds the whole table, so it can be called again later with a
        // different report.
        setSkills(petControl.getInitialPetReport());
    }

    /**
     * Each call rebuilds the table from scratch; the row listeners capture petReport, so later
     * clicks check limits against this report.
     */
    public void setSkills(final PetReport petReport){

        //Set the report objects
        petReportSkills = new PetReportSkills(petControl,petReport);
        petEquipmentReport = new PetEquipmentReport(petControl);

        //Set up a reference to the Table Layout
        TableLayout tableLayoutSkillPages = (TableLayout)rootView.findViewById(R.id.layout_parent);

        ((TextView)rootView.findViewById(R.id.text_view_bonus_skill_points)).setText("Bonus Skill Points: "
                + Integer.toString(petControl.getPetDefinition().getSPBonus()));

        //Set up a TextView for Skill Non-Availabilities
        TextView textViewSkillSelection = (TextView) rootView.findViewById(R.id.text_view_skill_selection);
        // Made visible first so both restricted branches show it; only the full-list branch hides
        // it again.
        textViewSkillSelection.setVisibility(View.VISIBLE);

        // With an Int of 0 the list is empty, so the size check below skips the block that would
        // otherwise clear the table; it is cleared here instead, and the view arrays and
        // remaining-points text keep their previous contents.
        if (petReport.getAbilityScores()[3] == 0) {
            //Character is zero Int, display no skills available
            listAllSkills = new ArrayList<>();

            //Set TextView
            textViewSkillSelection.setText("No skills available (0 Int)");

            //Clear layout and stop
            tableLayoutSkillPages.removeAllViews();

        } else if (petReport.getAbilityScores()[3] < 3) {
            //Character is low Int, display limited selection of skills
            textViewSkillSelection.setText("Limited animal list (Low Int)");

            // An Int of 1 or 2 lands here. Copying into a new list means the sort below reorders
            // only this fragment's list.
            listAllSkills = new ArrayList<>();
            listAllSkills.addAll(petReportSkills.getListLowIntSkills());
        } else {
            //Hide TextView
            textViewSkillSelection.setVisibility(View.INVISIBLE);

            //Set the list to contain all skills
            listAllSkills = new ArrayList<>(dataControl.staticData.hashMapSkillInformation.keySet());

        }

        int numberOfSkills = listAllSkills.size();
        // Guards the array allocation and row building; an empty list leaves all earlier views in
        // place.
        if (numberOfSkills > 0) {
            // The arrays are reallocated on every call, so references to rows from an earlier
            // build are dropped.
            textViewRanks = new TextView[numberOfSkills];
            textViewAbilities = new TextView[numberOfSkills];
            textViewMiscs = new TextView[numberOfSkills];
            textViewTotals = new TextView[numberOfSkills];
            textViewSkills = new TextView[numberOfSkills];

            buttonRankDown = new LinearLayout[numberOfSkills];
            buttonRankUp = new LinearLayout[numberOfSkills];

            //Use a sorted list
            Collections.sort(listAllSkills);

            //Remove existing views
            tableLayoutSkillPages.removeAllViews();

            //Add header view
            TableRow tableRowHeading = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.scrollview_skills_header, null);
            // The header sits at index 0, so skill row i becomes table child i + 1.
            tableLayoutSkillPages.addView(tableRowHeading);

            //Set up a row for each skill in the list
            for (int i = 0; i < listAllSkills.size(); i++) {
                //Inflate the scrollview layout
                TableRow scrollViewSkillsStandard = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.scrollview_skills_standard, null);

                //Set the textView
                textViewSkills[i] = (TextView) scrollViewSkillsStandard.findViewById(R.id.textview_listview_skill_name);
                String mark = "";
                // Class skills get a trailing asterisk on the label only; listAllSkills keeps the
                // plain name used for every lookup.
                if (petReportSkills.listClassSkills.contains(listAllSkills.get(i))) {
                    mark = "*";
                }

                textViewSkills[i].setText(listAllSkills.get(i) + mark);

                textViewRanks[i] = (TextView) scrollViewSkillsStandard.findViewById(R.id.text_ranks);
                textViewAbilities[i] = (TextView) scrollViewSkillsStandard.findViewById(R.id.text_ability);
                textViewMiscs[i] = (TextView) scrollViewSkillsStandard.findViewById(R.id.text_mods);
                textViewTotals[i] = (TextView) scrollViewSkillsStandard.findViewById(R.id.text_total);

                // All four value views for slot i are filled before setSkillTexts is called, since
                // it writes straight into them.
                tableLayoutSkillPages.addView(scrollViewSkillsStandard);

                //Set the skill text values
                setSkillTexts(i, petReport);

                buttonRankDown[i] = (LinearLayout) scrollViewSkillsStandard.findViewById(R.id.button_choose_skill_rank_down);
                buttonRankUp[i] = (LinearLayout) scrollViewSkillsStandard.findViewById(R.id.button_choose_skill_rank_up);

                // The loop variable changes on each pass, so each listener captures its own final
                // copy of the row index.
                final int position = i;

                //Set on click listeners for increasing or decreasing skills
                buttonRankDown[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skillRankChangeDown(position, petReport);
                    }
                });

                buttonRankUp[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skillRankChangeUp(position, petReport);
                    }
                });

                buttonRankUp[i].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        maximiseSkill(position, petReport);
                        // Returning false leaves the long click unconsumed, so when the press is
                        // released Android can also fire the ordinary click listener.
                        return false;
                    }
                });
            }

            setSkillsPointsRemaining();
        }
    }

    /**
     * Shows remaining versus total points and colours the text red when more has been spent than
     * is available, for example "Skill Points: -2 / 10".
     */
    private void setSkillsPointsRemaining(){
        int skillPointsRemaining = petReportSkills.getSkillPointsRemaining();

        //Get total skill points
        int totalSkillPoints = petReportSkills.getTotalSkillPoints();

        if (skillPointsRemaining < 0) {
            textViewRemaining.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            textViewRemaining.setTextColor(getResources().getColor(R.color.standard_text));
        }

        String skillPoints = Integer.toString(skillPointsRemaining) + " / " + Integer.toString(totalSkillPoints);
        textViewRemaining.setText("Skill Points: " + skillPoints);
    }

    /**
     * Fills one row. The total is ranks plus ability bonus plus misc, and the styling reflects how
     * the ranks compare with the pet's hit dice.
     */
    public void setSkillTexts(int count, PetReport petReport) {
        //Get the skill string
        String skillString = listAllSkills.get(count);

        //Get Skill Ranks
        int skillRanks = petReport.getSkillRanks(skillString);

        int skillCAbonus = 0;

        //Mark this skill as having class bonus
        if (skillRanks > 0 && petReportSkills.listClassSkills.contains(skillString)) {
            // A class skill earns the flat +3 only once it has at least one rank; with 0 ranks the
            // misc column omits it.
            skillCAbonus = 3;
        }

        int abilityBonus = 0;

        //If skill is in the static data file, get the ability bonus
        if (dataControl.staticData.hashMapSkillInformation.containsKey(skillString)) {
            // Only skills found in the static data get an ability bonus, so any other skill keeps
            // 0 here.
            abilityBonus = getAbilityScoreBonus(petReport.getAbilityScoresEquipped()[getSkillStatRef(skillString)]);
        }

        //If character has Intimidating Prowess, add Str
        if (skillString.equals(Skills.INTIMIDATE)
                && petReport.getListAllFeats().contains("Intimidating Prowess")) {
            // Adds the index 0 score's bonus (Strength, per the comment above) on top of the
            // skill's usual ability bonus.
            abilityBonus += getAbilityScoreBonus(petReport.getAbilityScoresEquipped()[0]);
        }

        int skillMisc = skillCAbonus + petReportSkills.getSkillMisc(skillString, petEquipmentReport);

        // Three cases: no ranks shows the row grey and normal weight; ranks above the hit dice
        // shows bold with the rank in red; otherwise the row is bold in standard colour.
        if (skillRanks == 0) {
            textViewSkills[count].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
            textViewRanks[count].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
            textViewAbilities[count].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
            textViewMiscs[count].setTextColor(getResources().getColor(R.color.even_paler_grey_text));
            textViewTotals[count].setTextColor(getResources().getColor(R.color.even_paler_grey_text));

            textViewSkills[count].setTypeface(null, Typeface.NORMAL);
            textViewRanks[count].setTypeface(null, Typeface.NORMAL);
            textViewAbilities[count].setTypeface(null, Typeface.NORMAL);
            textViewMiscs[count].setTypeface(null, Typeface.NORMAL);
            textViewTotals[count].setTypeface(null, Typeface.NORMAL);
        } else if (skillRanks > petReport.getHD()) {
            textViewRanks[count].setTextColor(getResources().getColor(R.color.red_text));

            textViewSkills[count].setTypeface(null, Typeface.BOLD);
            textViewRanks[count].setTypeface(null, Typeface.BOLD);
            textViewAbilities[count].setTypeface(null, Typeface.BOLD);
            textViewMiscs[count].setTypeface(null, Typeface.BOLD);
            textViewTotals[count].setTypeface(null, Typeface.BOLD);
        } else {
            textViewSkills[count].setTextColor(getResources().getColor(R.color.standard_text));
            textViewRanks[count].setTextColor(getResources().getColor(R.color.standard_text));
            textViewAbilities[count].setTextColor(getResources().getColor(R.color.standard_text));
            textViewMiscs[count].setTextColor(getResources().getColor(R.color.standard_text));
            textViewTotals[count].setTextColor(getResources().getColor(R.color.standard_text));

            textViewSkills[count].setTypeface(null, Typeface.BOLD);
            textViewRanks[count].setTypeface(null, Typeface.BOLD);
            textViewAbilities[count].setTypeface(null, Typeface.BOLD);
            textViewMiscs[count].setTypeface(null, Typeface.BOLD);
            textViewTotals[count].setTypeface(null, Typeface.BOLD);
        }

        textViewRanks[count].setText(Integer.toString(skillRanks));
        textViewAbilities[count].setText(Integer.toString(abilityBonus));
        textViewMiscs[count].setText(Integer.toString(skillMisc));

        // Example: 3 ranks, a score of 14 giving +2, and misc 4 (class +3 plus 1 from the report)
        // total 9.
        int skillTotal = skillRanks + abilityBonus + skillMisc;
        textViewTotals[count].setText(Integer.toString(skillTotal));

        //If the user has banked skillpoints allocated to this skill, highlight it
        if (petControl.getPetDefinition().getHashMapSkillRanks().containsKey(skillString)
                && petControl.getPetDefinition().getHashMapSkillRanks().get(skillString) > 0) {
            // This runs after the colour choice above, so green replaces the red or standard rank
            // colour whenever the pet definition itself stores more than zero ranks.
            textViewRanks[count].setTextColor(getResources().getColor(R.color.set_highlight_green));
        }
    }

    private int getSkillStatRef(String skillName) {
        int statRef;
        // Creatures with size below 1 use stat index 1 for Climb and Swim. Every other skill must
        // be a key in the static data, which setSkillTexts checks before calling here. Size comes
        // from petControl's current report, not the caller's.
        if (petControl.getPetReport().getSize() < 1 && (skillName.equals(Skills.CLIMB) || skillName.equals(Skills.SWIM))) {
            statRef = 1;
        } else {
            statRef = dataControl.staticData.hashMapSkillInformation.get(skillName).getRelevantStatRef();
        }
        return statRef;
    }

    /**
     * Raises the skill toward the hit-dice cap in one step. Example: HD 5, 2 stored ranks and 2
     * points left gives a spend of min(3, 2) = 2, ending at 4. It uses the definition's stored
     * ranks, not the report's rank count.
     */
    private void maximiseSkill(int pos, PetReport petReport) {
        String skillName = listAllSkills.get(pos);

        //Get Skill Points Remaining
        int remainingSkillPoints = petReportSkills.getSkillPointsRemaining();

        //Get Skill Ranks In This Skill
        int skillRanks;
        if (petControl.getPetDefinition().getHashMapSkillRanks().containsKey(skillName)){
            skillRanks = petControl.getPetDefinition().getHashMapSkillRanks().get(skillName);
        } else {
            skillRanks = 0;
        }

        int hitDie = petReport.getHD();

        //Check if spends can be done
        if (skillRanks < hitDie && remainingSkillPoints > 0) {
            int spendPoints = hitDie - skillRanks;

            //Restrict spends to remaining skill points
            if (spendPoints > remainingSkillPoints){
                spendPoints = remainingSkillPoints;
            }

            adjustSkill(pos, spendPoints, petReport);
        }

        // adjustSkill already refreshes this line when points are spent; this call also covers the
        // case where no spend happens.
        setSkillsPointsRemaining();
    }

    private void skillRankChangeDown(int pos, PetReport petReport) {
        //Get skill string
        String skillString = listAllSkills.get(pos);

        //Get new rank
        int newRank = (petReport.getSkillRanks(skillString) - 1);

        // The drop is allowed only if the result stays at or above the report's minimum for that
        // skill; an equal value passes.
        if (newRank >= petReport.getMimimumSkillRank(skillString)) {
            adjustSkill(pos, -1, petReport);
        }

        setSkillsPointsRemaining();
    }

    private void skillRankChangeUp(int pos, PetReport petReport) {
        //Get skill string
        String skillString = listAllSkills.get(pos);

        //Get Skill Points Remaining
        int remainingSkillPoints = petReportSkills.getSkillPointsRemaining();

        //Get Skill Ranks In This Skill
        int skillRanks = petReport.getSkillRanks(skillString);

        //Check if spends can be done
        if (remainingSkillPoints - 1 >= 0 && skillRanks + 1 <= petReport.getHD()) {
            // At least one point must remain, and the new rank may not exceed the hit dice; with 0
            // points left, or ranks already equal to HD, nothing changes.
            adjustSkill(pos, 1, petReport);
        }

        setSkillsPointsRemaining();
    }

    /**
     * Adds adjust to the rank stored in the definition's map, treating a missing key as 0, and
     * writes the result back. Negative adjust values lower the rank.
     */
    private void adjustSkill(int pos, int adjust, PetReport petReport) {
        String skillName = listAllSkills.get(pos);

        //Get Skill Ranks In This Skill
        int skillRanks;

        //If the skill is in the hash map, get its ranks
        if (petControl.getPetDefinition().getHashMapSkillRanks().containsKey(skillName)){
            skillRanks = petControl.getPetDefinition().getHashMapSkillRanks().get(skillName);
        } else {
            skillRanks = 0;
        }

        //Adjust skills
        skillRanks = skillRanks + adjust;

        //Adjust skill values accordingly
        petControl.getPetDefinition().getHashMapSkillRanks().put(skillName, skillRanks);

        setSkillsPointsRemaining();

        // Redraws only this row, using the report captured when the table was built.
        setSkillTexts(pos, petReport);
    }

    /**
     * Yields the standard modifier floor((score - 10) / 2): 10 gives ceil(-0.5) = 0, 9 gives -1, 8
     * gives ceil(-1.5) = -1, and 15 gives 2.
     */
    private int getAbilityScoreBonus(final int score) {
        return (int) Math.ceil((score - 11.0) / 2.0);
    }
}
