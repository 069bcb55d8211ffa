/*
 * Supplies a ListView with one row per available weapon name. Each row shows damage and critical
 * text built from the weapon details held by DataControl's weapon loader. The detail lines are
 * hidden unless showAll is set, and showDetail expands one bound row on demand. A placeholder
 * string stands for an empty list and gets a red title with no details.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;

import java.util.List;

/**
 * Handles the displaying of each weapon in a list
 */
public class ListViewAdapterWeapons extends BaseAdapter {
    private FragmentActivity fragmentActivity;
    private DataControl dataControl;
    /**
     * Row source; positions from the ListView index this list directly.
     */
    private List<String> listWeaponsAvailable;
    /**
     * When true, every weapon with details shows its damage and critical lines; when false, all
     * rows start collapsed.
     */
    private boolean showAll;
    /**
     * Placeholder entry; while it is in the list, showDetail leaves every row collapsed.
     */
    private String EMPTYLIST;

    public ListViewAdapterWeapons(FragmentActivity fragmentActivity, DataControl dataControl, List<String> listWeaponsAvailable, String emptyList, boolean showAll) {
        this.fragmentActivity = fragmentActivity;
        this.dataControl = dataControl;
        this.listWeaponsAvailable = listWeaponsAvailable;
        this.showAll = showAll;
        this.EMPTYLIST = emptyList;
    }

    @Override
    public int getCount() {
        return listWeaponsAvailable.size();
    }

    @Override
    public Object getItem(int i) {
        return listWeaponsAvailable.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reads the ViewHolder tag that getView attached. The expansion lasts only until that position
     * is bound again.
     */
    public void showDetail(View view) {
        if (!listWeaponsAvailable.contains(EMPTYLIST)) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.txtViewDamage.setVisibility(View.VISIBLE);
            viewHolder.txtViewCritical.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = fragmentActivity.getLayoutInflater();
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row_weapons, null);
            viewHolder = new ViewHolder();
            viewHolder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            viewHolder.txtViewDamage = (TextView) view.findViewById(R.id.textView2);
            viewHolder.txtViewCritical = (TextView) view.findViewById(R.id.textView3);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        String name = listWeaponsAvailable.get(position);
        viewHolder.txtViewTitle.setText(name);
        if (name != EMPTYLIST) {
            //Load Weapon Expanded Info (detail)
            WeaponInformation weaponInfo = dataControl.getWeaponLoader().getHashMapWeaponDetails().get(name);//get detailed info

            // A name with no details entry shows only its title.
            if (weaponInfo != null) {
                // The damage entries are concatenated, with a "/" between them only when there are
                // exactly two, so entries A and B give "A/B". Three or more entries run together
                // with no separator.
                String dmg = "";
                for (int i = 0; i < weaponInfo.getDamage().length; i++) {
                    dmg += weaponInfo.getDamage()[i];
                    if (weaponInfo.getDamage().length == 2 && i == 0) dmg += "/";
                }
                viewHolder.txtViewDamage.setText("Damage (medium): " + dmg);

                // The range is printed only when it does not start at 20: range 19 with multiplier
                // 2 gives "Critical: 19-20  x2", and range 20 with multiplier 3 gives "Critical:
                // x3". The multiplier array is indexed by the range index, so it needs at least as
                // many entries as the range array.
                String crit = "Critical: ";
                for (int i = 0; i < weaponInfo.getCritRange().length; i++) {
                    if (weaponInfo.getCritRange()[i] != 20)
                        crit += Integer.toString(weaponInfo.getCritRange()[i]) + "-20" + "  ";
                    crit += "x" + weaponInfo.getCritMultiplier()[i];
                    if (weaponInfo.getCritRange().length == 2 && i == 0) crit += "/";
                }
                viewHolder.txtViewCritical.setText(crit);
                // A recycled row keeps its old visibility, so both branches set it explicitly.
                if (!showAll) {
                    viewHolder.txtViewDamage.setVisibility(View.GONE);
                    viewHolder.txtViewCritical.setVisibility(View.GONE);
                } else {
                    viewHolder.txtViewDamage.setVisibility(View.VISIBLE);
                    viewHolder.txtViewCritical.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.txtViewDamage.setVisibility(View.GONE);
                viewHolder.txtViewCritical.setVisibility(View.GONE);
            }
        } else {
            // The placeholder row gets a red title and hides both detail lines.
            viewHolder.txtViewTitle.setTextColor(fragmentActivity.getResources().getColor(R.color.red_text));
            viewHolder.txtViewDamage.setVisibility(View.GONE);
            viewHolder.txtViewCritical.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's TextViews so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView txtViewTitle;
        TextView txtViewDamage;
        TextView txtViewCritical;
    }
}
