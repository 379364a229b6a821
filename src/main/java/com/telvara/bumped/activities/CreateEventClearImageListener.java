/*
 * Removes the attached picture from the event form. It hides the preview and its remove button,
 * clears the ImageView, and resets hasImage and bitmap. Later steps then see the form as having no
 * image.
 */
package com.telvara.bumped.activities;

import android.view.View;

class CreateEventClearImageListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventClearImageListener(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.imageHolder.setVisibility(View.GONE);
        this.activity.removeImageButton.setVisibility(View.GONE);
        this.activity.imageView.setImageBitmap(null);
        this.activity.hasImage = false;
        this.activity.bitmap = null;
    }
}
