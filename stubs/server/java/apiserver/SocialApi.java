// Part of the API stand-in (see ApiServer): comments, chat messages, user search, invitations and
// notifications.
package apiserver;

import static apiserver.AccountApi.status;
import static apiserver.EventApi.unauthorised;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SocialApi
{
    private SocialApi()
    {
    }

    static Event.Comment comment(Event event, int commentId)
    {
        for (Event.Comment comment : event.comments)
        {
            if (comment.id == commentId)
            {
                return comment;
            }
        }
        return null;
    }

    /** Users whose name holds the typed text, a page of ten, without the searching user. */
    static List<User> search(ApiServer server, ApiServer.Call call, User user)
    {
        String typed = call.get("typed_name").trim().toLowerCase();
        List<User> found = new ArrayList<>();
        for (User other : server.users.values())
        {
            if (other.id != user.id && !typed.isEmpty() && other.fullname.toLowerCase().contains(typed))
            {
                found.add(other);
            }
        }
        return ApiServer.page(found, call.getInt("page"));
    }

    static JSONObject userRow(User user) throws JSONException
    {
        return new JSONObject().put("user_id", user.id).put("fullname", user.fullname)
                .put("profile_image_id", user.picId).put("user_rating", user.rating());
    }

    static void register(ApiServer server)
    {
        // Loads an event's comments, oldest first.
        server.on("doEventComments.php", call -> {
            User user = call.user();
            Event event = server.events.get(call.getInt("event_id"));
            if (user == null || event == null)
            {
                return unauthorised();
            }
            JSONArray feed = new JSONArray();
            for (Event.Comment comment : event.comments)
            {
                User author = server.users.get(comment.userId);
                feed.put(new JSONObject().put("comment_id", comment.id).put("comment_desc", comment.text)
                        .put("update_dttm", comment.updated).put("comment_likes", comment.likes.size())
                        .put("user_id", author.id).put("user_name", author.fullname).put("user_img_id", author.picId)
                        .put("has_liked", comment.likes.contains(user.id)));
            }
            return status("success").put("comments_feed", feed);
        });
        // Posts a comment.
        server.on("getEventComments.php", call -> {
            User user = call.user();
            Event event = server.events.get(call.getInt("event_id"));
            if (user == null || event == null || call.get("new_comment").trim().isEmpty())
            {
                return status("error");
            }
            event.comments.add(new Event.Comment(server.nextId(), user.id, call.get("new_comment"), ApiServer.now()));
            if (event.creatorId != user.id)
            {
                server.notify(event.creatorId, event.id, "CM");
            }
            return status("success");
        });
        server.on("doEditComment.php", call -> {
            User user = call.user();
            for (Event event : server.events.values())
            {
                Event.Comment comment = comment(event, call.getInt("comment_id"));
                if (user != null && comment != null && comment.userId == user.id)
                {
                    comment.text = call.get("comment_desc");
                    comment.updated = ApiServer.now();
                    return status("success");
                }
            }
            return status("error");
        });
        server.on("doEventCommentLike.php", call -> {
            User user = call.user();
            Event event = server.events.get(call.getInt("event_id"));
            Event.Comment comment = event == null ? null : comment(event, call.getInt("comment_id"));
            return status(user != null && comment != null && comment.likes.add(user.id) ? "success" : "error");
        });
        server.on("doEventCommentDelete.php", call -> {
            User user = call.user();
            Event event = server.events.get(call.getInt("event_id"));
            Event.Comment comment = event == null ? null : comment(event, call.getInt("comment_id"));
            if (user == null || comment == null || (comment.userId != user.id && event.creatorId != user.id))
            {
                return status("error");
            }
            event.comments.remove(comment);
            return status("success");
        });
        // A page of the chat with r_user_id: page 1 holds the newest ten, each page oldest first.
        server.on("getChatReverseFeed.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return unauthorised();
            }
            int other = call.getInt("r_user_id");
            List<ApiServer.Message> chat = new ArrayList<>();
            for (ApiServer.Message message : server.messages)
            {
                if ((message.fromId == user.id && message.toId == other) || (message.fromId == other && message.toId == user.id))
                {
                    chat.add(message);
                }
            }
            Collections.reverse(chat);
            List<ApiServer.Message> page = new ArrayList<>(ApiServer.page(chat, call.getInt("page")));
            Collections.reverse(page);
            JSONArray feed = new JSONArray();
            for (ApiServer.Message message : page)
            {
                feed.put(new JSONObject().put("msg_id", message.id).put("from_id", message.fromId).put("body", message.body)
                        .put("msg_time", message.time).put("msg_by", message.fromId == user.id ? "USER" : "OTHER")
                        .put("isread", message.read));
            }
            return status("success").put("chat_feeds", feed);
        });
        // One row a conversation, the newest first: its last message and how many are unread.
        server.on("getInboxMsgFeeds.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return unauthorised();
            }
            java.util.Map<Integer, ApiServer.Message> last = new java.util.LinkedHashMap<>();
            for (int i = server.messages.size() - 1; i >= 0; i--)
            {
                ApiServer.Message message = server.messages.get(i);
                if (message.fromId == user.id || message.toId == user.id)
                {
                    last.putIfAbsent(message.fromId == user.id ? message.toId : message.fromId, message);
                }
            }
            JSONArray feed = new JSONArray();
            for (ApiServer.Message message : ApiServer.page(new ArrayList<>(last.values()), call.getInt("page")))
            {
                User other = server.users.get(message.fromId == user.id ? message.toId : message.fromId);
                long unread = server.messages.stream().filter(m -> m.fromId == other.id && m.toId == user.id && !m.read).count();
                feed.put(new JSONObject().put("msg_id", message.id).put("r_user_id", other.id).put("r_user_pic_id", other.picId)
                        .put("r_user_name", other.fullname).put("body", message.body).put("msg_time", message.time)
                        .put("isread", message.fromId == user.id || message.read)
                        .put("msg_by", message.fromId == user.id ? "USER" : "OTHER").put("unread_count", unread));
            }
            return status("success").put("msg_feeds", feed);
        });
        server.on("doSendChatMsg.php", call -> {
            User user = call.user();
            if (user == null || !server.users.containsKey(call.getInt("r_user_id")) || call.get("new_message").trim().isEmpty())
            {
                return status("error");
            }
            server.messages.add(new ApiServer.Message(server.nextId(), user.id, call.getInt("r_user_id"), call.get("new_message"), ApiServer.now()));
            return status("success");
        });
        server.on("doReadChat.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return status("error");
            }
            for (ApiServer.Message message : server.messages)
            {
                if (message.toId == user.id && message.fromId == call.getInt("r_user_id"))
                {
                    message.read = true;
                }
            }
            return status("success");
        });
        server.on("getUnreadMsgCount.php", call -> {
            User user = call.user();
            return user == null ? unauthorised() : status("success")
                    .put("count", server.messages.stream().filter(message -> message.toId == user.id && !message.read).count());
        });
        server.on("getUnreadNotifiCount.php", call -> {
            User user = call.user();
            return user == null ? unauthorised() : status("success")
                    .put("count", server.notices.stream().filter(notice -> notice.userId == user.id && !notice.checked).count());
        });
        server.on("getUserSearchChat.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return unauthorised();
            }
            JSONArray feed = new JSONArray();
            for (User found : search(server, call, user))
            {
                feed.put(userRow(found));
            }
            return status("success").put("user_feeds", feed);
        });
        server.on("getUserSearchInvite.php", call -> {
            User user = call.user();
            Event event = server.events.get(call.getInt("event_id"));
            if (user == null || event == null)
            {
                return unauthorised();
            }
            JSONArray feed = new JSONArray();
            for (User found : search(server, call, user))
            {
                feed.put(userRow(found).put("is_invited", event.invited.contains(found.id)));
            }
            return status("success").put("user_feeds", feed);
        });
        // Sent with the creator's id and token only.
        server.on("doInviteUser.php", call -> {
            User creator = server.users.get(call.getInt("event_creator_id"));
            Event event = server.events.get(call.getInt("event_id"));
            int invitee = call.getInt("invite_user_id");
            if (creator == null || !creator.secToken.equals(call.get("sec_token")) || event == null
                    || event.creatorId != creator.id || !server.users.containsKey(invitee) || !event.invited.add(invitee))
            {
                return status("error");
            }
            server.notify(invitee, event.id, "IN");
            return status("success");
        });
        server.on("getNotificationList.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return unauthorised();
            }
            List<ApiServer.Notice> mine = new ArrayList<>();
            for (ApiServer.Notice notice : server.notices)
            {
                if (notice.userId == user.id)
                {
                    mine.add(notice);
                }
            }
            Collections.reverse(mine);
            JSONArray feed = new JSONArray();
            for (ApiServer.Notice notice : ApiServer.page(mine, call.getInt("page")))
            {
                feed.put(new JSONObject().put("notifi_id", notice.id).put("notifi_event_id", notice.eventId)
                        .put("notifi_type", notice.type).put("notifi_count", notice.count)
                        .put("notifi_is_checked", notice.checked).put("notifi_update_dttm", notice.updated));
            }
            return status("success").put("notifi_feeds", feed);
        });
        // is_checked "Y" marks a notice read; "N" says the app had it read already, and changes nothing.
        server.on("doReadNotification.php", call -> {
            User user = call.user();
            for (ApiServer.Notice notice : server.notices)
            {
                if (user != null && notice.userId == user.id && notice.id == call.getInt("notification_id"))
                {
                    notice.checked |= "Y".equals(call.get("is_checked"));
                    return status("success");
                }
            }
            return status("error");
        });
    }
}
