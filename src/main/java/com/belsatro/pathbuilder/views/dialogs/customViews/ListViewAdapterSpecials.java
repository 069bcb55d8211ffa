package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.ClassSpecialChoiceInformation;

import java.util.HashMap;
import java.util.List;

public class ListViewAdapterSpecials extends BaseAdapter {
    private MainActivity mainActivity;
    /**
     * Row source: getCount, getItem and getView all index this list, so a ListView position maps
     * straight to an entry here.
     */
    private List<String> listAllSpecials;
    /**
     * Eligibility only changes colour; names missing from this list are still shown, with all four
     * fields in red.
     */
    private List<String> listEligibleSpecials;
    /**
     * The row whose name equals this value keeps its details visible even when showAll is false.
     */
    private String originalSpecial;
    /**
     * Placeholder entry standing for "no specials"; its row gets only a red title, and while it is
     * in the list showDetail does nothing for any row.
     */
    private String NOSPECIALS;
    private boolean showAll;
    /**
     * Lookup from special name to its details; a name with no entry gets a row with a title but no
     * requirement or description.
     */
    private HashMap<String, ClassSpecialChoiceInformation> hashMap;

    public ListViewAdapterSpecials(MainActivity mainActivity, List<String> listAllSpecials, List<String> listEligibleSpecials, String originalSpecial, String noSpecials, boolean showAll, HashMap<String, ClassSpecialChoiceInformation> hashMap) {
        this.mainActivity = mainActivity;
        this.listAllSpecials = listAllSpecials;
        this.listEligibleSpecials = listEligibleSpecials;
        this.originalSpecial = originalSpecial;
        this.NOSPECIALS = noSpecials;
        this.showAll = showAll;
        this.hashMap = hashMap;
    }

    @Override
    public int getCount() {
        return listAllSpecials.size();
    }

    @Override
    public Object getItem(int i) {
        return listAllSpecials.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Makes the detail fields of an already bound row visible without rebinding it. The change
     * lasts only until the ListView next calls getView for that position, which applies the
     * showAll rule again.
     */
    public void showDetail(View view) {
        if (!listAllSpecials.contains(NOSPECIALS)) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.txtViewReq.setVisibility(View.VISIBLE);
            viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
            viewHolder.txtViewCopyright.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = mainActivity.getLayoutInflater();
        ViewHolder viewHolder;
        // A new row is inflated and its four TextViews are cached in a ViewHolder set as the
        // view's tag. A recycled row reuses that holder and keeps the visibility and colours left
        // by the row it showed before, so the branches below set them again.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row, null);
            viewHolder = new ViewHolder();
            viewHolder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            viewHolder.txtViewReq = (TextView) view.findViewById(R.id.textView2);
            viewHolder.txtViewDescription = (TextView) view.findViewById(R.id.textView3);
            viewHolder.txtViewCopyright = (TextView) view.findViewById(R.id.textView4);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        if (position > -1) {
            String name = listAllSpecials.get(position);
            viewHolder.txtViewTitle.setText(name);
            if (!name.equals(NOSPECIALS)) {
                ClassSpecialChoiceInformation specChoice = hashMap.get(name);
                if (specChoice != null) {
                    String req = specChoice.getRequirements();
                    // A null requirement shows as "Req: None"; without this the concatenation
                    // would print "null".
                    if (req == null) req = "None";
                    viewHolder.txtViewReq.setText("Req: " + req);
                    String desc = specChoice.getDescription();
                    // This substitution is needed before the replace call below, which would throw
                    // on a null description.
                    if (desc == null) desc = "None";

                    // Double hash marks in the stored text act as paragraph breaks, so "a##b"
                    // becomes "a", a blank line, then "b".
                    desc = desc.replace("##", "\n\n");

                    viewHolder.txtViewDescription.setText(desc);

                    viewHolder.txtViewCopyright.setText(mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(specChoice.getSource()));

                    // Example: with showAll false and originalSpecial "X", row "X" stays expanded
                    // while row "Y" collapses until showDetail is called on it.
                    if (!showAll && !name.equals(originalSpecial)) {
                        viewHolder.txtViewReq.setVisibility(View.GONE);
                        viewHolder.txtViewDescription.setVisibility(View.GONE);
                        viewHolder.txtViewCopyright.setVisibility(View.GONE);
                    } else {
                        viewHolder.txtViewReq.setVisibility(View.VISIBLE);
                        viewHolder.txtViewDescription.setVisibility(View.VISIBLE);
                        viewHolder.txtViewCopyright.setVisibility(View.VISIBLE);
                    }

                    // Every colour is set in both branches because recycled rows may carry the
                    // colour of a previous entry.
                    if (listEligibleSpecials.contains(name)) {
                        viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                        viewHolder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                        viewHolder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                        viewHolder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.standard_text));
                    } else {
                        viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                        viewHolder.txtViewReq.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                        viewHolder.txtViewDescription.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                        viewHolder.txtViewCopyright.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                    }
                } else {
                    // The name has no details entry, so only the title remains shown.
                    viewHolder.txtViewReq.setVisibility(View.GONE);
                    viewHolder.txtViewDescription.setVisibility(View.GONE);
                }
            } else {
                // The placeholder row gets a red title and hides all three detail fields.
                viewHolder.txtViewTitle.setTextColor(mainActivity.getResources().getColor(R.color.red_text));
                viewHolder.txtViewReq.setVisibility(View.GONE);
                viewHolder.txtViewDescription.setVisibility(View.GONE);
                viewHolder.txtViewCopyright.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Caches the row's TextViews so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView txtViewTitle;
        TextView txtViewDescription;
        TextView txtViewReq;
        TextView txtViewCopyright;
    }
}
