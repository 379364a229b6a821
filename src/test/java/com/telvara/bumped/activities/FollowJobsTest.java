/*
 * Checks the follower and following screens against the test server: row names with Follow or
 * UnFollow buttons, following back from a row, opening a profile, paging past the first ten
 * followers, the user's own row and the two empty-list messages. Each follow(a, b) call makes a
 * follow b, so the logged-in user's followers and followees are set up directly. The request queue
 * of BAppController is watched so the test only moves on once a follow request has finished.
 */
package com.telvara.bumped.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvara.bumped.AppTestCase;
import com.telvara.bumped.R;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.User;

public class FollowJobsTest extends AppTestCase
{
    @Test
    public void followersAndFollowingListsFollowAndOpenProfiles()
    {
        User me = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User bo = server.addUser("Bo Ray", mail("bo"), "secret1", true);
        User cy = server.addUser("Cy Dunn", mail("cy"), "secret1", true);
        server.follow(bo, me);
        server.follow(cy, me);
        server.follow(me, bo);
        logIn(me);

        BFollowerActivity followers = Robolectric.buildActivity(BFollowerActivity.class, new Intent()
                .putExtra("user_id", String.valueOf(me.id)).putExtra("user_name", me.fullname)).setup().get();
        ListView list = followers.findViewById(R.id.listview_follower);
        waitFor(() -> list.getChildCount() == 2);
        // Rows keep the order of the follow calls; the logged-in user already follows the first
        // follower, so that row offers UnFollow and the second offers Follow.
        assertEquals("Bo Ray", text(list.getChildAt(0), R.id.tv_user_name_follower));
        assertEquals("UnFollow", text(list.getChildAt(0), R.id.btn_follow_unfollow));
        assertEquals("Cy Dunn", text(list.getChildAt(1), R.id.tv_user_name_follower));
        assertEquals("Follow", text(list.getChildAt(1), R.id.btn_follow_unfollow));

        // Follow Cy back from the row; the Following list then holds both
        List<String> finished = new CopyOnWriteArrayList<>();
        // The listener appends each finished request's URL; the copy-on-write list lets the wait
        // read it while the queue adds to it.
        BAppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> finished.add(request.getUrl()));
        list.getChildAt(1).findViewById(R.id.btn_follow_unfollow).performClick();
        // The button flips to UnFollow before the reply; the wait below then holds the test until
        // the follow URL has finished.
        assertEquals("UnFollow", text(list.getChildAt(1), R.id.btn_follow_unfollow));
        waitFor(() -> finished.contains(ApiUrls.FOLLOW_PROFILE_URL));
        list.getChildAt(0).findViewById(R.id.ll_follower_parent).performClick();
        Intent profile = shadowOf(followers).getNextStartedActivity();
        assertEquals(UserProfActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the tapped row's user id as a string.
        assertEquals(String.valueOf(bo.id), profile.getStringExtra("user_id"));

        BFollowingActivity following = Robolectric.buildActivity(BFollowingActivity.class, new Intent()
                .putExtra("user_id", String.valueOf(me.id)).putExtra("user_name", me.fullname)).setup().get();
        ListView rows = following.findViewById(R.id.listview_following);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Bo Ray", text(rows.getChildAt(0), R.id.tv_user_name_following));
        assertEquals("Cy Dunn", text(rows.getChildAt(1), R.id.tv_user_name_following));
        rows.getChildAt(1).findViewById(R.id.ll_following_parent).performClick();
        assertEquals(String.valueOf(cy.id), shadowOf(following).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void followerPagesEndEmptyListsAndOwnRow()
    {
        User me = server.addUser("Ann Lee", mail("ann"), "secret1", true);
        User star = server.addUser("Star", mail("star"), "secret1", true);
        // The logged-in user follows first, so the first follower row is that user, ahead of ten
        // fans: eleven followers in all, one more than a page of ten.
        server.follow(me, star);
        for (int i = 0; i < 10; i++)
        {
            server.follow(server.addUser("Fan " + i, mail("fan"), "secret1", true), star);
        }
        logIn(me);
        BFollowerActivity followers = Robolectric.buildActivity(BFollowerActivity.class, new Intent()
                .putExtra("user_id", String.valueOf(star.id)).putExtra("user_name", star.fullname)).setup().get();
        ListView list = followers.findViewById(R.id.listview_follower);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.btn_follow_unfollow).getVisibility());   // my own row

        list.setSelection(9);                                    // the bottom: page 2 brings the 11th
        waitFor(() -> list.getAdapter().getCount() == 11 && !followers.isLoading);
        assertEquals(2, followers.page);
        // Called directly rather than by scrolling; an empty page leaves the page counter on the
        // last page that had rows, and the count unchanged.
        followers.updateList();                                  // page 3 is empty: the end
        waitFor(() -> !followers.isLoading);
        assertEquals(2, followers.page);
        assertEquals(false, followers.hasMore);
        assertEquals(11, list.getAdapter().getCount());

        // Nobody follows the logged-in user and the followed user follows nobody, so each screen
        // shows its own empty message in the no-connection panel.
        BFollowerActivity none = Robolectric.buildActivity(BFollowerActivity.class, new Intent()
                .putExtra("user_id", String.valueOf(me.id)).putExtra("user_name", me.fullname)).setup().get();
        waitFor(() -> none.noConnectionLayout.getVisibility() == View.VISIBLE);
        assertEquals("No Followers yet", none.noConnectionText.getText().toString());
        BFollowingActivity nobody = Robolectric.buildActivity(BFollowingActivity.class, new Intent()
                .putExtra("user_id", String.valueOf(star.id)).putExtra("user_name", star.fullname)).setup().get();
        waitFor(() -> nobody.noConnectionLayout.getVisibility() == View.VISIBLE);
        assertEquals("Start Following People", nobody.noConnectionText.getText().toString());
    }

    static String text(View row, int id)
    {
        // Throws if the id is absent from the row or its view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
