/*
 * Builds a new custom weapon, or edits a stored one, from a form of spinners, checkboxes and text
 * fields. On save, the name is validated and each selection is turned into a WeaponInformation
 * field. The entry is stored in the weapon loader's map under the name, custom weapons are saved,
 * and the custom-weapons dialog is refreshed if it is open. When an existingWeapon argument is
 * present, the form is pre-filled from the stored entry, and a rename removes the old key. A
 * category listener locks the natural and finesse boxes while "Natural" is chosen.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.util.GeneralUtils;

public class DialogCreateWeapon extends DialogFragment
{
	private MainActivity mainActivity;
	private View rootView;
	private CheckBox checkBoxNatural;
	/**
	 * Name of the weapon being edited, read from the arguments; null means a new weapon. The save
	 * handler uses it to skip the duplicate check for an unchanged name and to remove the old key
	 * on rename.
	 */
	private String existingWeapon;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		rootView = inflater.inflate(R.layout.dialog_fragment_create_weapon, container, false);

		// The fragment must be given an arguments Bundle even when creating, because
		// getArguments() is dereferenced directly; only the key may be absent.
		existingWeapon = getArguments().getString("existingWeapon");

		mainActivity = (MainActivity) this.getActivity();
		final EditText editTextWeaponName = (EditText) rootView.findViewById(R.id.edit_text_weapon_namel);

		final CheckBox checkBoxFinessable = (CheckBox) rootView.findViewById(R.id.checkbox_finesse);

		final CheckBox checkBoxHands = (CheckBox) rootView.findViewById(R.id.checkbox_hands);

		checkBoxNatural = (CheckBox) rootView.findViewById(R.id.checkbox_natural);

		final Spinner spinnerProficiency = (Spinner) rootView.findViewById(R.id.spinner_proficiency);
		String[] strings = {"No proficiency", "Weapon Proficiency, Simple", "Weapon Proficiency, Martial",
										"Weapon Proficiency, Exotic", "Firearms"};
		spinnerProficiency.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		final Spinner spinnerCategory = (Spinner) rootView.findViewById(R.id.spinner_category);
		// The category is stored as the raw position; position 6, "Natural", is the value the
		// category listener tests.
		strings = new String[]{"Light Melee Weapons", "One-Handed Melee Weapons", "Two-Handed Melee Weapons",
												   "Ranged Weapons", "Firearms (One-Handed", "Firearms (Two-Handed", "Natural"};
		spinnerCategory.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		final Spinner spinnerDamage = (Spinner) rootView.findViewById(R.id.spinner_damage);
		// Damage is stored as the selected text, not a position, and restored by text lookup
		// through getIndex.
		strings = new String[]{"1d2", "1d3", "1d4", "1d6", "1d8", "1d10", "1d12",
				"2d4", "2d6", "2d8", "2d10", "3d6", "4d6", "6d6", "8d6", "3d8", "4d8", "6d8", "8d8", "12d8"};
		spinnerDamage.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		final Spinner spinnerCritRange = (Spinner) rootView.findViewById(R.id.spinner_crit_range);
		strings = new String[]{"20", "19-20", "18-20", "17-20", "16-20", "15-20"};
		spinnerCritRange.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		final Spinner spinnerCritMultiplier = (Spinner) rootView.findViewById(R.id.spinner_crit_multiplier);
		// The multiplier is stored as position + 2, so this list must stay in ascending order
		// starting at x2.
		strings = new String[]{"x2", "x3", "x4", "x5"};
		spinnerCritMultiplier.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		final Spinner spinnerDamageType = (Spinner) rootView.findViewById(R.id.spinner_damage_type);
		strings = new String[]{"S", "B", "P", "B and P", "P and S", "B and S", "P or S",
				"B or P", "B or S", "B and P and S"};
		spinnerDamageType.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		final EditText editTextRange = (EditText) rootView.findViewById(R.id.edit_text_range_inc);

		final Spinner spinnerWeaponGroup = (Spinner) rootView.findViewById(R.id.spinner_weapon_group);
		strings = new String[]{"None", "Axes", "Blades, Heavy", "Blades, Light",
				"Bows", "Close", "Crossbows", "Double Weapons", "Firearms", "Flails", "Hammers", "Monk",
				"Natural", "Polearms", "Siege Engines", "Spears", "Thrown"};
		spinnerWeaponGroup.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		final Spinner spinnerDefaultDamage = (Spinner) rootView.findViewById(R.id.spinner_default_damage);
		// The default damage is stored as the position, so reordering this list changes the
		// meaning of saved weapons.
		strings = new String[]{"None", "0.5 Strength", "Strength", "1.5x Strength", "0.5 Dexterity",
				"Dexterity", "1.5x Dexterity", "Bow/Sling penalty only", "Composite bow", "2x Strength",
				"Intelligence", "Charisma", "Constitution"};
		spinnerDefaultDamage.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, strings));

		LinearLayout buttonCancel = (LinearLayout) rootView.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		LinearLayout buttonSave = (LinearLayout) rootView.findViewById(R.id.button_create);
		// The label is expected to be the first child of the button layout; in edit mode it reads
		// "Edit".
		if (this.existingWeapon != null) ((TextView) buttonSave.getChildAt(0)).setText("Edit");
		buttonSave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String weaponName = editTextWeaponName.getText().toString();
				boolean allClear = true;
				// Checks do not return early, so each failing check shows its own toast, and
				// nothing is saved unless all of them pass.
				if (weaponName.length() == 0)
				{
					Toast.makeText(getActivity(), "Please add a name for the weapon.", Toast.LENGTH_LONG).show();
					allClear = false;
				}
				else // Capitalize first letter of name
				{
					// The name is capitalized before the duplicate check and the map put, so for
					// example "dagger" is checked and stored as "Dagger".
					weaponName = weaponName.substring(0, 1).toUpperCase() + weaponName.substring(1);
				}

				if (weaponName.contains("<") || weaponName.contains(">"))
				{
					Toast.makeText(getActivity(),
							"Text may not contain the symbols < or >.  Please revise.", Toast.LENGTH_LONG).show();
					allClear = false;
				}
				// The duplicate check runs when creating or when an edit changes the name.
				if (existingWeapon == null || !existingWeapon.equals(weaponName))
				{
					// The map lookup is case-sensitive, so only names that match exactly after
					// capitalization count as duplicates.
					if (mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName))
					{
						Toast.makeText(getActivity(), "A weapon with this name already exists.",
								Toast.LENGTH_LONG).show();
						allClear = false;
					}
				}

				if (allClear)
				{
					WeaponInformation weaponInformation = new WeaponInformation();
					// For example, "Weapon Proficiency, Martial" at position 2 is stored as 1.
					weaponInformation.setProficiency(spinnerProficiency.getSelectedItemPosition() - 1);

					weaponInformation.setCategory(spinnerCategory.getSelectedItemPosition());

					// Damage, crit range, crit multiplier and weapon group are stored as
					// one-element arrays; the load path reads only index 0.
					String[] damage = new String[1];
					damage[0] = spinnerDamage.getSelectedItem().toString();

					weaponInformation.setDamage(damage);

					int[] critRange = new int[1];
					// "19-20" splits to "19", so 19 is stored; "20" has no dash and stores 20.
					critRange[0] = Integer.parseInt(spinnerCritRange.getSelectedItem().toString().split("-")[0]);
					weaponInformation.setCritRange(critRange);

					int[] critMultiplier = new int[1];
					// For example, "x3" at position 1 stores 2 + 1 = 3.
					critMultiplier[0] = spinnerCritMultiplier.getSelectedItemPosition() + 2;
					weaponInformation.setCritMultiplier(critMultiplier);

					weaponInformation.setFinessable(checkBoxFinessable.isChecked());

					weaponInformation.setNaturalWeapon(checkBoxNatural.isChecked());
					String testString = editTextRange.getText().toString();
					// An empty or non-integer range leaves 0; a parse failure is only logged, and
					// the save goes ahead.
					int incrementNumber = 0;
					try
					{
						if (testString.length() > 0 && GeneralUtils.isInteger(testString))
							incrementNumber = Integer.parseInt(testString);
					}
					catch (NumberFormatException error)
					{
						error.printStackTrace();
					}

					weaponInformation.setRangeIncrement(incrementNumber);

					weaponInformation.setDefaultDamage(spinnerDefaultDamage.getSelectedItemPosition());

					// Weapon group
					String selectedWeaponGroup = spinnerWeaponGroup.getSelectedItem().toString();
					// When "None" is chosen, no group is set, so the new object keeps whatever
					// group it has by default.
					if (!selectedWeaponGroup.equals("None"))
					{
						String[] weaponGroup = new String[1];
						weaponGroup[0] = selectedWeaponGroup;
						weaponInformation.setWeaponGroup(weaponGroup);
					}

					// The checkbox maps to 1 or 0; loading treats any value above 0 as checked.
					weaponInformation.setHands(checkBoxHands.isChecked() ? 1 : 0);

					weaponInformation.setDamageType(spinnerDamageType.getSelectedItem().toString());

					weaponInformation.setCustom(true);

					// Name changed; delete old one
					if (existingWeapon != null && !existingWeapon.equals(weaponName))
						mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().remove(existingWeapon);
					mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().put(weaponName, weaponInformation);
					// Saving runs after the map is updated, so the new or renamed entry is
					// included in the saved data.
					mainActivity.dataControl.saveCustomWeapons();

					// The custom-weapons list is found by the tag "dialogManageCustomWeapons" and
					// redrawn only if that dialog is currently shown.
					DialogManageCustomWeapons dialogManageWeapons = (DialogManageCustomWeapons) getActivity().getSupportFragmentManager().findFragmentByTag("dialogManageCustomWeapons");
					if (dialogManageWeapons != null) dialogManageWeapons.setTable();

					dismiss();
				}
			}
		});

		if (existingWeapon != null)
		{
			WeaponInformation weaponInformation = mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().get(existingWeapon);
			// If the named weapon is not in the map, the form stays at its defaults, yet the
			// button still reads "Edit".
			if (weaponInformation != null)
			{
				editTextWeaponName.setText(existingWeapon);
				spinnerProficiency.setSelection(weaponInformation.getProficiency() + 1);
				spinnerCategory.setSelection(weaponInformation.getCategory());
				String damage = weaponInformation.getDamage()[0];
				// getIndex falls back to position 0 when the stored text is not in the list.
				spinnerDamage.setSelection(getIndex(spinnerDamage, damage));
				editTextRange.setText(Integer.toString(weaponInformation.getRangeIncrement()));
				int inputCritRange = weaponInformation.getCritRange()[0];

				String critRange;
				critRange = inputCritRange < 20 ? Integer.toString(inputCritRange) + "-20" : "20";
				spinnerCritRange.setSelection(getIndex(spinnerCritRange, critRange));
				// Stored 3 becomes "x3", which matches the spinner text.
				String critMultiplier = "x" + Integer.toString(weaponInformation.getCritMultiplier()[0]);
				spinnerCritMultiplier.setSelection(getIndex(spinnerCritMultiplier, critMultiplier));
				checkBoxFinessable.setChecked(weaponInformation.isFinessable());
				checkBoxNatural.setChecked(weaponInformation.isNaturalWeapon());
				spinnerDefaultDamage.setSelection(weaponInformation.getDefaultDamage());
				// The group spinner is set only when a group is stored; otherwise it stays at
				// "None".
				if (weaponInformation.getWeaponGroup().length > 0)
					spinnerWeaponGroup.setSelection(getIndex(spinnerWeaponGroup, weaponInformation.getWeaponGroup()[0]));

				if (weaponInformation.getHands() > 0)
					checkBoxHands.setChecked(true);

				String damageType = weaponInformation.getDamageType();
				spinnerDamageType.setSelection(getIndex(spinnerDamageType, damageType));
			}
		}

		// The "Natural" category forces the natural and finesse boxes on
		spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
			{
				// Choosing a category other than Natural re-enables the boxes but leaves them
				// checked as they were.
				if (position == 6)
				{
					checkBoxNatural.setChecked(true);
					checkBoxFinessable.setChecked(true);
					checkBoxNatural.setEnabled(false);
					checkBoxFinessable.setEnabled(false);
				}
				else
				{
					checkBoxNatural.setEnabled(true);
					checkBoxFinessable.setEnabled(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{

			}
		});

		return rootView;
	}

	/**
	 * Linear, case-insensitive search for the first item whose text matches; it returns 0 when
	 * none matches, so unknown values select the first entry.
	 */
	private int getIndex(Spinner spinner, String string)
	{
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++)
		{
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(string))
			{
				index = i;
				break;
			}
		}
		return index;
	}
}
