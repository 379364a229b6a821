// Part of the API stand-in (see ApiServer): event feeds and details, creating, deleting, joining
// and leaving events, join requests, and the pictures.
package apiserver;

import static apiserver.AccountApi.status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class EventApi
{
    private EventApi()
    {
    }

    /** An event as the feeds and the details send it, seen by the given user. */
    static JSONObject eventJson(ApiServer server, Event event, User viewer) throws JSONException
    {
        User creator = server.users.get(event.creatorId);
        // The viewer's state is "creator", the join state ("pending" or "approved") or
        // "not_joined" when the viewer never asked.
        String state = event.creatorId == viewer.id ? "creator" : event.joinees.getOrDefault(viewer.id, "not_joined");
        return new JSONObject()
                .put("event_id", event.id)
                .put("event_creator_id", event.creatorId)
                .put("event_creator_name", creator.fullname)
                .put("event_creator_prof_picid", creator.picId)
                .put("event_creation_tym", event.created)
                .put("event_start_time", event.startTime)
                .put("event_title", event.title)
                .put("event_description", event.description)
                .put("event_pic_id", event.picId)
                .put("event_has_time", event.hasTime)
                .put("event_has_map", event.hasMap)
                .put("event_map_latitude", event.latitude)
                .put("event_map_longitude", event.longitude)
                .put("event_map_loc", event.mapLoc)
                .put("event_max_joinee_count", event.maxJoinees)
                .put("event_joined_count", event.count(Event.APPROVED))
                .put("event_interested_count", event.count(Event.PENDING))
                .put("comment_count", event.comments.size())
                .put("aspect_ratio", event.aspectRatio)
                .put("event_short_url", server.rootUrl() + "e.php?id=" + event.id)
                .put("event_activity_status", state);
    }

    /** A page of the events that pass the filter, newest first. */
    static JSONObject feed(ApiServer server, User viewer, int page, Predicate<Event> filter) throws JSONException
    {
        List<Event> found = new ArrayList<>();
        for (Event event : server.events.values())
        {
            if (filter.test(event))
            {
                found.add(event);
            }
        }
        // Events sit in id order and ids only grow, so reversing puts the newest created first.
        Collections.reverse(found);
        JSONArray feed = new JSONArray();
        for (Event event : ApiServer.page(found, page))
        {
            feed.put(eventJson(server, event, viewer));
        }
        return status("success").put("events_feed", feed);
    }

    static JSONObject unauthorised() throws JSONException
    {
        return status("error").put("msg", "unauthorised");
    }

    /** The event of the request's event_id that the request's user created, or null. */
    static Event ownEvent(ApiServer server, ApiServer.Call call, User user)
    {
        Event event = server.events.get(call.getInt("event_id"));
        return event != null && event.creatorId == user.id ? event : null;
    }

    static JSONArray userFeed(ApiServer server, List<Integer> ids, int page, String prefix) throws JSONException
    {
        JSONArray feed = new JSONArray();
        for (int id : ApiServer.page(ids, page))
        {
            User user = server.users.get(id);
            feed.put(new JSONObject().put(prefix + "_id", user.id).put(prefix + "_name", user.fullname)
                    .put(prefix + "_profile_image_id", user.picId).put(prefix + "_user_rating", user.rating()));
        }
        return feed;
    }

    static void register(ApiServer server)
    {
        // feed_type "my": the viewer's own events; else every event.
        server.on("getAllEventsFeeds.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return unauthorised();
            }
            boolean mine = "my".equals(call.get("feed_type"));
            return feed(server, user, call.getInt("page"), event -> !mine || event.creatorId == user.id);
        });
        server.on("getUserEventsFeed.php", call -> {
            User user = call.user();
            return user == null ? unauthorised()
                    : feed(server, user, call.getInt("page"), event -> event.creatorId == call.getInt("v_user_id"));
        });
        server.on("getEventDetails.php", call -> {
            User user = call.user();
            // The details reuse the feed with page 1, so an unknown event_id gets "success" with
            // an empty events_feed, not an error.
            return user == null ? unauthorised()
                    : feed(server, user, 1, event -> event.id == call.getInt("event_id"));
        });
        server.on("doCreateEvent.php", call -> {
            User user = call.user();
            if (user == null || call.get("event_title").trim().isEmpty())
            {
                return status("error");
            }
            Event event = new Event(server.nextId(), user.id, ApiServer.now());
            event.title = call.get("event_title");
            event.description = call.get("event_desc");
            event.hasTime = "Y".equals(call.get("has_time"));
            event.startTime = event.hasTime ? call.get("start_time") : "";
            event.hasMap = "Y".equals(call.get("has_map"));
            event.mapLoc = call.get("map_loc");
            event.latitude = call.get("map_latitude").isEmpty() ? 0 : Double.parseDouble(call.get("map_latitude"));
            event.longitude = call.get("map_longitude").isEmpty() ? 0 : Double.parseDouble(call.get("map_longitude"));
            event.maxJoinees = call.get("max_joinees");
            byte[] image = call.files.get("event_image_file");
            if ("Y".equals(call.get("is_image_uploaded")) && image != null)
            {
                BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
                event.picId = server.saveImage(image);
                // The ratio is width over height, e.g. 800 by 600 gives 1.333; an image that
                // ImageIO cannot read is still stored, with ratio 1.
                event.aspectRatio = picture == null ? 1 : (double) picture.getWidth() / picture.getHeight();
            }
            server.events.put(event.id, event);
            return status("success").put("event_id", String.valueOf(event.id));
        });
        server.on("doDeleteEvent.php", call -> {
            User user = call.user();
            Event event = user == null ? null : ownEvent(server, call, user);
            if (event == null)
            {
                return status("error");
            }
            server.events.remove(event.id);
            return status("success");
        });
        // Pushes of a new event go out through the push service, which is not part of this stand-in.
        server.on("doEventGcm.php", call -> {
            User user = call.user();
            return status(user != null && ownEvent(server, call, user) != null ? "success" : "error");
        });
        server.on("doJoinEvent.php", call -> {
            User user = call.user();
            Event event = server.events.get(call.getInt("event_id"));
            if (user == null || event == null || event.creatorId == user.id || event.joinees.containsKey(user.id))
            {
                return status("error");
            }
            event.joinees.put(user.id, Event.PENDING);
            server.notify(event.creatorId, event.id, "JN");
            return status("success");
        });
        server.on("doExitEvent.php", call -> {
            User user = call.user();
            Event event = server.events.get(call.getInt("event_id"));
            // Leaving works from either join state; the creator is never among the joinees, so a
            // creator who leaves gets "error".
            if (user == null || event == null || event.joinees.remove(user.id) == null)
            {
                return status("error");
            }
            return status("success");
        });
        server.on("doApproveJoinEvent.php", call -> {
            User user = call.user();
            Event event = user == null ? null : ownEvent(server, call, user);
            int joinee = call.getInt("joinee_id");
            if (event == null || !event.joinees.containsKey(joinee))
            {
                return status("error");
            }
            event.joinees.put(joinee, Event.APPROVED);
            server.notify(joinee, event.id, "AP");
            return status("success");
        });
        server.on("doDeleteJoinRequest.php", call -> {
            User user = call.user();
            Event event = user == null ? null : ownEvent(server, call, user);
            if (event == null || event.joinees.remove(call.getInt("joinee_id")) == null)
            {
                return status("error");
            }
            return status("success");
        });
        server.on("getEventJoineeUsersList.php", call -> joinees(server, call, Event.PENDING, "joinee"));
        server.on("getEventJoinedUsersList.php", call -> joinees(server, call, Event.APPROVED, "joined"));
        server.on("getProfPic.php", call -> picture(server, call));
        server.on("getEventPic.php", call -> picture(server, call));
    }

    private static Object joinees(ApiServer server, ApiServer.Call call, String state, String prefix) throws JSONException
    {
        User user = call.user();
        Event event = server.events.get(call.getInt("event_id"));
        if (user == null || event == null)
        {
            return status("error");
        }
        List<Integer> ids = new ArrayList<>();
        event.joinees.forEach((id, joinState) -> {
            if (joinState.equals(state))
            {
                ids.add(id);
            }
        });
        JSONArray feed = userFeed(server, ids, call.getInt("page"), prefix);
        for (int i = 0; i < feed.length() && state.equals(Event.PENDING); i++)
        {
            feed.getJSONObject(i).put("approval_flag", "N");
        }
        return status("success").put(prefix + "_feed", feed);
    }

    private static Object picture(ApiServer server, ApiServer.Call call) throws JSONException
    {
        byte[] image = server.images.get(call.get("id"));
        return image == null ? new ApiServer.Missing("no picture " + call.get("id")) : image;
    }
}
