/*
 * Public mutable record of one computed value and its display text.
 */
package com.belsatro.pathbuilder.data.dataholders;

public class FinalValue {
    public int value = 0;
    public String url = "", finalName="", prefix = "", suffix="";
    public boolean showInSpecials;
}
