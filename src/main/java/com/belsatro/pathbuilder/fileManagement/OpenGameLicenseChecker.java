/*
 * Declares only a private string map, created empty, and no methods.
 */
package com.belsatro.pathbuilder.fileManagement;

import java.util.HashMap;

public class OpenGameLicenseChecker {

    private HashMap<String,String> hashMapChangedTerms = new HashMap<>();


}
