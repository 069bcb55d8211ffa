/*
 * Hit dice lookup tables keyed by the integers 0 through 20: one table for ordinary pets and one
 * for eidolons. Each instance fills its own copies in the constructor.
 */
package com.belsatro.pathbuilder.pets.petData;

import java.util.HashMap;

/**
 * Static hit dice tables for pets
 */
public class PetStaticData {

    //hit dice
    public HashMap<Integer, Integer> hashMapHD = new HashMap<>();
    public HashMap<Integer, Integer> hashMapEidolonHD = new HashMap<>();

    /**
     * Keys outside 0 to 20 are absent, so HashMap.get returns null for them, and unboxing that
     * null into an int throws.
     */
    public PetStaticData() {
        //base pet hit dice values
        hashMapHD.put(0, 0);
        // Values never decrease from one key to the next and sometimes repeat. For example, keys 2
        // and 3 both give 3, and key 20 gives 16.
        hashMapHD.put(1, 2);
        hashMapHD.put(2, 3);
        hashMapHD.put(3, 3);
        hashMapHD.put(4, 4);
        hashMapHD.put(5, 5);
        hashMapHD.put(6, 6);
        hashMapHD.put(7, 6);
        hashMapHD.put(8, 7);
        hashMapHD.put(9, 8);
        hashMapHD.put(10, 9);
        hashMapHD.put(11, 9);
        hashMapHD.put(12, 10);
        hashMapHD.put(13, 11);
        hashMapHD.put(14, 12);
        hashMapHD.put(15, 12);
        hashMapHD.put(16, 13);
        hashMapHD.put(17, 14);
        hashMapHD.put(18, 15);
        hashMapHD.put(19, 15);
        hashMapHD.put(20, 16);

        //eidolon hit dice values
        hashMapEidolonHD.put(0, 0);
        // Eidolon values run behind the base table: key 1 gives 1 here against 2 there, and key 20
        // ends at 15.
        hashMapEidolonHD.put(1, 1);
        hashMapEidolonHD.put(2, 2);
        hashMapEidolonHD.put(3, 3);
        hashMapEidolonHD.put(4, 3);
        hashMapEidolonHD.put(5, 4);
        hashMapEidolonHD.put(6, 5);
        hashMapEidolonHD.put(7, 6);
        hashMapEidolonHD.put(8, 6);
        hashMapEidolonHD.put(9, 7);
        hashMapEidolonHD.put(10, 8);
        hashMapEidolonHD.put(11, 9);
        hashMapEidolonHD.put(12, 9);
        hashMapEidolonHD.put(13, 10);
        hashMapEidolonHD.put(14, 11);
        hashMapEidolonHD.put(15, 12);
        hashMapEidolonHD.put(16, 12);
        hashMapEidolonHD.put(17, 13);
        hashMapEidolonHD.put(18, 14);
        hashMapEidolonHD.put(19, 15);
        hashMapEidolonHD.put(20, 15);
    }
}
