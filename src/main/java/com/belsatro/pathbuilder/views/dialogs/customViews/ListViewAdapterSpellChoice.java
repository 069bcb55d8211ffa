package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.SpellInformation;

import java.util.List;

/**
 * Handles the displaying of each spell in a list
 */
public class ListViewAdapterSpellChoice extends BaseAdapter {
    private MainActivity mainActivity;
    /**
     * Row source; positions from the ListView index this list directly.
     */
    private List<String> listSpells;
    /**
     * Placeholder entry; its row shows only a red title, and while it is in the list showDetail
     * has no effect.
     */
    private String NOSPELLS;
    /**
     * When true, every spell found in the map shows its details. When false, every row starts
     * collapsed, with no exception for a preselected spell.
     */
    private boolean showAll;

    public ListViewAdapterSpellChoice(MainActivity mainActivity, List<String> listSpells, String noSpells, boolean showAll) {
        this.mainActivity = mainActivity;
        this.listSpells = listSpells;
        this.NOSPELLS = noSpells;
        this.showAll = showAll;
    }

    @Override
    public int getCount() {
        return listSpells.size();
    }

    @Override
    public Object getItem(int i) {
        return listSpells.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reads the ViewHolder tag that getView attached, so the view must come from this adapter. The
     * expansion lasts only until that position is bound again.
     */
    public void showDetail(View view) {
        if (!listSpells.contains(NOSPELLS)) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.txtViewDetail.setVisibility(View.VISIBLE);
            viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
            viewHolder.txtViewSource.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = mainActivity.getLayoutInflater();
        ViewHolder viewHolder;
        // A recycled row keeps its previous holder and visibility state, so each branch below sets
        // visibility explicitly.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row_spells, null);
            viewHolder = new ViewHolder();
            viewHolder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            viewHolder.txtViewDetail = (TextView) view.findViewById(R.id.textView2);
            viewHolder.txtViewDescription = (TextView) view.findViewById(R.id.textView3);
            viewHolder.txtViewSource = (TextView) view.findViewById(R.id.textView4);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        String name = listSpells.get(position);
        viewHolder.txtViewTitle.setText(name);
        if (!name.equals(NOSPELLS)) {
                // The spell data is looked up again on every bind rather than held by the adapter.
                // A name missing from the map falls into the else branch and shows a title only.
                SpellInformation spell = mainActivity.getDataControl().getSpellLoader().getHashMapSpells().get(name);
                if (spell != null) {
                    viewHolder.txtViewDetail.setText(spell.getSpellDetail());
                    viewHolder.txtViewDescription.setText(spell.description);
                    viewHolder.txtViewSource.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(spell.source));

                    if (!showAll) {
                        viewHolder.txtViewDetail.setVisibility(View.GONE);
                        viewHolder.txtViewDescription.setVisibility(View.GONE);
                        viewHolder.txtViewSource.setVisibility(View.GONE);
                    } else {
                        viewHolder.txtViewDetail.setVisibility(View.VISIBLE);
                        viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
                        viewHolder.txtViewSource.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.txtViewDetail.setVisibility(View.GONE);
                    viewHolder.txtViewDescription.setVisibility(View.GONE);
                    viewHolder.txtViewSource.setVisibility(View.GONE);
                }
        } else { //Is NONE
            // Only this branch sets the title colour; a recycled row that previously showed a
            // spell goes through here and turns red.
            viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
            viewHolder.txtViewDetail.setVisibility(View.GONE);
            viewHolder.txtViewDescription.setVisibility(View.GONE);
            viewHolder.txtViewSource.setVisibility(View.GONE);
        }

        return view;
    }

    private String addIfNotEmpty(String oldString, String addString) {
        if (addString.length() > 0) {
            oldString += addString;
        }
        return oldString;
    }

    /**
     * Caches the row's TextViews so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView txtViewTitle;
        TextView txtViewDetail;
        TextView txtViewDescription;
        TextView txtViewSource;
    }
}
