// Part of the API stand-in (see ApiServer): one stored user.
package apiserver;

public final class User
{
    public final int id;
    public String fullname;
    public final String email;
    String password;
    String secToken;
    boolean validated;
    String validationCode;

    User(int id, String fullname, String email, String password, String secToken)
    {
        this.id = id;
        this.fullname = fullname;
        this.email = email;
        this.password = password;
        this.secToken = secToken;
    }
}
