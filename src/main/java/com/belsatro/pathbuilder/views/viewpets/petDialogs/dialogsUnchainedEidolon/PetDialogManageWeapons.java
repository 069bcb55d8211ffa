/*
 * Edits the pet weapon stored in one slot of the pet definition's weapon array; the slot index
 * arrives as the "slot" argument. The activate checkbox creates or clears that slot entry. Once it
 * is active, a category choice fills the weapon spinner, and a weapon choice resets the grip
 * checkboxes through setCheckBoxes, which then derives default attack and damage stats through
 * setAttackDamageStatSpinners. Each control writes straight into weaponDefinition, which after
 * activation is the very object held in the slot, and then setAttackDamageTextView builds a
 * PetWeaponReport for that slot to show attack, damage and notes. The loading flag, raised by
 * loadExisting, makes these helpers restore saved values instead of applying defaults.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.dialogsUnchainedEidolon;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.WeaponEffectInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.data.dataholders.ArmorDefinition;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;
import com.belsatro.pathbuilder.pets.petReports.PetReport;
import com.belsatro.pathbuilder.pets.petReports.subreports.petWeapons.PetWeaponReport;
import com.belsatro.pathbuilder.views.viewpets.petDialogs.PetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * petControl, dataControl and mainActivity are used throughout but are not declared here, so they
 * are inherited from PetDialog.
 */
public class PetDialogManageWeapons extends PetDialog
{

    private View rootView;
    private Spinner spinnerCategories;
    private Spinner spinnerWeapons;
    private Spinner spinnerMaterial;
    private List<String> listCategories;
    private List<String> listEnhancements;
    private Spinner spinnerWeaponEnhancements;
    private Spinner spinnerAttackStats;
    private Spinner spinnerDamageStats;
    private Spinner spinnerComposite;
    private LinearLayout layoutComposite;
    private CheckBox checkBox2Handed;
    private CheckBox checkBoxOversized;
    private CheckBox checkBoxOffHand;
    private CheckBox checkBoxMainHand;
    private CheckBox checkboxSecondary;
    private CheckBox checkBoxImprove;
    private CheckBox checkBoxAwardProficiency;
    private CheckBox checkBoxFlurry;
    private CheckBox checkBoxFinesseShield;
    private CheckBox checkBoxPowerAttack;
    private LinearLayout layoutOffhands;
    private Spinner spinnerOffhands;
    private TextView textViewDamages;
    private TextView textViewAttacks;
    private TextView textViewNotes;
    private TextView textViewCritical;
    private TextView textViewType;
    private TextView textViewRange;
    private EditText editTextCustomName;

    private PetReport petReport;
    private int started=0;
    /**
     * Index into getWeaponDefinitions(), read once in setView; every slot write and every
     * PetWeaponReport built here uses it.
     */
    private int currentSlot=0;
    /**
     * Recomputed on every setEffectSpinner call from the current weapon name.
     */
    private boolean isShield;
    /**
     * Holds the effect rows in the same order as they sit inside linearLayoutsParentEffects; each
     * add or remove touches both so they stay in step.
     */
    private List<LinearLayout> listWeaponDetailEffects;
    private LinearLayout linearLayoutsParentEffects;
    /**
     * Rebuilt from scratch on every setAttackDamageTextView call, so notes never pile up across
     * refreshes.
     */
    private List<String> listChangeNotes;
    /**
     * Set in setView when the pet wears armor whose name contains a shield word; it decides
     * whether the finesse shield row can appear.
     */
    private boolean hasShieldEquipped;
    private TableRow tableRowFinesseShield;
    /**
     * Set true by loadExisting and set false only by the damage stat spinner listener, so it stays
     * true through all the synchronous calls that loadExisting makes.
     */
    private boolean loading;
    private Spinner spinnerCustomAttack;
    private Spinner spinnerCustomDamage;
    /**
     * Each flag makes its spinner ignore its first selection callback, so the initial selection
     * does not overwrite the stored custom bonus.
     */
    private boolean startedCustomAttack, startedCustomDamage;
    private LinearLayout layoutParent;
    /**
     * Never reset, so only the first weapon selection callback of the dialog's lifetime is
     * ignored; callbacks from later category changes are applied.
     */
    private boolean startedWeaponSpinner;
    /**
     * Edited in place by every listener; once the slot is active it is the same object as the slot
     * entry, which is why the report built from the slot reflects each change.
     */
    private WeaponDefinition weaponDefinition;
    /**
     * Whether the pet's feat list contains "Power Attack"; computed once in setView and combined
     * with the weapon category in setCheckBoxes.
     */
    private boolean powerAttack;

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Edits are written into the slot's object as they happen, so cancelling keeps them; only
        // the equipment refresh runs here, without the autosave that Done performs.
        super.onCancel(dialog);
        mainActivity.guiUpdater.refreshPetEquipment();
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(R.layout.dialog_fragment_manage_weapons, container, false);
        petReport=petControl.getPetReport();
        // Bundle.getInt returns 0 when the key is missing, so a dialog opened without "slot" edits
        // slot 0.
        currentSlot=getArguments().getInt("slot");
        // Placeholder that becomes the slot entry if the user activates an empty slot.
        weaponDefinition = new WeaponDefinition();
        weaponDefinition.setWeaponName("Bite (1d8)");

        ((TextView)rootView.findViewById(R.id.top_header)).setText("Manage Pet Weapons");
        // The armor is checked only when it is worn, using case-sensitive contains: a name
        // containing lowercase "shield" or "Buckler" matches, while one spelled "Shield" with a
        // capital S does not.
        if (petControl.getPetDefinition().getArmorDefinition()!=null)
        {
            ArmorDefinition armorDefinition=petControl.getPetDefinition().getArmorDefinition();
            if (armorDefinition.isWorn())
            {
                if (armorDefinition.getArmorName().contains("shield") || armorDefinition.getArmorName().contains("Buckler"))
                {
                    hasShieldEquipped = true;
                }
            }
        }
        // Exact string match against the pet's full feat list; the result gates the power attack
        // checkbox for every weapon chosen later.
        if (petReport.getListAllFeats().contains("Power Attack"))
        {
            powerAttack=true;
        }
        else
        {
            powerAttack=false;
        }
        // Hidden until Dexterity is picked as the attack stat while a shield is worn.
        tableRowFinesseShield=(TableRow) rootView.findViewById(R.id.tablerow_finesse_shield);
        tableRowFinesseShield.setVisibility(View.GONE);
        checkBoxFinesseShield=(CheckBox) rootView.findViewById(R.id.checkbox_finesse_shield);

