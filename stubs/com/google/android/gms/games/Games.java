// Stand-in for Google Play games leaderboards: keeps each leaderboard's best score in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.games.basegameutils.GameHelper;

import java.util.HashMap;
import java.util.Map;

public final class Games {

    public static final class Leaderboards {

        public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";
        public static final Map<String, Long> BEST = new HashMap<String, Long>();

        public static Intent getAllLeaderboardsIntent(GameHelper client) {
            return new Intent(ACTION_SHOW);
        }

        public static void submitScore(GameHelper client, String leaderboardId, long score) {
            if (!client.isSignedIn()) {
                throw new IllegalStateException("not signed in");
            }
            // Best scores live only in this in-memory map, unlike Play Games, which records them
            // on its servers.
            Long best = BEST.get(leaderboardId);
            if (best == null || score > best) {
                BEST.put(leaderboardId, score);
            }
        }
    }
}
