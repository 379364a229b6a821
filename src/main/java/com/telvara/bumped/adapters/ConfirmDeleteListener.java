/*
 * Confirm-button handler of the delete dialog: it closes the dialog and queues a POST to the
 * comment delete endpoint.
 */
package com.telvara.bumped.adapters;

import com.android.volley.Request;
import com.telvara.bumped.app.ApiUrls;
import com.telvara.bumped.app.BAppController;
import com.telvara.bumped.bean.ProfileBean;
import com.telvara.bumped.network.JsonRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class ConfirmDeleteListener
        implements OnSweetClickListener {
    final CommentListAdapter adapter;
    final ProfileBean comment;

    ConfirmDeleteListener(final CommentListAdapter adapter, final ProfileBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(final SweetAlertDialog delete) {
        // The same dialog object goes to the response listener, which reshapes it and shows it
        // again as a success notice.
        delete.dismiss();
        // The request reads its parameters from this listener's adapter and comment.
        JsonRequest req = new DeleteCommentRequest(this, Request.Method.POST, ApiUrls.EVENT_COMMENT_DELETE_URL, null,
                new DeleteCommentResponseListener(this, delete), new DeleteCommentErrorListener(this));
        BAppController.getInstance().addToRequestQueue(req);
    }
}
