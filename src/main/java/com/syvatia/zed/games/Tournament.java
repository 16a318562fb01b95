/*
 * Runs a timed quiz round: loadQuestion fetches the current question and, when its id matches the
 * one already shown, polls again two seconds later through pollRunnable; a new id fills the
 * question, the options split on ";;", and a countdown. Tapping an option marks it once, stores a
 * 1-based choice and submits at once only if time is already up; otherwise it shows a snackbar.
 * submitAnswer sends the choice, or reloads the question when none was made. The answered flag
 * also makes Back ask for confirmation, and onDestroy stops the snackbar, timer and pending poll.
 */
package com.syvatia.zed.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatia.zed.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.api.DeviceIdHelper;
import app.api.EncryptedPrefs;
import app.api.ReportClient;
import app.api.ResultListenerAdapter;
import app.api.StatsReporter;
import app.api.StatusJsonHandler;
import app.api.TokenResponseHandler;

import app.games.ui.listeners.TournamentCloseClickListener;
import app.games.listeners.TournamentCountdown;
import app.games.listeners.TournamentDismissClickListener;
import app.games.ui.listeners.TournamentQuitClickListener;
import app.games.listeners.TournamentRequestCallback;
import app.games.ui.listeners.TournamentRetryCallback;
import app.games.listeners.TournamentRunnable;

import app.ui.UiUtils;

import androidx.appcompat.app.AppCompatActivity;

public class Tournament extends AppCompatActivity {
    public TextView timeView;
    public TextView questionView;
    public TextView countView;
    public TextView totalView;
    public TextView marksView;
    public RecyclerView optionsView;
    public CountDownTimer countDownTimer;
    public Dialog loadingDialog;

    /**
     * Marks "no option chosen"; real choices are 1-based, so they never equal it.
     */
    public static final int ZERO = 0;
    public String tournamentId;
    public int selectedOption;

    /**
     * timeUp and answered are both reset to false whenever a new question is shown.
     */
    public boolean timeUp;
    public boolean answered;
    public Snackbar snackbar;
    public Handler handler;
    /**
     * Posted two seconds after a reply that repeats the current question id.
     */
    public Runnable pollRunnable;

    public Tournament.TournamentAdapter adapter;
    public Dialog quitDialog;
    public Dialog errorDialog;

    @Override
    public void onBackPressed() {
        // Once an answer is given, Back opens a quit confirmation; the dialog is built on first
        // use and reused afterwards.
        if (answered) {
            if (quitDialog == null) {
                quitDialog = UiUtils.createDialog(Tournament.this, R.layout.dialog_quit, 0.80f);
                TextView msgView = quitDialog.findViewById(R.id.dialog_quit_desc);
                msgView.setText(getString(R.string.game_tour_quit_desc));
                quitDialog.findViewById(R.id.dialog_quit_no).setOnClickListener(new TournamentDismissClickListener(this));
                quitDialog.findViewById(R.id.dialog_quit_yes).setOnClickListener(new TournamentQuitClickListener(this));
            }
            quitDialog.show();
        } else getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Static and given the activity explicitly. With no option chosen it simply loads the question
     * again; otherwise it appends the tournament id and option number to the URL (option 2 adds
     * "2"), and TournamentRequestCallback receives the reply through StatusJsonHandler.
     */
    public static void submitAnswer(Tournament activity) {
        if (activity.selectedOption == ZERO) {
            activity.loadQuestion();
        } else {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
            String domain = activity.getString(R.string.domain_name);
            String tournamentId = activity.tournamentId;
            int option = activity.selectedOption;
            TournamentRequestCallback requestCallback = new TournamentRequestCallback(activity);
            int debugFlag = StatsReporter.debugFlag;
            String domainUrl = domain
                    + StatsReporter.stringTable[4]
                    + tournamentId
                    + StatsReporter.stringTable[9]
                    + option;
            EncryptedPrefs.requestText(activity, domainUrl, DeviceIdHelper.getToken(activity),
                    new StatusJsonHandler(requestCallback));
        }
    }

    public static void showSnackbar(Tournament activity, String text, int seconds) {
        // A nonzero value goes straight to Snackbar, which reads it as milliseconds, so 10000
        // shows it for ten seconds; 0 shows it until it is dismissed.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                text,
                seconds == 0 ? Snackbar.LENGTH_INDEFINITE : seconds);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(Color.WHITE);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.GRAY);
        // Kept so onDestroy can dismiss whichever snackbar was shown last.
        activity.snackbar = snackbar;
        activity.snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        activity.snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Finishing here returns before any view or handler is set, which is why onDestroy checks
        // each one for null.
        if (bundle == null) {
            finish();
            return;
        }
        String title = bundle.getString("t", null);
        if (title == null) {
            finish();
            return;
        }
        setContentView(R.layout.game_tour);
        TextView titleView = findViewById(R.id.game_tour_titleView);
        titleView.setText(title);
        timeView = findViewById(R.id.game_tour_timeView);
        marksView = findViewById(R.id.game_tour_marksView);
        questionView = findViewById(R.id.game_tour_qsView);
        countView = findViewById(R.id.game_tour_countView);
        totalView = findViewById(R.id.game_tour_totalView);
        optionsView = findViewById(R.id.game_tour_recyclerView);
        optionsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts empty; the first reply fills options.
        adapter = new Tournament.TournamentAdapter(this, new ArrayList<>());
        optionsView.setAdapter(adapter);
        loadingDialog = UiUtils.createLoadingDialog(this);
        // tournamentId is still null here, so the first reply's id never equals it and always
        // takes the display branch.
        loadQuestion();

