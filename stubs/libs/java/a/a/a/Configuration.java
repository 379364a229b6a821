// Stand-in for EasyImage's configuration (made by b.d(context)): the folder the picked and taken
// images go to, under the app's own pictures folder or the public Pictures folder. Kept in the
// picker's shared preferences.
package a.a.a;

import android.content.SharedPreferences;

public final class Configuration
{
    private final SharedPreferences store;

    Configuration(SharedPreferences store)
    {
        this.store = store;
    }

    /** setImagesFolderName(name) */
    public Configuration a(String folderName)
    {
        store.edit().putString(b.KEY_FOLDER, folderName).apply();
        return this;
    }

    /** saveInAppExternalFilesDir() */
    public Configuration a()
    {
        store.edit().putBoolean(b.KEY_PUBLIC, false).apply();
        return this;
    }

    /** saveInRootPicturesDirectory() */
    public Configuration b()
    {
        store.edit().putBoolean(b.KEY_PUBLIC, true).apply();
        return this;
    }
}