        CheckBox checkBoxActivate=(CheckBox) rootView.findViewById(R.id.checkbox_activate);
        checkBoxActivate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CheckBox checkBox=(CheckBox) v;
                // Activating puts the current placeholder into an empty slot, but keeps an
                // existing entry. loadExisting then re-reads the slot, so weaponDefinition ends up
                // being the slot's own object.
                if (checkBox.isChecked())
                {
                    if (petControl.getPetDefinition().getWeaponDefinitions()[currentSlot]==null)
                    {
                        petControl.getPetDefinition().getWeaponDefinitions()[currentSlot] = weaponDefinition;
                    }
                    layoutParent.setVisibility(View.VISIBLE);
                    loadExisting();
                }
                else
                {
                    // Deactivating empties the slot and starts a fresh definition for the next
                    // activation; the name, material and effect rows are reset so the old weapon
                    // does not show through when the panel reopens.
                    if (petControl.getPetDefinition().getWeaponDefinitions()[currentSlot]!=null)
                    {
                        petControl.getPetDefinition().getWeaponDefinitions()[currentSlot] = null;
                    }
                    weaponDefinition=new WeaponDefinition();
                    weaponDefinition.setWeaponName("Aklys");

                    editTextCustomName.setText("");
                    spinnerMaterial.setSelection(0);
                    // The views are removed first and the backing list is cleared afterwards, so
                    // no row is left in one without the other.
                    for (LinearLayout layout : listWeaponDetailEffects)
                    {
                        linearLayoutsParentEffects.removeView(layout);
                    }
                    listWeaponDetailEffects.clear();
                    layoutParent.setVisibility(View.GONE);
                }
            }
        });

        // The position of each entry equals the category number stored in the weapon data: 0
        // light, 1 one-handed, 2 two-handed, 3 ranged, 4 and 5 firearms, 6 natural. The position
        // checks elsewhere rely on this order.
        listCategories = new ArrayList<>();
        listCategories.add("Light Melee Weapons");
        listCategories.add("One-Handed Melee Weapons");
        listCategories.add("Two-Handed Melee Weapons");
        listCategories.add("Ranged Weapons");
        listCategories.add("Firearms (One-Handed)");
        listCategories.add("Firearms (Two-Handed)");
        listCategories.add("Natural");


        // Positions are 0 None, 1 Masterwork, 2 to 6 for +1 to +5. The position itself is stored
        // as the enhancement bonus, so choosing "+3" stores 4 and Masterwork stores 1.
        listEnhancements = new ArrayList<>();
        listEnhancements.add("None");
        listEnhancements.add("Masterwork");
        for (int i=1;i<6;i++)
        {
            listEnhancements.add("+" + Integer.toString(i));
        }

        layoutParent=(LinearLayout) rootView.findViewById(R.id.layout_equipment_parent);
        listWeaponDetailEffects = new ArrayList<>();

        spinnerCategories =(Spinner) rootView.findViewById(R.id.spinner_weapon_category);
        spinnerWeapons =(Spinner) rootView.findViewById(R.id.spinner_weapon_choice);
        spinnerWeaponEnhancements =(Spinner) rootView.findViewById(R.id.spinner_weapon_enhancement);
        linearLayoutsParentEffects=(LinearLayout) rootView.findViewById(R.id.layout_enhancements);
        spinnerAttackStats=(Spinner) rootView.findViewById(R.id.spinner_weapon_attack_stat);
        spinnerDamageStats=(Spinner) rootView.findViewById(R.id.spinner_weapon_damage_stat);
        spinnerComposite=(Spinner) rootView.findViewById(R.id.spinner_composite);

        layoutComposite=(LinearLayout) rootView.findViewById(R.id.layout_composite);

        layoutComposite.setVisibility(View.GONE);

        checkBox2Handed =(CheckBox) rootView.findViewById(R.id.checkbox_two_handed);
        checkBoxOversized =(CheckBox) rootView.findViewById(R.id.checkbox_oversize);
        checkBoxOffHand =(CheckBox)rootView.findViewById(R.id.checkbox_offHand);
        checkBoxMainHand =(CheckBox)rootView.findViewById(R.id.checkbox_mainHand);
        checkboxSecondary =(CheckBox)rootView.findViewById(R.id.checkbox_secondary);
        checkBoxImprove =(CheckBox) rootView.findViewById(R.id.checkbox_improve);
        checkBoxAwardProficiency=(CheckBox) rootView.findViewById(R.id.checkbox_award_proficiency);
        checkBoxFlurry=(CheckBox) rootView.findViewById(R.id.checkbox_flurry);
        checkBoxPowerAttack=(CheckBox) rootView.findViewById(R.id.checkbox_power_attack);

        // Flurry of blows is forced off and its checkbox hidden, so only a saved definition could
        // carry it.
        weaponDefinition.setFlurryOfBlows(false);
        checkBoxFlurry.setVisibility(View.GONE);

        textViewDamages=(TextView) rootView.findViewById(R.id.textview_damage);
        textViewAttacks=(TextView) rootView.findViewById(R.id.textview_attack);
        textViewNotes=(TextView) rootView.findViewById(R.id.textview_notes);
        textViewCritical=(TextView) rootView.findViewById(R.id.textview_critical);
        textViewType=(TextView) rootView.findViewById(R.id.textview_type);
        textViewRange=(TextView) rootView.findViewById(R.id.textview_range);

        spinnerOffhands=(Spinner) rootView.findViewById(R.id.spinner_offhand);
        layoutOffhands =(LinearLayout)rootView.findViewById(R.id.layout_spinner_offhand);
        layoutOffhands.setVisibility(View.GONE);
        editTextCustomName=(EditText) rootView.findViewById(R.id.edit_text_custom_name);

        LinearLayout buttonDone=(LinearLayout)rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (weaponDefinition!=null)
                {
                    // An empty field stores null rather than an empty string, so a cleared name is
                    // dropped.
                    if (editTextCustomName.getText().toString().length() > 0)
                    {
                        weaponDefinition.setCustomName(editTextCustomName.getText().toString());
                    }
                    else
                    {
                        weaponDefinition.setCustomName(null);
                    }
                }
                // The equipment view is refreshed and the data saved before the dialog closes.
                mainActivity.guiUpdater.refreshPetEquipment();
                autoSave();
                dismiss();
            }
        });

        // The adapters and listeners must exist before loadExisting sets spinner selections.
        initUnchangingSpinners();
        if (petControl.getPetDefinition().getWeaponDefinitions()[currentSlot] != null)
        {
            // setChecked below does not fire the checkbox's OnClickListener, so loadExisting is
            // not run a second time.
            loadExisting();
            checkBoxActivate.setChecked(true);
        }
        else
        {
            layoutParent.setVisibility(View.GONE);
        }

        return rootView;
    }

    private void initUnchangingSpinners()
    {
        ArrayAdapter<String> adapterCategories =new ArrayAdapter<> (mainActivity, R.layout.spinner_item_small, listCategories);
        spinnerCategories.setAdapter(adapterCategories);
        spinnerCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Any category change rebuilds the weapon list for that category.
                setWeaponChoiceSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // The selected position is stored directly as the attack ability: 0 Strength, 1 Dexterity,
        // and so on in this order.
        List<String> listAttackStats=new ArrayList<>();
        listAttackStats.add("Strength");
        listAttackStats.add("Dexterity");
        listAttackStats.add("Wisdom");
        listAttackStats.add("Intelligence");
        listAttackStats.add("Constitution");
        listAttackStats.add("Charisma");

        ArrayAdapter<String> adapterAttackStats =new ArrayAdapter<> (mainActivity, R.layout.spinner_item_small, listAttackStats);
        spinnerAttackStats.setAdapter(adapterAttackStats);
        spinnerAttackStats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 1 (Dexterity) shows the finesse shield row only if a shield is worn.
                // Any other stat hides the row and clears both the checkbox and the stored
                // penalty, so a stale penalty cannot remain.
                if (position==1)
                {
                    if (hasShieldEquipped)
                    {
                        tableRowFinesseShield.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    tableRowFinesseShield.setVisibility(View.GONE);
                    checkBoxFinesseShield.setChecked(false);
                    weaponDefinition.setApplyFinesseShieldPenalty(false);
                }
                weaponDefinition.setAttackAbility(position);
                setAttackDamageTextView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // The position is stored as the damage ability: 0 None, 1 half Strength, 2 Strength, 3
        // 1.5x Strength, 8 Composite bow, and so on in list order. setAttackDamageStatSpinners
        // selects these by number.
        List<String>listDamageStats=new ArrayList<>();
        listDamageStats.add("None");
        listDamageStats.add("0.5 Strength");
        listDamageStats.add("Strength");
        listDamageStats.add("1.5x Strength");
        listDamageStats.add("0.5 Dexterity");
        listDamageStats.add("Dexterity");
        listDamageStats.add("1.5x Dexterity");
        listDamageStats.add("Bow/Sling penalty only");
        listDamageStats.add("Composite bow");
        listDamageStats.add("2x Strength");
        listDamageStats.add("Intelligence");
        listDamageStats.add("Charisma");
        listDamageStats.add("Consitution");

        ArrayAdapter<String>adapterDamageStats=new ArrayAdapter<>(mainActivity,R.layout.spinner_item_small,listDamageStats);
        spinnerDamageStats.setAdapter(adapterDamageStats);
        spinnerDamageStats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // During a load, the first callback only clears loading and leaves the saved
                // damage ability untouched. Every later selection is stored.
                if (!loading)
                {
                    weaponDefinition.setDamageAbility(position);
                    // Position 8 (Composite bow) shows the composite spinner, whose own listener
                    // refreshes the text. Every other choice hides it and refreshes here.
                    if (position == 8)
                    {
                        activateCompositeBowSpinner(true);
                    }
                    else
                    {
                        activateCompositeBowSpinner(false);
                        setAttackDamageTextView();
                    }
                }
                else
                {
                    loading=false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        ArrayAdapter<String >adapterEnhancements=new ArrayAdapter<>(mainActivity, R.layout.spinner_item_small, listEnhancements);
        spinnerWeaponEnhancements.setAdapter(adapterEnhancements);

        spinnerWeaponEnhancements.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Stores the position, so Masterwork is 1 and +1 is 2, as set out for
                // listEnhancements.
                weaponDefinition.setEnhancementBonus(position);
                setAttackDamageTextView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });


        spinnerMaterial =(Spinner) rootView.findViewById(R.id.spinner_armor_material);
        ArrayAdapter<String >adapterMaterial=new ArrayAdapter<> (mainActivity, R.layout.spinner_item_small, mainActivity.getResources().getStringArray(R.array.materials));
        spinnerMaterial.setAdapter(adapterMaterial);
        spinnerMaterial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 means no material and stores null. Only a real material refreshes the
                // text and may raise the enhancement to Masterwork through checkMasterwork.
                if (position!=0)
                {
                    weaponDefinition.setMaterial(spinnerMaterial.getSelectedItem().toString());
                    checkMasterwork(spinnerMaterial.getSelectedItem().toString());
                    setAttackDamageTextView();
                }
                else
                {
                    weaponDefinition.setMaterial(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        String[] choicesOffHand={"Off-hand weapon is light.","Off-hand weapon is not light"};
        ArrayAdapter<String> adapterWeaponOffhands=new ArrayAdapter<> (mainActivity, R.layout.spinner_item_small, choicesOffHand);
        spinnerOffhands.setAdapter(adapterWeaponOffhands);
        spinnerOffhands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 is the light off-hand choice; this spinner is only shown for single
                // weapons wielded in the main hand.
                if (position==0)
                {
                    weaponDefinition.setOffHandIsLight(true);
                }
                else if (position==1)
                {
                    weaponDefinition.setOffHandIsLight(false);
                }
                setAttackDamageTextView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        // Each grip checkbox follows the same steps: store its flag, clear the grips that conflict
        // with it, then re-derive the attack and damage stat spinners from the new combination.
        checkBoxOversized.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setOversized(((CheckBox) v).isChecked());
                oversizedCheckBoxCheck(((CheckBox) v).isChecked());
                setAttackDamageStatSpinners();
            }
        });

        checkBox2Handed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setTwoHanded(((CheckBox) v).isChecked());
                twoHandedCheckBoxCheck(((CheckBox) v).isChecked());
                setAttackDamageStatSpinners();
            }
        });
        checkBoxOffHand.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setOffHand(((CheckBox) v).isChecked());
                offHandCheckBoxCheck(((CheckBox) v).isChecked());
                setAttackDamageStatSpinners();
            }
        });

        checkBoxMainHand.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setMainHand(((CheckBox) v).isChecked());
                mainHandCheckBoxCheck(((CheckBox) v).isChecked());
                setAttackDamageStatSpinners();
            }
        });

        checkBoxFinesseShield.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setApplyFinesseShieldPenalty(((CheckBox) v).isChecked());
                setAttackDamageTextView();
            }
        });

        checkboxSecondary.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setSecondary(((CheckBox)v).isChecked());
                setAttackDamageTextView();
                // Checking secondary does not change the damage stat; the toast only reminds the
                // user to pick half Strength by hand.
                if (((CheckBox)v).isChecked())
                {
                    Toast.makeText(getActivity(),"Remember to set damage to half strength for secondary attack.",Toast.LENGTH_LONG).show();
                }
            }
        });

        checkBoxImprove.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setImproved(((CheckBox) v).isChecked());
                setAttackDamageTextView();
            }
        });

        checkBoxAwardProficiency.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setAwardProficiency(((CheckBox) v).isChecked());
                setAttackDamageTextView();            }
        });

        checkBoxFlurry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setFlurryOfBlows(((CheckBox) v).isChecked());
                setAttackDamageTextView();
            }
        });

        checkBoxPowerAttack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weaponDefinition.setPowerAttack(((CheckBox) v).isChecked());
                setAttackDamageTextView();
            }
        });

        // This builds 41 entries: positions 0 to 19 hold -20 to -1, position 20 holds None, and 21
        // to 40 hold +1 to +20. The one adapter is shared by both custom spinners.
        List<String> listCustomBonuses=new ArrayList<>();
        for (int i=-20;i<0;i++)//add negative ones first
        {
            listCustomBonuses.add(" "+Integer.toString(i));
        }
        listCustomBonuses.add("None");
        for (int i=1;i<=20;i++)
        {
            listCustomBonuses.add(" +" + Integer.toString(i));
        }

        ArrayAdapter<String> adapterCustoms = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small, listCustomBonuses);
        spinnerCustomAttack = (Spinner) rootView.findViewById(R.id.spinner_custom_attack);
        spinnerCustomAttack.setAdapter(adapterCustoms);

        spinnerCustomAttack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Each branch gives position minus 20, and position 20 gives 0. For example
                // position 17 stores -3 and position 25 stores +5.
                if (startedCustomAttack)
                {
                    int custom;
                    if (position<20)
                    {
                        custom=position-20;
                    }
                    else if (position==20)
                    {
                        custom=0;
                    }
                    else
                    {
                        custom=position-20;
                    }

                    weaponDefinition.setCustomAttack(custom);
                    setAttackDamageTextView();
                }
                else
                {
                    startedCustomAttack =true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        spinnerCustomDamage = (Spinner) rootView.findViewById(R.id.spinner_custom_damage);
        spinnerCustomDamage.setAdapter(adapterCustoms);

        spinnerCustomDamage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Same mapping as the custom attack spinner: position minus 20, with None at
                // position 20 giving 0.
                if (startedCustomDamage)
                {
                    int custom;
                    if (position<20)
                    {
                        custom=position-20;
                    }
                    else if (position==20)
                    {
                        custom=0;
                    }
                    else
                    {
                        custom=position-20;
                    }
                    weaponDefinition.setCustomDamage(custom);
                    setAttackDamageTextView();
                }
                else
                {
                    startedCustomDamage=true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Only applies when the enhancement is still None (position 0). Picking one of these ten
     * materials then raises it to Masterwork (position 1). For example Mithral with None becomes
     * Masterwork, while Mithral with +2 already chosen stays +2.
     */
    private void checkMasterwork(String s)
    {
        if (spinnerWeaponEnhancements.getSelectedItemPosition()==0)
        {
            String[] masterwork = {"Adamantine","Angelskin","Darkleaf Cloth","Darkwood","Dragonhide",
                    "Eel Hide","Fire-forged Steel","Frost-forged Steel","Greenwood","Mithral"};
            for (int i=0;i<10;i++)
            {
                if (masterwork[i].equals(s))
                {
                    spinnerWeaponEnhancements.setSelection(1,true);
                    weaponDefinition.setEnhancementBonus(1);
                    return;
                }
            }
        }
    }

    /**
     * Loads the slot's definition into every control. loading stays true throughout, so the
     * selection and checkbox helpers restore saved values instead of resetting them.
     */
    private void loadExisting()
    {
        layoutParent.setVisibility(View.VISIBLE);
        loading=true;
        weaponDefinition= petControl.getPetDefinition().getWeaponDefinitions()[currentSlot];
        // The category comes from the weapon data for the saved name. Selecting it fires the
        // category listener, which rebuilds the weapon list and, while loading, selects the saved
        // weapon.
        int spinnerPositionCategory =dataControl.getWeaponLoader().
                getHashMapWeaponDetails().get(weaponDefinition.getWeaponName()).getCategory();
        spinnerCategories.setSelection(spinnerPositionCategory);
        // The stored bonus is itself the spinner position, so no conversion is needed.
        spinnerWeaponEnhancements.setSelection(weaponDefinition.getEnhancementBonus());

        if (weaponDefinition.getMaterial()!=null)
        {
            spinnerMaterial.setSelection(getIndex(spinnerMaterial,weaponDefinition.getMaterial()));
        }
        // Adds one row per saved effect. With no saved effects a single empty row is added, so the
        // user always has a row to pick from.
        if (weaponDefinition.getListEffects().size()>0)
        {
            for (String enhancement: weaponDefinition.getListEffects())
            {
                addWeaponDetailEffect(enhancement);
            }
        }
        else
        {
            addWeaponDetailEffect(null);
        }
        checkBoxFinesseShield.setChecked(weaponDefinition.isApplyFinesseShieldPenalty());


        checkboxSecondary.setChecked(weaponDefinition.isSecondary());
        checkBoxImprove.setChecked(weaponDefinition.isImproved());
        checkBoxAwardProficiency.setChecked(weaponDefinition.isAwardProficiency());
        checkBoxFlurry.setChecked(weaponDefinition.isFlurryOfBlows());
        // true maps to position 0 (light) and false to position 1.
        spinnerOffhands.setSelection(weaponDefinition.isOffHandIsLight() ? 0 : 1);

        if (weaponDefinition.getCustomName()!=null)
        {
            editTextCustomName.setText(weaponDefinition.getCustomName());
        }
        // Reverses the custom bonus mapping by adding 20: -3 selects 17, 0 selects 20 (None), and
        // 5 selects 25.
        if (weaponDefinition.getCustomAttack() <0)
        {
            spinnerCustomAttack.setSelection(weaponDefinition.getCustomAttack()+20);
        }
        else if (weaponDefinition.getCustomAttack() ==0)
        {
            spinnerCustomAttack.setSelection(20);
        }
        else
        {
            spinnerCustomAttack.setSelection(weaponDefinition.getCustomAttack()+20);
        }
        if (weaponDefinition.getCustomDamage() <0)
        {
            spinnerCustomDamage.setSelection(weaponDefinition.getCustomDamage()+20);
        }
        else if (weaponDefinition.getCustomDamage() ==0)
        {
            spinnerCustomDamage.setSelection(20);
        }
        else
        {
            spinnerCustomDamage.setSelection(weaponDefinition.getCustomDamage()+20);
        }
        // With loading still true, setCheckBoxes restores the saved grip flags and stat spinners
        // instead of clearing them.
        setCheckBoxes();

        setAttackDamageTextView();
    }

    /**
     * Case-insensitive search that returns the first match. If nothing matches it returns 0, so an
     * unknown material falls back to the first entry.
     */
    private int getIndex(Spinner myspinner, String myString){
        int index = 0;

        for (int i=0;i<myspinner.getCount();i++){
            if (myspinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    private void clearEnhancementEffects()
    {
        // Skipped while loading, so restored effects survive the weapon selection made during a
        // load.
        if (!loading)
        {
            if (listWeaponDetailEffects.size() > 1)
            {
                List<LinearLayout> listToDelete = new ArrayList<>();
                // Collects every row except the first, last to first, before removing any, so the
                // list is not changed while it is being iterated.
                for (int i = listWeaponDetailEffects.size() - 1; i > 0; i--)
                {
                    listToDelete.add(listWeaponDetailEffects.get(i));
                }
                for (LinearLayout layout : listToDelete)
                {
                    linearLayoutsParentEffects.removeView(layout);
                    listWeaponDetailEffects.remove(layout);
                }
            }
            if (listWeaponDetailEffects.size() > 0)
            {
                // The remaining row's choices are rebuilt because the allowed effects depend on
                // the new weapon's category and on whether it is a shield.
                setEffectSpinner((Spinner) listWeaponDetailEffects.get(0).findViewById(R.id.spinner), "None");
            }
            weaponDefinition.getListEffects().clear();
        }
    }

    private void setAttackDamageStatSpinners()
    {
        String weaponName= weaponDefinition.getWeaponName();
        WeaponInformation weaponInformation=dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponName);

        // The weapon's default damage stat is applied first; the blocks below may replace it.
        spinnerDamageStats.setSelection(weaponInformation.getDefaultDamage());
        spinnerAttackStats.setSelection(weaponDefinition.getAttackAbility());
        // During a load the saved stats win over the default, and a saved composite bow (damage 8)
        // reopens its spinner.
        if (loading)
        {
            spinnerDamageStats.setSelection(weaponDefinition.getDamageAbility());
            spinnerAttackStats.setSelection(weaponDefinition.getAttackAbility());
            if (weaponDefinition.getDamageAbility()==8)
            {
                activateCompositeBowSpinner(true);
            }
        }
        else
            {
            // The blocks apply in order and later ones override earlier ones. A ranged or firearm
            // weapon (category 3 to 5) gets Dexterity to attack. A double weapon gets Strength
            // damage (2). An off-hand weapon gets 2 with Double Slice, otherwise 1 (half
            // Strength). A main-hand weapon gets 2. A melee two-handed weapon gets 3 (1.5x
            // Strength).
            if (getWeaponCategory() == 3 || getWeaponCategory() == 4 || getWeaponCategory() == 5)//ranged, firearm or firearm (2H)
            {
                weaponDefinition.setAttackAbility(1);
                spinnerAttackStats.setSelection(1);
            }
            if (isDouble())
            {
                spinnerDamageStats.setSelection(2);
            }

            if (weaponDefinition.isOffHand())
            {
                if (petReport.getListAllFeats().contains("Double Slice"))
                {
                    spinnerDamageStats.setSelection(2);
                }
                else
                {
                    spinnerDamageStats.setSelection(1);
                }
            }
            else if (weaponDefinition.isMainHand())
            {
                spinnerDamageStats.setSelection(2);
            }
            else if (weaponDefinition.isTwoHanded()&& getWeaponCategory()!=3&& getWeaponCategory()!=5)//not ranged or firearms (2H)
            {
                spinnerDamageStats.setSelection(3);
            }
        }
        setAttackDamageTextView();
    }

    private void activateCompositeBowSpinner(boolean activate)
    {
        if (activate)
        {
            layoutComposite.setVisibility(View.VISIBLE);
            // The position is stored as the composite value, so "Composite +3" is stored as 2. The
            // adapter and listener are rebuilt each time the spinner is activated.
            String[] listComposite={"Composite +1","Composite +2","Composite +3","Composite +4","Composite +5",
                    "Composite +6","Composite +7","Composite +8","Composite +9","Composite +10"};
            ArrayAdapter<String> adapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_item_small,listComposite);
            spinnerComposite.setAdapter(adapter);
            spinnerComposite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    weaponDefinition.setComposite(position);
                    setAttackDamageTextView();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {

                }
            });
            // Only a load restores the saved composite position. Otherwise the adapter's default
            // first entry applies.
            if (loading)
            {
                spinnerComposite.setSelection(weaponDefinition.getComposite());
            }
        }
        else
        {
            layoutComposite.setVisibility(View.GONE);
        }
    }

    private void setEffectSpinner(Spinner spinner, String selectedText)
    {
        isShield = false;

        // Exact name match against these six names decides whether armor effects are offered as
        // well.
        String[] listShields={"Klar","Light shield","Heavy shield","Madu (leather/steel)","Spiked heavy shield","Spiked light shield"};
        for (int i=0;i<6;i++)
        {
            String shield=listShields[i];
            if (weaponDefinition.getWeaponName().equals(shield ))
            {
                isShield=true;
            }
        }

        List<String> listEffects =new ArrayList<>();

        if (isShield)
        {
            // A shield gets every armor effect whose id array contains 3, in addition to its
            // weapon effects.
            Set<String> setArmorEffects = dataControl.getArmorLoader().getHashMapArmorEffects().keySet();
            for (String effect: setArmorEffects)
            {
                int[] array=  dataControl.getArmorLoader().getHashMapArmorEffects().get(effect);
                for (int effectID: array)
                {
                    if (effectID == 3)
                    {
                        listEffects.add(effect);
                    }
                }
            }
        }
        Set<String> setWeaponEffects = dataControl.getWeaponLoader().getHashMapWeaponEffects().keySet();
        for (String effect: setWeaponEffects)
        {
            WeaponEffectInformation weaponEffectInformation=dataControl.getWeaponLoader().getHashMapWeaponEffects().get(effect);
            // Eligibility is checked against the category spinner's current position, not against
            // a value read from the weapon data.
            int categoryPositionSelected =spinnerCategories.getSelectedItemPosition();
            int[] categoriesEligible=weaponEffectInformation.getEliglbeCategories();
            for (int category: categoriesEligible)
            {
                if (category == categoryPositionSelected)
                {
                    listEffects.add(effect);
                }
            }
        }
        // The list is sorted first and None inserted afterwards, so None always sits at position
        // 0, which the row listeners treat as empty.
        Collections.sort(listEffects);
        listEffects.add(0, "None");
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_small,listEffects);
        spinner.setAdapter(adapter);
        // With a null selectedText the spinner keeps its default first item, which is None.
        if (selectedText !=null)
        {
            spinner.setSelection((listEffects.indexOf(selectedText)));
        }
    }

    private void addWeaponDetailEffect(String selectedText)
    {
        // Each row is added to the layout and to listWeaponDetailEffects together, keeping both in
        // the same order.
        final LinearLayout parentLayout = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.layout_spinner_and_delete, null);
        linearLayoutsParentEffects.addView(parentLayout);
        listWeaponDetailEffects.add(parentLayout);

        final Spinner spinnerEffect=(Spinner) parentLayout.findViewById(R.id.spinner);
        setEffectSpinner(spinnerEffect, selectedText);

        spinnerEffect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // When a row is set to None and another row is also empty, this row removes
                // itself, so empty rows do not stack up. The effects are then recorded again from
                // the rows that remain.
                if (position == 0)
                {
                    for (LinearLayout layout : listWeaponDetailEffects)
                    {
                        if (layout != parentLayout)//don't compare with self
                        {
                            if (((Spinner)layout.findViewById(R.id.spinner)).getSelectedItemPosition()==0)
                            {
                                linearLayoutsParentEffects.removeView(parentLayout);
                                listWeaponDetailEffects.remove(parentLayout);
                                break;
                            }
                        }
                    }
                    recordWeaponEffects();
                    setAttackDamageTextView();
                }
                else
                {
                    // Any real choice appends a new empty row, so there is always a slot for the
                    // next effect. Two effects also get a toast about their PDF export bonus.
                    if (spinnerEffect.getSelectedItem().toString().equals("Ominous"))
                    {
                        Toast.makeText(getActivity(),"Ominous: Enhancement bonus will be added to Intimidate on PDF export",Toast.LENGTH_LONG).show();
                    }else if (spinnerEffect.getSelectedItem().toString().equals("Seaborne"))
                    {
                        Toast.makeText(getActivity(),"Seaborne: 2x Enhancement bonus will be added to Swim on PDF export",Toast.LENGTH_LONG).show();
                    }

                    addWeaponDetailEffect(null);
                    recordWeaponEffects();
                    setAttackDamageTextView();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        LinearLayout buttonRemove=(LinearLayout) parentLayout.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The row is removed only if another empty row exists.
                boolean removed=false;
                for (LinearLayout layout:listWeaponDetailEffects)
                {
                    if (layout!=parentLayout)
                    {
                        if (((Spinner)layout.findViewById(R.id.spinner)).getSelectedItemPosition() == 0)
                        {
                            linearLayoutsParentEffects.removeView(parentLayout);
                            listWeaponDetailEffects.remove(parentLayout);
                            removed=true;
                            break;
                        }
                    }
                }
                //without another empty row this one stays and is only reset
                if (!removed)
                {
                    spinnerEffect.setSelection(0);
                }
                recordWeaponEffects();
                setAttackDamageTextView();
            }
        });
    }

    private void recordWeaponEffects()
    {
        // The list is rebuilt from each row's current selection, leaving out None, and replaces
        // the stored list, so the saved effects always match the visible rows.
        List<String> listEffects =new ArrayList<>();
        for (LinearLayout layout: listWeaponDetailEffects)
        {
            Spinner spinner=(Spinner) layout.findViewById(R.id.spinner);
            String text=spinner.getSelectedItem().toString();
            if (!text.equals("None"))
            {
                listEffects.add(text);
            }
        }
        weaponDefinition.setListEffects(listEffects);
    }

    private void setWeaponChoiceSpinner()
    {
        // The selected category position is compared with each weapon's stored category number, so
        // the spinner lists only weapons of that category.
        int selectedCategoryInt = spinnerCategories.getSelectedItemPosition();
        List<String> listWeapons=new ArrayList<>();
        Set<String> allWeapons =dataControl.getWeaponLoader().getHashMapWeaponDetails().keySet();

        for (String weaponName: allWeapons)
        {
            int categoryInt=dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponName).getCategory();
            if (categoryInt == selectedCategoryInt)
            {
                listWeapons.add(weaponName);
            }
        }
        // The entry named "Firearms" is dropped from whatever category list it falls into.
        listWeapons.remove("Firearms");
        Collections.sort(listWeapons);
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(mainActivity,R.layout.spinner_item_small,listWeapons);
        spinnerWeapons.setAdapter(adapter);
        // During a load the saved weapon is selected by name. Otherwise the new adapter's first
        // weapon becomes the selection.
        if (loading)
        {
            spinnerWeapons.setSelection(getIndex(spinnerWeapons, weaponDefinition.getWeaponName()));
        }
        spinnerWeapons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Once past the first callback, any weapon choice renames the definition, drops
                // its effects and resets its grip options for the new weapon.
                if (startedWeaponSpinner)
                {
                    String weaponName = spinnerWeapons.getSelectedItem().toString();
                    weaponDefinition.setWeaponName(weaponName);
                    clearEnhancementEffects();
                    setCheckBoxes();
                }
                else
                {
                    startedWeaponSpinner=true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    private void setCheckBoxes()
    {
        String weaponName= weaponDefinition.getWeaponName();
        // All four grip checkboxes start unchecked, visible and enabled before the weapon rules
        // below hide or lock some of them.
        checkBox2Handed.setChecked(false);
        checkBox2Handed.setVisibility(View.VISIBLE);
        checkBox2Handed.setEnabled(true);

        checkBoxOffHand.setChecked(false);
        checkBoxOffHand.setVisibility(View.VISIBLE);
        checkBoxOffHand.setEnabled(true);

        checkBoxMainHand.setChecked(false);
        checkBoxMainHand.setVisibility(View.VISIBLE);
        checkBoxMainHand.setEnabled(true);

        checkBoxOversized.setChecked(false);
        checkBoxOversized.setVisibility(View.VISIBLE);
        checkBoxOversized.setEnabled(true);

        int category=getWeaponCategory();
        // Outside a load the stored grip flags are cleared to match the reset checkboxes. During a
        // load they are copied back into the checkboxes instead.
        if (!loading)
        {
            weaponDefinition.setOffHand(false);
            weaponDefinition.setMainHand(false);
            weaponDefinition.setTwoHanded(false);
            weaponDefinition.setOversized(false);
        }
        else
            {
            checkBoxOversized.setChecked(weaponDefinition.isOversized());
            checkBox2Handed.setChecked(weaponDefinition.isTwoHanded());
            checkBoxMainHand.setChecked(weaponDefinition.isMainHand());
            checkBoxOffHand.setChecked(weaponDefinition.isOffHand());
            // Only one exclusivity helper runs, in the priority two-handed, then off-hand, then
            // main-hand, so a saved conflicting combination is settled the same way each time.
            if (weaponDefinition.isTwoHanded())
            {
                twoHandedCheckBoxCheck(weaponDefinition.isTwoHanded());
            }
            else if (weaponDefinition.isOffHand())
            {
                offHandCheckBoxCheck(weaponDefinition.isOffHand());
            }
            else if (weaponDefinition.isMainHand())
            {
                mainHandCheckBoxCheck(weaponDefinition.isMainHand());
            }
            if (weaponDefinition.isOversized())
            {
                oversizedCheckBoxCheck(weaponDefinition.isOversized());
            }
        }

        if (dataControl.getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName))
        {
            WeaponInformation weaponInformation = dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
            boolean isDouble=false;
            // A weapon with more than one damage entry counts as a double weapon.
            if (weaponInformation.getDamage().length > 1)
            {
                isDouble=true;
            }
            int hands = weaponInformation.getHands();

            // When hands equals 1, two-handed use is forced and locked and the other grip options
            // are hidden. The one exception is the Dwarven Dorn Dergar held by a pet with
            // Dorn-Dergar Master.
            if (hands == 1 && !dornDergarCheck())
            {
                checkBox2Handed.setChecked(true);
                checkBox2Handed.setEnabled(false);
                checkBoxOversized.setVisibility(View.GONE);
                checkBoxOffHand.setVisibility(View.GONE);
                checkBoxMainHand.setVisibility(View.GONE);

                weaponDefinition.setTwoHanded(true);
            }

            // Light weapons (category 0), the Rapier and one-handed firearms (category 4) never
            // offer the two-handed option.
            if (category == 0 || weaponName.equals("Rapier") || category == 4)
            {
                checkBox2Handed.setVisibility(View.GONE);
            }
            // Two-handed firearms (category 5) hide every grip checkbox.
            if (category == 5)//firearms 2h
            {
                checkBox2Handed.setVisibility(View.GONE);
                checkBoxOffHand.setVisibility(View.GONE);
                checkBoxMainHand.setVisibility(View.GONE);
                checkBoxOversized.setVisibility(View.GONE);
            }
            if (category == 4)//firearms
            {
                checkBox2Handed.setVisibility(View.GONE);
            }
            if (weaponName.equals("Unarmed strike"))
            {
                checkBoxOversized.setVisibility(View.GONE);
                checkBox2Handed.setVisibility(View.GONE);
            }
            // Double weapons undo the forced two-handed lock and show both hand options, so the
            // user can pick how the weapon is used.
            if (isDouble)
            {
                checkBox2Handed.setChecked(false);
                checkBox2Handed.setEnabled(true);
                checkBoxOffHand.setVisibility(View.VISIBLE);
                checkBoxMainHand.setVisibility(View.VISIBLE);
                Toast.makeText(mainActivity,"Double Weapon: select off hand or two-handed to change use",Toast.LENGTH_SHORT).show();
            }

            if (dataControl.getWeaponLoader().getHashMapWeaponDetails().containsKey(weaponName))
            {
                // Secondary and improved apply only to natural weapons. For other weapons the
                // checkboxes are hidden and both flags cleared, so they cannot carry over from an
                // earlier weapon.
                if (dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponName).isNaturalWeapon())
                {
                    checkboxSecondary.setVisibility(View.VISIBLE);
                    checkBoxImprove.setVisibility(View.VISIBLE);
                }
                else
                {
                    checkboxSecondary.setVisibility(View.GONE);
                    weaponDefinition.setSecondary(false);
                    checkBoxImprove.setVisibility(View.GONE);weaponDefinition.setImproved(false);
                }
            }
        }
        // Power attack is offered only when the pet has the feat and the weapon's category allows
        // it. Otherwise the stored flag is cleared along with the hidden checkbox.
        if (isPowerAttackLegit() && powerAttack)
        {
            checkBoxPowerAttack.setVisibility(View.VISIBLE);
            checkBoxPowerAttack.setChecked(weaponDefinition.isPowerAttack());
        }
        else
        {
            weaponDefinition.setPowerAttack(false);
            checkBoxPowerAttack.setChecked(false);
            checkBoxPowerAttack.setVisibility(View.GONE);
        }
        // Runs last so the stat defaults see the grip flags set above.
        setAttackDamageStatSpinners();
    }

    /**
     * Returns true for any category outside 3 to 5 (ranged and firearms). For example a light
     * weapon (0) or a natural weapon (6) qualifies, while a one-handed firearm (4) does not.
     */
    private boolean isPowerAttackLegit()
    {
        WeaponInformation weaponInformation=dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponDefinition.getWeaponName());
        if (weaponInformation.getCategory() <3 || weaponInformation.getCategory() >5)
        {
            return true;
        }
        return false;
    }

    private boolean dornDergarCheck()
    {
        // Both the exact weapon name and the exact feat name must match for the exception to
        // apply.
        if (weaponDefinition.getWeaponName().equals("Dwarven Dorn Dergar"))
        {

            if (petReport.getListAllFeats().contains("Dorn-Dergar Master"))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Main hand excludes two-handed and off-hand use. A single weapon then shows the light or not
     * light off-hand spinner, while a double weapon marks its off-hand end as light without
     * asking.
     */
    private void mainHandCheckBoxCheck(boolean isChecked)
    {
        if (isChecked)
        {
            weaponDefinition.setMainHand(true);
            String weaponName= weaponDefinition.getWeaponName();

            if (checkBox2Handed.isChecked())
            {
                checkBox2Handed.setChecked(false);
                weaponDefinition.setTwoHanded(false);
            }
            checkBoxOffHand.setChecked(false);
            weaponDefinition.setOffHand(false);

            WeaponInformation weaponInformation =dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
            if (weaponInformation.getDamage().length==1)//double weapons don't need the light or not light warning.
            {
                layoutOffhands.setVisibility(View.VISIBLE);
            }
            else
            {
                weaponDefinition.setOffHandIsLight(true);
            }
        }
        else
        {
            weaponDefinition.setMainHand(false);
            layoutOffhands.setVisibility(View.GONE);
        }

    }

    /**
     * Off hand clears main-hand and two-handed use.
     */
    private void offHandCheckBoxCheck(boolean isChecked)
    {
        if (isChecked)
        {
            weaponDefinition.setOffHand(true);
            checkBoxMainHand.setChecked(false);
            weaponDefinition.setMainHand(false);
            if (checkBox2Handed.isChecked())
            {
                checkBox2Handed.setChecked(false);
                weaponDefinition.setTwoHanded(false);
            }
        }
        else
        {
            weaponDefinition.setOffHand(false);
        }
    }

    /**
     * Two-handed use clears and hides both hand options, and hides the off-hand spinner if main
     * hand was set. Unchecking shows the hand options again.
     */
    private void twoHandedCheckBoxCheck(boolean isChecked)
    {
        if (isChecked)
        {
            weaponDefinition.setTwoHanded(true);
            if (checkBoxOffHand.isChecked())
            {
                checkBoxOffHand.setChecked(false);
                weaponDefinition.setOffHand(false);
            }
            if (checkBoxMainHand.isChecked())
            {
                checkBoxMainHand.setChecked(false);
                weaponDefinition.setMainHand(false);
                layoutOffhands.setVisibility(View.GONE);
            }
            checkBoxMainHand.setVisibility(View.GONE);
            checkBoxOffHand.setVisibility(View.GONE);
        }
        else
        {
            weaponDefinition.setTwoHanded(false);
            checkBoxMainHand.setVisibility(View.VISIBLE);
            checkBoxOffHand.setVisibility(View.VISIBLE);
        }
    }

    private boolean isDouble()
    {
        String weaponName= weaponDefinition.getWeaponName();
        // Looked up by the current weapon name; the same lookup feeds getWeaponCategory and
        // isPowerAttackLegit.
        WeaponInformation weaponInformation =dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
        if (weaponInformation.getDamage().length>1)
        {
            return true;
        }
        return false;
    }

    private int getWeaponCategory()
    {
        String weaponName= weaponDefinition.getWeaponName();
        WeaponInformation weaponInformation =dataControl.getWeaponLoader().getHashMapWeaponDetails().get(weaponName);
        return weaponInformation.getCategory();
    }

    /**
     * For a one-handed weapon (category 1), oversized forces and locks two-handed use and clears
     * the hand options; unchecking undoes this. For a light weapon (category 0) it only shows or
     * hides the two-handed checkbox.
     */
    private void oversizedCheckBoxCheck(boolean isChecked)
    {
        int categoryInt=getWeaponCategory();
        if (isChecked)
        {
            if (categoryInt == 1)
            {
                checkBox2Handed.setChecked(true);
                checkBox2Handed.setEnabled(false);
                weaponDefinition.setTwoHanded(isChecked);

                checkBoxOffHand.setVisibility(View.GONE);
                if (checkBoxOffHand.isChecked())
                {
                    checkBoxOffHand.setChecked(false);
                    weaponDefinition.setOffHand(false);
                }
                checkBoxMainHand.setVisibility(View.GONE);
                if (checkBoxMainHand.isChecked())
                {
                    checkBoxMainHand.setChecked(false);
                    weaponDefinition.setMainHand(false);
                }
            }
            else if (categoryInt == 0)
            {
                checkBox2Handed.setVisibility(View.VISIBLE);
            }

        }
        else//is not oversized
        {
        if (categoryInt == 1)
        {
            checkBox2Handed.setChecked(false);
            checkBox2Handed.setEnabled(true);
            weaponDefinition.setTwoHanded(isChecked);

            checkBoxOffHand.setVisibility(View.VISIBLE);
            if (checkBoxOffHand.isChecked())
            {
                checkBoxOffHand.setChecked(false);
                weaponDefinition.setOffHand(false);
            }
            checkBoxMainHand.setVisibility(View.VISIBLE);
            if (checkBoxMainHand.isChecked())
            {
                checkBoxMainHand.setChecked(false);
                weaponDefinition.setOffHand(false);
            }
        }
        else if (categoryInt == 0)
        {
            checkBox2Handed.setVisibility(View.GONE);
        }
        }
    }

    private void setAttackDamageTextView()
    {
        listChangeNotes =new ArrayList<>();

        displayIneligibilityWarning(weaponDefinition);
        // The report is built from the slot, not from weaponDefinition directly, so the text
        // reflects the in-place edits only once the slot holds this object.
        PetWeaponReport petWeaponReport =new PetWeaponReport(petControl,petReport,currentSlot);

        textViewDamages.setText(petWeaponReport.getWeaponDamageString());
        textViewAttacks.setText(petWeaponReport.getWeaponAttackString());
        textViewType.setText(petWeaponReport.getWeaponDamageTypeString());
        textViewRange.setText(petWeaponReport.getRangeIncrement());
        textViewCritical.setText(petWeaponReport.getCriticalString());
        listChangeNotes.addAll(petWeaponReport.getListNotes());

        // Size notes are added unless the report already gave them. A small pet (size 1) without
        // oversize, or a tiny pet (size 0) with it, gets the Small note. A tiny pet without
        // oversize gets the Tiny note. Sizes 3 and 4 get Large and Huge.
        if ((petReport.getSize() == 1 && !weaponDefinition.isOversized() ||
                petReport.getSize() == 0 && weaponDefinition.isOversized()) && !listChangeNotes.contains("Small size weapon dice applied."))
        {
            listChangeNotes.add("Small size weapon dice applied.");
        }
        if (petReport.getSize() == 0 && !weaponDefinition.isOversized() && !listChangeNotes.contains("Tiny size weapon dice applied."))
        {
            listChangeNotes.add("Tiny size weapon dice applied.");
        }
        if (petReport.getSize() == 3 && !listChangeNotes.contains("Large size weapon dice applied."))
        {
            listChangeNotes.add("Large size weapon dice applied.");
        }
        if (petReport.getSize() == 4 && !listChangeNotes.contains("Huge size weapon dice applied."))
        {
            listChangeNotes.add("Huge size weapon dice applied.");
        }


        // The notes are joined with newlines between entries and no trailing newline; an empty
        // list gives an empty string.
        String finalString="";
        for (int i=0;i<listChangeNotes.size();i++)
        {
            finalString+= listChangeNotes.get(i);
            if ((i+1)<listChangeNotes.size())
            {
                finalString += "\n";
            }

        }
        textViewNotes.setText(finalString);
    }

    private void displayIneligibilityWarning(WeaponDefinition weaponDefinition)
    {
        // Applies to Kinetic Blast and Bomb by exact name, and to any name containing "Touch
        // Attack" or "Mystic Bolt".
        if (weaponDefinition.getWeaponName().equals("Kinetic Blast") ||
                weaponDefinition.getWeaponName().equals("Bomb") ||
                weaponDefinition.getWeaponName().contains("Touch Attack") ||
                weaponDefinition.getWeaponName().contains("Mystic Bolt"))
        {
            // Any enhancement position above 0, including Masterwork, a material, an effect,
            // oversize or two-handed use triggers the toast. The options are only flagged, not
            // removed.
            if (weaponDefinition.getEnhancementBonus()>0 || weaponDefinition.getMaterial()!=null ||
                    !weaponDefinition.getListEffects().isEmpty() || weaponDefinition.isOversized() ||
                    weaponDefinition.isTwoHanded())
            {
                Toast.makeText(getActivity(), "These weapon options are not eligible for " + weaponDefinition.getWeaponName(),Toast.LENGTH_LONG).show();
            }
        }
    }

    private void autoSave()
    {
        // Saving is delegated to the activity; only the Done button calls this.
        mainActivity.autoSave();
    }
}
