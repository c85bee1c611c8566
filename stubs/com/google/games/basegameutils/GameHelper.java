// Stand-in for Google Play games sign-in, with no account and no network: sign-in always
// succeeds and, as a connection would, reports to the listener from the main looper.
package com.google.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GameHelper {

    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GameHelperListener listener;
    private boolean signedIn;

    public GameHelper(Activity activity, int clients) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        report();
    }

    public void onStop() {
    }

    public void onActivityResult(int request, int response, Intent data) {
        // Sign-in here never needs a resolution screen, so no result is awaited.
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        report();
    }

    public void signOut() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public GameHelper getApiClient() {
        return this;
    }

    private void report() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (signedIn) {
                listener.onSignInSucceeded();
            } else {
                listener.onSignInFailed();
            }
        });
    }
}
