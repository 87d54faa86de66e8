// Stand-in for the platform's languages.
package kd.bos.lang;

public enum Lang {
    zh_CN
}
