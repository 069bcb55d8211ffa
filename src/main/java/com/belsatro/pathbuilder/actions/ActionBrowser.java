/*
 * Builds web reference addresses for feats and class archetypes and opens them with an Android
 * view intent. Feat and archetype details come from the loaded data in DataControl. Every address
 * given to openBrowser first passes through fixOldPRDLinks, which rewrites retired rules-site
 * paths to their replacements before launch: class pages, archetype folders, and a table of exact
 * old addresses. A null address or a failed launch shows a toast instead of throwing.
 */
package com.belsatro.pathbuilder.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.DataControl;
import com.belsatro.pathbuilder.data.dataItems.FeatInformation;

import java.util.HashMap;
import java.util.Iterator;

public class ActionBrowser {

	/**
	 * Used both to start the view intent and as the context for toasts.
	 */
	private Activity activity;
	private DataControl dataControl;
	
	/**
	 * Kept as constants because both are keys of hashMapReplace, and PRD_INQUISITIONS is also
	 * checked in fixOldPRDLinks.
	 */
	private static final String PRD_CLERIC_DOMAINS = "http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/cleric.html#domains";
	private static final String PRD_INQUISITIONS = "http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/inquisitor.html#inquisitions";

	/**
	 * Old folder prefixes; a page under any of them becomes the archetype list of the class named
	 * by the file name after the prefix.
	 */
	private static final String[] PRD_ARCHETYPES =
		{
		"http://paizo.com/pathfinderRPG/prd/ultimateCombat/classArchetypes/",
		"http://paizo.com/pathfinderRPG/prd/advancedClassGuide/classOptions/",
		"http://paizo.com/pathfinderRPG/prd/ultimateMagic/spellcastingClassOptions/",
		"http://paizo.com/pathfinderRPG/prd/advanced/coreClasses/"
		};

	/**
	 * Old address to replacement; fixOldPRDLinks matches by containment and swaps in the whole
	 * replacement, so any anchor on the old address is dropped.
	 */
	private HashMap<String, String> hashMapReplace = new HashMap<String, String>(); 
	
	public ActionBrowser (Activity activity, DataControl dataControl)
	{
		this.activity = activity;
		this.dataControl = dataControl;
		
		//Old PRD links that are replaced by their aonprd.com equivalents.
		hashMapReplace.put(PRD_CLERIC_DOMAINS,"https://aonprd.com/ClericDomains.aspx" );
		hashMapReplace.put(PRD_INQUISITIONS,"https://aonprd.com/Inquisitions.aspx" );
		
		hashMapReplace.put("http://paizo.com/pathfinderRPG/prd/advancedPlayersGuide/coreClasses/rogue.html#rogue-talents","https://aonprd.com/RogueTalents.aspx" );
		hashMapReplace.put("http://paizo.com/pathfinderRPG/prd/coreRulebook/classes/rogue.html#rogue-talents","https://aonprd.com/RogueTalents.aspx" );
	}

	public void openBrowserForFeatInfo(String s_featName)
	{
		String s_URL = getFeatURL(s_featName);
		openBrowser(s_URL);	
	}
	
	public String getFeatURL(String s_featName)
	{
		String s_URL;
		if (dataControl.getFeatLoader().getHashMapFeats().containsKey(s_featName))
		{
			FeatInformation feat = dataControl.getFeatLoader().getHashMapFeats().get(s_featName);
			
			if (feat.getURL() != null && feat.getURL().length() > 0 && (feat.getURL().contains("http://") || feat.getURL().contains("https://")))
			{
				s_URL = feat.getURL();
			}
			else
			{
				s_URL = "http://archivesofnethys.com/FeatDisplay.aspx?ItemName=" + s_featName ;
			}
			
		}
		else
		{
			s_URL = "http://archivesofnethys.com/FeatDisplay.aspx?ItemName=" + s_featName ;
		}
		return s_URL;
	}	
	
	public void openBrowserForArchetypeInfo(String s_className, String s_archetypeName)
	{
		String s_URL = getArchetypeURL(s_className, s_archetypeName);
		openBrowser(s_URL);		
	}	
	
