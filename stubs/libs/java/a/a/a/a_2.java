// Stand-in for EasyImage's DefaultCallback (short name a_2): the outcome of an image pick.
package a.a.a;

import java.io.File;

public abstract class a_2
{
    /** onImagePickerError(e, source, type) */
    public abstract void a(Exception e, f source, int type);

    /** onImagePicked(imageFile, source, type) */
    public abstract void a(File imageFile, f source, int type);

    /** onCanceled(source, type) */
    public abstract void a(f source, int type);
}
