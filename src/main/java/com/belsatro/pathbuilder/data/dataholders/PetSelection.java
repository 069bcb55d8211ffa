/*
 * Public pair of a pet type and a pet reference string. Both carry @Expose, so Gson set to exposed
 * fields only writes both.
 */
package com.belsatro.pathbuilder.data.dataholders;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PetSelection implements Serializable {
    @Expose
    public String petType;
    @Expose
    public String petRef;

    public PetSelection(String petType, String petRef) {
        this.petType = petType;
        this.petRef = petRef;
    }
}
