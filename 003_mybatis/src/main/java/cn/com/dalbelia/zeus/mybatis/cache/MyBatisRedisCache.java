/*
 * Stores MyBatis second-level cache entries in Redis, with one instance per mapper namespace
 * passed in as the id. Each Redis operation looks up the "redisTemplate" bean from the Spring
 * context and keeps it in a field, so the cache works without Spring injecting it. Keys are stored
 * under their toString form, and values expire after two hours. MyBatis coordinates access through
 * the read-write lock returned by getReadWriteLock.
 */
package cn.com.dalbelia.zeus.mybatis.cache;

import cn.com.dalbelia.zeus.core.support.SpringContextUtils;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.ibatis.cache.Cache;
import org.springframework.data.redis.connection.RedisServerCommands;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.util.CollectionUtils;

/**
 * 二级缓存实现类
 *
 * @ClassName MyBatisRedisCache
 */
public class MyBatisRedisCache implements Cache {
    /**
     * 缓存有效时间
     */
    private static Duration CACHE_TIMEOUT_DEFAULT = Duration.ofHours(2L);
    /**
     * A fair lock hands out access to waiting threads in the order they asked.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock(true);
    private RedisTemplate redisTemplate;
    private String id;//缓存对象的id，mapper文件的namespace（命名空间），即在哪个mapper使用redis缓存

    /**
     * 构造函数参数是id，传过来的是namespace
     *
     * @param id mapper的namespace
     */
    public MyBatisRedisCache(String id) {
        // The id is required because it names the cache and builds the key pattern used by clear.
        if (id == null) {
            throw new IllegalArgumentException("Cache instances require an ID");
        } else {
            this.id = id;
        }
    }

    @Override
    public String getId() {
        return id;
    }


    /**
     * put:将mybatis生成的key-value保持到redis中
     *
     * @param key   缓存key
     * @param value 缓存值
     */
    @Override
    public void putObject(Object key, Object value) {
        // Null values are never written, so a later get for that key returns null, which reads as
        // a miss.
        if (value != null) {
            this.redisTemplate = (RedisTemplate) SpringContextUtils.getBean("redisTemplate");
            // The entry is stored under key.toString() and expires after CACHE_TIMEOUT_DEFAULT,
            // which is two hours.
            this.redisTemplate.opsForValue().set(key.toString(), value, CACHE_TIMEOUT_DEFAULT);
        }
    }

    /**
     * get:从缓存中获取数据
     *
     * @param key 缓存key
     * @return 缓存值，不存在或出错时为null
     */
    @Override
    public Object getObject(Object key) {
        Object value = null;
        // Any exception from the lookup is printed and swallowed, so a Redis failure returns null
        // as a cache miss instead of failing the query.
        try {
            if (key == null) {
                return null;
            }
            this.redisTemplate = (RedisTemplate) SpringContextUtils.getBean("redisTemplate");
            value = this.redisTemplate.opsForValue().get(key.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    @Override
    public Object removeObject(Object key) {
        if (key != null) {
            this.redisTemplate = (RedisTemplate) SpringContextUtils.getBean("redisTemplate");
            this.redisTemplate.delete(key.toString());
        }
        // Returns null whether or not a key was actually deleted.
        return null;
    }

    @Override
    public void clear() {
        this.redisTemplate = (RedisTemplate) SpringContextUtils.getBean("redisTemplate");
        //查找包含当前namespace的所有key，再批量删除
        Set<String> keys = this.redisTemplate.keys("*" + id + "*");
        // isEmpty handles both a null and an empty result, so delete runs only when some key
        // matched the namespace pattern.
        if (!CollectionUtils.isEmpty(keys)) {
            this.redisTemplate.delete(keys);
        }
    }

    @Override
    public int getSize() {
        this.redisTemplate = (RedisTemplate) SpringContextUtils.getBean("redisTemplate");
        // DBSIZE counts every key in the current Redis database, not only this namespace's keys,
        // and intValue wraps around for counts above the int range.
        Long size = (Long) this.redisTemplate.execute(RedisServerCommands::dbSize);
        return size.intValue();
    }

    @Override
    public ReadWriteLock getReadWriteLock() {
        return readWriteLock;
    }
}
