/*
 * Puts the comment field's cursor after its last character; for a 12-character text,
 * setSelection(12) places it at the end.
 */
package com.telvara.bumped.activities;

class CommentCursorEndRunnable implements Runnable {

    final ShowCommentsActivity activity;

    CommentCursorEndRunnable(ShowCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int cursorPos = activity.commentEditText.getText().length();
        activity.commentEditText.setSelection(cursorPos);
    }

}
