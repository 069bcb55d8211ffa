/*
 * Holds one feat choice plus a duplicate flag and a message for display. Only featName carries
 * @Expose, so Gson set to exposed fields only writes the name and leaves out the flag and the
 * message.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FeatSelection implements Serializable {
    private boolean duplicateFeat;
    @Expose
    private String featName;
    private String redTextMessage;


    public FeatSelection(String featName) {
        this.featName = featName;
    }

    public boolean isDuplicateFeat() {
        return duplicateFeat;
    }

    public void setDuplicateFeat(boolean duplicateFeat) {
        this.duplicateFeat = duplicateFeat;
    }

    public String getFeatName() {
        return featName;
    }

    public String getRedTextMessage() {
        return redTextMessage;
    }

    public void setRedTextMessage(String redTextMessage) {
        this.redTextMessage = redTextMessage;
    }
}
