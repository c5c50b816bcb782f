/*
 * Validates form input and returns whether it passed. On failure it shows the given message as a
 * short Toast.
 */
package com.brametra.mallback.utils;

import android.content.Context;
import android.widget.Toast;

import com.rendarix.library.StringUtils;

import java.util.regex.Pattern;

public class InputCheckUtils {
    public static boolean notNullCheck(Context mcon,String inputValue,String msg){
        boolean flag = false ;
        // Trims first, so whitespace-only input fails; a null inputValue throws
        // NullPointerException here.
        if (!StringUtils.isEmpty(inputValue.trim())) {
            flag = true;
        } else {
            Toast.makeText(mcon,msg,Toast.LENGTH_SHORT).show();
        }
        return flag ;
    }
    public static boolean ruleCheck(Context mcon,String inputValue,String msg,String regex){
        boolean flag = false ;
        // matches() requires the whole input to fit the regex, not just a part of it; the pattern
        // is compiled anew on each call.
        if (Pattern.compile(regex).matcher(inputValue).matches()) {
            flag = true;
        } else {
            Toast.makeText(mcon,msg,Toast.LENGTH_SHORT).show();
        }
        return flag ;
    }
}
