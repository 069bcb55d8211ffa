/*
 * Loads weapon data from two bundled XML resources and an optional custom file in app storage,
 * then answers lookups over the result. loadAllWeaponData reads the built-in weapons, then the
 * custom weapons into the same map, then the weapon effects into their own map. The first step
 * replaces the weapon map, so this order matters. Both weapon sources go through one parser, which
 * creates a weapon at each Weapon tag and fills it from the tags that follow. Category and
 * proficiency numbers are turned into display text through two fixed maps set up in the
 * constructor.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.WeaponEffectInformation;
import com.belsatro.pathbuilder.data.dataItems.WeaponInformation;
import com.belsatro.pathbuilder.util.GeneralUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Weapon Loader provides methods for accessing data on weapons.
 */
public class WeaponLoader 
{
	/**
	 * Maps a weapon name to its details; built-in and custom entries share this map, and the
	 * custom flag tells them apart.
	 */
	private HashMap<String, WeaponInformation> hashMapWeaponDetails = new HashMap<String, WeaponInformation>();
	private HashMap<Integer, String> hashMapWeaponCategories = new HashMap<Integer, String>();
	private HashMap<Integer, String> hashMapWeaponProficiencies = new HashMap<Integer, String>();
	private HashMap<String, WeaponEffectInformation> hashMapWeaponEffects = new HashMap<String, WeaponEffectInformation>();

	/**
	 * No Arg Constructor, this is where the mapping for Weapon Categories and Proficiency types are set up.
	 */
	public WeaponLoader()
	{
		// Keys 0 to 6 match the Category numbers in the weapon XML; any other number finds no text
		// in getWeaponCategory.
		hashMapWeaponCategories.put(0, "Light Melee Weapons");
		hashMapWeaponCategories.put(1, "One-Handed Melee Weapons");
		hashMapWeaponCategories.put(2, "Two-Handed Melee Weapons");
		hashMapWeaponCategories.put(3, "Ranged Weapons");
		hashMapWeaponCategories.put(4, "Firearms (One-Handed)");
		hashMapWeaponCategories.put(5, "Firearms (Two-Handed)");
		hashMapWeaponCategories.put(6, "Natural");

		// The key -1 marks weapons needing no proficiency; the other keys match the Proficiency
		// numbers parsed from the XML and used by getWeapons.
		hashMapWeaponProficiencies.put(-1, "No proficiency");
		hashMapWeaponProficiencies.put(0, "Weapon Proficiency, Simple");
		hashMapWeaponProficiencies.put(1, "Weapon Proficiency, Martial");
		hashMapWeaponProficiencies.put(2, "Weapon Proficiency, Exotic");
		hashMapWeaponProficiencies.put(3, "Firearms");


	}

	
	/**
	 * Shorthand for determining what kind of weapon something is.
	 * 
	 * @param inName	The weapon name
	 * @param category The category of weapon that this particular weapon's asking about
	 * 
	 * @return True if the weapon in question is the same as the category asked about.  False if otherwise.
	 */
	public boolean doesWeaponBelongToCategory(String inName, int category)
	{
		// An unknown name returns false rather than failing.
		if(hashMapWeaponDetails.containsKey(inName))
		{
			WeaponInformation temp = hashMapWeaponDetails.get(inName);
			if(temp.getCategory() == category)
			{
				return true;
			}
		}

		return false;
	}
	
	/**
	 * 
	 * @param name Weapon name.
	 * @return The String name representing the weapon category. Null upon error.
	 */
	public String getWeaponCategory(String name)
	{
		if(hashMapWeaponDetails.containsKey(name))
		{
			int category = hashMapWeaponDetails.get(name).getCategory();
			// Maps the weapon's category number to text, so category 3 gives "Ranged Weapons"; a
			// number outside 0 to 6 yields null, just like an unknown name.
			return hashMapWeaponCategories.get(category);
		}
			
		return null;
	}
	
	/**
	 * Grab all weapons that belong to a particular weapon group
	 * 
	 * @param s	The weapon group to query by.
	 * @return		A list of all weapon names that belong to the weapon group passed in. 
	 */
	public ArrayList<String> getAllWeaponsFromGroup(String s)
	{
		ArrayList<String> temp = new ArrayList<String>();
		// Scans every weapon, so the cost grows with the number of weapons; the result order
		// follows HashMap iteration and is not fixed.
		for(String key : hashMapWeaponDetails.keySet())
		{
			WeaponInformation wi = hashMapWeaponDetails.get(key);
			// Weapons without a WeaponGroup tag are skipped.
			if(wi.getWeaponGroup() != null)
			{
				String[] weaponGroups = wi.getWeaponGroup();

				for(String group : weaponGroups)
				{
					if(group.equals(s))
					{
						temp.add(key);
					}
				}
			}
		}

		return temp;
	}
	

	
	/**
	 * Loads weapon information from XML.
	 */
	public void loadAllWeaponData(Activity context)
	{
		// This must come first, because it replaces the weapon map and would discard any custom
		// weapons loaded before it.
		loadData(context);
		
		// Adds to the map without clearing it, so a custom weapon with a built-in name replaces
		// the built-in entry.
		loadCustomWeapons(context);
		

		loadWeaponEffectData(context);
		

	}
	
