/*
 * Lists the character builds saved in the app's files directory and lets the user filter them by
 * tag, sort them by date or name, page through them twenty at a time, and load, tag or delete the
 * selected one. onCreateView wires the buttons and the two spinners, and a change in either
 * spinner calls setDataArrays and then setListView. setDataArrays rebuilds arrayBuilds from the
 * .xml file names and the preferences file of the same name, and resets the page offset.
 * setListView shows the slice starting at buildListIndex and updates the paging buttons.
 * currentBuildLoadInformation holds the selection that the load, tag and delete actions share, and
 * it is set only by a click in the list.
 */
package com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.ImageStatics;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.BuildLoadInformation;
import com.belsatro.pathbuilder.views.ProgressNowVisible;
import com.belsatro.pathbuilder.views.dialogs.DialogTags;
import com.belsatro.pathbuilder.views.dialogs.customViews.DoubleItemClickListener;
import com.belsatro.pathbuilder.views.dialogs.customViews.ListViewAdapterLoadBuilds;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Screen state is kept in fields, so arrayBuilds must be filled by setDataArrays before
 * setListView or a list click reads from it, because both index into it with buildListIndex.
 */
public class LoadBuildFragment extends Fragment {
    private View rootView;
    private MainActivity mainActivity;
    private ListView listViewLoad;
    private LinearLayout buttonLoad;
    private LinearLayout buttonTags;
    private LinearLayout buttonDelete;
    private LinearLayout buttonPrevious;
    private LinearLayout buttonNext;
    private ListViewAdapterLoadBuilds listViewAdapterLoadBuilds;
    /**
     * Holds every build that passes the tag filter, already sorted; the list view shows only a
     * window of it.
     */
    public ArrayList<BuildLoadInformation> arrayBuilds;
    private Spinner spinnerOrder;
    private Spinner spinnerTags;
    /**
     * Holds the build picked in the list; null means nothing is selected, and the load, tag and
     * delete actions then do nothing.
     */
    private BuildLoadInformation currentBuildLoadInformation;
    /**
     * Holds the offset in arrayBuilds of the first build on the current page, moved in steps of
     * 20.
     */
    private int buildListIndex = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses rootView, which onCreateView set, to find the header whose image is handed back for
        // recycling.
        ImageView imageView = rootView.findViewById(R.id.fragment_header);
        ImageStatics.recycleDefaultImage(imageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_load_build, container, false);
        rootView = view;

        // The cast assumes the host is MainActivity, because dataControl and the file helpers are
        // reached through it.
        mainActivity = (MainActivity) getActivity();
        //apply different header
        ImageView imageView=rootView.findViewById(R.id.fragment_header);
        imageView.setImageDrawable(ImageStatics.resizeImage(getActivity(), R.drawable.header_open));


        listViewLoad=rootView.findViewById(R.id.menu_list_view);

