// Part of the API stand-in (see ApiServer): profiles, profile pictures, following and ratings.
package apiserver;

import static apiserver.AccountApi.status;
import static apiserver.EventApi.unauthorised;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ProfileApi
{
    private ProfileApi()
    {
    }

    static JSONObject profile(ApiServer server, User user, User viewer) throws JSONException
    {
        long followers = server.users.values().stream().filter(other -> other.following.contains(user.id)).count();
        long events = server.events.values().stream().filter(event -> event.creatorId == user.id).count();
        JSONObject details = new JSONObject()
                .put("user_id", user.id)
                .put("user_full_name", user.fullname)
                .put("user_prof_pic_id", Integer.parseInt(user.picId))
                .put("user_rating", user.rating())
                .put("people_rated_count", user.ratings.size())
                .put("event_count", events)
                .put("follower_count", followers)
                .put("following_count", user.following.size())
                .put("user_gender", user.gender)
                .put("user_age", user.age())
                .put("user_dob", user.dob)
                .put("user_country", user.country)
                .put("user_abt", user.about)
                .put("is_following", viewer.following.contains(user.id));
        if (user == viewer)
        {
            details.put("user_email", user.email).put("sec_token", user.secToken).put("gcm_reg_id", user.gcmRegId);
        }
        return status("success").put("user_profile_details", new JSONArray().put(details));
    }

    static JSONObject follows(ApiServer server, ApiServer.Call call, User viewer, List<Integer> ids, String feed) throws JSONException
    {
        JSONArray rows = new JSONArray();
        for (int id : ApiServer.page(ids, call.getInt("page")))
        {
            User user = server.users.get(id);
            rows.put(new JSONObject().put("prof_id", user.id).put("prof_name", user.fullname).put("prof_image_id", user.picId)
                    .put("prof_rating", user.rating()).put("is_following", viewer.following.contains(user.id)));
        }
        return status("success").put(feed, rows);
    }

    static void register(ApiServer server)
    {
        server.on("getMyProfileDetails.php", call -> {
            User user = call.user();
            return user == null ? unauthorised() : profile(server, user, user);
        });
        server.on("getUserProfileDetails.php", call -> {
            User user = call.user();
            User viewed = server.users.get(call.getInt("v_user_id"));
            return user == null || viewed == null ? unauthorised() : profile(server, viewed, user);
        });
        server.on("doUploadProfpic.php", call -> {
            User user = call.user();
            byte[] image = call.files.get("image_file");
            if (user == null || image == null)
            {
                return status("error");
            }
            user.picId = server.saveImage(image);
            return status("success").put("image_id", user.picId);
        });
        server.on("doRemoveProfPic.php", call -> {
            User user = call.user();
            if (user == null || !user.picId.equals(call.get("profile_image_id")))
            {
                return status("error");
            }
            server.images.remove(user.picId);
            user.picId = "0";
            return status("success");
        });
        // Each has_* flag says whether its field is to be saved.
        server.on("doProfileEdit.php", call -> {
            User user = call.user();
            if (user == null)
            {
                return status("error");
            }
            if ("Y".equals(call.get("has_fullname")) && !call.get("fullname").trim().isEmpty())
            {
                user.fullname = call.get("fullname").trim();
            }
            if ("Y".equals(call.get("has_dob")))
            {
                // sent as dd-MM-yyyy HH:mm:ss, stored as yyyy-MM-dd
                String[] date = call.get("dob").trim().split("[ -]");
                user.dob = date[2] + "-" + date[1] + "-" + date[0];
            }
            if ("Y".equals(call.get("has_abt_me")))
            {
                user.about = call.get("abt_me");
            }
            user.gender = call.get("gender");
            user.country = call.get("country");
            byte[] image = call.files.get("prof_image_file");
            if ("Y".equals(call.get("is_img_uploaded")) && image != null)
            {
                user.picId = server.saveImage(image);
            }
            return status("success");
        });
        server.on("doFollowProfile.php", call -> {
            User user = call.user();
            int followed = call.getInt("profile_id");
            if (user == null || followed == user.id || !server.users.containsKey(followed) || !user.following.add(followed))
            {
                return status("error");
            }
            server.notify(followed, 0, "FL");
            return status("success");
        });
        server.on("doUnfollowProfile.php", call -> {
            User user = call.user();
            return status(user != null && user.following.remove(call.getInt("profile_id")) ? "success" : "error");
        });
        server.on("getFollowerList.php", call -> {
            User user = call.user();
            int viewed = call.getInt("v_user_id");
            if (user == null)
            {
                return unauthorised();
            }
            List<Integer> ids = new ArrayList<>();
            server.users.values().stream().filter(other -> other.following.contains(viewed)).forEach(other -> ids.add(other.id));
            return follows(server, call, user, ids, "follower_feed");
        });
        server.on("getFollowingList.php", call -> {
            User user = call.user();
            User viewed = server.users.get(call.getInt("v_user_id"));
            return user == null || viewed == null ? unauthorised()
                    : follows(server, call, user, new ArrayList<>(viewed.following), "following_feed");
        });
        server.on("doRateUser.php", call -> {
            User user = call.user();
            User rated = server.users.get(call.getInt("viewing_user_id"));
            double rating = Double.parseDouble("0" + call.get("rating"));
            if (user == null || rated == null || rated == user || rating < 0 || rating > 5)
            {
                return status("error");
            }
            rated.ratings.put(user.id, rating);
            server.notify(rated.id, 0, "RT");
            return status("success");
        });
        server.on("getUserRating.php", call -> {
            User user = call.user();
            User rated = server.users.get(call.getInt("viewing_user_id"));
            return user == null || rated == null ? status("error")
                    : status("success").put("rating", rated.ratings.getOrDefault(user.id, 0.0));
        });
    }
}
