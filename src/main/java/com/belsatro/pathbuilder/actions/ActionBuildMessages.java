/*
 * Keeps the build-message map in tempData and the on-screen auto build notes in step. Each key
 * holds one message text, and adding or removing a key also adds or deletes the matching note
 * through guiUpdater.
 */
package com.belsatro.pathbuilder.actions;

import android.widget.Toast;

import com.belsatro.pathbuilder.MainActivity;

public class ActionBuildMessages {

	private MainActivity mainActivity;
	
	
	public ActionBuildMessages(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	public void addBuildMessage(String s_buildMessageKey, String s_buildMessageText, boolean b_displayToast)
	{
		// put returns the previous text for the key, and its note is deleted before the new one is
		// added, so re-adding a key replaces its note rather than duplicating it.
		String s_oldBuildMessage = mainActivity.getDataControl().tempData.getHashMapBuildMessages().put(s_buildMessageKey,s_buildMessageText);
		if (s_oldBuildMessage != null)
		{
			mainActivity.guiUpdater.deketeAutoBuildNote(s_oldBuildMessage);
		}
		mainActivity.guiUpdater.addAutoBuildNote(s_buildMessageText);
		
		// Toasts only when the caller asks and the engine has started.
		if (b_displayToast && mainActivity.isEngineStarted())
		{
			Toast.makeText(mainActivity.getApplicationContext(), "Build note added: " + s_buildMessageText, Toast.LENGTH_LONG).show();
		}
	}	
	
	public void removeBuildMessage(String s_buildMessageKey)
	{
		String s_buildMessage = mainActivity.getDataControl().tempData.getHashMapBuildMessages().get(s_buildMessageKey);
		
		// Notes are deleted by text, so for an unknown key the text passed here is null.
		mainActivity.guiUpdater.deketeAutoBuildNote(s_buildMessage);
		
		mainActivity.getDataControl().tempData.getHashMapBuildMessages().remove(s_buildMessageKey);
	}	
	
}
