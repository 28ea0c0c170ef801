package cn.com.dalbelia.zeus.core.support;

import cn.com.dalbelia.zeus.common.util.RedisUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Hands out rising ids for a table's column from a Redis counter.
 */
@Component
public class IdKeyGenerator {

    @Autowired
    StringRedisTemplate stringRedisTemplate;

    public long generate(String table, String column) {
        return stringRedisTemplate.opsForValue().increment(RedisUtils.rdsKey(IdKeyGenerator.class, table, column));
    }
}
