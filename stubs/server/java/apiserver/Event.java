// Part of the API stand-in (see ApiServer): one stored event, its joinees, invitations and comments.
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Event
{
    static final String PENDING = "pending";
    static final String APPROVED = "approved";

    final int id;
    final int creatorId;
    final String created;
    String title;
    String description;
    boolean hasTime;
    String startTime;
    boolean hasMap;
    double latitude;
    double longitude;
    String mapLoc;
    String maxJoinees;
    /**
     * "0" is never a key of the stored images, since their ids start at 1, so asking for this
     * picture gets the 404 answer.
     */
    String picId = "0";
    double aspectRatio;
    /** Join state (PENDING or APPROVED) by joinee id, in the order they asked. */
    final Map<Integer, String> joinees = new LinkedHashMap<>();
    final Set<Integer> invited = new LinkedHashSet<>();
    final List<Comment> comments = new ArrayList<>();

    Event(int id, int creatorId, String created)
    {
        this.id = id;
        this.creatorId = creatorId;
        this.created = created;
    }

    long count(String state)
    {
        return joinees.values().stream().filter(state::equals).count();
    }

    static final class Comment
    {
        final int id;
        final int userId;
        String text;
        String updated;
        final Set<Integer> likes = new LinkedHashSet<>();

        Comment(int id, int userId, String text, String updated)
        {
            this.id = id;
            this.userId = userId;
            this.text = text;
            this.updated = updated;
        }
    }
}
