/*
 * Converts Redis keys between strings and bytes in one fixed charset, and can add a key prefix on
 * the way in and strip it on the way out. serialize prepends keyPrefix and encodes the result.
 * deserialize decodes the bytes and, when the prefix is non-blank, requires that prefix and
 * removes it. The three shared constants carry the empty prefix, so they only encode and decode.
 */
package cn.com.dalbelia.zeus.redis.cache;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.lang.Nullable;
import org.springframework.util.Assert;

/**
 * Simple String To byte[] (and back) serializer. Converts Strings into bytes and vice versa using the specified
 * character set.
 */
public class StringRedisSerializer implements RedisSerializer<String> {

    /**
     * An empty prefix means serialize adds nothing and deserialize skips the prefix check.
     */
    private String keyPrefix = "";
    private final Charset charset;

    public static final StringRedisSerializer US_ASCII = new StringRedisSerializer(StandardCharsets.US_ASCII);
    public static final StringRedisSerializer ISO_8859_1 = new StringRedisSerializer(StandardCharsets.ISO_8859_1);
    public static final StringRedisSerializer UTF_8 = new StringRedisSerializer(StandardCharsets.UTF_8);

    public StringRedisSerializer() {
        this(StandardCharsets.UTF_8);
    }

    /**
     * 指定字符串与字节之间的转换字符集
     *
     * @param charset 转换用字符集
     */
    public StringRedisSerializer(Charset charset) {

        Assert.notNull(charset, "Charset must not be null!");
        this.charset = charset;
    }

    public StringRedisSerializer(Charset charset, String keyPrefix) {
        Assert.notNull(charset, "Charset must not be null!");
        this.charset = charset;
        // keyPrefix is stored as given; no null check is made here, unlike for charset.
        this.keyPrefix = keyPrefix;
    }


    @Override
    public String deserialize(@Nullable byte[] bytes) {
        String key = bytes == null ? null : new String(bytes, charset);
        // Example with prefix "app:": bytes "app:user" yield "user", while "user" alone throws.
        if (key != null && StringUtils.isNotBlank(keyPrefix)) {
            if (!key.startsWith(keyPrefix)) {
                throw new RuntimeException("For the Result, Redis Key Prefix is missing or Key Prefix is not match");
            }
            // The prefix is removed only after the startsWith check has passed, so the substring
            // always starts past a real prefix.
            key = key.substring(keyPrefix.length());
        }
        return key;
    }

    @Override
    public byte[] serialize(@Nullable String string) {
        // The prefixed key is built before the null check; for a null input that value is
        // discarded and null is returned.
        String key = keyPrefix + string;
        return string == null ? null : key.getBytes(charset);
    }

    public Class<?> getTargetType() {
        return String.class;
    }
}
