/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Team (group) queries.
 */
public interface TeamService {
    /**
     * The team with this id; a team this client does not know fails with 404.
     */
    InvocationFuture<Team> queryTeam(String teamId);
}
