// Stand-in for vincan MediaLoader's hashing FileNameCreator (obfuscated
// com.vincan.medialoader.b.a.b.b_2): the MD5 of the url plus the url's file extension.
package com.vincan.medialoader.b.a.b;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class b_2 implements a_2 {

    @Override
    public String a(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) path = path.substring(0, end);
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        String extension = (dot > slash && path.length() - dot <= 5) ? path.substring(dot) : "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(Charset.forName("UTF-8")));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b & 0xff));
            return name.append(extension).toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
