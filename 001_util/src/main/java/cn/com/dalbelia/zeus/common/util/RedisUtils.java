/*
 * Builds cache key strings from a class name and key parts, and holds fixed cache durations in
 * seconds.
 */
package cn.com.dalbelia.zeus.common.util;

public class RedisUtils {


    /**
     * Adds the key parts, joined by underscores, after the full class name, so com.x.Foo with "a"
     * and "b" gives com.x.Foo.a_b. With no parts, the key ends in a dot.
     */
    public static String rdsKey(Class clazz, String... key) {
        return clazz.getName() + "." + String.join("_", key);
    }

    public static class CacheTime{
        public final static int ONE_MINUTES = 60 ;
        public final static int TWO_MINUTES = 60 * 2;
        public final static int TEN_MINUTES=60 * 10;
        public final static int HALF_HOUR =60 * 30;
        public final static int ONE_HOUR = 3600;
        public final static int ONE_HALF_HOUR = 90 * 60;
        public final static int TWO_HOUR = 120 * 60;
        public final static int SEVEN_DAY = 60 * 60 * 24 * 7;

    }


}
