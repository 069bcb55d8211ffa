/*
 * A dialog that copies one level's gear into the level slot given by the "levelArrayPos" argument.
 * The user picks a source level from 1 to 20 and can choose to copy money too. copyEquipment
 * replaces the target level's equipment, armor and weapon maps with fresh copies built from the
 * source level. It then refreshes the equipment manager dialog if that dialog is open.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.EquipmentHolder;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DialogCopyEquipment extends DialogFragment {
	private View rootView;

	private MainActivity mainActivity;
	private int levelArrayPos;
	private CheckBox checkboxCopyMoney;

	public DialogCopyEquipment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_fragment_copy_equipment, container, false);

		levelArrayPos = this.getArguments().getInt("levelArrayPos");
		mainActivity = (MainActivity) getActivity();

		Spinner spinnerCopyLevel = (Spinner) rootView.findViewById(R.id.spinner_copy_level);

		List<String> levelChoiceList = new ArrayList<>();
		// Twenty entries whose position equals the zero-based level index that copyEquipment uses
		// directly.
		for (int i = 0; i < 20; i++) {
			levelChoiceList.add("Copy from level " + Integer.toString(i + 1));
		}

		ArrayAdapter<String> aaCopyLevelChoice = new ArrayAdapter<String>(mainActivity, R.layout.spinner_item_black,
				levelChoiceList);
		spinnerCopyLevel.setAdapter(aaCopyLevelChoice);

		checkboxCopyMoney = (CheckBox) rootView.findViewById(R.id.checkbox_copy_money);

		LinearLayout buttonCopyEquipment = (LinearLayout) rootView.findViewById(R.id.button_copy_equipment);
		buttonCopyEquipment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				int position = spinnerCopyLevel.getSelectedItemPosition();
				// The dialog is dismissed after the copy even when nothing was copied.
				copyEquipment(position);
				dismiss();
			}
		});

		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});

		return rootView;
	}

	private void copyEquipment(int selectedLevel) {
		// Copying a level onto itself returns without changing anything.
		if (selectedLevel == levelArrayPos) {
			return;
		}
		// All four coin denominations are copied as plain array values from the source level to
		// the target level.
		if (checkboxCopyMoney.isChecked()) {
			mainActivity.getCharacterManager().getMoneyCopper()[levelArrayPos] = mainActivity.getCharacterManager()
					.getMoneyCopper()[selectedLevel];
			mainActivity.getCharacterManager().getMoneySilver()[levelArrayPos] = mainActivity.getCharacterManager()
					.getMoneySilver()[selectedLevel];
			mainActivity.getCharacterManager().getMoneyGold()[levelArrayPos] = mainActivity.getCharacterManager()
					.getMoneyGold()[selectedLevel];
			mainActivity.getCharacterManager().getMoneyPlatinum()[levelArrayPos] = mainActivity.getCharacterManager()
					.getMoneyPlatinum()[selectedLevel];
		}

		// When the source map is null, the target's map is left as it was. Otherwise the target
		// gets a new map, so any items it had are discarded. Only each item's quantity and worn
		// flag are carried into a new EquipmentHolder.
		if (mainActivity.getCharacterManager().getHashMapProfileEquipment()[selectedLevel] != null) {
			mainActivity.getCharacterManager().getHashMapProfileEquipment()[levelArrayPos] =
					new HashMap<String, EquipmentHolder>();
			Set<String> keySet = mainActivity.getCharacterManager().getHashMapProfileEquipment()[selectedLevel].keySet();
			for (String itemName : keySet) {
				EquipmentHolder equipmentHolder = mainActivity.getCharacterManager()
						.getHashMapProfileEquipment()[selectedLevel].get(itemName);
				EquipmentHolder newEquipmentHolder = new EquipmentHolder();
				newEquipmentHolder.setQuantity(equipmentHolder.getQuantity());
				newEquipmentHolder.setWorn(equipmentHolder.isWorn());
				mainActivity.getCharacterManager().getHashMapProfileEquipment()[levelArrayPos].put(itemName,
						newEquipmentHolder);
			}
		}

		// Each armor definition is copied into a new ArmorDefinition with makeCopy, so the two
		// levels do not share the same object.
		if (mainActivity.getCharacterManager().getHashMapArmorDefinitions()[selectedLevel] != null) {
			mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos] =
					new HashMap<Integer, ArmorDefinition>();
			Set<Integer> keySet = mainActivity.getCharacterManager().getHashMapArmorDefinitions()[selectedLevel].keySet();
			for (int itemNumber : keySet) {
				ArmorDefinition armorDefinition = mainActivity.getCharacterManager()
						.getHashMapArmorDefinitions()[selectedLevel].get(itemNumber);
				ArmorDefinition copyDefinition = new ArmorDefinition();
				copyDefinition.makeCopy(armorDefinition);
				mainActivity.getCharacterManager().getHashMapArmorDefinitions()[levelArrayPos].put(itemNumber,
						copyDefinition);
			}
		}

		// Weapons follow the same rule as armor: each goes into a new WeaponDefinition filled by
		// clone, keyed by the same item number.
		if (mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[selectedLevel] != null) {
			mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[levelArrayPos] =
					new HashMap<Integer, WeaponDefinition>();
			Set<Integer> keySet = mainActivity.getCharacterManager().getHashMapWeaponDefinitions()
					[selectedLevel].keySet();
			for (int itemNumber : keySet) {
				WeaponDefinition weaponDefinition = mainActivity.getCharacterManager()
						.getHashMapWeaponDefinitions()[selectedLevel].get(itemNumber);
				WeaponDefinition copyDefinition = new WeaponDefinition();
				copyDefinition.clone(weaponDefinition);
				mainActivity.getCharacterManager().getHashMapWeaponDefinitions()[levelArrayPos].put(itemNumber,
						copyDefinition);
			}
		}

		// Looks up the equipment manager by the tag "dialogManageEquipment" and refreshes it only
		// if it is currently attached.
		DialogManageEquipmentSlotted managerDialog =
				(DialogManageEquipmentSlotted) mainActivity.getSupportFragmentManager()
						.findFragmentByTag("dialogManageEquipment");
		if (managerDialog != null) {
			managerDialog.refreshEquipment();
		}
	}
}
