/*
 * Writes one WeaponDefinition into a caller-supplied XmlSerializer as a flat run of XML elements,
 * one per field. Each tag name is the prefix followed by a fixed field name. writeWeaponDefinition
 * emits the fields in a fixed order through two private helpers: writeText always writes a start
 * tag, text and end tag, while writeTextifTrue writes only when its flag is set. The caller must
 * already have opened the document and any enclosing element, because nothing here starts or ends
 * one.
 */
package com.belsatro.pathbuilder.fileManagement.XmlSerializerChunks;

import android.util.Log;

import com.belsatro.pathbuilder.Constants;
import com.belsatro.pathbuilder.data.dataholders.WeaponDefinition;

import java.io.IOException;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlSerializer;

public class XmlWeaponDefinitionWriteChunk {
    /**
     * The prefix is joined with no separator, so prefix "PET" gives tags such as PETweaponName.
     * Several fields are left out when they hold a default, so a reader must treat a missing
     * element as false, zero or null. IOExceptions from the serializer propagate unchanged.
     */
    public void writeWeaponDefinition(XmlSerializer serializer, WeaponDefinition weaponDefinition, String prefix) throws IOException {
        // Weapon Definition
        String key = prefix + "weaponName";
        String value = weaponDefinition.getWeaponName();
        writeText(serializer, key, value);

        // Flags written through writeTextifTrue only ever appear with the text "true"; a false
        // flag writes no element at all.
        key = prefix + "weaponTwoHanded";
        boolean boolValue = weaponDefinition.isTwoHanded();
        writeTextifTrue(serializer, key, boolValue);

        key = prefix + "weaponOffHand";
        boolValue = weaponDefinition.isOffHand();
        writeTextifTrue(serializer, key, boolValue);

        key = prefix + "weaponMainHand";
        boolValue = weaponDefinition.isMainHand();
        writeTextifTrue(serializer, key, boolValue);

        key = prefix + "weaponOffHandIsLight";
        boolValue = weaponDefinition.isOffHandIsLight();
        writeTextifTrue(serializer, key, boolValue);

        key = prefix + "weaponOversized";
        boolValue = weaponDefinition.isOversized();
        writeTextifTrue(serializer, key, boolValue);

        key = prefix + "weaponApplyFinesseShieldPenalty";
        boolValue = weaponDefinition.isApplyFinesseShieldPenalty();
        writeTextifTrue(serializer, key, boolValue);

        // The four integer fields below are always written as decimal strings, even when they are
        // zero.
        key = prefix + "weaponEnhancement";
        value = Integer.toString(weaponDefinition.getEnhancementBonus()) ;
        writeText(serializer, key, value);

        key = prefix + "weaponComposite";
        value = Integer.toString(weaponDefinition.getComposite()) ;
        writeText(serializer, key, value);

        key = prefix + "weaponAttackAbility";
        value = Integer.toString(weaponDefinition.getAttackAbility()) ;
        writeText(serializer, key, value);

        key = prefix + "weaponDamageAbility";
        value = Integer.toString(weaponDefinition.getDamageAbility()) ;
        writeText(serializer, key, value);

        // The custom name, attack and damage are written only when set, so a null name or a zero
        // attack or damage writes no element. On reading, an explicit zero therefore looks the
        // same as unset.
        key = prefix + "weaponCustomName";
        if (weaponDefinition.getCustomName() != null) {
            value = weaponDefinition.getCustomName();
            writeText(serializer, key, value);
        }

        key = prefix + "weaponCustomAttack";
        if (weaponDefinition.getCustomAttack() != 0) {
            value = Integer.toString(weaponDefinition.getCustomAttack());
            writeText(serializer, key, value);
        }

        key = prefix + "weaponCustomDamage";
        if (weaponDefinition.getCustomDamage() != 0) {
            value = Integer.toString(weaponDefinition.getCustomDamage());
            writeText(serializer, key, value);
        }

        key = prefix + "weaponMaterial";
        if (weaponDefinition.getMaterial() != null) {
            serializer.startTag("", key);
            serializer.text(weaponDefinition.getMaterial());
            serializer.endTag("", key);
        }

        // Unlike the other flags, secondary and award-proficiency are always written, with the
        // text "true" or "false".
        key = prefix + "weaponSecondary";
        serializer.startTag("", key);
        boolValue = weaponDefinition.isSecondary();
        serializer.text(Boolean.toString(boolValue));
        serializer.endTag("", key);

        key = prefix + "awardProficiency";
        serializer.startTag("", key);
        boolValue = weaponDefinition.isAwardProficiency();
        serializer.text(Boolean.toString(boolValue));
        serializer.endTag("", key);

        // Flurry, power attack and improved repeat the writeTextifTrue rule inline: each is
        // emitted only when true.
        key = prefix + "weaponFlurry";
        boolValue = weaponDefinition.isFlurryOfBlows();
        if (boolValue) {
            value = Boolean.toString(boolValue);
            writeText(serializer, key, value);
        }

        key = prefix + "weaponPower";
        boolValue = weaponDefinition.isPowerAttack();
        if (boolValue) {
            value = Boolean.toString(boolValue);
            writeText(serializer, key, value);
        }

        key = prefix + "weaponImproved";
        boolValue = weaponDefinition.isImproved();
        if (boolValue) {
            value = Boolean.toString(boolValue);
            writeText(serializer, key, value);
        }

        key = prefix + "weaponCost";
        // Cost is written only when it is strictly positive, so zero and negative costs are
        // omitted. toPlainString avoids exponent notation: a BigDecimal of 1E+2 is written as 100,
        // and 12.50 keeps its scale as 12.50. The value is also logged at warning level on every
        // write.
        int compare = weaponDefinition.getBigDecimalCost().compareTo(BigDecimal.ZERO);
        if (compare > 0 ) {
            Log.w(Constants.TAG, "WRITING VALUE "+weaponDefinition.getBigDecimalCost());
            serializer.startTag("", key);
            value = (weaponDefinition.getBigDecimalCost().toPlainString());
            serializer.text(value);
            serializer.endTag("", key);
        }

        // Each effect gets its own element under the same repeated tag name, in list order. An
        // empty list writes nothing.
        for (String string: weaponDefinition.getListEffects()) {
            key = prefix + "weaponEffect";
            value = string;
            writeText(serializer, key, value);
        }
    }

    /**
     * Writes the element in the empty namespace with the given text. The caller decides whether to
     * call it at all.
     */
    private void writeText(XmlSerializer serializer, String key, String value) throws IOException {
        serializer.startTag("", key);
        serializer.text(value);
        serializer.endTag("", key);
    }

    /**
     * Writes the element with the text "true" when the flag is set, and nothing otherwise.
     */
    private void writeTextifTrue(XmlSerializer serializer, String key, boolean boolValue) throws IOException {
        if (boolValue) {
            serializer.startTag("", key);
            serializer.text(Boolean.toString(boolValue));
            serializer.endTag("", key);
        }
    }
}
