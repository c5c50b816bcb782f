/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), written for this project; it
 * is not the real library. The options of one picker request, set by chained calls. The picker is
 * the system one (ACTION_GET_CONTENT), so only maxSelectNum and selectionMode change anything
 * (whether several pictures may be chosen, and how many results are kept); the other options
 * are accepted and have no effect.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    /** selectionMode value for choosing a single picture. */
    public static final int SINGLE = 1;

    private final Activity activity;
    private int maxSelectNum = 9;
    private int selectionMode = 2;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    /** The system picker cannot show a preselection: the pictures passed here are not used. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    /**
     * Starts the system picker for pictures with startActivityForResult(intent, requestCode).
     * Several may be chosen when maxSelectNum > 1 and the mode is not SINGLE;
     * PictureSelector.obtainMultipleResult keeps at most the allowed number of them.
     */
    public void forResult(int requestCode) {
        boolean multiple = maxSelectNum > 1 && selectionMode != SINGLE;
        PictureSelector.rememberMaxSelect(multiple ? maxSelectNum : 1);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No picture picker available", Toast.LENGTH_SHORT).show();
        }
    }
}
