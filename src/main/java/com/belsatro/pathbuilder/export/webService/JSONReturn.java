package com.belsatro.pathbuilder.export.webService;

import org.json.JSONObject;

/**
 * Callback for a JSONPoster request: the reply object, or null when the request failed.
 */
public interface JSONReturn {
	void returnJSON(JSONObject object);
}
