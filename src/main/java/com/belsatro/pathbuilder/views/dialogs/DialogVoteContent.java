/*
 * Shows a development poll with each option's share of the votes and lets the user spend one of
 * their locally counted votes. onCreateView starts an asynchronous fetch through
 * DevelopmentPollFetcher and shows the votes remaining. The PollReturn callback stores the counts,
 * sums them and rebuilds the table, but only while a fragment tagged "dialogVoteContent" is found,
 * so the dialog must be shown under that tag. Each row's button leads to vote, which asks for
 * confirmation and sends the vote through DevelopmentPollVoter. On success it takes one local vote
 * away, fetches the poll again and saves the app preferences.
 */
package com.belsatro.pathbuilder.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belsatro.pathbuilder.MainActivity;
import com.belsatro.pathbuilder.R;
import com.belsatro.pathbuilder.export.webService.DevelopmentPollFetcher;
import com.belsatro.pathbuilder.export.webService.DevelopmentPollVoter;
import com.belsatro.pathbuilder.export.webService.PollReturn;
import com.belsatro.pathbuilder.export.webService.VotingSuccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialogVoteContent extends DialogFragment {

    private View rootView;

    /**
     * Maps each poll option to its vote count; each download replaces the whole map.
     */
    private HashMap<String, Integer> hashMapVotes = new HashMap<>();

    /**
     * Sum of all counts, used as the denominator for each row's percentage.
     */
    private int totalVotes = 0;

    public DialogVoteContent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_fragment_vote_content, container, false);

        // The fetch is asynchronous, so the table stays empty until the downloaded callback fills
        // it.
        download();
        setVotesRemaining();

        LinearLayout buttonDone = rootView.findViewById(R.id.button_done);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        return rootView;
    }

    private void setVotesRemaining() {
        MainActivity mainActivity = (MainActivity) getActivity();
        TextView textViewVotesRemaining = rootView.findViewById(R.id.text_view_votes_remaining);
        textViewVotesRemaining.setText("Votes remaining: " + Integer.toString(mainActivity.dataControl.getVotes()));
    }


    private void download() {

        PollReturn pollReturn = new PollReturn() {

            @Override
            public void downloaded(HashMap<String, Integer> votes) {

                // only update if this dialog is still showing
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null && (getActivity().getSupportFragmentManager().findFragmentByTag("dialogVoteContent") != null)) {
                    hashMapVotes = votes;

                    // Reset before summing, because download runs again after every successful
                    // vote.
                    totalVotes = 0;
                    for (String item : hashMapVotes.keySet()) {
                        totalVotes+=hashMapVotes.get(item);
                    }

                    addTableRows();
                }
            }
        };

        new DevelopmentPollFetcher(getActivity(), pollReturn).execute();
    }


    private void addTableRows() {

        TableLayout tableLayout = (TableLayout) rootView.findViewById(R.id.table_parent);
        // Clearing old rows first keeps a fetch after a vote from adding duplicate rows.
        tableLayout.removeAllViews();

        List<String> sorted = new ArrayList<>();

        for (String item : hashMapVotes.keySet()) {
            sorted.add(item);
        }

        // Options are shown alphabetically, because HashMap key order is not stable.
        Collections.sort(sorted);

        for (String item : sorted) {

            int vote = hashMapVotes.get(item);

            // Example: 3 votes out of 12 gives 3 × 100.0 / 12 = 25.0; a total of zero shows 0.0
            // instead of dividing by zero.
            double percent = totalVotes > 0 ? vote * 100.0 / totalVotes: 0.0;

            TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.table_row_votes, null);
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(0, 4, 0, 4);
            tableRow.setLayoutParams(layoutParams);

            TextView textViewOption = tableRow.findViewById(R.id.text_view_option);
            textViewOption.setText(item);

            TextView textViewVotes = tableRow.findViewById(R.id.text_view_votes);

            // One decimal place in the default locale, so some devices show a comma as the decimal
            // separator.
            String percentString = String.format("%.1f", percent);

            textViewVotes.setText(percentString + "%");

            LinearLayout buttonVote = tableRow.findViewById(R.id.button_vote);
            buttonVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vote(item);
                }
            });

            tableLayout.addView(tableRow);
        }
    }


    private void vote(String item) {
        MainActivity mainActivity = (MainActivity) getActivity();

        // The remaining votes are checked locally; with none left a message appears and nothing is
        // sent.
        if (mainActivity.dataControl.getVotes() < 1) {
            Toast.makeText(getActivity(), "You have no votes remaining.  Support Pathbuilder to gain votes.", Toast.LENGTH_LONG).show();
        } else {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ok);

            TextView textView = dialog.findViewById(R.id.dialog_info);
            textView.setText("Vote for " + item + "?");

            LinearLayout cancel = dialog.findViewById(R.id.dialog_cancel);
            LinearLayout ok = dialog.findViewById(R.id.dialog_ok);
            TextView okTextView = ok.findViewById(R.id.dialog_ok_text_view);
            okTextView.setText("Yes");

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    VotingSuccess votingSuccess = new VotingSuccess() {
                        @Override
                        public void voted(boolean success) {
                            if (success) {
                                // The local count only goes down after the server reports success,
                                // so a failed vote costs nothing.
                                mainActivity.dataControl.adjustVotes(-1);
                                // Fetching again refreshes the percentages to include the vote
                                // just cast, and the preferences save keeps the new vote count.
                                download();
                                setVotesRemaining();
                                mainActivity.dataControl.saveAppPreferences(getActivity());

                            } else {
                                Toast.makeText(getActivity(), "There was a problem with the vote.  Please make sure your app is up to date and try again later.", Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    new DevelopmentPollVoter(getActivity(), item, votingSuccess).execute();
                    // The confirmation closes at once; the outcome arrives later through
                    // votingSuccess.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }


    }
}
