/*
 * Builds OkHttp request parts for multipart uploads. It makes plain-text form fields keyed by name
 * and one part per file, and joins a list into a comma-separated string.
 */
package com.brametra.mallback.utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUpUtils {

    /**
     * Null strings and a bussiness_id of 0 are left out of the map rather than sent as empty
     * fields, so 0 cannot be sent as an id.
     */
    public static Map<String,RequestBody> getUpParams(String type, String id, int bussiness_id){
        Map<String,RequestBody> pramrs = new HashMap<String,RequestBody>();
        if(type!=null){
            pramrs.put("type",RequestBody.create(MediaType.parse("text/plain"),type));
        }
        if(id!=null){
            pramrs.put("id",RequestBody.create(MediaType.parse("text/plain"),id));
        }
        if (bussiness_id!=0){
            pramrs.put("bussiness_id",RequestBody.create(MediaType.parse("text/plain"),String.valueOf(bussiness_id)));

        }
        return pramrs;
    }

    public static Map<String, RequestBody> getUpParams(String type, String id) {
        Map<String, RequestBody> pramrs = new HashMap<String, RequestBody>();
        if (type != null) {
            pramrs.put("type", RequestBody.create(MediaType.parse("text/plain"), type));
        }
        if (id != null) {
            pramrs.put("id", RequestBody.create(MediaType.parse("text/plain"), id));
        }
        return pramrs;
    }


    public static List<MultipartBody.Part> getMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file", file.getName(), photoRequestBody);
        }
        return builder.build().parts();
    }

    public static String List2String(List<String> list){
        StringBuffer sb = new StringBuffer();
        String s ;
        if (list.size()>0){
            for (String f:list){
                sb.append(f).append(",");
            }
            // Drops the trailing comma the loop leaves, e.g. [a, b] gives "a,b," then "a,b"; an
            // empty list gives an empty string.
            s = sb.toString().substring(0,sb.toString().length()-1);
        }else{
            s = sb.toString();
        }
        return s;
    }
}
