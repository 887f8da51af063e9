package com.google.android.gms.compat;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A collection of static utility methods related to Drag and Drop operations.
 */
public final class DragDropHelper {

    /**
     * Handles a drop into a {@link TextView}: moves the selection to the drop
     * position and passes the dragged clip data to the view.
     *
     * @param event       A {@link DragEvent} instance.
     * @param targetValue A {@code TextView} to be the target of text change
     */
    public static boolean handleDropIntoTextView(DragEvent event, TextView targetValue,
            Activity activity) {
        // Permission for the drag's content is requested before its clip data is read.
        activity.requestDragAndDropPermissions(event);

        // Set the selection to be at the position of the drop action
        int dropPosition = targetValue.getOffsetForPosition(event.getX(), event.getY());
        // The batch edit groups the selection move and the content insertion into one change. The
        // finally block always ends it, even if receiving throws.
        targetValue.beginBatchEdit();
        try {
            // This cast assumes the view's text is Spannable, such as an editable field. Any other
            // text throws ClassCastException.
            Selection.setSelection((Spannable) targetValue.getText(),
                    dropPosition);

            // Do dropping
            ClipData clip = event.getClipData();
            // API 31 and later use the platform payload builder and older versions use the legacy
            // one. Both get the same clip and source value.
            ViewHelper.receiveContent(targetValue, (Build.VERSION.SDK_INT >= 31
                    ? new ContentPayload.Api31Builder(clip, 3)
                    : new ContentPayload.LegacyBuilder(clip, 3)).build());
        } finally {
            targetValue.endBatchEdit();
        }
        // The drop is always reported as handled.
        return true;
    }

    /**
     * Handles a drop into any view by passing the dragged clip data to it.
     *
     * @param event       A {@link DragEvent} instance.
     * @param targetValue The view receiving the dropped content
     */
    public static boolean handleDropIntoView(DragEvent event, View targetValue, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clip = event.getClipData();
        // Same payload choice as in handleDropIntoTextView, but without moving a selection.
        ViewHelper.receiveContent(targetValue, (Build.VERSION.SDK_INT >= 31
                ? new ContentPayload.Api31Builder(clip, 3)
                : new ContentPayload.LegacyBuilder(clip, 3)).build());
        return true;
    }
}
