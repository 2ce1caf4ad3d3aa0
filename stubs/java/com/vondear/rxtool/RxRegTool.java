// Stand-in for RxTool's RxRegTool (the library is not served): input checks by regular expression.
package com.vondear.rxtool;

import java.util.regex.Pattern;

public class RxRegTool {

    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
