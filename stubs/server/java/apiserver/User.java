// Part of the API stand-in (see ApiServer): one stored user.
package apiserver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class User
{
    public final int id;
    public String fullname;
    public final String email;
    String password;
    String secToken;
    boolean validated;
    public String validationCode;
    String gcmRegId = "";
    String gender = "";
    String dob = "0000-00-00";
    String country = "";
    String about = "";
    String picId = "0";
    /** Rating given to this user, by the id of the user who gave it. */
    final Map<Integer, Double> ratings = new HashMap<>();
    /** Ids of the users this user follows. */
    final Set<Integer> following = new LinkedHashSet<>();

    User(int id, String fullname, String email, String password, String secToken)
    {
        this.id = id;
        this.fullname = fullname;
        this.email = email;
        this.password = password;
        this.secToken = secToken;
    }

    double rating()
    {
        return ratings.values().stream().mapToDouble(Double::doubleValue).average().orElse(0);
    }

    /** Whole years since the date of birth, or "" when none is set. */
    String age()
    {
        if (dob.startsWith("0000"))
        {
            return "";
        }
        return String.valueOf(java.time.Period.between(java.time.LocalDate.parse(dob.substring(0, 10)), java.time.LocalDate.now()).getYears());
    }
}
