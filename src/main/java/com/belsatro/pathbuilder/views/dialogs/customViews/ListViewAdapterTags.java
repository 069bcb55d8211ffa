/*
 * Shows the tag strings held in the shared list of DataControl, reading that list on every call
 * rather than keeping a copy. Each row has a delete button. The adapter itself is the click
 * listener for all of these buttons, and a button-to-tag map, rewritten on each bind, tells
 * onClick which tag a button currently stands for. A click opens a confirmation dialog, and OK
 * removes the tag from the shared list and refreshes the ListView.
 */
package com.belsatro.pathbuilder.views.dialogs.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.R;

import java.util.HashMap;

public class ListViewAdapterTags extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private DataControl dataControl;
    /**
     * Keyed by the button object, so it holds one entry per inflated row view and each bind
     * overwrites that entry.
     */
    private HashMap<LinearLayout, String> hashMapButtons;

    public ListViewAdapterTags(Activity activity, DataControl dataControl) {
        hashMapButtons = new HashMap<>();
        this.activity = activity;
        this.dataControl = dataControl;
    }

    @Override
    public int getCount() {
        // Read live from DataControl, so the count reflects the shared list at the time the
        // ListView asks.
        return dataControl.getListTags().size();
    }

    @Override
    public Object getItem(int i) {
        return dataControl.getListTags().get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void onClick(View v) { //delete touched
        // The cast assumes the click came from a delete button wired in getView; no other view
        // registers this listener.
        LinearLayout button = (LinearLayout) v;
        // The tag is captured when the click happens, so OK deletes this tag even if the row is
        // rebound while the dialog is open.
        final String tag = hashMapButtons.get(button);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//Use no title in dialog
        dialog.setContentView(R.layout.dialog_ok);

        final TextView textViewInfo = (TextView) dialog.findViewById(R.id.dialog_info);
        textViewInfo.setText("Really delete " + tag + "?");

        final LinearLayout buttonCancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.dialog_ok);
        TextView textViewOk = (TextView) buttonOk.findViewById(R.id.dialog_ok_text_view);
        textViewOk.setText("OK");
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops only the first equal string, so one copy of a
                // duplicated tag would remain.
                dataControl.getListTags().remove(tag);

                // Without this call the ListView would keep its old count and could bind a
                // position past the end of the shortened list.
                notifyDataSetChanged(); //refresh
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_tags, null);
            viewHolder = new ViewHolder();
            viewHolder.textViewTag = (TextView) view.findViewById(R.id.textview_tag);
            viewHolder.buttonDelete = (LinearLayout) view.findViewById(R.id.button_delete_tag);
            // The listener is attached once, when the row is inflated; the map supplies the tag
            // for each click.
            viewHolder.buttonDelete.setOnClickListener(this);
            view.setTag(viewHolder);

        } else
            viewHolder = (ViewHolder) view.getTag();

        // recycled rows must point their delete button at the tag now shown
        hashMapButtons.put(viewHolder.buttonDelete, dataControl.getListTags().get(position));
        viewHolder.textViewTag.setText(dataControl.getListTags().get(position));

        return view;
    }

    private class ViewHolder {
        TextView textViewTag;
        LinearLayout buttonDelete;
    }
}
