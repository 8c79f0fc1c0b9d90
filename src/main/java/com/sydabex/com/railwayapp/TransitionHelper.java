package com.sydabex.com.railwayapp;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the shared-element pairs for an activity transition.
 */
class TransitionHelper {
    /**
     * Create transition participants for an Activity Transition animation
     * in a null-safe way. This method will always include
     * the navigation bar view, but it will optionally include the status bar
     * view based on a parameter.
     * It will also include any pair of views passed to the method.
     * @param activity to participate in transition
     * @param includeStatusBar - whether or not to consider the statusbar
     * @param otherParticipants - as many pairs of additional views (may be null).
     * @return pair of views formatted as required for the transition animation.
     */
    public static Pair<View, String>[] createSafeTransitionParticipants(
            @NonNull Activity activity,
            boolean includeStatusBar,
            @Nullable Pair... otherParticipants) {
        // Either bar background view may be absent, in which case findViewById returns null and
        // that view is left out.
        View decor = activity.getWindow().getDecorView();
        View statusBar = null;
        if (includeStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);

        // Create pair of transition participants.
        List<Pair> participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        // only add transition participants if there's at least one non-null element
        if (otherParticipants != null
                && !(otherParticipants.length == 1
                && otherParticipants[0] == null)) {
            // A single null vararg arrives as a one-element array holding null; that case adds
            // nothing. Nulls among several pairs are still added.
            participants.addAll(Arrays.asList(otherParticipants));
        }
        // The unchecked cast is needed because a generic array cannot be created directly.
        return (Pair<View, String>[]) participants.toArray(new Pair[participants.size()]);
    }

    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (view == null) {
            return;
        }
        // The pair's name is the view's transition name, which is null when none is set.
        participants.add(new Pair<>(view, view.getTransitionName()));
    }
}
