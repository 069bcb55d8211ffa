/*
 * Reads background traits from a bundled XML resource into a name-to-trait map and twelve
 * per-category name lists. loadData must run before getTypeList, because the category array is
 * only created there, and each call rebuilds both structures. parseXML walks the pull-parser
 * events: it starts a trait at each Name tag, fills it from later tags and stores it when the
 * enclosing Row closes.
 */
package com.belsatro.pathbuilder.data.loaders;

import android.app.Activity;

import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.BackgroundTraitInformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * TraitLoader is used to load and provide character backgrounds traits.
 */
public class TraitLoader 
{
	private HashMap<String, BackgroundTraitInformation> hashMapTraits = new HashMap<String, BackgroundTraitInformation>();
	private List<String>[] listTraitsByCategory; 

	/**
	 * Load traits from XML.
	 */
	public void loadData(Activity context)
	{
		// There are twelve slots, so each Type value in the XML must lie between 0 and 11 to index
		// a list.
		listTraitsByCategory = new List[12];
		for(int i = 0; i < 12; i++)
		{
			listTraitsByCategory[i] = new ArrayList<String>();
		}
		try 
		{
			// Replacing the map means a reload drops any traits kept from an earlier call.
			hashMapTraits = new HashMap<String, BackgroundTraitInformation>();
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);     
			InputStream instream = context.getResources().openRawResource(R.raw.data_background_traits);
			try
			{
				parser.setInput(instream, null);

				parseXML(parser);
			} finally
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

	private void parseXML(XmlPullParser parser) throws XmlPullParserException,IOException
	{
		int eventType = parser.getEventType();
		BackgroundTraitInformation currentTrait = null;
		String traitName = null;
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			switch (eventType)
			{
			case XmlPullParser.START_TAG:
				String name = parser.getName();

				if (name.equals("Name"))
				{
					// nextText consumes the element text, so the name is kept here to use for the
					// Type list and as the final map key.
					traitName = parser.nextText();

					currentTrait = new BackgroundTraitInformation();
				}
				else if (name.equals("Type"))
				{
					int temp = Integer.parseInt(parser.nextText());
					// The name is listed under its category as soon as Type is read, before its
					// Row closes.
					listTraitsByCategory[temp].add(traitName);
					currentTrait.setType(temp);
				}
				else if (name.equals("Ref"))
				{
					currentTrait.setRef(parser.nextText());
				}
				else if (name.equals("rRace"))
				{
					String[] temp = (parser.nextText()).split("&");
					currentTrait.setrRace(temp);
				}
				else if (name.equals("rClass"))
				{
					currentTrait.setrClass(parser.nextText());
				}
				else if (name.equals("rAlign"))
				{
					currentTrait.setrAlign(parser.nextText());
				}
				else if (name.equals("rFaction"))
				{
					// Only the presence of the tag matters here; its text is never read.
					currentTrait.setrFaction(true);
				}
				else if (name.equals("rReligion"))
				{
					currentTrait.setrReligion(true);
				}
				else if (name.equals("Description"))
				{
					currentTrait.setDescription(parser.nextText());
				}
				break;

			case XmlPullParser.END_TAG:
				name = parser.getName();
				if (name.equals("Row"))
				{

					// Traits are keyed by name, so a later row with the same name replaces the
					// earlier trait in the map.
					hashMapTraits.put(traitName, currentTrait);
				}
				break;
			}
			eventType = parser.next();
		}

	}

	public HashMap<String, BackgroundTraitInformation> getHashMapTraits() 
	{
		return hashMapTraits;
	}

	/**
	 * 
	 * @param category The number of the list you want to return.
	 * @return A List of Strings for each trait name under the category specified. 
	 */
	
	public List<String> getTypeList(int category)
	{
		// Returns the live list, so changes a caller makes also change the loader's data.
		List<String> temp = listTraitsByCategory[category];
		if(temp != null)
		{
			return temp;
		}
		
		return new ArrayList<String>();
	}

}
