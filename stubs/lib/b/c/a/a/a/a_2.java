// Stand-in for a Play services internal (argument checks), with the calls the app makes.
package b.c.a.a.a;

import android.text.TextUtils;

public final class a_2 {
    private a_2() {
    }

    // Returns the reference, or throws with the message when it is null.
    public static <T> T a(T reference, Object message) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    // Returns the string, or throws when it is null or empty.
    public static String b(String value) {
        if (TextUtils.isEmpty(value))
            throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }
}