        buttonLoad=rootView.findViewById(R.id.button_load);
        buttonLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBuild();
            }
        });

        buttonTags=rootView.findViewById(R.id.button_tags);
        buttonTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the tag button does nothing; otherwise the dialog gets the
                // build's file name, name and "&"-joined tag string.
                if(currentBuildLoadInformation!=null){
                    DialogTags dialogTags=new DialogTags();
                    Bundle extras=new Bundle();
                    extras.putString("fileName",currentBuildLoadInformation.fileName);
                    extras.putString("buildName",currentBuildLoadInformation.buildName);
                    extras.putString("buildTags",currentBuildLoadInformation.tags);
                    extras.putBoolean("frontPageActivity",true);
                    dialogTags.setArguments(extras);

                    FragmentTransaction fragmentTransaction=getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(dialogTags,"dialogTags");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, at the cost that the transaction can be lost if that state
                    // is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });

        buttonDelete=rootView.findViewById(R.id.button_delete);
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBuild();
            }
        });

        buttonNext=rootView.findViewById(R.id.button_next);

        buttonPrevious=rootView.findViewById(R.id.button_previous);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only setListView limits paging: with 45 builds the offset goes 0, then 20, then
                // 40, where 40+20 is not below 45, so Next is disabled and the last page shows 5
                // builds.
                buildListIndex=buildListIndex+20;
                // Clears the selection and disables its buttons, because a selection made on the
                // old page would not match the new rows.
                currentBuildLoadInformation=null;
                setButton(buttonDelete,false);
                setButton(buttonLoad,false);
                setTagButton(buttonTags,false);

                setListView();
            }
        });
        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the offset from going below zero.
                if(buildListIndex>0){
                    buildListIndex=buildListIndex-20;

                    setButton(buttonDelete,false);
                    setButton(buttonLoad,false);
                    setTagButton(buttonTags,false);

                    setListView();
                    currentBuildLoadInformation=null;
                }

            }
        });


        ((TextView)buttonPrevious.getChildAt(0)).setText("<<"+" "+Integer.toString(20));
        ((TextView)buttonNext.getChildAt(0)).setText(Integer.toString(20)+" "+">>");

        //spinner order by
        spinnerOrder=rootView.findViewById(R.id.spinner_order);
        // The positions here matter: 0 is date order and 1 is name order, matching the switch in
        // setDataArrays.
        String [] arrayOrderBy={"By Date","By Name"};
        ArrayAdapter<String> adapterOrder = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_small_centered, arrayOrderBy);
        spinnerOrder.setAdapter(adapterOrder);
        spinnerOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //sort the current array
                setDataArrays();
                setListView();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        //tags spinner
        spinnerTags=rootView.findViewById(R.id.spinner_tags);
        setSpinnerTags();



        // Every action starts disabled; setListView turns paging on when there is more than one
        // page, and a list click enables load, tag and delete.
        setButton(buttonPrevious,false);
        setButton(buttonNext,false);
        setButton(buttonDelete,false);
        setButton(buttonLoad,false);
        setTagButton(buttonTags,false);

        return rootView;
    }
    /**
     * Builds the tag filter from dataControl's tag list, sorted, with "Tags" inserted at position
     * 0 as the show-all entry that setDataArrays checks for. The list is copied, so the sort does
     * not reorder dataControl's own list.
     */
    public void setSpinnerTags(){
        List<String> list = new ArrayList<>();
        list.addAll(mainActivity.dataControl.getListTags());
        Collections.sort(list);
        list.add(0,"Tags");

        ArrayAdapter<String> adapterTags = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_small_centered, list);
        spinnerTags.setAdapter(adapterTags);
        spinnerTags.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setDataArrays();
                setListView();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * setDataArrays resets the offset to 0, so the old value is saved and restored to keep the
     * user on the same page. If the rebuilt list is now shorter than that offset, the slicing
     * returns an empty page.
     */
    public void refreshTags(){
        int buildListStore=buildListIndex;
        setDataArrays();
        buildListIndex=buildListStore;
        setListView();
        setButton(buttonLoad,false);
        setButton(buttonDelete,false);
        setTagButton(buttonTags,false);

    }


    /**
     * Deletes every file in the files directory, not only builds, including the custom data files
     * that setDataArrays skips.
     */
    public void deleteAllFiles(){
        List<String> fileList= Arrays.asList(mainActivity.getFilesDir().list());
        for(String file:fileList){
            mainActivity.deleteFile(file);
        }
    }

    /**
     * Assumes the button's first child is a TextView; disabling it both stops clicks and greys out
     * the background and the text.
     */
    private void setButton(LinearLayout layout,boolean onOff){
        TextView textView=(TextView) layout.getChildAt(0);
        if(onOff){
            layout.setEnabled(true);
            layout.setBackgroundResource(R.drawable.custom_button_background);
            textView.setTextColor(getResources().getColor(R.color.standard_text));
        }
        else{
            layout.setEnabled(false);
            layout.setBackgroundResource(R.drawable.custom_button_disabled);
            textView.setTextColor(getResources().getColor(R.color.very_pale_grey));
        }
    }
    /**
     * Same as setButton, except the first child is an ImageView whose icon switches between active
     * and inactive.
     */
    private void setTagButton(LinearLayout layout,boolean onOff){
        ImageView imageView=(ImageView) layout.getChildAt(0);
        if(onOff){
            layout.setEnabled(true);
            layout.setBackgroundResource(R.drawable.custom_button_background);
            imageView.setImageResource(R.drawable.ic_tags_active);
        }
        else{
            layout.setEnabled(false);
            layout.setBackgroundResource(R.drawable.custom_button_disabled);
            imageView.setImageResource(R.drawable.ic_tags_inactive);
        }
    }
    /**
     * Reads the preferences file that carries the build's file name. A buildID above -1 marks a
     * published build and gets a longer warning. Confirming deletes the build file, clears those
     * preferences, rebuilds the list (back to page one) and clears the selection.
     */
    private void deleteBuild(){

        if(this.currentBuildLoadInformation!=null){
            SharedPreferences sharedPreferences= getActivity().getSharedPreferences(currentBuildLoadInformation.fileName,Context.MODE_PRIVATE);
            int buildID=sharedPreferences.getInt("buildID",-1);
            String buildName=sharedPreferences.getString("buildName", "No name found");
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ok);
            TextView dialogText=dialog.findViewById(R.id.dialog_info);
            if(buildID>-1){
                dialogText.setText("This character build is published, Deleting "+buildName+"If you wish to unshare it from the online database you must enter the build and unshare it first.  Continue?");
            }
            else{
                dialogText.setText("Delete"+" "+"character build: "+buildName+"?");
            }

            LinearLayout buttonCancel = dialog.findViewById(R.id.dialog_cancel);
            LinearLayout buttonOK = dialog.findViewById(R.id.dialog_ok);
            TextView textViewOK=buttonOK.findViewById(R.id.dialog_ok_text_view);
            textViewOK.setText("Yes");

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both null checks are needed because the dialog can be confirmed after the
                    // fragment has lost its activity or selection.
                    if(mainActivity!=null){
                        if(currentBuildLoadInformation!=null){
                            mainActivity.deleteFile(currentBuildLoadInformation.fileName);
                        }

                    }
                    try {
                        // Opens the same named preferences file read above, through the
                        // application context. The catch covers a null activity or selection at
                        // this point, so the list is refreshed even then.
                        SharedPreferences sharedPreferences= getActivity().getApplication().getSharedPreferences(currentBuildLoadInformation.fileName,Context.MODE_PRIVATE);
                        sharedPreferences.edit().clear().apply();
                    }catch(NullPointerException e){
                        e.printStackTrace();
                    }
                    // Rebuilding from disk, rather than removing one entry, keeps arrayBuilds in
                    // line with the files that are really left.
                    setDataArrays();
                    setListView();
                    currentBuildLoadInformation=null;
                    dialog.dismiss();
                }
            });

            dialog.show();
        }



    }
    //retrieve information on builds, and set the proper data arrays
    public void setDataArrays(){
        // Starts a fresh list and moves back to the first page each time it runs, so callers that
        // want to stay on a page must save and restore buildListIndex, as refreshTags does.
        arrayBuilds=new ArrayList<>();
        int sortOption=spinnerOrder.getSelectedItemPosition();
        buildListIndex=0;

        try{
            ArrayList<String>arrayFileNames=new ArrayList<>();
            List<String>fileList= Arrays.asList(mainActivity.getFilesDir().list());
            for (String file:fileList){
                // A build is any file whose name contains ".xml", except the fixed custom data and
                // metadata files and the temporary save file.
                if(file.contains(".xml") && !file.equals("custom_equipment.xml") && !file.equals("custom_weapons.xml") && !file.equals("custom_armor.xml") &&!file.equals("custom_spells.xml")&& !file.equals("data_custom_races.xml") && !file.equals("feat_metadata.xml") && !file.equals(Constants.TEMP_SAVE_FILENAME)){
                    arrayFileNames.add(file);
                }
            }
            //retrieve the build data from the shared preferences
            //first get the date format
            SimpleDateFormat formatOut = new SimpleDateFormat("dd-MMMM-yyyy");
            // Each build's metadata lives in the preferences file with the same name as its data
            // file.
            for(String fileName:arrayFileNames){
                BuildLoadInformation buildLoadInformation=new BuildLoadInformation();
                buildLoadInformation.fileName=fileName;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The current time is used as the default, so a build with no "dateCreated" entry
                // sorts as the newest one.
                String dateNow = formatter.format(Calendar.getInstance().getTime());
                SharedPreferences sharedPreferences= getActivity().getSharedPreferences(fileName,Context.MODE_PRIVATE);
                String dateStringFromPrefs=sharedPreferences.getString("dateCreated",dateNow);
                // Starts from the current date so that dateUpdated is not left null if parsing the
                // stored string throws; the comparator needs a value.
                buildLoadInformation.dateUpdated=new Date();
                try {
                    buildLoadInformation.dateUpdated = formatter.parse(dateStringFromPrefs);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                buildLoadInformation.buildName=sharedPreferences.getString("buildName", "No name found");
                buildLoadInformation.shared="Private";
                int buildId=sharedPreferences.getInt("buildID",-1);
                // Any buildID of zero or more counts as published; the default of -1 means
                // private.
                if(buildId>-1){
                    buildLoadInformation.shared="Shared";
                }
                buildLoadInformation.portraitFilename=sharedPreferences.getString("portraitFilename",null);
                buildLoadInformation.favoredClasses="Favored Class: "+sharedPreferences.getString("favoredClass","No favored class");
                // The display form is the day, the full month name and the year, unlike the stored
                // form with time of day.
                buildLoadInformation.dateUpdatedString="Updated: "+formatOut.format(buildLoadInformation.dateUpdated);
                buildLoadInformation.tags=sharedPreferences.getString("buildTags","");
                //add any tags of this build that are not yet in the tag list
                checkTags(buildLoadInformation);

                

                // Position 0 is the "Tags" entry and lets every build through. Otherwise a build
                // passes only if one of its "&"-separated tags equals the chosen tag exactly; for
                // example "pvp&melee" matches "melee" but not "mel".
                if(spinnerTags.getSelectedItemPosition()==0){
                    arrayBuilds.add(buildLoadInformation);
                }
                else{
                    String currentTag=spinnerTags.getSelectedItem().toString();
                    String[]buildTags=buildLoadInformation.tags.split("&");
                    for(String tag:buildTags){
                        if(tag.equals(currentTag)){
                            arrayBuilds.add(buildLoadInformation);
                            break;
                        }
                    }

                }


            }
        }catch(Exception e){
            e.printStackTrace();
        }
        //sort the arrays

        switch (sortOption){
            case 1:
                //by name
                Collections.sort(arrayBuilds, new Comparator<BuildLoadInformation>() {
                    @Override
                    public int compare(BuildLoadInformation buildLoadInformation, BuildLoadInformation t1) {
                        //return all saved names alphabetically

                        return buildLoadInformation.buildName.compareTo(t1.buildName);

                    }
                });
                break;
            //by date
            case 0:
                Collections.sort(arrayBuilds, new Comparator<BuildLoadInformation>() {
                    @Override
                    public int compare(BuildLoadInformation buildLoadInformation, BuildLoadInformation t1) {
                        //return all saved builds newest first
                        if(buildLoadInformation.dateUpdated.equals(t1.dateUpdated)){
                            return 0;
                        }
                        else{
                            if(buildLoadInformation.dateUpdated.after(t1.dateUpdated)){
                                return -1;
                            }
                            else{
                                return 1;
                            }
                        }

                    }
                });
        }


        //save the tags for this collection
        SharedPreferences customRacePrefs = getActivity().getSharedPreferences("options", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = customRacePrefs.edit();
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<mainActivity.dataControl.getListTags().size();i++){
            stringBuilder.append(mainActivity.dataControl.getListTags().get(i));
            if(i+1<mainActivity.dataControl.getListTags().size()){
                stringBuilder.append("&");
            }
        }
        editor.putString("buildTags",stringBuilder.toString());
        editor.apply();


    }
    //check the tags against the list of tags in mainActivity
    private void checkTags(BuildLoadInformation buildLoadInformation){
        // An empty tag string is skipped, and the contains check keeps duplicates out of the
        // shared tag list.
        if(buildLoadInformation.tags.length()>0){
            String [] indiTags=buildLoadInformation.tags.split("&");
            for(String tag:indiTags){
                if(!mainActivity.dataControl.getListTags().contains(tag)){
                    mainActivity.dataControl.getListTags().add(tag);
                }
            }
        }
    }

    //function to pass the correct sublist to the view adapter
    private ArrayList<BuildLoadInformation> getSlicedBuildArrayForAdapter(){
        // Returns at most 20 builds starting at buildListIndex. With 45 builds and offset 40,
        // sliceAmount is 5, so limitIndex becomes 5 and items 40 to 44 are returned; with offset 0
        // it returns items 0 to 19.
        int limitIndex=20;
        int sliceAmount=arrayBuilds.size()-buildListIndex;
        if(sliceAmount<limitIndex){
            limitIndex=arrayBuilds.size()-buildListIndex;
        }
        ArrayList <BuildLoadInformation>arrayBuildsToReturn=new ArrayList<>();
        Log.w(Constants.TAG,"ARRAY BUILDS SIZE "+arrayBuilds.size());
        Log.w(Constants.TAG,"BUILD LIST INDEX "+buildListIndex);
        Log.w(Constants.TAG,"ARRAY SIZE "+limitIndex);
        // When the offset is past the end, limitIndex goes negative, so the loop does not run and
        // an empty page comes back.
        if(arrayBuilds.size()>=buildListIndex+limitIndex){
            for(int i=0;i<limitIndex;i++){
                arrayBuildsToReturn.add(arrayBuilds.get(buildListIndex+i));
            }
        }

        return arrayBuildsToReturn;
    }

    //initiate the listview with the adapter
    public void setListView(){

        // A new adapter is made on every call from the current slice, so row positions always
        // count from the start of the page.
        listViewAdapterLoadBuilds=new ListViewAdapterLoadBuilds(getActivity(),getSlicedBuildArrayForAdapter());
        listViewLoad.setAdapter(listViewAdapterLoadBuilds);
        listViewLoad.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onSingleClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the page offset to turn a row position into an index in arrayBuilds; for
                // example offset 20 and row 3 select arrayBuilds[23].
                currentBuildLoadInformation=arrayBuilds.get(buildListIndex+position);
                setButton(buttonLoad,true);
                setButton(buttonDelete,true);
                setTagButton(buttonTags,true);
                listViewAdapterLoadBuilds.showDetail(position,view);

            }

            @Override
            public void onDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // A double click selects the build and loads it at once, without going through the
                // load button.
                currentBuildLoadInformation=arrayBuilds.get(position+buildListIndex);
                loadBuild();
            }
        });
        // Previous is enabled whenever the page is not the first, and Next whenever builds remain
        // beyond this page of 20.
        if(buildListIndex>0){
            setButton(buttonPrevious,true);
        }
        else{
            setButton(buttonPrevious,false);
        }
        if(buildListIndex+20<arrayBuilds.size()){
            setButton(buttonNext,true);
        }
        else{
            setButton(buttonNext,false);
        }
        //get the total file usage here
        long totalBytes = 0;
        // Adds up the sizes of every file in the files directory, not only builds, and reports the
        // total to dataControl.
        List<String> fileList= Arrays.asList(mainActivity.getFilesDir().list());
        long fileSize=0;
        for(String file:fileList){
            File fileToCheck;
            try{
                String filePath=mainActivity.getFilesDir()+"/"+file;
                fileToCheck=new File(filePath);
                fileSize=fileToCheck.length();
                totalBytes=totalBytes+fileSize;
            }catch(Exception e){

            }

        }
        // Integer division rounds down, so 3000 bytes show as 2KB and anything under 1024 bytes
        // shows as 0KB.
        long totalKBytes=totalBytes/1024;
        mainActivity.dataControl.setFileUsage("Total file usage: "+totalKBytes+"KB");

    }

    //load the currently selected build
    private void loadBuild(){
        if(this.currentBuildLoadInformation!=null){
            // Loads the selected file into the character data first, so the rulebook check below
            // reads the rulebooks this build uses.
            mainActivity.dataControl.getFileLoader().loadCharacter(mainActivity,this.currentBuildLoadInformation.fileName,false);
            //enable any disabled rulebooks that this build uses
            boolean rulebookEnabled=false;
            for(String rulebook:mainActivity.dataControl.getCharacterManager().getListUsedRulebooks()){
                // containsKey comes first because get on a missing key returns null, and unboxing
                // it for the ! would throw. Only rulebooks that are known and switched off are
                // turned on, both in the "rulebooks" preferences and in memory.
                if(mainActivity.dataControl.getHashMapRulebooks().containsKey(rulebook) && !mainActivity.dataControl.getHashMapRulebooks().get(rulebook)){
                    SharedPreferences sharedPreferences = (getActivity()).getSharedPreferences("rulebooks", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(rulebook,true);
                    editor.apply();
                    mainActivity.dataControl.getHashMapRulebooks().put(rulebook,true);
                    rulebookEnabled=true;
                }
            }
            // The toast appears once, however many rulebooks were enabled.
            if(rulebookEnabled){
                Toast.makeText(getActivity(),"Enabling rulebooks",Toast.LENGTH_SHORT).show();
            }

            final MainActivity mainActivityLocal = (MainActivity) (getActivity());
            // The callback is set before the progress layout is shown; its finished() switches
            // MainActivity with setModeMainActivity(true, 0).
            mainActivityLocal.progressNowVisible = new ProgressNowVisible() {
                @Override
                public void finished() {
                    mainActivityLocal.setModeMainActivity(true,0);
                }
            };
            mainActivityLocal.showProgressLayout("Building Character");
        }
    }

}
