package com.belsatro.pathbuilder.export.webService;

import java.util.HashMap;

/**
 * Callback for DevelopmentPollFetcher: each poll option with its vote count.
 */
public interface PollReturn {
	void downloaded(HashMap<String, Integer> votes);
}
