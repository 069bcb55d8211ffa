package com.belsatro.pathbuilder.data.dataFetchers;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.views.dialogs.DialogRacialHeritage;

/*
Class that handles requesting a Racial Heritage from the user. This class shows the dialog and holds the given Interface
 */
public class RaceSelector
{
    private MainActivity mainActivity;
    private InterfaceRaceSelector interfaceRaceSelector;

    public RaceSelector(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    /**
     * The callback is stored before the dialog is shown. Only one callback is held, so a second
     * call overwrites the earlier one.
     */
    public void getRace(InterfaceRaceSelector interfaceRaceSelector)
    {
        this.interfaceRaceSelector = interfaceRaceSelector;

        DialogRacialHeritage dialog = new DialogRacialHeritage();
        dialog.show(mainActivity.getSupportFragmentManager(), "");
    }

    /**
     * Returns null until getRace has been called.
     */
    public InterfaceRaceSelector getInterfaceRaceSelector()
    {
        return interfaceRaceSelector;
    }
}
