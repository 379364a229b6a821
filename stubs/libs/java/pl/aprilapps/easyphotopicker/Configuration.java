// Stand-in for EasyImage's configuration (made by EasyImage.configuration(context)): the folder
// the picked and taken images go to, under the app's own pictures folder or the public Pictures
// folder. Kept in the picker's shared preferences.
package pl.aprilapps.easyphotopicker;

import android.content.SharedPreferences;

public final class Configuration
{
    private final SharedPreferences store;

    Configuration(SharedPreferences store)
    {
        this.store = store;
    }

    public Configuration setImagesFolderName(String folderName)
    {
        store.edit().putString(EasyImage.KEY_FOLDER, folderName).apply();
        return this;
    }

    public Configuration saveInAppExternalFilesDir()
    {
        store.edit().putBoolean(EasyImage.KEY_PUBLIC, false).apply();
        return this;
    }

    public Configuration saveInRootPicturesDirectory()
    {
        store.edit().putBoolean(EasyImage.KEY_PUBLIC, true).apply();
        return this;
    }
}
