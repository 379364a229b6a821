/*
 * Callback an activity implements to handle editing a comment at a list position.
 */
package com.telvara.bumped.adapters;

import com.telvara.bumped.bean.ProfileBean;

public interface CommentActionListener {
    public void onEditComment(ProfileBean comment,  int position);

}
