/*
 * Describes an eidolon base form's starting values: size code, land, swim and climb speeds,
 * natural armor bonus, save progressions, six base ability scores, natural attacks and free
 * evolutions. getStartingStatistics turns these into one summary string, using getSaveString to
 * map each progression code to a word. Every value starts at zero or empty, except size, which
 * defaults to the Medium code.
 */
package com.belsatro.pathbuilder.pets.petData.petDataObjects;

import com.belsatro.pathbuilder.data.dataItems.CompanionAttackInformation;

import java.util.ArrayList;

public class EidolonBaseForm {

    private String source;

    /**
     * Size code: 1 reads as Small and 3 as Large. 2, or any other value, reads as Medium in the
     * summary.
     */
    private int size;
    private int speed;
    private int swim;
    private int climb;
    private int acBonus;

    /**
     * Progression codes: 1 reads as good, and any other value reads as poor.
     */
    private int fortProgressionSpeed;
    private int reflexProgressionSpeed;
    private int willProgressionSpeed;

    /**
     * Order is Str, Dex, Con, Int, Wis, Cha, because the summary reads indexes 0 to 5.
     * getStartingStatistics needs at least six entries.
     */
    private int[] baseAbilityScores;

    private ArrayList<CompanionAttackInformation> listCompanionAttackInformations;
    private ArrayList<String> listFreeEvolutions;

    public EidolonBaseForm(){

        size = 2;
        speed = 0;
        swim = 0;
        climb = 0;

        acBonus = 0;

        fortProgressionSpeed = 0;
        reflexProgressionSpeed = 0;
        willProgressionSpeed = 0;

        baseAbilityScores = new int[6];

        listCompanionAttackInformations = new ArrayList<>();
        listFreeEvolutions = new ArrayList<>();

    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSwim() {
        return swim;
    }

    public void setSwim(int swim) {
        this.swim = swim;
    }

    public int getClimb() {
        return climb;
    }

    public void setClimb(int climb) {
        this.climb = climb;
    }

    public int getAcBonus() {
        return acBonus;
    }

    public void setAcBonus(int acBonus) {
        this.acBonus = acBonus;
    }

    public int getFortProgressionSpeed() {
        return fortProgressionSpeed;
    }

    public void setFortProgressionSpeed(int fortProgressionSpeed) {
        this.fortProgressionSpeed = fortProgressionSpeed;
    }

    public int getReflexProgressionSpeed() {
        return reflexProgressionSpeed;
    }

    public void setReflexProgressionSpeed(int reflexProgressionSpeed) {
        this.reflexProgressionSpeed = reflexProgressionSpeed;
    }

    public int getWillProgressionSpeed() {
        return willProgressionSpeed;
    }

    public void setWillProgressionSpeed(int willProgressionSpeed) {
        this.willProgressionSpeed = willProgressionSpeed;
    }

    public int[] getBaseAbilityScores() {
        return baseAbilityScores;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array show up here.
     */
    public void setBaseAbilityScores(int[] baseAbilityScores) {
        this.baseAbilityScores = baseAbilityScores;
    }

    public String getStartingStatistics(){
        String size = "Size: ";
        if (this.size == 1){
            size+="Small";
        }else if (this.size == 3){
            size+="Large";
        }else{
            size+="Medium";
        }

        String statistics = size + "; Speed: " + Integer.toString(this.speed);

        // Climb and swim appear only when positive, with climb first. For example, size 3, speed
        // 30, climb 20, swim 0 and acBonus 2 give "Size: Large; Speed: 30; Climb: 20; AC +2
        // natural armor; ...".
        if (climb > 0){
            statistics+="; Climb: " + Integer.toString(climb);
        }

        if (swim > 0){
            statistics+= "; Swim: " + Integer.toString(swim);
        }

        statistics+="; AC +" + Integer.toString(acBonus) + " natural armor";

        statistics+="; Attack ";

        statistics+= "; Ability Scores: Str "+Integer.toString(baseAbilityScores[0])+", Dex "+Integer.toString(baseAbilityScores[1])+", Con "+
                Integer.toString(baseAbilityScores[2])+", Int "+Integer.toString(baseAbilityScores[3])+", Wis "+Integer.toString(baseAbilityScores[4])+
                ", Cha "+Integer.toString(baseAbilityScores[5])+"; ";

        // Each save part ends with "; ", so the finished string ends with a trailing separator.
        statistics+="Fort: " + getSaveString(this.fortProgressionSpeed) + "; ";
        statistics+="Reflex: " + getSaveString(this.reflexProgressionSpeed) + "; ";
        statistics+="Will: " + getSaveString(this.willProgressionSpeed) + "; ";

        return statistics;
    }

    /**
     * The returned word starts with a space, which is placed after the colon and space already in
     * each save label.
     */
    private String getSaveString(int progressionSpeed){
        if (progressionSpeed == 1){
            return " good";
        }
        return " poor";
    }

    public ArrayList<CompanionAttackInformation> getListCompanionAttackInformations() {
        return listCompanionAttackInformations;
    }

    /**
     * Returns the live lists. There are no setters, so callers add attacks and free evolutions
     * through these references.
     */
    public ArrayList<String> getListFreeEvolutions() {
        return listFreeEvolutions;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
