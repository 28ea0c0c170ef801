/*
 * Checks StringRedisSerializer with and without a prefix. With a prefix, serialize puts it in
 * front of the UTF-8 bytes, and deserialize requires it and removes it. Null passes through
 * unchanged both ways. The shared UTF_8 instance has no prefix and leaves strings as they are.
 */
package cn.com.dalbelia.zeus.redis.cache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class StringRedisSerializerTest {

    private final StringRedisSerializer prefixed = new StringRedisSerializer(StandardCharsets.UTF_8, "app:");

    @Test
    void prefixIsAddedOnWriteAndStrippedOnRead() {
        assertArrayEquals("app:user".getBytes(StandardCharsets.UTF_8), prefixed.serialize("user"));
        assertEquals("user", prefixed.deserialize("app:user".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void readWithoutThePrefixFails() {
        // Bytes that do not start with the prefix make deserialize throw, rather than return the
        // raw string.
        assertThrows(RuntimeException.class, () -> prefixed.deserialize("user".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void nullStaysNullBothWays() {
        assertNull(prefixed.serialize(null));
        assertNull(prefixed.deserialize(null));
    }

    @Test
    void withoutPrefixTheStringIsKept() {
        assertArrayEquals("user".getBytes(StandardCharsets.UTF_8), StringRedisSerializer.UTF_8.serialize("user"));
        // Without a prefix nothing is stripped, so "app:user" reads back whole.
        assertEquals("app:user", StringRedisSerializer.UTF_8.deserialize("app:user".getBytes(StandardCharsets.UTF_8)));
    }
}
