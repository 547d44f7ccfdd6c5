/* Stand-in for NetEase IM UIKit corekit-im (com.netease.yunxin.kit.corekit.im, not served by any registry here): only the members this app calls. */
package com.netease.yunxin.kit.corekit.im.provider;

import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Team look-ups (a Kotlin object in the kit, hence INSTANCE).
 */
public final class TeamProvider {
    public static final TeamProvider INSTANCE = new TeamProvider();

    private TeamProvider() {
    }

    /**
     * The locally known team, or null.
     */
    public Team getTeamById(String teamId) {
        return NimLocalStore.get().getTeam(teamId);
    }
}
