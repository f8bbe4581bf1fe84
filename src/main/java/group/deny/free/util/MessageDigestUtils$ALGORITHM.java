/*
 * Lists two digest algorithms, MD5 and SHA-1, each holding a lowercase name string.
 */
package group.deny.free.util;

public enum MessageDigestUtils$ALGORITHM {
    /**
     * 摘要算法为 MD5
     */
    MD5("md5"),
    /**
     * 摘要算法为 SHA1
     */
    SHA_1("sha-1");

    private String name;

    private MessageDigestUtils$ALGORITHM(String name) {
        this.name = name;
    }
}
