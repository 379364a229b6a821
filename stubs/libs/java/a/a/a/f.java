// Stand-in for EasyImage's ImageSource (short name f): where a picked image came from.
package a.a.a;

public enum f
{
    GALLERY,
    DOCUMENTS,
    CAMERA
}
