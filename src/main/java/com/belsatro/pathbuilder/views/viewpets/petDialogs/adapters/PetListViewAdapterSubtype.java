/*
 * Lists eidolon subtype names for a pet dialog. For each name it looks the subtype up in the
 * unchained eidolon data held by the pet control, then shows the subtype's base forms with their
 * free evolutions and its source text. The details sit in one layout, expanded for originalSubtype
 * or for every found row when showAll is set. showDetail expands that layout on demand through the
 * ViewHolder stored in the row tag.
 */
package com.belsatro.pathbuilder.views.viewpets.petDialogs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.pets.petData.dataUnchainedEidolons.UnchainedEidolonData;
import com.belsatro.pathbuilder.pets.petData.petDataObjects.EidolonSubtype;

import java.util.Iterator;
import java.util.List;

public class PetListViewAdapterSubtype extends BaseAdapter {

    private MainActivity mainActivity;
    private List<String> listSubtypes;
    private String originalSubtype;
    private boolean showAll;

    public PetListViewAdapterSubtype(MainActivity mainActivity, List<String> listEligibleSubtypes,
                               String originalSubtype, boolean showAll){
        super();
        this.mainActivity = mainActivity;
        listSubtypes = listEligibleSubtypes;
        this.originalSubtype = originalSubtype;
        this.showAll = showAll;
    }

    @Override
    public int getCount(){
        return listSubtypes.size();
    }

    @Override
    public Object getItem(int i){
        return listSubtypes.get(i);
    }

    @Override
    public long getItemId(int i){
        return 0;
    }

    /**
     * Shows the whole detail layout at once rather than single fields.
     */
    public void showDetail(View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.layoutDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LayoutInflater inflater = mainActivity.getLayoutInflater();
        ViewHolder holder;

        // A null view means nothing to recycle: inflate the row and cache its text views and
        // detail layout in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_row_eidolon, null);
            holder = new ViewHolder();
            holder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            holder.txtViewReq = (TextView) view.findViewById(R.id.textView2);
            holder.txtViewDescription = (TextView) view.findViewById(R.id.textView3);
            holder.txtViewCopyright = (TextView) view.findViewById(R.id.textView4);
            holder.layoutDetail = (LinearLayout) view.findViewById(R.id.layout_companion_detail);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String name = listSubtypes.get(i);
        holder.txtViewTitle.setText(name);

        //Details
        UnchainedEidolonData unchainedData = (UnchainedEidolonData) mainActivity.getDataControl().petControl.petSpecificDataInterface;
        EidolonSubtype typeInfo = unchainedData.unchainedEidolonDataSubtypes.getHashMapSubtypes().get(name);
        if (typeInfo != null){
            // The requirement field has no use for subtypes and is hidden whenever the subtype is
            // found.
            holder.txtViewReq.setVisibility(View.GONE);
            String descAndMore = getFormsAndEvolutions(typeInfo);
            holder.txtViewDescription.setText(descAndMore);

            //Copyright
            String copyright = mainActivity.getDataControl().getCopyrightData().getCopyrightInfo(typeInfo.getSource());
            holder.txtViewCopyright.setText(copyright);

            // With showAll false, only the row named originalSubtype has its detail layout open.
            if (!showAll && !name.equals(originalSubtype)){
                holder.layoutDetail.setVisibility(View.GONE);
            } else {
                holder.layoutDetail.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Builds one line per base form in list order, listing its free evolutions with a trailing
     * comma each, e.g. form F with evolutions E1 and E2 gives F: E1, E2, followed by a newline.
     */
    private String getFormsAndEvolutions(EidolonSubtype typeInfo) {
        String descAndMore = "";
        List<String> forms = typeInfo.getListBaseFormsAvailableToSubtype();
        Iterator it = forms.iterator();
        while (it.hasNext()){
            String form = (String)it.next();
            descAndMore += form + ": ";
            List<String> listEvolutions = typeInfo.getHashMapBaseFormFreeEvolutions().get(form);
            Iterator iterator = listEvolutions.iterator();
            String evols = "";
            while (iterator.hasNext()){
                String evol = (String)iterator.next();
                evols += evol + ", ";
            }
            descAndMore += evols + "\n";
        }
        return descAndMore;
    }

    /**
     * Child views of one row, created once per inflated view and stored as its tag.
     */
    private class ViewHolder {
        TextView txtViewTitle;
        TextView txtViewReq;
        TextView txtViewDescription;
        TextView txtViewCopyright;
        LinearLayout layoutDetail;
    }
}
