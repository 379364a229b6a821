// Stand-in for EasyImage: picks an image from the gallery or takes one with the
// camera, and hands the result to a callback as a file in the configured folder.
// The camera writes through a FileProvider with the authority "<package>.easyimage.fileprovider"
// (the manifest declares android.support.v4.content.FileProvider for it, with paths that cover the
// app's external files dir, its cache dir and the public Pictures dir). Request codes: 3401 for the
// gallery, 3402 for the camera; a test answers the camera by writing a JPEG to
// lastlyTakenButCanceledPhoto(context) and returning RESULT_OK, the gallery by returning an intent
// whose data is the picked image's uri.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage
{
    /** Where a picked image came from. */
    public enum ImageSource
    {
        GALLERY,
        DOCUMENTS,
        CAMERA
    }

    static final String KEY_FOLDER = "folder_name";
    static final String KEY_PUBLIC = "public_folder";
    private static final String KEY_CAMERA_FILE = "last_camera_file";
    private static final String KEY_TYPE = "type";
    private static final int REQ_GALLERY = 3401;
    private static final int REQ_CAMERA = 3402;

    private EasyImage()
    {
    }

    private static SharedPreferences store(Context context)
    {
        return context.getSharedPreferences("easyimage", Context.MODE_PRIVATE);
    }

    public static Configuration configuration(Context context)
    {
        return new Configuration(store(context));
    }

    public static void openGallery(Activity activity, int type)
    {
        store(activity).edit().putInt(KEY_TYPE, type).commit();
        // This stub never reports ImageSource.DOCUMENTS: only the gallery and camera request codes
        // are handled, whereas EasyImage gives DOCUMENTS for picks made through its documents
        // picker.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        activity.startActivityForResult(intent, REQ_GALLERY);
    }

    public static void openCamera(Activity activity, int type)
    {
        try
        {
            File photo = newImageFile(activity);
            photo.createNewFile();
            store(activity).edit().putInt(KEY_TYPE, type).putString(KEY_CAMERA_FILE, photo.getAbsolutePath()).commit();
            Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".easyimage.fileprovider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQ_CAMERA);
        }
        catch (IOException e)
        {
            // When the image file cannot be made, the stub only logs the error: no camera starts
            // and the callback is never called for this pick.
            e.printStackTrace();
        }
    }

    /** The file of the last camera shot, if it exists. */
    public static File lastlyTakenButCanceledPhoto(Context context)
    {
        String path = store(context).getString(KEY_CAMERA_FILE, null);
        if (path == null)
            return null;
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /** Ignores the results of other requests. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback)
    {
        if (requestCode != REQ_GALLERY && requestCode != REQ_CAMERA)
            return;
        ImageSource source = requestCode == REQ_CAMERA ? ImageSource.CAMERA : ImageSource.GALLERY;
        int type = store(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK)
        {
            callback.onCanceled(source, type);
            return;
        }
        try
        {
            File picked;
            if (source == ImageSource.CAMERA)
            {
                picked = lastlyTakenButCanceledPhoto(activity);
                // openCamera already made the file empty, so a RESULT_OK with nothing written
                // gives length 0 and ends in onImagePickerError. The stored path is cleared only
                // on success, so after a cancel or an error lastlyTakenButCanceledPhoto still
                // finds the file.
                if (picked == null || picked.length() == 0)
                    throw new IOException("The camera returned no picture");
                store(activity).edit().remove(KEY_CAMERA_FILE).commit();
            }
            else
            {
                if (data == null || data.getData() == null)
                    throw new IOException("The gallery returned no image");
                // The gallery image is copied into a new file in the configured folder, so the
                // callback always gets that copy and never the picked uri's own file.
                picked = newImageFile(activity);
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                if (in == null)
                    throw new IOException("Cannot read " + data.getData());
                OutputStream out = new FileOutputStream(picked);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
                out.close();
                in.close();
            }
            callback.onImagePicked(picked, source, type);
        }
        catch (Exception e)
        {
            callback.onImagePickerError(e, source, type);
        }
    }

    public static void clearConfiguration(Context context)
    {
        store(context).edit().remove(KEY_FOLDER).remove(KEY_PUBLIC).commit();
    }

    /** Deletes the images left in the configured folder. */
    public static void clearPublicTemp(Context context)
    {
        File[] files = folder(context).listFiles();
        if (files == null)
            return;
        for (File file : files)
            file.delete();
    }

    private static File folder(Context context)
    {
        SharedPreferences store = store(context);
        String name = store.getString(KEY_FOLDER, "EasyImage");
        File root = store.getBoolean(KEY_PUBLIC, false)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (root == null)
            root = context.getCacheDir();
        return new File(root, name);
    }

    private static File newImageFile(Context context) throws IOException
    {
        File dir = folder(context);
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
