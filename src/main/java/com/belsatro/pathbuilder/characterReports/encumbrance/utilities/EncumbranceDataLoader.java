/*
 * Parses the weight-limit table once, on the first load by any instance, into a static map keyed
 * by Strength, and answers lookups from that map. Strength above the highest row is extrapolated
 * from lower rows. Loading holds the map's lock, so two first loads that run at the same time
 * parse the file only once. getEncumbranceData takes no lock and expects the table to be loaded
 * already; before that, every lookup returns an empty EncumbranceInformation.
 */
package com.belsatro.pathbuilder.characterReports.encumbrance.utilities;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.data.dataItems.EncumbranceInformation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Carrying capacity by Strength, read from R.raw.data_weight_limits: one line per Strength score,
 * "strength,light,mediumMin,mediumMax,heavyMin,heavyMax" in pounds. The table is read once and
 * shared, because a WeightLimitsReport makes a new loader each time.
 */
public class EncumbranceDataLoader {

	private static final HashMap<Integer, EncumbranceInformation> hashMapEncumbrance = new HashMap<>();
	/**
	 * Stays 0 while the table is empty, and that turns the extrapolation off.
	 */
	private static int highestStrength = 0;

	private MainActivity mainActivity;

	public EncumbranceDataLoader(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void loadEncumbranceData() {
		synchronized (hashMapEncumbrance) {
			// Any stored row counts as loaded, including rows left by a read that failed partway,
			// so the file is never read twice.
			if (!hashMapEncumbrance.isEmpty()) {
				return;
			}
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						mainActivity.getResources().openRawResource(R.raw.data_weight_limits), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					String[] fields = line.trim().split(",");
					// Blank and short lines are skipped, and fields after the sixth are ignored.
					if (fields.length < 6) {
						continue;
					}
					// A field that is not a number throws NumberFormatException out of this
					// method, since the handler below catches only IOException.
					int strength = Integer.parseInt(fields[0].trim());
					EncumbranceInformation information = new EncumbranceInformation();
					information.setLightLoad(Integer.parseInt(fields[1].trim()));
					information.setMediumMin(Integer.parseInt(fields[2].trim()));
					information.setMediumMax(Integer.parseInt(fields[3].trim()));
					information.setHeavyMin(Integer.parseInt(fields[4].trim()));
					information.setHeavyMax(Integer.parseInt(fields[5].trim()));
					hashMapEncumbrance.put(strength, information);
					highestStrength = Math.max(highestStrength, strength);
				}
				reader.close();
			} catch (IOException e) {
				Log.w(Constants.TAG, "weight limits not read: " + e);
			}
		}
	}

	/**
	 * Strength below the table carries nothing. Above it, every 10 points multiply the limits
	 * by 4, starting from the row 10 points lower.
	 */
	public EncumbranceInformation getEncumbranceData(int strength) {
		if (hashMapEncumbrance.containsKey(strength)) {
			return hashMapEncumbrance.get(strength);
		}
		// Example with rows up to 29: Strength 35 takes row 25 times 4, and Strength 47 goes to 37
		// and then to 27, giving row 27 times 16. The check on highestStrength makes each step
		// start at 0 or above.
		if (strength > highestStrength && highestStrength >= 10) {
			EncumbranceInformation lower = getEncumbranceData(strength - 10);
			EncumbranceInformation information = new EncumbranceInformation();
			information.setLightLoad(lower.getLightLoad() * 4);
			// The minimums are not multiplied but set to one more than the scaled maximum of the
			// load below.
			information.setMediumMin(lower.getLightLoad() * 4 + 1);
			information.setMediumMax(lower.getMediumMax() * 4);
			information.setHeavyMin(lower.getMediumMax() * 4 + 1);
			information.setHeavyMax(lower.getHeavyMax() * 4);
			return information;
		}
		// Strength below the table, or a gap in it, gives an empty EncumbranceInformation.
		return new EncumbranceInformation();
	}
}
