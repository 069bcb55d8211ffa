package com.belsatro.pathbuilder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Equipment: the level 1 equipment dialog, opened from the equipment tab, sets the money. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTestEquipment extends DialogsTestBase {

    @Test
    public void moneyEnteredAtLevelOneIsStoredAndShown() throws Exception {
        startWithNewCharacter("Fighter");
        View tab = activity.viewControl.getEquipmentFragment().getView();
        click(tab.findViewById(R.id.fragment_equipment_include_0).findViewById(R.id.button_manage_equipment));
        DialogFragment equipment = dialog("dialogManageEquipment");
        click(equipment, R.id.button_money);
        DialogFragment money = dialog("dialogMoney");
        ((EditText) view(money, R.id.edit_text_gp)).setText("150");
        ((EditText) view(money, R.id.edit_text_sp)).setText("5");
        click(money, R.id.button_done);
        assertEquals(150, activity.getCharacterManager().getMoneyGold()[0]);
        assertEquals(5, activity.getCharacterManager().getMoneySilver()[0]);
        assertEquals(0, activity.getCharacterManager().getMoneyGold()[1]);
        String shown = ((TextView) view(equipment, R.id.text_view_money)).getText().toString();
        assertEquals(true, shown.contains("150"));
    }
}
