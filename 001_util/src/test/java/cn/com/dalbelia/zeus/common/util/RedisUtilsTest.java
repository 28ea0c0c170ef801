/*
 * Checks how RedisUtils.rdsKey builds a key from a class and its parts, and that the CacheTime
 * constants count seconds.
 */
package cn.com.dalbelia.zeus.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RedisUtilsTest {

    @Test
    void rdsKeyJoinsThePartsAfterTheClassName() {
        assertEquals("cn.com.dalbelia.zeus.common.util.RedisUtils.a_b", RedisUtils.rdsKey(RedisUtils.class, "a", "b"));
        // With no parts the key still ends in the dot after the class name.
        assertEquals("cn.com.dalbelia.zeus.common.util.RedisUtils.", RedisUtils.rdsKey(RedisUtils.class));
    }

    @Test
    void cacheTimeIsInSeconds() {
        // 7 × 24 × 3600 = 604800, and 1.5 × 3600 = 5400.
        assertEquals(604800, RedisUtils.CacheTime.SEVEN_DAY);
        assertEquals(5400, RedisUtils.CacheTime.ONE_HALF_HOUR);
    }
}
