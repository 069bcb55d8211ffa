/*
 * Base for menu controllers: it keeps the host activity and leaves opening the menu and the export
 * dialog to subclasses.
 */
package com.belsatro.pathbuilder.views;

import androidx.fragment.app.FragmentActivity;

public abstract class MenuControl {
	protected FragmentActivity activity;

	public MenuControl(FragmentActivity activity){
		this.activity = activity;
	}

	public abstract void openMenu();

	public abstract void openExportDialog(int exportType);

}