	/**
	 * Result is the archetype's reference address, then "#", then an anchor made from the
	 * archetype name. The class and archetype must both exist in the loaded class data, and the
	 * archetype's source must be non-null, because the chained lookups and equals calls
	 * dereference them directly.
	 */
	public String getArchetypeURL(String s_className, String s_archetypeName)
	{
		String s_source = dataControl.tempData.getHashMapClasses().get(s_className).getClassArchetypes().get(s_archetypeName).getSource();
		
		String s_ref = dataControl.tempData.getHashMapClasses().get(s_className).getClassArchetypes().get(s_archetypeName).getRef();
		String s_URL;
		String secondaryURL = null;
		if (s_ref == null)
		{
			// A missing reference falls back to a site root, so the anchor still has a base.
			s_ref = "http://www.d20pfsrd.com/";
		}
		
		if (s_className.equals("Sorcerer") && s_archetypeName.contains("Wildblooded"))
		{
			// Uses the text between the parentheses, lower-cased: "Wildblooded (Abc)" gives the
			// anchor "abc".
			secondaryURL = s_archetypeName.substring((s_archetypeName.indexOf("(")+1), s_archetypeName.indexOf(")")).toLowerCase();
		}		
		
		if (secondaryURL == null)
		{
			// "Foo Bar" from source UC becomes "foo-bar-(archetype)", from ACG
			// "foo-bar-archetype", and from any other source "foo-bar".
			secondaryURL = s_archetypeName.toLowerCase().replace(" ", "-");
			if (s_source.equals("UC") || s_source.equals("UM"))
			{
				secondaryURL += "-(archetype)";
			}
			else if (s_source.equals("ACG"))
			{
				secondaryURL += "-archetype";
			}
		}
		
		s_URL = s_ref + "#" + secondaryURL;
		return s_URL;
	}		
	
	public void openBrowser(String s_URL)
	{
		// Rewriting happens before the null check because fixOldPRDLinks passes null through
		// unchanged.
		s_URL = fixOldPRDLinks(s_URL);
		
		if (s_URL != null)
		{
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s_URL));
				activity.startActivity(intent);
				Toast.makeText(activity, "Press back to return to Pathbuilder", Toast.LENGTH_SHORT).show();
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, "Unable to open url.", Toast.LENGTH_LONG).show();
				Log.w(Constants.TAG , "URL is " + s_URL);
				e.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(activity, "Unable to open url.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Class pages are rewritten and returned at once. Otherwise the archetype prefixes are tried
	 * in order, then the exact-address table, where the first contained key wins.
	 */
	private String fixOldPRDLinks(String s_URL) 
	{
		//Replace classes URLS with the new one.
		if (s_URL == null)
		{
			return s_URL;
		}
		
		if (s_URL.contains("http://paizo.com/pathfinderRPG/prd/classes/"))
		{
			// ".../prd/classes/foo.html" becomes the class display address with ItemName "Foo".
			s_URL = "https://aonprd.com/ClassDisplay.aspx?ItemName=" + capitalise(s_URL.replace("http://paizo.com/pathfinderRPG/prd/classes/", "").replace(".html", ""));
			return s_URL;
		}
		else
		{
			for (String s_archetypeURL : PRD_ARCHETYPES)
			{
				// The inquisitions address starts with the spellcastingClassOptions prefix.
				// Without this stop it would become an archetype list for
				// "Inquisitor#inquisitions" instead of reaching its table entry.
				if (s_URL.contains(PRD_INQUISITIONS))
				{
					break;
				}
				// Once rewritten, the address holds no old prefix, so the later prefixes leave it
				// unchanged.
				s_URL = getFixedArchetypeAddress(s_URL, s_archetypeURL);
			}
		}
		
		//Catch all other replacements
		Iterator it = hashMapReplace.keySet().iterator();
		while (it.hasNext())
		{
			String s_tempOld = (String) it.next();
			if (s_URL.contains(s_tempOld))
			{
				s_URL = hashMapReplace.get(s_tempOld);
				break;
			}
		}
		
		return s_URL;
	}

	private String getFixedArchetypeAddress(String s_URL, String s_archetypeURL) 
	{
		if (s_URL.contains(s_archetypeURL))
		{
			s_URL = "https://aonprd.com/Archetypes.aspx?Class=" + capitalise(s_URL.replace(s_archetypeURL, "").replace(".html", ""));
		}
		return s_URL;
	}
	
	/**
	 * Upper-cases only the first character and leaves the rest as is; an empty input makes
	 * substring(0, 1) throw.
	 */
	private String capitalise(String s_input)
	{
		String s_part1 = s_input.substring(0, 1);
		String s_part2 = s_input.substring(1, s_input.length());
		
		s_input = s_part1.toUpperCase() + s_part2;
		
		return s_input;
	}	
}