	private void loadData(Activity context)
	{

		try 
		{
			
			// A fresh map means a repeated load starts from the built-in data only.
			hashMapWeaponDetails = new HashMap<String, WeaponInformation>();
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);     
			InputStream instream = context.getResources().openRawResource(R.raw.data_weapons);
			try
			{
				parser.setInput(instream, null);
				parseXML(parser, false);
			}
			finally
			{
				instream.close();
			}
		} catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * isCustom is stamped on each weapon created here, which is how custom entries are told apart
	 * after both sources are merged.
	 */
	private void parseXML(XmlPullParser parser, boolean isCustom) throws XmlPullParserException,IOException
	{
		int eventType = parser.getEventType();
		WeaponInformation currentWeapon = null;

		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			try{
			switch (eventType)
			{
			case XmlPullParser.START_TAG:

				String name = parser.getName();

				if (name.equals("Weapon"))
				{
					String weaponName = parser.nextText();

					currentWeapon = new WeaponInformation();
					currentWeapon.setCustom(isCustom);
					// The weapon is stored as soon as it is created, so the tags that follow
					// change this same object inside the map.
					hashMapWeaponDetails.put(weaponName, currentWeapon);
				}
				else if (name.equals("DamageType"))
				{
					currentWeapon.setDamageType(parser.nextText());
				}
				else if (name.equals("Proficiency"))
				{
					currentWeapon.setProficiency(Integer.parseInt(parser.nextText()));
				}
				else if (name.equals("Category"))
				{
					currentWeapon.setCategory(Integer.parseInt(parser.nextText()));
				}
				else if (name.equals("Damage"))
				{
					String[] temp = parser.nextText().split("&");
					// For example, "d6&2d4" splits into ["d6", "2d4"] and becomes ["1d6", "2d4"].
					currentWeapon.setDamage(fixWeapondNumber(temp));

				}
				else if (name.equals("CritRange"))
				{
					// The values are separated by "&" and converted one by one, so "19&20" gives
					// [19, 20]; if any part is not a number, the catch below leaves the whole crit
					// range unset.
					String[] temp = parser.nextText().split("&");
					int[] critRange = new int[temp.length];
					for (int i = 0; i < temp.length; i++)
					{
						critRange[i] = Integer.parseInt(temp[i]);
					}
					currentWeapon.setCritRange(critRange);
				}
				else if (name.equals("CritMultiplier"))
				{
					String[] temp = parser.nextText().split("&");
					int[] critMulti = new int[temp.length];
					for (int i = 0; i < temp.length; i++)
					{
						critMulti[i] = Integer.parseInt(temp[i]);
					}
					currentWeapon.setCritMultiplier(critMulti);
				}
				else if (name.equals("Finessable"))
				{
					currentWeapon.setFinessable(Boolean.parseBoolean(parser.nextText()));
				}
				else if (name.equals("WeaponGroup"))
				{
					currentWeapon.setWeaponGroup((parser.nextText().split("&")));
				}
				else if (name.equals("Hands"))
				{
					currentWeapon.setHands(Integer.parseInt(parser.nextText()));
				}
				else if (name.equals("naturalWeapon"))
				{
					currentWeapon.setNaturalWeapon(Boolean.parseBoolean(parser.nextText()));
				}
				else if (name.equals("DefaultDamage"))
				{
					currentWeapon.setDefaultDamage(Integer.parseInt(parser.nextText()));
				}
				else if(name.equals("RangeIncrement"))
				{
					String temp = parser.nextText();
					// Text that is not an integer leaves the range increment unset instead of
					// throwing.
					if(GeneralUtils.isInteger(temp))
					{
						currentWeapon.setRangeIncrement(Integer.parseInt(temp));
					}

				}
				break;

			}

			}catch(NumberFormatException e)
			{
				// Because the catch sits inside the loop, a bad number affects only its own tag,
				// and the rest of that weapon still loads.
				e.printStackTrace();
			}
			// Advance even after a malformed number so parsing continues
			eventType = parser.next();
		}
	}
	
	/**
	 * Puts "1" in front of any entry that starts with "d", so every dice string carries a count;
	 * the same array is changed and returned.
	 */
	private String[] fixWeapondNumber(String[] temp)
	{
		for(int j = 0; j < temp.length; j++)
		{
			if(temp[j].startsWith("d"))
			{
				temp[j] = "1" +temp[j];
			}
		}
		return temp;
	}
	

	
