package com.jalromex.android.view.opencvview;

/**
 * Holder of the face-picture confirmation callback; the dialog itself is BaseDialog.showPromptFaceDialog.
 */
public class UserPictureDialog {

    public interface UserPictureListener {
        void commit();
    }
}
