/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), written for this project; it
 * is not the real library.
 *
 * create(activity).openGallery(PictureMimeType.ofImage())...forResult(code) starts the system
 * picture picker (ACTION_GET_CONTENT, image/*, EXTRA_ALLOW_MULTIPLE when several are allowed).
 * The activity gets the picker's answer in onActivityResult and passes its Intent to
 * obtainMultipleResult, which turns each returned picture (getClipData() items, else getData();
 * file: or content: URIs) into a LocalMedia: path = a readable file (content: URIs are copied into
 * the cache dir of the context given to create()), width/height = the picture's bounds,
 * compressPath = a JPEG copy written into that cache dir. externalPicturePreview shows one
 * picture of a list in a full-screen dialog (a tap closes it); http(s) paths load with Glide.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final int JPEG_QUALITY = 80;

    /** Application context of the last create(); its cache dir receives the copies. */
    private static Context lastContext;
    /** How many pictures the last forResult allowed. */
    private static int lastMaxSelect = Integer.MAX_VALUE;
    private static int fileCounter;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        lastContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Options for a picker of the given media kind; only pictures are offered. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    static void rememberMaxSelect(int max) {
        lastMaxSelect = max < 1 ? 1 : max;
    }

    /**
     * The pictures returned by the system picker, in order, at most as many as the last request
     * allowed. Pictures that cannot be read are skipped; a null Intent gives an empty list.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= lastMaxSelect) {
                break;
            }
            LocalMedia media = toLocalMedia(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        File file;
        String type = null;
        try {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                if (lastContext == null) {
                    return null;
                }
                type = typeOf(uri);
                file = copyToCache(uri, type);
            } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
                file = new File(uri.getPath());
            } else {
                return null;
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (file == null || !file.canRead()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outMimeType != null) {
            type = bounds.outMimeType;
        }
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (type == null) {
            type = "image/jpeg";
        }
        LocalMedia media = new LocalMedia(file.getPath(), 0L, PictureMimeType.ofImage(), type);
        media.setWidth(Math.max(bounds.outWidth, 0));
        media.setHeight(Math.max(bounds.outHeight, 0));
        File jpeg = writeJpegCopy(file);
        if (jpeg != null) {
            media.setCompressPath(jpeg.getPath());
            media.setCompressed(true);
        }
        return media;
    }

    /** The MIME type the provider gives for the URI; null if it gives none (or fails to). */
    private static String typeOf(Uri uri) {
        try {
            return lastContext.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static File cacheDir() {
        File dir = lastContext != null ? lastContext.getCacheDir() : null;
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        dir.mkdirs();
        return dir;
    }

    private static synchronized String newName(String extension) {
        fileCounter++;
        return "picture_" + System.currentTimeMillis() + "_" + fileCounter + "." + extension;
    }

    /** Copies the bytes behind a content: URI into a new file of the cache dir. */
    private static File copyToCache(Uri uri, String type) throws IOException {
        String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        if (extension == null) {
            extension = "jpg";
        }
        File out = new File(cacheDir(), newName(extension));
        InputStream in = lastContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out;
    }

    /** Decodes the picture and writes it as a JPEG into the cache dir; null if it cannot. */
    private static File writeJpegCopy(File source) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return null;
        }
        File out = new File(cacheDir(), newName("jpg"));
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    return null;
                }
            } finally {
                os.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    /** Shows the picture at position of the list in a full-screen dialog; a tap closes it. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size() || activity.isFinishing()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.getPath();
        if (path == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            Glide.with(activity).load(path).into(imageView);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        dialog.show();
    }
}
