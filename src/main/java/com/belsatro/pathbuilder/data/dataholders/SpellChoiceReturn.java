/*
 * Callback that receives a caster name and the list of chosen level strings.
 */
package com.belsatro.pathbuilder.data.dataholders;

import java.util.ArrayList;

public interface SpellChoiceReturn {
    void chosen(String caster, ArrayList<String> levels);
}
