package com.belsatro.pathbuilder.data.dataFetchers;

//interface used to select a race this is implemented when calling the
//select race dialog
public interface InterfaceRaceSelector {
    /**
     * Receives the selected race; RaceSelector stores the implementer and exposes it through a
     * getter.
     */
    public void setRace(String race);
}
