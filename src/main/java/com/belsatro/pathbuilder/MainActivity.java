/*
 * Hosts the whole app in one activity that switches between three screen modes: the build front
 * page, the character editor and the pet editor. Each switch puts a new ViewControl/MenuControl
 * pair in place and inflates that pair's layout into one container. Startup shows the ads banner,
 * connects billing, tries a silent Google sign-in and then posts loadData. Once a DataControl
 * reaches setDataControlAndLoadInterface, the managers are built and loadInterface restores any
 * saved state and picks the mode. Sign-in builds a Drive service and CloudStorageHelper for the
 * app-data folder. Billing results are kept in the "user_donated" flag of the "purchases"
 * preferences, and setAdverts reads that flag to show or remove the banner.
 */
package com.belsatro.pathbuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.google.common.collect.ImmutableList;
import com.belsatro.pathbuilder.actions.ActionLoadCharacter;
import com.belsatro.pathbuilder.data.dataFetchers.RaceSelector;
import com.belsatro.pathbuilder.data.dataFetchers.WeaponSelector;
import com.belsatro.pathbuilder.data.dataholders.PetSelection;
import com.belsatro.pathbuilder.fileManagement.CloudStorageHelper;
import com.belsatro.pathbuilder.fileManagement.FollowOnAction;
import com.belsatro.pathbuilder.fileManagement.InterfaceStreamTask;
import com.belsatro.pathbuilder.managers.ArchetypeManager;
import com.belsatro.pathbuilder.managers.CharacterManager;
import com.belsatro.pathbuilder.managers.ClassManager;
import com.belsatro.pathbuilder.managers.ClassSpecialManager;
import com.belsatro.pathbuilder.managers.FeatsManager;
import com.belsatro.pathbuilder.managers.SavedStateManager;
import com.belsatro.pathbuilder.managers.SkillsManager;
import com.belsatro.pathbuilder.managers.SpecialManager;
import com.belsatro.pathbuilder.managers.SpellManager;
import com.belsatro.pathbuilder.managers.TraitManager;
import com.belsatro.pathbuilder.races.raceBuilder.RaceBuilderHolder;
import com.belsatro.pathbuilder.views.GUIUpdater;
import com.belsatro.pathbuilder.views.MenuControl;
import com.belsatro.pathbuilder.views.ProgressNowVisible;
import com.belsatro.pathbuilder.views.ViewControl;
import com.belsatro.pathbuilder.views.dialogs.DialogRestore;
import com.belsatro.pathbuilder.views.viewfront.MenuControlFrontPage;
import com.belsatro.pathbuilder.views.viewfront.ViewControlFrontPage;
import com.belsatro.pathbuilder.views.viewfront.fragmentsfrontpage.LoadBuildFragment;
import com.belsatro.pathbuilder.views.viewmain.MenuControlMainActivity;
import com.belsatro.pathbuilder.views.viewmain.ViewControlMainActivity;
import com.belsatro.pathbuilder.views.viewpets.MenuControlPets;
import com.belsatro.pathbuilder.views.viewpets.ViewControlPets;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Registers itself as the billing client's PurchasesUpdatedListener, so purchase results from the
 * Play purchase flow arrive in onPurchasesUpdated.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Mode values are written to the saved-state bundle under "argumentMode" and drive the switch
     * in loadInterface and onBackPressed.
     */
    public static final int MODE_FRONTPAGE = 0,MODE_MAINACTIVITY = 1,MODE_PETS = 2;
    /**
     * Starts at 0, which is MODE_FRONTPAGE, when there is no saved state to restore.
     */
    public int mode;
    /**
     * Set true in onDestroy and public so that work finishing later can check whether the activity
     * is gone.
     */
    public boolean destroyed;
    /**
     * False while data loads or while a mode switch rebuilds the views, and set true only as the
     * last step once tabs are in place; exposed through isEngineStarted.
     */
    private boolean engineStarted;

    private RaceSelector raceSelector;
    private WeaponSelector weaponSelector;

    private ClassSpecialManager classSpecialManager;
    private ArchetypeManager archetypeManager;
    /**
     * Null until setDataControlAndLoadInterface receives a loaded instance, which is why autoSave
     * and onSaveInstanceState test it before use.
     */
    public DataControl dataControl;
    private SpecialManager specialManager;
    private SkillsManager skillsManager;
    private FeatsManager featsManager;
    private ClassManager classManager;
    private TraitManager traitManager;
    private SpellManager spellManager;

    /**
     * Both controllers are replaced on every mode switch, so other code should read them fresh
     * rather than keep a reference.
     */
    public MenuControl menuControl;
    public ViewControl viewControl;

    /**
     * layoutProgress is the loading overlay and layoutMain the container whose only child is the
     * current mode's inflated layout.
     */
    private LinearLayout layoutProgress, layoutMain;

    public GoogleSignInAccount googleSignInAccount;
    /**
     * Set true by completeSignIn and cleared only inside signOut's signed-in branch; signOut uses
     * it to decide whether to tear down the client and Drive objects.
     */
    public boolean signedIn;
    /**
     * Formatted price of the "donation_veteran" product, filled in by the product query in
     * setUpBillingClient; null until that query returns a product.
     */
    public String upgradePrice;

    private BillingClient billingClient;
    /**
     * Product passed to the purchase flow in removeAds; it stays null until the product query
     * finds "donation_veteran".
     */
    public ProductDetails productDetailRemoveAds;
    private GoogleSignInClient client;
    private boolean retriedConnection;

    public GUIUpdater guiUpdater;
    private InterfaceStreamTask interfaceStreamTask;
    /**
     * One-shot action run by completeSignIn after the Drive helper exists, then cleared, so it
     * fires at most once per assignment.
     */
    public FollowOnAction signInFollowOnAction;
    /**
     * One-shot callback that showProgressLayout's posted runnable runs after the overlay is made
     * visible, then clears.
     */
    public ProgressNowVisible progressNowVisible;

    private Drive googleDriveService;
    public CloudStorageHelper cloudStorageHelper;

    /**
     * In queryPurchases, a purchase counts as a donation if it contains any of these product ids.
     * setUpBillingClient and removeAds only look up and sell "donation_veteran".
     */
    String[] ARRAY_SKUS = { "donation_adventurer","donation_veteran","donation_heroic","donation_epic","donation_mythic" };

    /**
     * Built together with the activity instance; requestSignIn launches the sign-in intent through
     * its launchActivityForGoogleSignIn launcher.
     */
    public ActivityResultLaunchers activityResultLaunchers = new ActivityResultLaunchers(this);

    /**
     * Applies the stored donation flag to the banner. Donors get the AdView destroyed and hidden;
     * everyone else gets MobileAds initialised and a fresh ad request. It runs from onCreate,
     * onResume and loadInterface, and again after every write to the flag, so each call for a
     * non-donor loads a new ad.
     */
    public void setAdverts()
    {
        SharedPreferences prefs = getSharedPreferences("purchases", Context.MODE_PRIVATE);
        boolean userDonated = prefs.getBoolean("user_donated", false);

        final AdView mAdView = findViewById(R.id.adView);


        if (userDonated)
        {
            try
            {
                // Posted with runOnUiThread so the view is only touched on the main thread,
                // whichever thread called setAdverts.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mAdView.destroy();
                        mAdView.setVisibility(View.GONE);
                    }
                });
            }
            catch (Exception ex)
            {
                Log.e(Constants.TAG,"ERROR ATTEMPTING TO DESTROY ADVIEW");
                ex.printStackTrace();
            }

        }
        else
        {
            Log.w(Constants.TAG,"INITIALISING ADS");
            MobileAds.initialize(this);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Returns the file's display name without its last extension. For a content URI whose display
     * name is "hero.v2.json" the result is "hero.v2". If there is no row or no display name, the
     * URI path's last segment is used instead, so "/docs/hero.json" gives "hero". A name without a
     * dot is returned unchanged.
     */
    public String getFileName(Uri uri)
    {
        String result = null;
        // Only content URIs are queried through the content resolver; other schemes go straight to
        // the path fallback below.
        if (uri.getScheme().equals("content"))
        {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null)
            {
                try
                {
                    if (cursor.moveToFirst())
                    {
                        int index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                        result = cursor.getString(index);
                        // If the display name column is null, contains throws, the catch below
                        // swallows it and result stays null, so the path fallback takes over.
                        if(result.contains("."))
                        {
                            result = result.substring(0,result.lastIndexOf("."));
                        }
                    }
                }
                catch (NullPointerException npe)
                {
                    npe.printStackTrace();
                }
                finally
                {
                    // The cursor is closed in finally, so it is released whether the name was read
                    // or the lookup threw.
                    cursor.close();
                }
            }
        }
        // Reached for non-content URIs and for content lookups that produced no name.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1)
            {
                result = result.substring(cut + 1);
            }
            if (result.lastIndexOf(".") != -1)
            {
                result = result.substring(0,result.lastIndexOf("."));
            }
        }
        return result;
    }

    /**
     * Replaces the character's portrait. The file named by the current portrait filename is
     * deleted first. The bitmap is then written as fileName plus ".jpg" in the app's internal
     * files directory. The new name is recorded on the character only after the write succeeds.
     */
    void saveImage(String fileName, Bitmap bitmapImage)
    {
        File oldFile = new File(getFilesDir().getPath()+ File.separator+getCharacterManager().getPortraitFilename() + ".jpg");
        if(oldFile.exists())
        {
            oldFile.delete();
            Log.w(Constants.TAG,"DELETE OLD FILE " + getCharacterManager().getPortraitFilename());
        }
        File file = new File(getFilesDir().getPath()+ File.separator+fileName + ".jpg");

        if(file.exists())
        {
            file.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file))
        {
            // JPEG at quality 90 out of 100.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Recorded only after compress and flush, so an exception while writing leaves the
            // stored portrait name unchanged.
            getCharacterManager().setPortraitFilename(fileName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before data has loaded or when auto-save is off. The second argument is true
     * when the character has no file name yet, which is the case for a character that has never
     * been saved.
     */
    public void autoSave()
    {
        if(dataControl==null) return;
        if(dataControl.isAutoSave())
        {
            getDataControl().getFileLoader().saveCharacter(this,getCharacterManager().getFileName()==null,false);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // guiUpdater is only created by loadInterface, so the null check covers a restart before
        // the interface exists.
        if(guiUpdater!=null) guiUpdater.setPetButtons(0);
    }


    @Override
    protected void onResume()
    {
        Log.w(Constants.TAG,"ACTIVITY RESUMED");
        // The client is only rebuilt when null; setAdverts runs on every resume so a flag change
        // made elsewhere is reflected when the user returns.
        if(billingClient==null)
        {
            setUpBillingClient();
        }
        setAdverts();
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Closes the Play billing connection opened in setUpBillingClient before marking the
        // activity destroyed.
        billingClient.endConnection();
        destroyed = true;
        super.onDestroy();
    }

    @SuppressLint("AppCompatMethod")
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.w(Constants.TAG,"ON CREATE SAVED STATE " + savedInstanceState);
        engineStarted = false;
        destroyed = false;
        setContentView(R.layout.activity_holder);
        layoutMain = findViewById(R.id.layout_main);
        layoutProgress = findViewById(R.id.layout_progress);
        final RelativeLayout relativeLayout = findViewById(R.id.activity_main);
        // Turns the system bar insets into top and bottom margins on the root layout and consumes
        // them, so child views do not apply the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(relativeLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            mlp.topMargin = insets.top;
            mlp.bottomMargin = insets.bottom;
            v.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });



        // Ads and billing start before data loading so the banner and donation check do not wait
        // for the data load.
        setAdverts();
        setUpBillingClient();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A previously granted account signs in without UI here; on failure the app simply stays
        // signed out.
        requestSilentSignIn();

        // Posting defers the data load until after onCreate returns and the view is attached, so
        // the progress layout is on screen while loading runs.
        layoutProgress.post(new Runnable() {
            @Override
            public void run() {
                loadData(savedInstanceState);
            }
        });
    }

    private void loadData(Bundle savedInstanceState){
        // Loading runs through AsyncDataControlLoader, given this activity and the saved state.
        new AsyncDataControlLoader(this,savedInstanceState).execute();
    }

    /**
     * Rebuilds the UI from saved state, or from the current mode when there is none. On a saved
     * bundle, mode is read first and the mode-specific state is restored. The matching controllers
     * are then created, their layout inflated into layoutMain and the menu button wired. For the
     * two character modes the character is reloaded before the tabs are set.
     */
    private void loadInterface(Bundle savedInstanceState)
    {
        if(savedInstanceState!=null)
        {
            // A bundle without "argumentMode" yields 0, the front page.
            mode = savedInstanceState.getInt("argumentMode");
            if(mode==MODE_FRONTPAGE)
            {
                Log.w(Constants.TAG,"SETTING FEATS ON RESTORE: "+savedInstanceState.getStringArrayList("listSearchFeats"));
                ArrayList<String> listSearchClasses = savedInstanceState.getStringArrayList("listSearchClasses");
                ArrayList<String> listSearchFeats =  savedInstanceState.getStringArrayList("listSearchFeats");
                ArrayList<String> listSearchArchetypes = savedInstanceState.getStringArrayList("listSearchArchetypes");
                // The three filter lists are restored together or not at all, and the race-builder
                // race is only restored alongside them.
                if(listSearchFeats!=null && listSearchClasses !=null && listSearchArchetypes!=null)
                {
                    getDataControl().setListFilterClasses(listSearchClasses);
                    getDataControl().setListFilterFeats(listSearchFeats);
                    getDataControl().setListFilterArchetypes(listSearchArchetypes);

                    if(savedInstanceState.containsKey("raceBuilderRace"))
                    {
                        getDataControl().getRaceBuilderManager(this).setRaceBuilderHolder((RaceBuilderHolder)savedInstanceState.getSerializable("raceBuilderRace"));

                    }
                }

            }
            else if(mode==MODE_MAINACTIVITY)
            {
                // Main and pet modes share the same SavedStateManager restore; pet-only state is
                // applied further down, after the character reload.
                new SavedStateManager().restore(this,getDataControl(),savedInstanceState);
            }
            else if(mode==MODE_PETS)
            {
                new SavedStateManager().restore(this,getDataControl(),savedInstanceState);
            }
        }

       Log.w(Constants.TAG,"MODE IS "+mode);

        switch(mode)
        {
            case MODE_FRONTPAGE:
                viewControl = new ViewControlFrontPage(this);
                menuControl = new MenuControlFrontPage(this);

                break;
            case MODE_MAINACTIVITY:
                viewControl = new ViewControlMainActivity(this,0);
                menuControl = new MenuControlMainActivity(this);

                break;
            case MODE_PETS:
                viewControl = new ViewControlPets(this);
                menuControl = new MenuControlPets(this);
                break;
        }
        // A new GUIUpdater is created each time the interface is loaded, after the view and menu
        // controllers for the mode exist.
        guiUpdater = new GUIUpdater(this);
        // Clears the previous mode's layout so layoutMain only ever holds one inflated mode
        // layout.
        layoutMain.removeAllViews();

        View layout = getLayoutInflater().inflate(viewControl.getContentView(), null);
        layoutMain.addView(layout);

        setAdverts();

        ImageView buttonMenu = findViewById(R.id.button_menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenu();
            }
        });

        // Both character modes reset the datasets and reload the character here. Pet level and
        // selection are applied only after that reload, so the reload runs before the saved pet
        // state is set.
        if(mode==MODE_MAINACTIVITY || mode==MODE_PETS)
        {
            getDataControl().resetDatasets();
            ActionLoadCharacter.loadCharacter(this);
            if(savedInstanceState!=null && mode==MODE_PETS)
            {
                int levelAP = savedInstanceState.getInt("savedStatePetLevelAP");
                PetSelection petSelection = (PetSelection)savedInstanceState.getSerializable("savedStatePetSelection");
                getDataControl().setPetControl(levelAP,petSelection);
            }
        }
        viewControl.setTabs();

        // Loading is finished, so the overlay shown during the data load is hidden before
        // engineStarted flips to true.
        layoutProgress.setVisibility(View.GONE);

        engineStarted = true;
    }

    /**
     * Switches to the character editor. With resetCharacter false the loaded character and
     * datasets are kept; onBackPressed uses that when leaving the pet screen and passes 7 as the
     * start position. startPosition is handed to ViewControlMainActivity. Every fragment in the
     * support manager is removed before the new layout is inflated.
     */
    public void setModeMainActivity(boolean resetCharacter,int startPosition)
    {
        engineStarted = false;
        mode = MODE_MAINACTIVITY;

        // Empties the build lists of any front-page LoadBuildFragment before those fragments are
        // removed.
        killLoadBuildsArray();

        viewControl = new ViewControlMainActivity(this,startPosition);
        menuControl = new MenuControlMainActivity(this);
        if(resetCharacter)
        {
            getDataControl().resetDatasets();
            ActionLoadCharacter.loadCharacter(this);
        }
        // Each fragment gets its own asynchronous remove transaction, so the removals run after
        // this method has inflated and wired the new layout.
        for (Fragment currentFragInManager : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(currentFragInManager).commit();
        }

        layoutMain.removeAllViews();
        View layout = getLayoutInflater().inflate(viewControl.getContentView(), null);
        layoutMain.addView(layout);
        viewControl.setTabs();
        // Refreshes the new controller's adapter after setTabs so its pages reflect the current
        // data.
        viewControl.getAdapter().notifyDataSetChanged();
        ImageView buttonMenu = findViewById(R.id.button_menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenu();
            }
        });
        engineStarted = true;
    }

    /**
     * Gives every LoadBuildFragment still held by the fragment manager a new empty arrayBuilds
     * list; other fragments are left alone.
     */
    private void killLoadBuildsArray() {
        for (Fragment currentFragInManager : getSupportFragmentManager().getFragments())
        {
            if(currentFragInManager instanceof LoadBuildFragment)
            {
                ((LoadBuildFragment)currentFragInManager).arrayBuilds = new ArrayList<>();
            }
        }
    }

    /**
     * Switches to the pet screen without resetting datasets or reloading the character, so pet
     * editing works on the character already in memory.
     */
    public void setModePets()
    {
        engineStarted = false;
        mode = MODE_PETS;
        viewControl = new ViewControlPets(this);
        menuControl = new MenuControlPets(this);
        for (Fragment currentFragInManager : getSupportFragmentManager().getFragments())
        {
            getSupportFragmentManager().beginTransaction().remove(currentFragInManager).commit();
        }

        layoutMain.removeAllViews();
        View layout = getLayoutInflater().inflate(viewControl.getContentView(), null);
        layoutMain.addView(layout);
        viewControl.setTabs();
        viewControl.getAdapter().notifyDataSetChanged();
        ImageView buttonMenu = findViewById(R.id.button_menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenu();
            }
        });
        engineStarted = true;
    }

    /**
     * Returns to the front page. Unlike the other mode switches, fragments are removed with
     * commitNowAllowingStateLoss: each removal runs immediately, before the new layout is
     * inflated, and does not throw if state has already been saved.
     */
    public void exitToFrontPage()
    {
        engineStarted = false;
        mode = MODE_FRONTPAGE;
        viewControl = new ViewControlFrontPage(this);
        menuControl = new MenuControlFrontPage(this);

        for (Fragment currentFragInManager : getSupportFragmentManager().getFragments())
        {
            getSupportFragmentManager().beginTransaction().remove(currentFragInManager).commitNowAllowingStateLoss();
        }
        layoutMain.removeAllViews();
        View layout = getLayoutInflater().inflate(viewControl.getContentView(), null);
        layoutMain.addView(layout);

        viewControl.setTabs();
        viewControl.getAdapter().notifyDataSetChanged();
        ImageView buttonMenu = findViewById(R.id.button_menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenu();
            }
        });
        engineStarted = true;
    }

    /**
     * Delegates to whichever MenuControl the current mode installed.
     */
    public void openMenu()
    {
        menuControl.openMenu();
    }

    /**
     * The superclass saves its view and fragment state first, then the whole bundle is cleared.
     * After recreation only the keys written below are available, and nothing the framework
     * stored, fragments included, is restored.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // call superclass to save any view hierarchy
        super.onSaveInstanceState(savedInstanceState);

        for(String key  :savedInstanceState.keySet())
        {
            Log.w(Constants.TAG,"KEY " + key);
        }
        savedInstanceState.clear();

        // Before data has loaded only the front-page mode is saved, so a recreated activity starts
        // on the front page.
        if(getDataControl()!=null)
        {
            // Save the user's current game state
            savedInstanceState.putInt("argumentMode", mode);
            if(mode==MODE_FRONTPAGE)
            {
                Log.w(Constants.TAG,"IN SAVED STATE LIST IS "+getDataControl().getListFilterFeats());
                savedInstanceState.putStringArrayList("listSearchClasses", getDataControl().getListFilterClasses());
                savedInstanceState.putStringArrayList("listSearchFeats",getDataControl().getListFilterFeats());
                savedInstanceState.putStringArrayList("listSearchArchetypes", getDataControl().getListFilterArchetypes());

                //put the racebuilder race here
                if(!getDataControl().isRaceBuilderManagerNull())
                {
                    savedInstanceState.putSerializable("raceBuilderRace", getDataControl().getRaceBuilderManager(this).getRaceBuilderHolder());
                }
            }
            else if(mode==MODE_MAINACTIVITY)
            {
                new SavedStateManager().saveState(this,getDataControl(),savedInstanceState);
            }
            else if(mode==MODE_PETS)
            {
                new SavedStateManager().saveState(this,getDataControl(),savedInstanceState);
                // Pet level and pet selection are stored next to the shared character state and
                // read back in loadInterface after the character reload.
                savedInstanceState.putInt("savedStatePetLevelAP", getDataControl().petControl.levelArrayPos);
                savedInstanceState.putSerializable("savedStatePetSelection", getDataControl().petControl.petSelection);
            }
        }
        else
        {
            savedInstanceState.putInt("argumentMode", MODE_FRONTPAGE);

        }
    }

    public TraitManager getTraitManager()
    {
        return traitManager;
    }
    public ClassManager getClassManager()
    {
        return classManager;
    }
    public FeatsManager getFeatsManager()
    {
        return featsManager;
    }
    public SkillsManager getSkillsManager()
    {
        return skillsManager;
    }
    public SpecialManager getSpecialManager()
    {
        return specialManager;
    }
    public ArchetypeManager getArchetypeManager()
    {
        return archetypeManager;
    }
    /**
     * Reads through dataControl, so calling it before data has loaded throws a
     * NullPointerException.
     */
    public CharacterManager getCharacterManager()
    {
        return dataControl.getCharacterManager();
    }
    public DataControl getDataControl()
    {
        return dataControl;
    }
    public ClassSpecialManager getClassSpecialManager()
    {
        return classSpecialManager;
    }
    /**
     * Other code can check this to tell whether the current mode's views are fully built; it is
     * false during loading and mode switches.
     */
    public boolean isEngineStarted()
    {
        return engineStarted;
    }
    public WeaponSelector getWeaponSelector()
    {
        return weaponSelector;
    }
    public RaceSelector getRaceSelector()
    {
        return raceSelector;
    }
    public SpellManager getSpellManager()
    {
        return spellManager;
    }

    /**
     * Holder for a stream task set and read by other code; this class only stores it.
     */
    public InterfaceStreamTask getInterfaceStreamTask()
    {
        return interfaceStreamTask;
    }
    public void setInterfaceStreamTask(InterfaceStreamTask interfaceStreamTask)
    {
        this.interfaceStreamTask = interfaceStreamTask;
    }

    /**
     * Shows the overlay with the given message and posts a check to the main thread's queue. If
     * progressNowVisible is set when that check runs, the callback is invoked, the overlay hidden
     * and the callback cleared. Without a callback the overlay stays until hideProgressDialog. The
     * message is set after the post but still before the posted code runs.
     */
    public void showProgressLayout(String text)
    {
        layoutProgress.setVisibility(View.VISIBLE);
        layoutProgress.post(new Runnable() {
            @Override
            public void run() {
                if(progressNowVisible!=null)
                {
                    progressNowVisible.finished();
                    layoutProgress.setVisibility(View.GONE);
                    progressNowVisible = null;
                }
            }
        });

        layoutMain.bringChildToFront(layoutProgress);
        TextView textViewMessage = layoutProgress.findViewById(R.id.progress_message);
        textViewMessage.setText(text);
    }

    /**
     * Only hides the overlay; any pending progressNowVisible callback is left in place.
     */
    public void hideProgressDialog()
    {
        layoutProgress.setVisibility(View.GONE);
    }

    public void setProgressMessage(String message)
    {
        TextView textViewMessage = layoutProgress.findViewById(R.id.progress_message);
        textViewMessage.setText(message);
    }

    /**
     * A null DataControl restarts the asynchronous loader. Otherwise it is stored first, so it is
     * already set when each manager is built with this activity, and then loadInterface builds the
     * screen for the mode.
     */
    public void setDataControlAndLoadInterface(@Nullable Bundle savedInstanceState,@Nullable DataControl dataControl)
    {
        if(dataControl==null)
        {
            new AsyncDataControlLoader(this,savedInstanceState).execute();
        }
        else
        {
            this.dataControl = dataControl;
            traitManager = new TraitManager(this);
            classManager = new ClassManager(this);
            featsManager = new FeatsManager(this);
            skillsManager = new SkillsManager(this);
            specialManager = new SpecialManager(this);
            archetypeManager = new ArchetypeManager(this);
            classSpecialManager = new ClassSpecialManager(this);
            weaponSelector = new WeaponSelector(this);
            raceSelector = new RaceSelector(this);
            spellManager = new SpellManager(this);
            loadInterface(savedInstanceState);
        }
    }

    /**
     * Back first dismisses every DialogFragment in the fragment manager and stops there if any
     * were found. Otherwise pets returns to the character editor at start position 7 through the
     * progress overlay, and the editor opens its exit dialog. The front page moves the task to the
     * background instead of finishing the activity.
     */
    @Override
    public void onBackPressed()
    {
        boolean fragmentPopped = false;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (null != fragmentList) {
            for (Fragment frag : fragmentList) {
                // DialogFragments are also Fragments, so this should capture all the visible dialogs
                if (frag instanceof DialogFragment) {
                    DialogFragment dialogFragment = (DialogFragment)frag;
                    dialogFragment.dismiss();
                    fragmentPopped = true;
                }
            }
        }

        if(!fragmentPopped)
        {
            if(mode == MODE_PETS)
            {
                // The switch back runs from showProgressLayout's posted check, after "Returning To
                // Main Character" has been set on the overlay.
                progressNowVisible = new ProgressNowVisible() {
                    @Override
                    public void finished() {
                        setModeMainActivity(false,7);
                    }
                };
                showProgressLayout("Returning To Main Character");
            }
            else if(mode == MODE_MAINACTIVITY)
            {
                // The cast assumes the main-activity menu is installed; any exception is caught
                // and the press does nothing.
                try
                {
                    ((MenuControlMainActivity)menuControl).openExitDialog();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if(mode == MODE_FRONTPAGE)
            {
                moveTaskToBack(true);
            }
        }
    }
    /**
     * Uses the same options as requestSignIn: email plus the Drive app-data scope. A result that
     * is already successful completes sign-in at once. Otherwise the listener completes it when
     * the task finishes, and an ApiException only prints a stack trace, leaving signedIn false.
     */
    private void requestSilentSignIn()
    {
        GoogleSignInOptions signInOptions =  new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();
        client = GoogleSignIn.getClient(this, signInOptions);
        Task<GoogleSignInAccount> task = client.silentSignIn();
        if (task.isSuccessful())
        {
            googleSignInAccount = task.getResult();
            completeSignIn(googleSignInAccount);
        }
        else
        {
            task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task)
                {
                    try
                    {
                        googleSignInAccount = task.getResult(ApiException.class);
                        // Guarding against null means completeSignIn always gets an account to
                        // pass to the credential.
                        if (googleSignInAccount != null)
                        {
                            completeSignIn(googleSignInAccount);
                        }
                    }
                    catch (ApiException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Interactive sign-in with the same scopes as the silent path. The returned Intent is turned
     * into an account by handleSignInResult.
     */
    public void requestSignIn()
    {
        Log.w(Constants.TAG, "Requesting sign-in");

        GoogleSignInOptions signInOptions =  new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();

        client = GoogleSignIn.getClient(this, signInOptions);

        activityResultLaunchers.launchActivityForGoogleSignIn.launch(client.getSignInIntent());

    }

    /**
     * On success the account is stored and completeSignIn builds the Drive objects. On failure a
     * toast is shown and the progress overlay hidden. The toast call is wrapped so a failure there
     * still reaches hideProgressDialog.
     */
    void handleSignInResult(Intent result)
    {
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>()
                {
                    @Override
                    public void onSuccess(GoogleSignInAccount googleSignInAccount)
                    {
                        Log.e(Constants.TAG, "Signed in as " + googleSignInAccount.getEmail());
                        MainActivity.this.googleSignInAccount = googleSignInAccount;
                        completeSignIn(MainActivity.this.googleSignInAccount);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(Constants.TAG, "Unable to sign in.", e);
                        try
                        {
                            Toast.makeText(MainActivity.this, "Unable to sign in!", Toast.LENGTH_LONG).show();
                        }
                        catch (Exception exception)
                        {
                            exception.printStackTrace();
                        }
                        hideProgressDialog();
                    }
                });
    }

    /**
     * The stored user name is always cleared. The client, Drive service and storage
     * helper are torn down only when signed in. updateUI then shows the share dialog signed out.
     */
    public void signOut()
    {
        // The saved user name is cleared before the signed-in check, so it is removed even when no
        // client exists.
        SharedPreferences.Editor editor = getSharedPreferences("loginGoogle", Context.MODE_PRIVATE).edit();
        editor.putString("userName", null);
        editor.apply();
        googleSignInAccount = null;
        try
        {
            if (signedIn && client != null)
            {
                client.signOut();
                googleDriveService = null;
                client = null;
                // The helper field is cleared and signedIn reset before updateUI runs on the old
                // helper, so anything it reads back from this activity already reports signed out.
                CloudStorageHelper oldCloudStorageHelper = cloudStorageHelper;
                cloudStorageHelper = null;
                signedIn = false;
                if (oldCloudStorageHelper != null)
                {
                    oldCloudStorageHelper.updateUI(null);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Marks the activity signed in and builds a Drive client for the chosen account, limited to
     * the app-data scope. The client's application name and root URL come from string resources,
     * with "/" appended to the root. A new CloudStorageHelper wraps that client. Any pending
     * follow-on action runs once against the new helper and is cleared, and the progress overlay
     * is hidden last.
     */
    private void completeSignIn(GoogleSignInAccount googleSignInAccount)
    {
        signedIn = true;
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        credential.setSelectedAccount(googleSignInAccount.getAccount());
        googleDriveService = new com.google.api.services.drive.Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName(getResources().getString(R.string.app_name)).setRootUrl(getResources().getString(R.string.website_adddress) + "/").build();
        cloudStorageHelper = new CloudStorageHelper(MainActivity.this, googleDriveService);

        if(signInFollowOnAction !=null)
        {
            signInFollowOnAction.doAction(this);
            signInFollowOnAction = null;
        }
        hideProgressDialog();
    }

    /**
     * Hides the overlay and passes the file list to the restore dialog if it is still attached
     * under the "dialogRestore" tag; if the dialog is gone, the list is dropped.
     */
    public void setRestoreFileList(FileList fileListAppData)
    {
        hideProgressDialog();
        DialogRestore dialogFragment= (DialogRestore)getSupportFragmentManager().findFragmentByTag("dialogRestore");
        if(dialogFragment!=null)
        {
            dialogFragment.setFiles(fileListAppData);
        }
    }

    /**
     * Each call builds a new client with this activity as the purchases listener and starts
     * connecting. Only a successful setup queries product details for "donation_veteran". When
     * that product is found, its details and price are stored and queryPurchases runs, so existing
     * purchases are checked only after the product lookup succeeds. A disconnection is ignored.
     */
    private void setUpBillingClient()
    {
        // Establish a connection to Google Play.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult)
            {
                Log.e(Constants.TAG,"BILLING SETUP FINISHED RESPONSE CODE: " + billingResult.getResponseCode()+" : "+billingResult.getDebugMessage());
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK)
                {
                    //query for product info
                    QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("donation_veteran")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();
                    ImmutableList<QueryProductDetailsParams.Product> productsList = ImmutableList.of(product);
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productsList).build();
                    billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener()
                    {

                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList)
                        {
                            if(productDetailsList.size()>0)
                            {
                                productDetailRemoveAds = productDetailsList.get(0);

                                // requireNonNull throws if the product has no one-time purchase
                                // offer, which stops before queryPurchases is reached.
                                upgradePrice = Objects.requireNonNull(productDetailRemoveAds.getOneTimePurchaseOfferDetails()).getFormattedPrice();
                                Log.e(Constants.TAG,"V5 FOUND PRODUCT" + productDetailRemoveAds.getProductId()+" " + upgradePrice);
                                queryPurchases();
                            }
                        }
                    });


                }
            }
            @Override
            public void onBillingServiceDisconnected()
            {
            }
        });
    }


    /**
     * Shared by queryPurchases and handlePurchase. It thanks the user whenever an acknowledgement
     * response arrives; the toast is wrapped because the activity may no longer be able to show
     * one.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener()
    {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult)
        {

            try
            {
                Toast.makeText(MainActivity.this, "Thank you for your purchase", Toast.LENGTH_LONG).show();
            }
            catch(Exception ignored){ignored.printStackTrace();}
        }
    };


    /**
     * Re-checks owned in-app purchases and stores the result. A purchase counts if any of its
     * products is in ARRAY_SKUS; unacknowledged matches are acknowledged as they are found.
     * Without a match, a recent "purchaseRemoveAdsAsyncCheckDate" still grants access. If there is
     * no client yet, setUpBillingClient is called instead, and it reaches this method again once
     * the product lookup succeeds.
     */
    public void queryPurchases()
    {


        if (billingClient!=null)
        {
            QueryPurchasesParams loadedPurchases = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
            billingClient.queryPurchasesAsync(loadedPurchases,new PurchasesResponseListener(){
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseHistoryRecordList)
            {
                SharedPreferences pref = getSharedPreferences("purchases", Context.MODE_PRIVATE);
                boolean userDonated = pref.getBoolean("user_donated", false);
                Log.e(Constants.TAG, "GOT PURCHASE LIST");

                for (Purchase record : purchaseHistoryRecordList) {

                    Log.e(Constants.TAG, "PURCHASE FOUND: " + record.toString());
                    // The break only leaves this inner loop, so every purchase in the list is
                    // still examined and each matching one is acknowledged.
                    for (String skuString : ARRAY_SKUS) {

                        if (record.getProducts().contains(skuString)) {
                            Log.e(Constants.TAG, "FOUND HIDE ADS IN NON ASYNC CHECK");
                            if (!record.isAcknowledged()) {
                                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(record.getPurchaseToken()).build();
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                            }
                            userDonated = true;
                            break;
                        }
                    }
                }
                // keep access for less than two days after the stored async check date
                if(!userDonated)
                {
                    // Grace period: without a matching purchase, access is still kept if the
                    // stored check date is less than two whole days old.
                    String purchaseAsyncCheckDateString = pref.getString("purchaseRemoveAdsAsyncCheckDate", null);
                    if (purchaseAsyncCheckDateString != null)
                    {
                        try
                        {
                            // Same pattern getDateTime produces, so the current time and the
                            // stored string are parsed the same way and compared as plain
                            // instants.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date dateNow = format.parse(getDateTime());
                            Date dateNowPlusOneDay = format.parse(purchaseAsyncCheckDateString);

                            //get the difference in days
                            long difference = dateNow.getTime() - dateNowPlusOneDay.getTime();
                            // Integer division truncates whole days: 47 hours is 169,200,000 ms,
                            // which gives 1 and keeps access, while 48 hours gives 2 and does not.
                            // A stored date in the future gives a negative count and also keeps
                            // access.
                            int resultInDays = (int)(difference / 86400000L);

                            if(resultInDays<2)
                            {
                                userDonated = true;
                            }

                        }
                        catch (Exception e)
                        {
                            // A missing or unparsable date leaves userDonated false.
                            e.printStackTrace();
                        }

                    }
                }


                // The result is always written back, so when no purchase and no recent check date
                // is found the flag becomes false and setAdverts loads ads again.
                setAppAccess(userDonated);
            }
        });
        }
        else
        {
            setUpBillingClient();
        }
    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss" in the default locale; queryPurchases parses it
     * with the same pattern to compare against the stored check date.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateTime()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Starts the Play purchase flow for the product found in setUpBillingClient. Normal results
     * arrive later in onPurchasesUpdated. A response code of 7 is handled here: an explanation is
     * shown and the donation flag is set directly so ads disappear at once.
     */
    public void removeAds()
    {
        if (billingClient != null)
        {
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetailRemoveAds)
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            if(billingResult.getResponseCode()==7)
            {
                showInformationAlert("Google have not yet updated the local cache on this device with your purchase. It usually updates within a day or so.");
                SharedPreferences.Editor editor = getSharedPreferences("purchases", Context.MODE_PRIVATE).edit();
                editor.putBoolean("user_donated", true);
                editor.apply();
                setAdverts();
            }
        }
    }

    /**
     * Writes the flag whether access is granted or revoked, then reapplies the ad state.
     */
    private void setAppAccess(boolean hasPro)
    {
        SharedPreferences.Editor editor = getSharedPreferences("purchases", Context.MODE_PRIVATE).edit();
        editor.putBoolean("user_donated", hasPro);
        editor.apply();
        setAdverts();
    }

    /**
     * Only purchases in the PURCHASED state grant access; other states are ignored here. A granted
     * purchase is acknowledged if needed, the flag is set, the ads are removed and the character
     * is auto-saved.
     */
    private void handlePurchase(Purchase purchase) {

        // Purchase successful
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if(!purchase.isAcknowledged())
            {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
            SharedPreferences.Editor editor = getSharedPreferences("purchases", Context.MODE_PRIVATE).edit();
            editor.putBoolean("user_donated", true);
            editor.apply();
            setAdverts();
            autoSave();
        }
    }
    /**
     * Only an OK response with a non-null list is acted on; every other code, including user
     * cancellation, falls through without changing anything.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list)
    {
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (list != null)
                {
                    for (Purchase purchase : list) {
                        handlePurchase(purchase);
                    }
                }
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.USER_CANCELED:
            default:
                break;
        }
    }

    /**
     * Adds the dialog under the given tag, which is how setRestoreFileList later finds
     * "dialogRestore". The commit allows state loss, so it does not throw after
     * onSaveInstanceState, but a dialog added then can be missing after recreation.
     */
    public void openDialogFragment(DialogFragment newFragment,String TAG)
    {
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        transaction.add(newFragment, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Plain message dialog with an alert icon and a single Okay button that only dismisses it.
     */
    public void showInformationAlert(String messageString)
    {
        AlertDialog.Builder quitAlert =new AlertDialog.Builder(this);

        quitAlert.setMessage(messageString).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton( "Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }});
        quitAlert.show();
    }
}