/////////////////////////////////////////////////////////////WEAPON EFFECTS/////////////////////////////////////////////////////
	
	
	private HashMap<String, ArrayList<String>> loadWeaponEffectData(Activity context) 
	{
		HashMap<String, ArrayList<String>> temp = new HashMap<String, ArrayList<String>>();
		try 
		{
			// The effect map is replaced, so a reload drops effects from an earlier call.
			hashMapWeaponEffects = new HashMap<String, WeaponEffectInformation>();
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);     
			InputStream instream = context.getResources().openRawResource(R.raw.data_weapon_effects);
			try
			{
				parser.setInput(instream, null);
				parseWeaponEffectXML(parser);
			}
			finally
			{
				instream.close();
			}
		} catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}

		
		return temp;
	}
	
	private void parseWeaponEffectXML(XmlPullParser parser) throws XmlPullParserException,IOException
	{
		int eventType = parser.getEventType();
		WeaponEffectInformation currentEffect = null;
		String effectName = null;
		while (eventType != XmlPullParser.END_DOCUMENT)
		{

			switch (eventType)
			{
			case XmlPullParser.START_TAG:

				String name = parser.getName();

				if (name.equals("Name"))
				{
					// Name starts a new effect, which is held until its Categories tag arrives.
					effectName = parser.nextText();
					currentEffect = new WeaponEffectInformation();
				}
				else if (name.equals("Damage"))
				{
					currentEffect.setDamage(parser.nextText());
				}
				else if (name.equals("Categories"))
				{
					String[] temp = (parser.nextText()).split("&");
					int[] eligCategories = new int[temp.length];
					for(int i = 0; i < temp.length; i++)
					{
						// For example, "0&3" gives [0, 3].
						eligCategories[i] = Integer.parseInt(temp[i]);
					}
					
					// An effect is stored only at this point, so an effect without a Categories
					// tag is never added to the map.
					currentEffect.setEliglbeCategories(eligCategories);
					//Finish row, add name and its weapon effect information.
					hashMapWeaponEffects.put(effectName, currentEffect);
				}
				break;

			}
			eventType = parser.next();
		}
	}
	
	//////////////////////////////////////////////CUSTOM ASPECTS//////////////////////////////////////////////////////////////////////
	
	private void loadCustomWeapons(Activity context)
	{
		try 
		{
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			
			//Check if the custom file exists yet
			boolean customFileExists = context.getFileStreamPath("custom_weapons.xml").exists();
			
			// If the file is absent, nothing is read and the built-in weapons stay as they are.
			if(customFileExists)
			{
				// openFileInput reads from the app's private files directory, the same place
				// getFileStreamPath checked.
				FileInputStream instream = context.openFileInput("custom_weapons.xml");
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);     
				try
				{
					parser.setInput(instream, null);
					// Passing true marks every weapon from this file as custom.
					parseXML(parser, true);
				}
				finally
				{
					instream.close();
				}
			}
			
		} 
		catch (XmlPullParserException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
    

 
	////////////////////////////////////////////////////GETTERS/////////////////////////////////////////////////////////
	
	public ArrayList<String>getWeapons(int proficiency, int category)
	{
		ArrayList<String> temp = new ArrayList<String>();
		for(String key : hashMapWeaponDetails.keySet())
		{
			WeaponInformation tempWepInfo = hashMapWeaponDetails.get(key);
			// Both numbers must match exactly; for example, proficiency 1 and category 2 select
			// the martial two-handed melee weapons, going by the constructor's labels.
			if(tempWepInfo.getCategory() == category && tempWepInfo.getProficiency() == proficiency)
			{
				temp.add(key);
			}
		}
		
		return temp;
	}

	public HashMap<String, WeaponInformation> getHashMapWeaponDetails() 
	{
		// Returns the live map; a reload replaces it rather than clearing it, so a reference held
		// across loadAllWeaponData keeps the old data.
		return hashMapWeaponDetails;
	}

	public HashMap<String, WeaponEffectInformation> getHashMapWeaponEffects() 
	{
		// Empty until loadAllWeaponData has run.
		return hashMapWeaponEffects;
	}
}
