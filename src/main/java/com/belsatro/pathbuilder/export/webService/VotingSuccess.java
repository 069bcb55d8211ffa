package com.belsatro.pathbuilder.export.webService;

/**
 * Callback for DevelopmentPollVoter: whether the server counted the vote.
 */
public interface VotingSuccess {
	void voted(boolean success);
}
