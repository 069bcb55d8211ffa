/*
 * Copies the text of one XML element into a WeaponDefinition when the element's name matches one
 * of the known weapon tags. The caller passes the current tag name together with a prefix
 * (placeHolder), and each known name is matched as that prefix plus a fixed suffix. A matching
 * branch consumes the element text through parser.nextText(), parses it as a String, int, boolean
 * or BigDecimal, and calls the matching setter. The method returns true once a branch has handled
 * the tag and false when no branch matches, so the caller can pass unmatched tags to other
 * handlers.
 */
package com.belsatro.pathbuilder.fileManagement.fileLoaderChunks;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.io.IOException;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileLoaderWeaponDefinition {

	/**
	 * Replaced on every call with the definition passed in, and read by all the branches below.
	 */
	private WeaponDefinition weaponDefinition; 

	public boolean loadWeaponDefinition(MainActivity mainActivity, XmlPullParser parser,
			String tag, WeaponDefinition weaponDef, String placeHolder) throws IOException, XmlPullParserException {
		this.weaponDefinition = weaponDef;
		
		// nextText() returns the element's text and moves the parser to its end tag, so each
		// branch must read the value once and only once.
		if(tag.equals(placeHolder+"weaponName")) {
			String name = parser.nextText();
			// The name is checked against the keys of the weapon loader's details map before it is
			// stored.
			if(!mainActivity.dataControl.getWeaponLoader().getHashMapWeaponDetails().containsKey(name)) { //unknown weapons fall back to Dagger
				name = "Dagger";
			}
			weaponDefinition.setWeaponName(name);
			return true;
		}
		if(tag.equals(placeHolder+"weaponCustomName")) {
			// With a null definition the element text is left unread, but the tag is still
			// reported as handled.
			if(weaponDefinition != null) {
				weaponDefinition.setCustomName(parser.nextText());
			}
			return true;
		}
		if(tag.equals(placeHolder+"weaponCustomAttack")) {
			if(weaponDefinition != null) {
				// Integer.parseInt throws NumberFormatException on text such as "1.5" or an empty
				// string, and nothing here catches it, so it reaches the caller.
				int attack = Integer.parseInt(parser.nextText());
				weaponDefinition.setCustomAttack(attack);
			}
			return true;
		}
		if(tag.equals(placeHolder+"weaponCustomDamage")) {
			if(weaponDefinition != null) {
				int damage = Integer.parseInt(parser.nextText());
				weaponDefinition.setCustomDamage(damage);
			}
			return true;
		}
		if(tag.equals(placeHolder+"weaponTwoHanded")) {
			if(weaponDefinition != null) {
				// Boolean.parseBoolean gives true only for "true" in any letter case, so "1",
				// "yes" or empty text all yield false.
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setTwoHanded(bool);
			}
			return true;
		}
		if(tag.equals(placeHolder+"weaponOffHand")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setOffHand(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponMainHand")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setMainHand(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponOffHandIsLight")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setOffHandIsLight(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponOversized")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setOversized(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponApplyFinesseShieldPenalty")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setApplyFinesseShieldPenalty(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponMaterial")) {
			// Unlike most branches, the text is read before the null check, so the element is
			// consumed even when there is no definition.
			String material = parser.nextText();
			if(weaponDefinition != null) {
				weaponDefinition.setMaterial(material);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponSecondary")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setSecondary(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"awardProficiency")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setAwardProficiency(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponFlurry")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setFlurryOfBlows(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponPower")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setPowerAttack(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponImproved")) {
			if(weaponDefinition != null) {
				boolean bool = Boolean.parseBoolean(parser.nextText());
				weaponDefinition.setImproved(bool);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponEnhancement")) {
			if(weaponDefinition != null) {
				int enhancement = Integer.parseInt(parser.nextText());
				weaponDefinition.setEnhancementBonus(enhancement);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponComposite")) {
			if(weaponDefinition != null) {
				int composite = Integer.parseInt(parser.nextText());
				weaponDefinition.setComposite(composite);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponAttackAbility")) {
			if(weaponDefinition != null) {
				int attack = Integer.parseInt(parser.nextText());
				weaponDefinition.setAttackAbility(attack);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponDamageAbility")) {
			if(weaponDefinition != null) {
				int damage = Integer.parseInt(parser.nextText());
				weaponDefinition.setDamageAbility(damage);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponEffect")) {
			if(weaponDefinition != null) {
				String effect = parser.nextText();
				// Each weaponEffect element adds one entry to the definition's effect collection
				// instead of replacing it, so several effect elements build up in order.
				weaponDefinition.getListEffects().add(effect);
			}
			return true;
		}
		else if(tag.equals(placeHolder+"weaponCost")) {
			if(weaponDefinition != null) {
				try {
					// BigDecimal keeps the decimal text exact, so "12.50" is stored without binary
					// rounding; malformed text prints a stack trace, leaves the cost unchanged,
					// and the tag still counts as handled.
					BigDecimal cost = new BigDecimal(parser.nextText());
					weaponDefinition.setBigDecimalCost(cost);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		
		
		// Reached for tags that match nothing.
		return false;
		
	}


}