        findViewById(R.id.game_tournament_close).setOnClickListener(new TournamentCloseClickListener(this));
        handler = new Handler();
        pollRunnable = new TournamentRunnable(this);
    }

    public final void loadQuestion() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String domain = getString(R.string.domain_name);
        ResultListenerAdapter listener = new ResultListenerAdapter() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProfile(HashMap<String, String> response) {
                // Same id means the next question is not out yet; the loading dialog stays up
                // while the request repeats every 2000 ms.
                if (response.get("id").equals(tournamentId)) {
                    handler.postDelayed(pollRunnable, 2000);
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // "A;;B;;C" gives three options; requireNonNull throws if the reply has no
                    // "o".
                    adapter.options = new ArrayList<>(Arrays.asList(Objects.requireNonNull(response.get("o")).split(";;")));
                    tournamentId = response.get("id");
                    selectedOption = ZERO;
                    questionView.setText(UiUtils.formatText(response.get("q")));
                    marksView.setText("Marks: " + response.get("s"));
                    countView.setText(response.get("l"));
                    totalView.setText(response.get("c"));
                    // The layout animation is set before notifyDataSetChanged and scheduled after
                    // it, so the new rows slide in from the right.
                    LayoutAnimationController controller = AnimationUtils
                            .loadLayoutAnimation(Tournament.this, R.anim.slide_from_right);
                    optionsView.setLayoutAnimation(controller);

                    adapter.notifyDataSetChanged();
                    optionsView.scheduleLayoutAnimation();

                    timeUp = false;
                    answered = false;
                    String countDown = response.get("t");
                    // Cancelling the previous timer keeps two countdowns from ticking at once.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // CountDownTimer takes milliseconds, so "t" of 30000 runs thirty seconds with
                    // a tick each 1000 ms.
                    long millis = Integer.parseInt(countDown);
                    countDownTimer = new TournamentCountdown(Tournament.this, millis, 1000);
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailure(int err, String reason) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (err == -9) {
                    errorDialog = UiUtils.showRetryDialog(errorDialog, Tournament.this, new TournamentRetryCallback(Tournament.this));
                } else if (err == 2) {
                    Tournament.this.setResult(10);
                    UiUtils.showMessage(Tournament.this, reason, true);
                } else {
                    showSnackbar(Tournament.this, reason, 10000);
                }
            }
        };
        int debugFlag = StatsReporter.debugFlag;
        // Each load also calls ReportClient.sendReport with the domain before requesting the
        // question.
        ReportClient.sendReport(this, domain);
        String domainUrl = domain + StatsReporter.stringTable[3];
        EncryptedPrefs.requestText(this, domainUrl, DeviceIdHelper.getToken(this),
                new TokenResponseHandler(listener));
    }

    @Override
    public void onDestroy() {
        // Stops everything that could still call back into this activity's views after it is
        // destroyed.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (handler != null)
            handler.removeCallbacks(pollRunnable);
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    /**
     * markViews maps each adapter position to the mark image last bound there, which onClick uses
     * to show the chosen mark.
     */
    public class TournamentAdapter extends RecyclerView.Adapter {
        public ArrayList<String> options;
        public final LayoutInflater inflater;
        public final SparseArray<ImageView> markViews;

        public TournamentAdapter(Context context, ArrayList<String> options) {
            this.options = options;
            inflater = LayoutInflater.from(context);
            markViews = new SparseArray<>();
        }

        public class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView optionView;
            public ImageView markView;

            public OptionHolder(View view) {
                super(view);
                optionView = view.findViewById(R.id.game_tour_option_optionView);
                markView = view.findViewById(R.id.game_tour_option_selectionView);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Only the first tap on each question counts, until loadQuestion resets answered.
                if (answered) return;
                answered = true;
                int position = getAdapterPosition();
                markViews.get(position).setImageResource(R.drawable.ic_mark);
                // Adding one keeps 0 free for "none", so the first option is sent as 1.
                selectedOption = position + 1;
                // If time has already run out the answer is sent at once; otherwise an indefinite
                // snackbar asks the user to wait.
                if (timeUp) {
                    submitAnswer(Tournament.this);
                } else {
                    showSnackbar(Tournament.this, getString(R.string.wait_for_time_to_finish), 0);
                }
            }
        }

        @Override
        public Tournament.TournamentAdapter.OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.game_tour_option, parent, false);
            return new Tournament.TournamentAdapter.OptionHolder(view);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionHolder optionHolder = (OptionHolder) holder;
            optionHolder.optionView.setText(options.get(position));
            // Each bind resets the mark to inactive so a recycled row does not show an earlier
            // choice, and put replaces any view stored earlier for that position.
            optionHolder.markView.setImageResource(R.drawable.ic_mark_inactive);
            markViews.put(position, optionHolder.markView);
        }
    }
}
